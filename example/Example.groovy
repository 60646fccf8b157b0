// The caller's part: hands an H2 in-memory DataSource and a closure to the plug-in.
import groovy.sql.Sql
import norvelor.plugin.ezproxy.*
import norvelor.plugins.EzproxyBuilder
import org.apache.camel.impl.DefaultCamelContext
import org.h2.jdbcx.JdbcDataSource

// DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection closes, so the
// later Sql connection still sees the tables the workflow made.
def ds = new JdbcDataSource(url: "jdbc:h2:mem:ezproxy;DB_CLOSE_DELAY=-1")
def plugin = new EzproxyPlugin()
plugin.runEzproxyWorkflow(dataSource: ds, schema: EzproxySchema)
def sql = new Sql(ds)
// H2 stores unquoted names in upper case, so the table is looked up as EZPROXY_LOADING; the spread
// operator collects each row's column_name.
println "Columns: " + sql.rows("SELECT column_name FROM information_schema.columns WHERE table_name = ?", ["EZPROXY_LOADING"])*.column_name

plugin.runEzproxyLoadingJob {
    // Inserts one row per address, both under the same file name.
    ["1.2.3.4", "5.6.7.8"].each { sql.executeInsert("INSERT INTO ezproxy_loading (file_name, ip_address) VALUES (?, ?)", ["ezproxy.log", it]) }
    println "Rows: " + sql.firstRow("SELECT COUNT(*) AS n FROM ezproxy_loading").n
}

def camel = new DefaultCamelContext()
def builder = new EzproxyBuilder()
camel.addRoutes(builder)
camel.start()
println "Routes: ${camel.routes.size()}, to: ${builder.to}"
camel.stop()
