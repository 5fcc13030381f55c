/*
 * Runnable that forwards a stored request and event to the service's a object, choosing by mode.
 * Both branches first call z; mode 0 then calls n, and every other mode calls g, each with the
 * same request and event.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzca;
import com.google.android.gms.measurement.internal.zzm;
import com.google.android.gms.measurement.internal.zzr;

public final class ServiceTaskRunnable implements Runnable {
    public final int mode;
    public final zzca service;
    public final zzr request;
    public final zzm event;

    public ServiceTaskRunnable(zzca client, zzr request, zzm event, int mode) {
        this.mode = mode;
        this.service = client;
        this.request = request;
        this.event = event;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        zzm event = this.event;
        zzr request = this.request;
        zzca service = this.service;
        switch (mode) {
            case 0:
                service.a.z();
                service.a.n(request, event);
                return;
            default:
                service.a.z();
                service.a.g(request, event);
                return;
        }
    }
}
