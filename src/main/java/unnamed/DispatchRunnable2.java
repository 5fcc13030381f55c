/*
 * Runnable that holds the arguments for one of two deferred calls and makes that call when run.
 * The fields are typed Object, so run casts them back according to kind.
 */
package unnamed;

import androidx.collection.ArrayMap;

import com.google.android.gms.internal.measurement.zzq;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class DispatchRunnable2 implements Runnable {
    public final Object owner;
    public final Object operand1;
    public final Object operand2;
    public final Object extra;
    public final boolean flag;
    /**
     * Set by the constructor: 0 for the fragment-transition form and 1 for the measurement-service
     * form. run trusts it when casting.
     */
    public final int kind;

    public DispatchRunnable2(androidx.fragment.app.e owner, androidx.fragment.app.v operand1, androidx.fragment.app.v operand2,
            boolean flag, ArrayMap extra) {
        // In this form operand1 and operand2 are fragment objects, and extra is the shared-element
        // map.
        this.kind = 0;
        this.owner = owner;
        this.operand1 = operand1;
        this.operand2 = operand2;
        this.flag = flag;
        this.extra = extra;
    }

    public DispatchRunnable2(AppMeasurementDynamiteService owner, zzq operand1, String operand2, String extra, boolean flag) {
        // In this form operand1 is the zzq value, operand2 and extra are strings, and owner is the
        // service whose calls run on run.
        this.kind = 1;
        this.owner = owner;
        this.operand1 = operand1;
        this.operand2 = operand2;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final void run() {
            // Any kind other than 1 takes the fragment-transition path. The last argument there is
            // always false.
            switch (this.kind) {
                case 0:
                default:
                    FragmentTransitionHelper.callSharedElementStartEnd(((androidx.fragment.app.v)this.operand1).c, (((androidx.fragment.app
                            .v)this.operand2)).c, this.flag, ((ArrayMap)this.extra), false);
                    return;
                case 1:
                    ((AppMeasurementDynamiteService) this.owner).a.zzu().zza((zzq)this.operand1, ((String)this.operand2),
                            ((String)this.extra), this.flag);
                    return;
            }
    }
}
