package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.AnimatedStateListDrawableCompat;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

public final class AnimatedStateListState extends DrawableContainerState {

 public LongSparseArray longKeyFrames;
 public SparseArrayCompat intKeyFrames;

    /**
     * When orig is given, the key-frame arrays are shared with it until cloneArrays runs.
     * Otherwise they start empty.
     */
    public AnimatedStateListState(AnimatedStateListState orig,
                           AnimatedStateListDrawableCompat owner,
                           Resources res) {
        super(orig, owner, res);
        if (orig != null) {
            longKeyFrames = orig.longKeyFrames;
            intKeyFrames = orig.intKeyFrames;
        } else {
            longKeyFrames = new LongSparseArray();
            intKeyFrames = new SparseArrayCompat();
        }
    }

    @Override
    public final void cloneArrays() {
        longKeyFrames = longKeyFrames.clone();
        intKeyFrames = intKeyFrames.clone();
    }

    /**
     * Add a new keyframe.
     *
     * @param fromId the starting ID of the transition
     * @param toId   the ending ID of the transition
     * @param frame  the {@link Drawable} to show between the starting and
     *               ending IDs
     * @param bidirectional {@code true} if the transition is bi-directional or
     *                      {@code false} otherwise
     */
    public final int addStateFrame(int fromId, int toId,
                              Drawable frame, boolean bidirectional) {
        final int frameId = addChild(frame);
        // fromId goes in the high 32 bits and toId in the low 32 bits. For example, from 1 to 2
        // gives key 0x1_00000002.
        long keyFrameId = (long) fromId << 32 | toId;
        // Bit 33 of the value marks a bidirectional transition, bit 32 a reversed one.
        long reversibleBit = 0L;
        if (bidirectional) {
            reversibleBit = 1L << 33;
        }
        longKeyFrames.append(keyFrameId, frameId | reversibleBit);
        if (bidirectional) {
            // Adds the opposite direction for the same frame. For example, 1 to 2 also adds key
            // 0x2_00000001.
            longKeyFrames.append((long) toId << 32 | fromId,
                    1L << 32 | frameId | reversibleBit);
        }

        // The child index, which is also the low bits of the stored value.
        return frameId;
    }

    @Override
    public final Drawable newDrawable() {
        return new AnimatedStateListDrawableCompat(this, null);
    }

    @Override
    public final Drawable newDrawable(Resources res) {
        return new AnimatedStateListDrawableCompat(this, res);
    }
}
