/*
 * Visits a matrix without changing it and writes each entry into a separate target chosen by kind.
 * The target and the decomposition are held as Object and cast on every visit.
 */
package unnamed;

import org.apache.commons.math3.linear.DefaultRealMatrixPreservingVisitor;
import org.apache.commons.math3.linear.RealMatrix;
import org.apache.commons.math3.linear.SingularValueDecomposition;

public final class MatrixCopyVisitor extends DefaultRealMatrixPreservingVisitor {
    /**
     * Must be a RealMatrix of at least columns × rows for kind 0, or a double[][] shaped like the
     * visited matrix for other kinds.
     */
    public final Object target;
    public final int kind;
    public final Object decomposition;

    public MatrixCopyVisitor(int kind, Object decomposition, Object target) {
        this.kind = kind;
        this.decomposition = decomposition;
        this.target = target;
    }

    // Kind 0 writes the entry transposed into a matrix; other kinds divide it by the row's singular value.
    @Override
    public final void visit(int row, int column, double value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:

                ((RealMatrix) target).setEntry(column, row, value);
                break;
            default:

                ((double[][]) target)[row][column] = value / ((SingularValueDecomposition) this.decomposition).getSingularValues()[row];
        }

    }
}
