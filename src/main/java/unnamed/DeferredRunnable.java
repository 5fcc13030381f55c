/*
 * Runs one of three deferred actions chosen by kind, reading its inputs from the untyped target,
 * extra and payload fields that the constructor filled. Kind 0 applies a typeface to a text view,
 * and kind 1 computes a list diff and posts its result onward. Any other kind, including the 2
 * fixed by the second constructor, finishes a measurement service upload request.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzfe;
import com.google.android.gms.measurement.internal.zzfi;

/**
 * A runnable whose work is selected by {@code kind}.
 */
public final class DeferredRunnable implements Runnable {

    public final int code;
    public final int kind;
    public final Object extra;
    public final Object target;
    public final Object payload;

    public DeferredRunnable(int code, int kind, Object payload, Object target, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.extra = extra;
        this.code = code;
    }

    /**
     * Fixes kind 2 so that run takes the default branch with these typed arguments.
     */
    public DeferredRunnable(zzfe target, int code, zzau monitor, Intent payload) {
        this.kind = 2;
        this.target = target;
        this.code = code;
        this.extra = monitor;
        this.payload = payload;
    }

    @Override
    public final void run() {

        int theKind = kind;
        Object thePayload = payload;
        int theCode = code;
        Object theExtra = extra;
        Object theTarget = target;


        switch (theKind) {
            case 0:
                TextView textView1 = (TextView) theTarget;
                Typeface typeface = (Typeface)extra;
                // code doubles as the typeface style here.
                textView1.setTypeface(typeface, theCode);
                break;

            case 1:
                // The diff is computed on whichever thread runs this; the result is then wrapped
                // in a DispatchRunnable3 and passed to execute on the differ's field.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(
                        new DiffCallback(this));
                    ((AsyncListDiffer)(payload)).c.execute(new DispatchRunnable3(3, this, result));
                break;

            default:
                        zzfe service = (zzfe) theTarget;
                        zzau monitor = (zzau) theExtra;
                        Intent intent = (Intent) thePayload;
                        zzfi handler = (zzfi) service.a;

                    // The handler is read from the service; logging and handling of the intent
                    // happen only when it accepts the start id held in code, and otherwise nothing
                    // runs.
                    if (handler.zza(theCode)) {
                        monitor.zzdi()
                                .zza(
                                        "Local AppMeasurementService processed last upload request. StartId",
                                        Integer.valueOf(theCode)
                                );
                        service.a().zzdi().zzaq("Completed wakeful intent.");
                        handler.zza(intent);
                    }

        
                        break;
        }
    }
}
