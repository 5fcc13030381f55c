package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.math3.linear.Array2DRowRealMatrix;
import org.apache.commons.math3.linear.MatrixUtils;
import org.apache.commons.math3.linear.RealVector;
import org.apache.commons.math3.optimization.GoalType;
import org.apache.commons.math3.optimization.linear.LinearConstraint;
import org.apache.commons.math3.optimization.linear.LinearObjectiveFunction;
import org.apache.commons.math3.optimization.linear.Relationship;
import org.apache.commons.math3.util.Precision;

/**
 * A tableau in the standard form, with slack and artificial columns added.
 * This means the following constraints:
 *
 * - all variables are non-negative
 * - all constraints are positive RHS
 * - all constraints are equality constraints
 */
public final class SimplexTableau implements Serializable {

    /** Serialization UID */
    private static final long serialVersionUID = -1369660067587938365L;
    /**
     * Column labels for the tableau.
     */
    public final ArrayList columnLabels = new ArrayList();
    /**
     * The linear objective function.
     */
    public final LinearObjectiveFunction objective;
    /**
     * The constraints.
     */
    public final ArrayList constraints;
    /**
     * The equation tableau.
     */
    public transient Array2DRowRealMatrix tableau;
    /**
     * Whether to restrict the variables to non-negative values.
     */
    public final boolean restrictToNonNegative;
    /**
     * The number of decision variables.
     */
    public final int variableCount;
    /**
     * The number of slack variables.
     */
    public final int slackCount;
    /**
     * The number of artificial variables.
     */
    public int artificialCount;
    /**
     * Amount of error to accept in floating point comparisons.
     */
    public final double epsilon;
    /**
     * Number of ulps to accept in floating point comparisons.
     */
    public final int maxUlps;

