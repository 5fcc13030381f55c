/*
 * Pairs a subscriber object with one of its methods; two subscriptions are equal only for the same
 * subscriber instance and equal methods.
 */
package unnamed;

import org.greenrobot.eventbus.SubscriberMethod;

public final class Subscription {
    public final Object subscriber;
    public final SubscriberMethod subscriberMethod;
    /**
     * Volatile, so a change on one thread is seen by others.
     */
    public volatile boolean active = true;

    public Subscription(Object obj, SubscriberMethod subscriberMethod) {
        this.subscriber = obj;
        this.subscriberMethod = subscriberMethod;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Subscription)) {
            return false;
        }
        Subscription subscription = (Subscription) obj;
        if (this.subscriber == subscription.subscriber && this.subscriberMethod.equals(subscription.subscriberMethod)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Equal subscriptions share one subscriber object, so this sum stays consistent with
        // equals.
        return this.subscriber.hashCode() + this.subscriberMethod.hashCode();
    }
}
