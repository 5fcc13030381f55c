/*
 * Maps an index to SoundVariant.fromId of the short at that position in ids; indexes outside the
 * array throw ArrayIndexOutOfBoundsException.
 */
package unnamed;

import com.welrira.net.protocol.objects.SoundVariant;

import java.util.function.IntFunction;

public final class VariantIndexMapper implements IntFunction {
    public final short[] ids;

    public VariantIndexMapper(short[] shorts) {
        ids = shorts;
    }

    @Override
    public final Object apply(int index) {
        return SoundVariant.fromId(ids[index]);
    }
}