    /**
     * Constructs a new <code>SimplexTableau</code> instance.
     * @param objective the linear objective function
     * @param collection the constraints
     * @param type type of optimization goal: either {@link GoalType#MAXIMIZE} or {@link GoalType#MINIMIZE}
     * @param restrictToNonNegative whether to restrict the variables to non-negative values
     * @param epsilon amount of error to accept in floating point comparisons
     * @param maxUlps the number of representable floating point values that are allowed to be between two floating point values
     */
    public SimplexTableau(
            final LinearObjectiveFunction objective, final Collection collection, final GoalType type,
            final boolean restrictToNonNegative,
            final double epsilon, final int maxUlps) {

        this.objective = objective;
        ArrayList list = new ArrayList();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            LinearConstraint constraint = (LinearConstraint) iterator.next();
            // A constraint with a negative right-hand side is negated and its relationship
            // flipped, so every stored RHS is non-negative. For example, -x >= -3 becomes x <= 3,
            // which turns a GEQ into an LEQ and changes the slack and artificial counts below.
            LinearConstraint lc = constraint.getValue() < 0.0
                    ? new LinearConstraint(
                    constraint.getCoefficients().mapMultiply(-1.0),
                    constraint.getRelationship().oppositeRelationship(),
                    constraint.getValue() * -1.0)
                    : new LinearConstraint(
                            constraint.getCoefficients(),
                            constraint.getRelationship(),
                            constraint.getValue());
            list.add(lc);
        }
        this.constraints = list;
        this.restrictToNonNegative = restrictToNonNegative;
        this.epsilon = epsilon;
        this.maxUlps = maxUlps;
        // Without the non-negativity restriction, one extra shared column "x-" is added. For
        // example, 3 objective coefficients give variableCount 4.
        this.variableCount = objective.getCoefficients().getDimension() + (!restrictToNonNegative ? 1 : 0);
        int lessEqualCount = countConstraints(Relationship.LEQ);
        Relationship relationship = Relationship.GEQ;
        // Both LEQ and GEQ rows get a slack column: +1 for LEQ, -1 (surplus) for GEQ. EQ rows get
        // none.
        this.slackCount = lessEqualCount + countConstraints(relationship);
        int equalCount = countConstraints(Relationship.EQ);
        // GEQ and EQ rows each need an artificial column. A GEQ row therefore owns both a slack
        // and an artificial column.
        artificialCount = countConstraints(relationship) + equalCount;
        boolean maximize = type == GoalType.MAXIMIZE;
        int columnCount = variableCount + slackCount + artificialCount;
        // With 2 variables, one LEQ and one GEQ, and the restriction on, this is 2 rows by 8
        // columns. The 2 columns are W and Z, then 2 variables, 2 slacks, 1 artificial and the
        // RHS. That gives (2 + 2) rows and (2 + 2 + 1 + 2 + 1) columns.
        Array2DRowRealMatrix matrix = new Array2DRowRealMatrix(
                getNumObjectiveRows() + (constraints).size(),
                columnCount + getNumObjectiveRows() + 1
        );
        // Row 0 is the phase-one W objective when artificial variables exist, and column 0 is its
        // coefficient.
        if (getNumObjectiveRows() == 2) {
            matrix.setEntry(0, 0, -1.0);
        }
        int objectiveRow = getNumObjectiveRows() == 1 ? 0 : 1;
        // Z gets +1 when maximizing and -1 when minimizing. Together with the sign of the
        // coefficients and the RHS, both cases encode Z = c·x + constant.
        matrix.setEntry(objectiveRow, objectiveRow, maximize ? 1.0 : -1.0);
        RealVector realVector = objective.getCoefficients();
        if (maximize) {
            realVector = realVector.mapMultiply(-1.0);
        }
        double[] coefficientArray = realVector.toArray();
        System.arraycopy((Object) coefficientArray, (int) 0, (Object) matrix.getDataRef()[objectiveRow], (int) getNumObjectiveRows(), (int) coefficientArray.length);
        // the last column holds the right-hand side
        int rhsColumn = getNumObjectiveRows() + columnCount;
        double constantTerm = objective.getConstantTerm();
        matrix.setEntry(objectiveRow, rhsColumn, maximize ? constantTerm : constantTerm * -1.0);
        // The x- entry is minus the sum of the row's stored coefficients, so each xi reads as xi'
        // - x-. For example, (2, 3) gives -5. When maximizing, this uses the already negated
        // vector.
        if (!restrictToNonNegative) {
            double sum = 0.0;
            for (double coefficient : realVector.toArray()) {
                sum -= coefficient;
            }
            matrix.setEntry(objectiveRow, getNumObjectiveRows() + variableCount - 1, sum);
        }
        int slackIndex = 0;
        int artificialIndex = 0;
        for (int constraintIndex = 0; constraintIndex < constraints.size(); ++constraintIndex) {
            LinearConstraint lc = (LinearConstraint) constraints.get(constraintIndex);
            int row = constraintIndex + getNumObjectiveRows();
            double[] constraintCoefficients = lc.getCoefficients().toArray();
            System.arraycopy((Object) constraintCoefficients, (int) 0, (Object) matrix.getDataRef()[row], (int) getNumObjectiveRows(), (int) constraintCoefficients.length);
            if (!restrictToNonNegative) {
                double sum = 0.0;
                for (double coefficient : lc.getCoefficients().toArray()) {
                    sum -= coefficient;
                }
                matrix.setEntry(row, getNumObjectiveRows() + variableCount - 1, sum);
            }
            matrix.setEntry(row, rhsColumn, lc.getValue());
            // The slackIndex advances for LEQ and GEQ alike, so slack columns follow the order of
            // the non-EQ constraints.
            if (lc.getRelationship() == Relationship.LEQ) {
                matrix.setEntry(row, getNumObjectiveRows() + variableCount + slackIndex, 1.0);
                ++slackIndex;
            } else if (lc.getRelationship() == Relationship.GEQ) {
                matrix.setEntry(row, getNumObjectiveRows() + variableCount + slackIndex, -1.0);
                ++slackIndex;
            }
            // Only EQ and GEQ rows receive an artificial column; LEQ rows stop here.
            if (lc.getRelationship() != Relationship.EQ
                    && lc.getRelationship() != Relationship.GEQ) continue;
            // Row 0 must get its 1 before the subtraction. After it, row 0 holds 1 - 1 = 0 in this
            // column, which leaves the artificial variable basic in this row.
            matrix.setEntry(0, getArtificialStart() + artificialIndex, 1.0);
            matrix.setEntry(row, getArtificialStart() + artificialIndex, 1.0);
            matrix.setRowVector(0, matrix.getRowVector(0).subtract(matrix.getRowVector(row)));
            ++artificialIndex;
        }
        this.tableau = matrix;
        // The labels must follow the column layout exactly: W (only with two objective rows), Z,
        // x0.., x-, s.., a.., RHS.
        int objectiveRows = getNumObjectiveRows();
        ArrayList arrayList = this.columnLabels;
        if (objectiveRows == 2) {
            arrayList.add("W");
        }
        arrayList.add("Z");
        for (int i = 0; i < this.objective.getCoefficients().getDimension(); ++i) {
            arrayList.add("x" + i);
        }
        if (!this.restrictToNonNegative) {
            arrayList.add("x-");
        }
        for (int i = 0; i < slackCount; ++i) {
            arrayList.add("s" + i);
        }
        for (int i = 0; i < artificialCount; ++i) {
            arrayList.add("a" + i);
        }
        arrayList.add("RHS");
    }

    /**
     * Read a SimplexTableau object from a stream.
     * @param ois the stream reader
     * @throws IOException in case of read error
     * @throws ClassNotFoundException in case a class cannot be found
     */
    private void readObject(final ObjectInputStream ois) throws IOException, ClassNotFoundException {
        // The tableau is transient, so it is read back after the default fields, in the same order
        // writeObject emits it.
        ois.defaultReadObject();
        MatrixUtils.deserializeRealMatrix(this, "tableau", ois);
    }

    /**
     * Write a SimplexTableau object to a stream.
     * @param oos the stream writer
     * @throws IOException in case of write error
     */
    private void writeObject(final ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        MatrixUtils.serializeRealMatrix(tableau, oos);
    }

    /**
     * Get the number of objective functions in this tableau.
     * @return 2 when there are artificial variables, 1 otherwise.
     */
    public final int getNumObjectiveRows() {
        // A second objective row exists only while there are artificial columns; all column
        // offsets depend on this.
        return artificialCount > 0 ? 2 : 1;
    }

    /**
     * Get the index of the first artificial variable column.
     * @return the index of the first artificial variable column.
     */
    public final int getArtificialStart() {
        return getNumObjectiveRows() + variableCount + slackCount;
    }

    /**
     * Checks whether the given column is basic.
     * @param col index of the column to check
     * @return the row that the variable is basic in, or null if the column is not basic
     */
    public final Integer getBasicRow(final int col) {
        // A column is basic only if exactly one entry equals 1 and all others equal 0, within
        // maxUlps. A second 1, any other value, or an all-zero column yields null.
        Integer row = null;
        for (int i = 0; i < tableau.getRowDimension(); i++) {
            double entry = getEntry(i, col);
            if (Precision.equals(entry, 1.0, maxUlps) && (row == null)) {
                row = i;
            } else if (!Precision.equals(entry, 0.0, maxUlps)) {
                return null;
            }
        }
        return row;
    }

    /**
     * Gets the number of constraints of the given relationship.
     * @param relationship relationship to match
     * @return number of constraints with the given relationship
     */
    public final int countConstraints(final Relationship relationship) {
        int count = 0;
        for (LinearConstraint constraint : (ArrayList<LinearConstraint>) constraints) {
            if (constraint.getRelationship() == relationship) {
                count++;
            }
        }
        return count;
    }

    /**
     * Gets an entry of the tableau.
     * @param row row index
     * @param column column index
     * @return entry at (row, column)
     */
    public final double getEntry(final int row, final int column) {
        return tableau.getEntry(row, column);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SimplexTableau)) return false;
        final SimplexTableau simplexTableau = (SimplexTableau)o;
        boolean bl = simplexTableau.restrictToNonNegative;
        return this.restrictToNonNegative == bl &&
                variableCount == simplexTableau.variableCount &&
                slackCount == simplexTableau.slackCount &&
                artificialCount == simplexTableau.artificialCount &&
                epsilon == simplexTableau.epsilon &&
                maxUlps == simplexTableau.maxUlps &&
                (objective).equals(simplexTableau.objective) &&
                (constraints).equals(simplexTableau.constraints) &&
                (tableau).equals(simplexTableau.tableau);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public final int hashCode() {
        // Every field compared in equals is folded in, so equal tableaux hash alike.
        int result = Boolean.valueOf(restrictToNonNegative).hashCode();
        result ^= variableCount;
        result ^= slackCount;
        result ^= artificialCount;
        result ^= Double.valueOf(epsilon).hashCode();
        result ^= maxUlps;
        result ^= objective.hashCode();
        result ^= constraints.hashCode();
        result ^= tableau.hashCode();
        return result;
    }

    /**
     * Get the width of the tableau.
     * @return The width of the tableau
     */
    public final int getWidth() {
        return tableau.getColumnDimension();
    }

    /**
     * Checks if the tableau is in an optimal state.
     * @return true if the tableau is in an optimal state, false otherwise
     */
    public final boolean isOptimal() {
        // Only row 0 is checked. That is W during phase one and Z otherwise. The objective-row
        // columns and the RHS column are skipped, and any entry below zero by more than epsilon
        // means not optimal.
        for (int i = getNumObjectiveRows(); i < getWidth() - 1; i++) {
            if (Precision.compareTo(tableau.getEntry(0, i), 0d, epsilon) < 0) {
                return false;
            }
        }
        return true;
    }
}
