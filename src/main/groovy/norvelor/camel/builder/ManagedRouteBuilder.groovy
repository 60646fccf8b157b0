package norvelor.camel.builder

import org.apache.camel.builder.RouteBuilder

/**
 * A Camel route builder whose routes are defined by the subclass in doConfigure.
 */
abstract class ManagedRouteBuilder extends RouteBuilder {

    @Override
    void configure() {
        doConfigure()
    }

    abstract void doConfigure()
}
