/*
 * Throws NullPointerException, with the given name as its message, when the value is null.
 */
package checks;

public final class ParameterChecks {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }
}
