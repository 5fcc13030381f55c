/*
 * Runnable that applies one event to a target with a captured timestamp, chosen by kind. Kind 0
 * logs a resume and resets stored times and timers. Kind 1 logs a pause and adds the elapsed span
 * to v. Any other kind passes the time to zza.c. Each branch casts the target, so a target that
 * does not fit its kind throws ClassCastException.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zza;
import com.google.android.gms.measurement.internal.zzal;
import com.google.android.gms.measurement.internal.zzap;
import com.google.android.gms.measurement.internal.zzbi;
import com.google.android.gms.measurement.internal.zzfj;
import com.google.android.gms.measurement.internal.zzt;

public final class LifecycleEventTask implements Runnable {
    public final int kind;
    public final LifecycleTarget target;
    public final long time;

    public LifecycleEventTask(LifecycleTarget delegate, long timestampMillis, int i) {
        kind = i;
        target = delegate;
        time = timestampMillis;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        LifecycleTarget target = this.target;
        switch (kind) {
            case 0: {
                zzfj service = (zzfj) target;
                service.zzq();
                service.c();
                zzt config = service.zzaf();
                zzap appInfo = service.zzt();
                appInfo.zzah();
                if (config.zze(appInfo.b, zzal.zzih)) {
                    service.zzae().x.set(false);
                }
                service.zzad().zzdi().zza("Activity resumed, time", Long.valueOf(time));
                // Both c and d take the resume time. The pause branch later measures its span from
                // c.
                service.c = time;
                service.d = time;
                zzt config2 = service.zzaf();
                zzap appInfo2 = service.zzt();
                appInfo2.zzah();
                String appId = appInfo2.b;
                config2.getClass();
                // When this flag is on, the timers are handed to a(now, false). Otherwise they are
                // cancelled and rescheduled here.
                if (config2.zzd(appId, zzal.zzif)) {
                    long currentTimeMillis = service.zzz().currentTimeMillis();
                    service.zzq();
                    service.c();
                    service.a(currentTimeMillis, false);
                } else {
                    ScheduledTask e = service.e;
                    e.cancel();
                    ScheduledTask f = service.f;
                    f.cancel();
                    // When g(now) holds, q is set and v is cleared, so e is scheduled with the
                    // full o delay.
                    if (service.zzae().g(service.zzz().currentTimeMillis())) {
                        service.zzae().q.set(true);
                        service.zzae().v.set(0L);
                    }
                    if (service.zzae().q.get()) {
                        // Delays are floored at zero. For example, with v = 1,000,000 the f branch
                        // waits 3,600,000 - 1,000,000 = 2,600,000 ms, and any v above an hour
                        // gives 0.
                        e.schedule(Math.max(0L, service.zzae().o.get() - service.zzae().v.get()));
                    } else {
                        f.schedule(Math.max(0L, 3600000L - service.zzae().v.get()));
                    }
                }
                return;
            }
            case 1: {
                zzfj service2 = (zzfj) target;
                service2.zzq();
                service2.c();
                zzt config3 = service2.zzaf();
                zzap appInfo3 = service2.zzt();
                appInfo3.zzah();
                if (config3.zze(appInfo3.b, zzal.zzih)) {
                    service2.zzae().x.set(true);
                }
                service2.e.cancel();
                service2.f.cancel();
                service2.zzad().zzdi().zza("Activity paused, time", Long.valueOf(time));
                // When c is zero, no resume time was recorded and nothing is added. Otherwise v
                // grows by time - c; for example, c = 1000, time = 6000 and v = 200 give 5200.
                if (service2.c != 0) {
                    zzbi foregroundTime = service2.zzae().v;
                    long j = service2.zzae().v.get();
                    long j2 = service2.c;
                    foregroundTime.set((time - j2) + j);
                    return;
                }
                return;
            }
            default:
                zza adExposure = (zza) target;
                adExposure.c(time);
                return;
        }
    }
}
