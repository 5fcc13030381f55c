/*
 * Runnable that defers one call on owner.a with the stored event and request. It always calls z()
 * first, then m(event, request) for mode 0 or f(event, request) for any other mode. All fields are
 * final and set once by the constructor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzca;
import com.google.android.gms.measurement.internal.zzga;
import com.google.android.gms.measurement.internal.zzm;

public final class MeasurementTask implements Runnable {
    public final int mode;

    public final zzca owner;
    public final zzga event;
    public final zzm request;

    public MeasurementTask(zzca listener, zzga eventLog, zzm getAppInstanceIdRequest, int mode) {
        this.mode = mode;
        owner = listener;
        event = eventLog;
        request = getAppInstanceIdRequest;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        zzm request = this.request;
        zzga event = this.event;
        zzca owner = this.owner;
        switch (mode) {
            case 0:
                owner.a.z();
                owner.a.m(event, request);
                break;
            default:
                owner.a.z();
                owner.a.f(event, request);
                break;
        }
    }
}
