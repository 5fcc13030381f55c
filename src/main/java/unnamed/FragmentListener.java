/*
 * A single target field is cast in every callback, so an instance only works for the role it was
 * built for. The timer callbacks need a VideoCoreService, onNewLog needs a LogcatFragment, and the
 * countdown callbacks need a FabCountDownFragment. A callback of another role fails on the cast.
 */
package unnamed;

import pl.tellezo.android.utils.logger.L;
import pl.tellezo.android.utils.logger.LogMessage;
import pl.welrira.roger.ui.views.CountdownButton;
import pl.welrira.roger.utils.debug.FabCountDownFragment;
import pl.welrira.roger.utils.debug.LogcatFragment;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.enums.CallbackType;
import pl.welrira.roger.videorecorder.interfaces.TimerModuleListener;

/**
 * The video service's timer listener: each tick goes to the callbacks, and each rotation tick
 * posts the file rotation to the service's handler. For the log screen it is the logger's listener;
 * for the countdown debug screen, the countdown's: once the countdown is over, Start works again.
 */
public final class FragmentListener implements TimerModuleListener, L.LListener,
        CountdownButton.CountdownButtonListener {
    public final Object service;

    public FragmentListener(Object service) {
        this.service = service;
    }

    @Override
    public final void onTimerTick(int videoDuration, int rotationTime) {
        VideoCoreService videoCoreService = (VideoCoreService) service;
        // tickCounter is written before sendCallback so the callbacks read this tick's duration.
        videoCoreService.tickCounter = videoDuration;
        videoCoreService.sendCallback(CallbackType.ON_TIMER_TICK);
    }

    @Override
    public final void onRotationTick() {
        ((VideoCoreService) service).handler.post(new RunnableTask(this, 24));
    }

    /**
     * The callbacks get a last tick of 0, so a shown timer starts again from zero.
     */
    @Override
    public final void onTimerStopped(int videoDuration) {
        VideoCoreService videoCoreService = (VideoCoreService) service;
        videoCoreService.tickCounter = 0;
        videoCoreService.sendCallback(CallbackType.ON_TIMER_TICK);
    }

    @Override
    public final void onNewLog(LogMessage message) {
        LogcatFragment fragment = (LogcatFragment) service;
        // The message is stored even when the fragment has no activity; only the filtering waits
        // for an attached fragment.
        fragment.logList.add(message);
        if (fragment.getActivity() != null) {
            LogcatFragment.filterLogs(fragment);
        }
    }

    @Override
    public final void onClickedAfterEnd() {
        // Both clicks, before and after the end, re-enable Start just as the end itself does.
        onCountdownEnd();
    }

    @Override
    public final void onClickedBeforeEnd() {
        onCountdownEnd();
    }

    @Override
    public final void onCountdownEnd() {
        FabCountDownFragment fragment = (FabCountDownFragment) service;
        fragment.startButton.setOnClickListener(fragment);
    }
}
