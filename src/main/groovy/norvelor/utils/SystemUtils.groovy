package norvelor.utils

/**
 * System properties used by the plug-ins.
 */
class SystemUtils {
    static final String USER_HOME = System.getProperty("user.home")
}
