/*
 * Checked exception carrying a list of constraints; toString prints a fixed prefix followed by the
 * list's own toString.
 */
package unnamed;

import java.util.ArrayList;

public final class IncorrectConstraintException extends Exception {
    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder();
        result.append("IncorrectConstraintException: ");
        // A null list makes toString throw NullPointerException.
        result.append(constraints.toString());
        return result.toString();
    }

    public IncorrectConstraintException(ArrayList constraints) {
        this.constraints = constraints;
    }

    public final ArrayList constraints;
}
