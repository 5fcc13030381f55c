package unnamed;

import org.apache.commons.math3.ode.EquationsMapper;
import org.apache.commons.math3.ode.SecondaryEquations;

/** Holder linking secondary equations set to a main integrator. */
public final class SecondaryEquationsState {

    /** Secondary set of differential equations. */
    public final SecondaryEquations equations;

    /** Main set equations and secondary ones mapper. */
    public final EquationsMapper mapper;

    /** Buffer sized to the dimension of the secondary equations. */
    public final double[] derivatives;

    /** Buffer sized to the dimension of the secondary equations. */
    public final double[] tempState;

    /** Simple constructor. */
    public SecondaryEquationsState(final SecondaryEquations equations, int index) {
        int n = equations.getDimension();
        this.equations = equations;
        // index is this set's first position in the combined state. For example, dimension 3 at
        // index 1 maps entries 1..3, and both buffers get length 3.
        this.mapper = new EquationsMapper(index, n);
        this.derivatives = new double[n];
        this.tempState = new double[n];
    }

}
