/*
 * Holds settings for a Camel route that loads files into a SQL table: the source, data source,
 * target endpoint, schema, batch size and per-run file limit. Both entry points throw
 * UnsupportedOperationException, and doConfigure defines no routes.
 */
package norvelor.plugins

import norvelor.camel.builder.ManagedRouteBuilder
import norvelor.utils.SystemUtils
import org.slf4j.LoggerFactory

/**
 * The to endpoint is built from dataSource when the instance is created, so assigning dataSource
 * later still leaves to pointing at ezproxyDataSource.
 */
class EzproxyBuilder extends ManagedRouteBuilder {

    private static final log = LoggerFactory.getLogger(EzproxyBuilder)

    private def home = SystemUtils.USER_HOME

    //the directory where the files are picked up
    def from

    //the data source
    def dataSource = "ezproxyDataSource"

    //the table to post the results
    def to = "sqlplus:ezproxy_loading?dataSource=${dataSource}"

    //location of the schema
    def schema = "ezproxySchema.xml"

    //the batch size going into the sql table
    def batchSize = 1000

    //the max number of files to process at a time
    def maxFiles = 1

    //parser for the file
    def parser

    def camelContext

    def normalize

    def fileFilter

    /**
     * Fails on every call, whatever closure is passed.
     */
    public static def run(Closure closure) {
        throw new UnsupportedOperationException("ezproxy builder still under development")
    }

    private void runEzproxyRoute() {
        throw new UnsupportedOperationException("ezproxy builder still under development")
    }

    // no routes are configured yet
    public void doConfigure() {
    }

}
