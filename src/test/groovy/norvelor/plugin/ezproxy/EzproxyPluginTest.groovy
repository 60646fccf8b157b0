/*
 * Tests the ezproxy plug-in against its own H2 in-memory database: the workflow builds the loading
 * table and can run again, a missing dataSource or schema fails before any table exists, and the
 * loading job runs its closure and rethrows the very exception the closure throws.
 */
package norvelor.plugin.ezproxy

import groovy.sql.Sql
import org.h2.jdbcx.JdbcDataSource
import org.junit.Test

import static org.junit.Assert.assertThrows

class EzproxyPluginTest {

    def plugin = new EzproxyPlugin()
    /**
     * The random name gives each test instance its own database, so tables from one test never
     * show up in another.
     */
    def ds = new JdbcDataSource(url: "jdbc:h2:mem:${UUID.randomUUID()};DB_CLOSE_DELAY=-1")

    @Test
    void workflowCreatesTheLoadingTableAndCanRunAgain() {
        // A second run over the existing schema must succeed as well.
        2.times { plugin.runEzproxyWorkflow(dataSource: ds, schema: "ezproxy") }
        def sql = new Sql(ds)
        sql.executeInsert("insert into ezproxy_loading (file_name, line_number) values (?, ?)", ["ezproxy.log", 7])
        assert sql.rows("select file_name, line_number from ezproxy_loading") == [[FILE_NAME: "ezproxy.log", LINE_NUMBER: 7]]
    }

    @Test
    void missingDataSourceOrSchemaStopsBeforeAnySchemaWork() {
        ["runEzproxyWorkflow", "loadEzproxySchema"].each { method ->
            [[schema: "ezproxy"]: "A dataSource must", [dataSource: ds]: "A schema must"].each { args, message ->
                assert assertThrows(IllegalArgumentException) { plugin."$method"(args) }.message.startsWith(message)
            }
        }
        // An empty PUBLIC schema shows that none of the failed calls created a table.
        assert new Sql(ds).rows("select * from information_schema.tables where table_schema = 'PUBLIC'").empty
    }

    @Test
    void loadingJobRunsTheClosureAndPassesOnWhatItThrows() {
        def ran = false
        plugin.runEzproxyLoadingJob { ran = true }
        assert ran
        def thrown = new IllegalStateException("bad line")
        assert assertThrows(IllegalStateException) { plugin.runEzproxyLoadingJob { throw thrown } }.is(thrown)
    }
}
