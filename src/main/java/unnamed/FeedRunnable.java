/*
 * Runs one TextFeedView state step chosen by type. Type 0 moves activeItem into stillItem and
 * reports the feed finished. Type 1 reports the feed became still and schedules completeTask on
 * the ad controller's handler. Any other type reports completion. Each listener call is skipped
 * when no listener is set or the view is already finished.
 */
package unnamed;

import pl.welrira.roger.ui.views.TextFeedView;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;

public final class FeedRunnable implements Runnable
{
    public final int type;
    public final TextFeedView textFeedView;

    public FeedRunnable(final TextFeedView textFeedView, int type)
    {
        this.type = type;
        this.textFeedView = textFeedView;
    }

    @Override
    public final void run()
    {
        switch(this.type)
        {
            case 0:
                // The item moves even when no listener is set, because the listener check comes
                // only afterwards.
                this.textFeedView.stillItem = this.textFeedView.activeItem;
                this.textFeedView.activeItem = null;

                final TextFeedView.TextFeedListener listener = this.textFeedView.listener;
                if (listener != null && !this.textFeedView.isFinished)
                {
                    listener.onFeedFinished();
                }
                return;

            case 1:
                TextFeedView.TextFeedListener stillListener = this.textFeedView.listener;
                if (stillListener != null && !this.textFeedView.isFinished)
                {
                    stillListener.onFeedBecomeStill();
                    // When the controller has no handler, completeTask is never scheduled, but
                    // onFeedBecomeStill has already been called.
                    if (AdNotificationController.getInstance()
                                                .getHandler() != null)
                    {
                        // The delay of 30_000 ms is 30 seconds after the feed became still.
                        AdNotificationController.getInstance()
                                                .getHandler()
                                                .postDelayed(this.textFeedView.completeTask, 30_000L);
                    }
                }
                return;
            // Covers every type other than 0 and 1.
            default:
                TextFeedView.TextFeedListener finishListener = this.textFeedView.listener;
                if (finishListener != null && !this.textFeedView.isFinished)
                {
                    finishListener.onFeedComplete();
                }
        }
    }
}
