package norvelor.utils

/**
 * Argument checks that stop with an IllegalArgumentException.
 */
class Assert {

    static void notNull(value, message) {
        if (value == null) {
            throw new IllegalArgumentException(message as String)
        }
    }
}
