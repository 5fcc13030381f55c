/*
 * Yields the indices of filled slots of a LabelRankBuilder in slot order, and so from highest rank
 * down, reading its arrays directly.
 */
package pl.welrira.roger.ui.views.sonar.layers.labels;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class LabelRankEnumeration implements Enumeration {
    public final LabelRankBuilder rankBuilder;
    public int position;

    public final boolean hasMoreElements() {
        // Advances position past empty slots, so that nextElement returns the next filled index.
        for (int i = this.position; i < this.rankBuilder.numberOfLabels; i++) {
            if (this.rankBuilder.labels[i] != null) {
                return true;
            }
            this.position++;
        }
        return false;
    }

    public final Object nextElement() {
        if (!hasMoreElements()) {
            throw new NoSuchElementException();
        }
        return position++;
    }

    public LabelRankEnumeration(LabelRankBuilder rankBuilder) {
        this.rankBuilder = rankBuilder;
        this.position = 0;
    }
}
