/*
 * Matrix visitor that replaces each visited entry with an entry picked from a source matrix
 * through row and column index arrays, copying a selected submatrix.
 */
package unnamed;

import org.apache.commons.math3.FieldElement;
import org.apache.commons.math3.linear.AbstractFieldMatrix;
import org.apache.commons.math3.linear.DefaultFieldMatrixChangingVisitor;

public final class SubMatrixCopyVisitor extends DefaultFieldMatrixChangingVisitor {
    public final AbstractFieldMatrix matrix;
    public final int[] rowIndices;
    public final int[] columnIndices;

    public SubMatrixCopyVisitor(AbstractFieldMatrix matrix, FieldElement value, int[] rowIndices, int[] columnIndices) {
        super(value);
        this.matrix = matrix;
        this.rowIndices = rowIndices;
        this.columnIndices = columnIndices;
    }

    @Override
    public final FieldElement visit(int row, int column, FieldElement value) {
        // For example, with rowIndices {2, 0}, visiting row 1 reads source row 0. An index beyond
        // either array throws ArrayIndexOutOfBoundsException.
        return this.matrix.getEntry(this.rowIndices[row], this.columnIndices[column]);
    }
}
