package unnamed;

/**
 * The source that a SuccessTrueContinuation comes from; its callers use no member of it.
 */
public class TaskSource {
}
