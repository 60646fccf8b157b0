package norvelor.plugin.ezproxy

import org.h2.jdbcx.JdbcDataSource
import org.junit.Test

class EzproxyPluginTest {

    def plugin = new EzproxyPlugin()
    def ds = new JdbcDataSource(url: "jdbc:h2:mem:${UUID.randomUUID()};DB_CLOSE_DELAY=-1")

    def tables() {
        def c = ds.connection
        try {
            def rs = c.metaData.getTables(null, null, "EZPROXY_LOADING", null)
            rs.next() ? rs.getString("TABLE_NAME") : null
        } finally {
            c.close()
        }
    }

    @Test
    void workflowCreatesTheLoadingTableAndCanRunAgain() {
        plugin.runEzproxyWorkflow(dataSource: ds, schema: "ezproxy")
        plugin.runEzproxyWorkflow(dataSource: ds, schema: "ezproxy")
        def c = ds.connection
        try {
            def ps = c.prepareStatement("insert into ezproxy_loading (file_name, line_number, url) values (?, ?, ?)")
            ps.setString(1, "ezproxy.log")
            ps.setInt(2, 7)
            ps.setString(3, "http://example.org/a")
            ps.executeUpdate()
            def rs = c.createStatement().executeQuery("select file_name, line_number, url from ezproxy_loading")
            assert rs.next()
            assert [rs.getString(1), rs.getInt(2), rs.getString(3)] == ["ezproxy.log", 7, "http://example.org/a"]
            assert !rs.next()
        } finally {
            c.close()
        }
    }

    @Test
    void missingDataSourceOrSchemaStopsBeforeAnySchemaWork() {
        ["runEzproxyWorkflow", "loadEzproxySchema"].each { method ->
            [[schema: "ezproxy"]: "A dataSource must be provided", [dataSource: ds]: "A schema must be provided"].each { args, message ->
                try {
                    plugin."$method"(args)
                    assert false, "$method $args did not fail"
                } catch (IllegalArgumentException e) {
                    assert e.message.startsWith(message)
                }
            }
        }
        assert tables() == null
    }

    @Test
    void loadingJobRunsTheClosureAndPassesOnWhatItThrows() {
        def ran = false
        plugin.runEzproxyLoadingJob { ran = true }
        assert ran
        def thrown = new IllegalStateException("bad line")
        try {
            plugin.runEzproxyLoadingJob { throw thrown }
            assert false, "the job's exception was swallowed"
        } catch (IllegalStateException e) {
            assert e.is(thrown)
        }
    }
}
