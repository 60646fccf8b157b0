/*
 * Repeats the builder's default values as constants and instance fields, and adds a file name
 * pattern and a file filter name.
 */
package norvelor.plugins

class EzproxyDefaults {
    static final def from
    static final def dataSource = "ezproxyDataSource"
    static final def to = "sqlplus:ezproxy_loading?dataSource=${dataSource}"
    static final def schema = "ezproxySchema.xml"
    static final def batchSize = 1000
    def maxFiles = 1
    def parser
    def fileIterator = ".*(e|E)zproxy.*(\\d(8))"
    def fileFilter = "ezproxyFileFilter"
}
