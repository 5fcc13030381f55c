/*
 * Holds shared state for speed limit notifications: the local store, a handler, a task built
 * around this controller, timing fields, the latest snapped localization and speed limit, and the
 * active sound engine. The constructor registers a subscriber on event bus 1 that is given this
 * controller, so that subscriber and the task work through these public fields.
 */
package pl.welrira.roger.ui.views.sonar;

import android.os.Handler;

import com.welrira.datamodel.maps.compact.SpeedLimit;

import org.greenrobot.eventbus.EventBus;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.audio.ISoundPlayerEngine;
import pl.welrira.roger.audio.NullSoundPlayerEngine;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.views.SnappedLocalization;

import unnamed.RunnableTask;
import unnamed.SpeedLimitEventSubscriber;

public class SpeedLimitNotificationController {
	public static SpeedLimitNotificationController instance;

	public final AppLocalStore localStore;
	public final Handler handler;
	public final RunnableTask updateTask = new RunnableTask(this, 19);

	public ISoundPlayerEngine soundPlayerEngine = NullSoundPlayerEngine.INSTANCE;

	public long lastCheckTime = 0l;
	public long lastNotificationTime = 0l;
	public SnappedLocalization snappedLocalization = new SnappedLocalization();
	public SpeedLimit speedLimit = null;
	public boolean notificationShown = false;

	/**
	 * Creates the shared instance on the first call; the second null check inside the lock keeps
	 * two threads from both constructing one.
	 */
	public static SpeedLimitNotificationController getInstance() {
		if (null == instance) {
			synchronized (SpeedLimitNotificationController.class) {
				if (null == instance) {
					instance = new SpeedLimitNotificationController();
				}
			}
		}

		return instance;
	}

	public SpeedLimitNotificationController() {
		super();

		this.localStore = AppLocalStore.getInstance();
		AppPreferences.getInstance();
		// A Handler made this way binds to the calling thread's Looper, so the first construction
		// must run on a thread that has one, such as the main thread.
		this.handler = new Handler();

		final EventBus eventBus = EventBusFactory.get(1);
		// Each construction adds another subscriber to the bus.
		eventBus.register(new SpeedLimitEventSubscriber(this, eventBus));
	}

	public void setSoundPlayerEngine(ISoundPlayerEngine soundPlayerEngine) {
		// Null falls back to the no-op engine, so the field never holds null.
		if(soundPlayerEngine == null) {
			this.soundPlayerEngine = NullSoundPlayerEngine.INSTANCE;
		} else {
			this.soundPlayerEngine = soundPlayerEngine;
		}
	}
}
