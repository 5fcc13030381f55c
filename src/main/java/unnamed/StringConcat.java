/*
 * Delegates to StringUtils.concat, which appends each part to one new builder.
 */
package unnamed;

/**
 * Joins parts into one string.
 */
public final class StringConcat {
    public static String concat(Object... parts) {
        return StringUtils.concat(parts);
    }
}
