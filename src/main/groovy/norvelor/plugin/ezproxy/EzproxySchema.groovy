package norvelor.plugin.ezproxy

import norvelor.plugins.EzproxyDefaults

/**
 * Names the liquibase changelog of the ezproxy database schema, a classpath resource.
 */
class EzproxySchema {
    static final String changeLog = EzproxyDefaults.schema
}
