/*
 * Forwards an activity's name and timestamp to one of two ActivityLifecycleTracker static methods:
 * type 0 calls e, and any other type calls a.
 */
package unnamed;

import com.facebook.appevents.internal.ActivityLifecycleTracker;

public final class LifecycleEventTask2 implements Runnable
{
    public final int type;
    public final long activityDate;
    public final String activityName;

    public LifecycleEventTask2(int type, String activityName, long activityDate)
    {
        this.type = type;
        this.activityDate = activityDate;
        this.activityName = activityName;
    }

    @Override
    public final void run()
    {
        switch (this.type)
        {
            case 0:
                // The tracker methods take the date before the name, the reverse of the
                // constructor's parameter order.
                ActivityLifecycleTracker.e(this.activityDate, this.activityName);
                return;
            default:
                ActivityLifecycleTracker.a(this.activityDate, this.activityName);
        }
    }
}
