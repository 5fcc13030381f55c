/*
 * Runnable that reports a misbehaving Picasso Transformation by throwing IllegalStateException
 * when run, naming the transformation by its key. Kind 0 reports a transformation that returned
 * its input bitmap after recycling it. Any other kind reports one that mutated the input without
 * recycling the original.
 */
package unnamed;

import com.squareup.picasso.Transformation;

public final class TransformationViolation implements Runnable {
    public final int kind;
    public final Transformation transformation;

    public TransformationViolation(Transformation transformation, int i) {
        this.kind = i;
        this.transformation = transformation;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Transformation transformation = this.transformation;
                throw new IllegalStateException("Transformation " + transformation.key() + " returned input Bitmap but recycled it.");
            default:
                Transformation transformation2 = this.transformation;
                throw new IllegalStateException("Transformation " + transformation2.key() + " mutated input Bitmap but failed to recycle the original.");
        }
    }
}
