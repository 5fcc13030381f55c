/*
 * checkRtl examines count characters of text, beginning at index start.
 */
package unnamed;

/**
 * Decides the direction of a run of text, for the text direction heuristics (FlaggedTileStack): 0 right-to-left,
 * 1 left-to-right, any other value undecided.
 */
public interface TextDirectionDetector {
    int checkRtl(CharSequence text, int start, int count);
}
