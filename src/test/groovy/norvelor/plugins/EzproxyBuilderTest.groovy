/*
 * Checks that an EzproxyBuilder with its defaults starts and stops in a Camel context, adds no
 * routes, and points at the ezproxy_loading sqlplus endpoint.
 */
package norvelor.plugins

import org.apache.camel.impl.DefaultCamelContext
import org.junit.Test

class EzproxyBuilderTest {

    @Test
    void builderStartsAndStopsInACamelContextWithItsDefaults() {
        def builder = new EzproxyBuilder()
        def context = new DefaultCamelContext()
        context.addRoutes(builder)
        context.start()
        assert context.status.started
        assert context.routes.empty
        assert builder.to == "sqlplus:ezproxy_loading?dataSource=ezproxyDataSource"
        context.stop()
        assert context.status.stopped
    }
}
