/*
 * Value type for a pair of barcode data characters with the finder pattern between them, compared
 * field by field. equals and hashCode both treat each of the three fields as possibly null, so
 * pairs with missing parts still compare and hash consistently.
 */
package unnamed;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class ExpandedPair {
    public final DataCharacter left;
    public final DataCharacter right;
    public final FinderPattern center;

    public ExpandedPair(DataCharacter dataCharacter, DataCharacter dataCharacter2, FinderPattern finderPattern) {
        this.left = dataCharacter;
        this.right = dataCharacter2;
        this.center = finderPattern;
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ExpandedPair)) {
            return false;
        }
        ExpandedPair other = (ExpandedPair)object;
        DataCharacter otherLeft = other.left;
        DataCharacter left = this.left;
        // Each field matches when both sides are null or equals says so, and the first mismatch
        // returns false.
        if (left == null ? otherLeft == null : left.equals(otherLeft)) {
            DataCharacter right = this.right;
            DataCharacter otherRight = other.right;
            if (right == null ? otherRight == null : right.equals(otherRight)) {
                FinderPattern finderPattern = this.center;
                FinderPattern otherPattern = other.center;
                if (finderPattern == null ? otherPattern == null : finderPattern.equals(otherPattern)) return true;
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        DataCharacter dataCharacter = this.left;
        int leftHash = dataCharacter == null ? 0 : dataCharacter.hashCode();
        dataCharacter = this.right;
        int rightHash = dataCharacter == null ? 0 : dataCharacter.hashCode();
        FinderPattern finderPattern = this.center;
        int centerHash = finderPattern == null ? 0 : finderPattern.hashCode();
        // XOR of the three field hashes, with null counted as 0. Equal pairs always get equal
        // hashes, and swapping left and right also leaves the hash unchanged.
        return leftHash ^ rightHash ^ centerHash;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder().append("[ ").append(this.left).append(" , ").append(this.right).append(" : ");
        FinderPattern finderPattern = this.center;
        // Only the finder pattern's value is printed, or the word null, giving the form [ left ,
        // right : value ].
        Object value = finderPattern == null ? "null" : (Object)Integer.valueOf(finderPattern.getValue());
        return stringBuilder.append(value).append(" ]").toString();
    }
}
