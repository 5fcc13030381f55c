/*
 * Maps values into an interval and back. forward applies a sigmoid bounded by min and max, and
 * inverse applies the logit with the same bounds.
 */
package unnamed;

import org.apache.commons.math3.analysis.UnivariateFunction;
import org.apache.commons.math3.analysis.function.Logit;
import org.apache.commons.math3.analysis.function.Sigmoid;

public final class SigmoidLogitFunction implements ForwardTransform, DoubleTransform {
    public final Sigmoid sigmoid;
    public final Logit logit;
    public final int kind;

    /**
     * Both branches build the same sigmoid and logit from min and max, so kind only records i.
     */
    public SigmoidLogitFunction(double min, double max, int i) {
        if(i == 1) {
            this.kind = 1;
            this.sigmoid = new Sigmoid(min, max);
            this.logit = new Logit(min, max);
        }
        else {
            this.kind = i;
            this.sigmoid = new Sigmoid(min, max);
            this.logit = new Logit(min, max);
        }
    }

    @Override
    public final double forward(double x) {
        UnivariateFunction func;
        switch(this.kind) {
            case 0:
                func = this.sigmoid;
                break;
            default:
                func = this.sigmoid;
                break;
        }
        return func.value(x);
    }

    @Override
    public final double inverse(double x) {
        UnivariateFunction func;
        switch(this.kind) {
            case 0:
                func = this.logit;
                break;
            default:
                func = this.logit;
                break;
        }
        return func.value(x);
    }
}
