/*
 * A static-only helper. The private constructor keeps it from being instantiated.
 */
package unnamed;

/**
 * StringBuilder helpers.
 */
public final class StringBuilders {
    private StringBuilders() {
    }

    /**
     * Appends the value and then the closing character, and returns the built string.
     */
    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        // Example: a builder holding x= with value 5 and end ; returns x=5; and the builder keeps
        // that text.
        return builder.append(value).append(end).toString();
    }
}
