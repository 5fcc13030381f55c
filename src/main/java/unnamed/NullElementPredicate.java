/*
 * Casts its argument to MediaFile when kind is 0, or to SoundFileVariant otherwise, and returns
 * true only for null. A non-null argument of the wrong type throws ClassCastException instead of
 * returning false.
 */
package unnamed;

import com.welrira.net.protocol.objects.MediaFile;
import com.welrira.net.protocol.objects.SoundFileVariant;

import java.util.Objects;
import java.util.function.Predicate;

public final class NullElementPredicate implements Predicate {

    public final int kind;

    public NullElementPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object oPull) {
        MediaFile element = null;
        switch(this.kind) {
            case 0:
                element = (MediaFile) oPull;
                break;
            default:
                element = (SoundFileVariant) oPull;
                break;
        }
        return Objects.isNull(element);
    }
}
