/*
 * Serializable comparator whose type picks the ordering: 0 sorts RankedItem objects by ascending
 * rank, 1 orders zxing Results by structured-append sequence, and any other value ranks
 * FinderPatterns by estimated module size. Compared objects must match the class the chosen mode
 * casts to.
 */
package unnamed;

import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.qrcode.detector.FinderPattern;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class SelectableComparator
implements Serializable,
Comparator {
    /**
     * Public and mutable, so changing it switches the ordering of an existing comparator.
     */
    public int type;

    public SelectableComparator() {
        this(0);
    }

    public SelectableComparator(int type) {
        this.type = type;
    }

    /**
     * The argument only selects an overload: a StringUtils gives type 2, any other object reaching
     * the Object constructor gives type 1.
     */
    public SelectableComparator(StringUtils stringUtils) {
        this(2);
    }

    public SelectableComparator(Object object) {
        this(1);
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.type) {
            default: {
                // Larger estimated module sizes sort first.
                double difference = ((FinderPattern)second).getEstimatedModuleSize() - ((FinderPattern)first).getEstimatedModuleSize();
                if (difference < 0.0) {
                    return -1;
                }
                return difference > 0.0 ? 1 : 0;
            }
            case 1: {
                Map<ResultMetadataType, Object> map = ((Result)first).getResultMetadata();
                ResultMetadataType resultMetadataType = ResultMetadataType.STRUCTURED_APPEND_SEQUENCE;
                // A result without the sequence entry unboxes null and throws
                // NullPointerException.
                Integer firstSequence = (Integer) map.get(resultMetadataType);
                Object secondSequence = ((Result)second).getResultMetadata().get(resultMetadataType);
                return Integer.compare(firstSequence, (Integer)secondSequence);
            }
            case 0: 
        }
        return ((RankedItem)first).rank - ((RankedItem)second).rank;
    }
}
