/*
 * Creates typed arrays of a requested length for use as an IntFunction, with the element type
 * chosen by the kind given at construction.
 */
package unnamed;

import com.welrira.net.protocol.objects.MediaFile;
import com.welrira.net.protocol.objects.SoundFileVariant;

import java.util.function.IntFunction;

public final class ArrayFactory implements IntFunction {
    public final int kind;

    public ArrayFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(int i) {
        // Kinds 0 and 1 both produce SoundFileVariant arrays, and any other kind produces
        // MediaFile arrays. A negative length throws NegativeArraySizeException.
        switch (this.kind) {
            case 0:
                return new SoundFileVariant[i];
            case 1:
                return new SoundFileVariant[i];
            default:
                return new MediaFile[i];
        }
    }
}
