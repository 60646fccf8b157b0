/*
 * Loads the ezproxy database schema through liquibase after checking that dataSource and schema
 * arguments are present; runEzproxyWorkflow delegates straight to that loader, and
 * runEzproxyLoadingJob invokes a caller-supplied closure with no arguments.
 */
package norvelor.plugin.ezproxy

import liquibase.Liquibase
import liquibase.database.DatabaseFactory
import liquibase.database.jvm.JdbcConnection
import liquibase.resource.ClassLoaderResourceAccessor
import norvelor.utils.Assert

/**
 * Holds common components needed to process ezproxy files, as well as the primary workflow for doing so.
 */
class EzproxyPlugin {

    void loadEzproxySchema(LinkedHashMap args) {
        // Both checks run before any schema work, so a missing key stops loading before liquibase
        // is reached.
        Assert.notNull(args.dataSource, "A dataSource must be provided to ${EzproxyPlugin.name}.loadSchema with parameter 'dataSource")
        Assert.notNull(args.schema, "A schema must be provided to ${EzproxyPlugin.name}.loadSchema with parameter 'schema")

        // liquibase receives the EzproxySchema class itself, while args.schema is only checked for
        // presence and is not passed on.
        liquibase(schema: EzproxySchema, dataSource: args.dataSource)
    }

    /**
     * Updates the database of args.dataSource with the changelog that args.schema names; the connection is closed afterwards.
     */
    void liquibase(Map args) {
        def connection = new JdbcConnection(args.dataSource.connection)
        try {
            def database = DatabaseFactory.instance.findCorrectDatabaseImplementation(connection)
            new Liquibase(args.schema.changeLog, new ClassLoaderResourceAccessor(EzproxyPlugin.classLoader), database).update("")
        } finally {
            connection.close()
        }
    }

    /**
     * The primary work flow for processing ezproxy files.  This is essentially a convenience method and does exactly what the method loadEzproxySchema does.
     *
     * @param args - required arguments that will be passed into the other steps in the work flow.
     * <pre>
     *     dataSource - the dataSource that points to the database
     *     schema - must be provided, otherwise loading fails
     * </pre> All other parameters will be ignored.
     */
    void runEzproxyWorkflow(LinkedHashMap args) {
        loadEzproxySchema(args)
    }

    /**
     * Does nothing yet.
     *
     * @param data
     */
    void validateEzproxyData(Map data) {
    }

    /**
     * Runs a job that will be used to load ezproxy data.
     *
     * @param job - the closure to call
     */
    void runEzproxyLoadingJob(Closure job) {
        // The closure runs synchronously on the caller's thread, its return value is discarded,
        // and any exception it throws propagates to the caller.
        job.call()
    }
}
