/*
 * Pairs a target operation with its call arguments; passing none yields an empty array.
 */
package unnamed;

public final class CallSpec {

    public final Operation target;
    public final Object[] arguments;

    public CallSpec(Operation op, Object ... callArguments) {
        this.target = op;
        this.arguments = callArguments;
    }
}
