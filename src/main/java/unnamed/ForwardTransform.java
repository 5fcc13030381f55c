package unnamed;

/**
 * A transform that maps values forward; SigmoidLogitFunction is one. Its callers use no member of this type.
 */
public interface ForwardTransform {
}
