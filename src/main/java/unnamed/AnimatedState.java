/*
 * A single public mutable fraction that other classes read and write.
 */
package unnamed;

/**
 * Holds how far its animation has run (0 to 1); AnimationUpdateDispatcher records it on each
 * frame.
 */
public class AnimatedState {
    public float animatedFraction;
}
