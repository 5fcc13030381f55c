package pl.welrira.roger;

import org.koin.core.context.DefaultContextExtKt;

import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.videorecorder.modules.VRFileModule;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * Robolectric makes a new application for each test in one process, where the app makes one per process: Koin,
 * which the application starts, is stopped first, the instances of the preferences, the local store, the warning
 * alerts and the recorder's files are dropped, and the closing flag and the requests that wait for the connection
 * cleared, so that each test's application starts as a new process would.
 */
public class TestRogerApplication extends RogerApplication {
	@Override
	public void onCreate() {
		DefaultContextExtKt.stopKoin();
		AppPreferences.instance = null;
		AppLocalStore.instance = null;
		VideoFileUtils.contextHolder.set(null);
		VRFileModule.instance = null;
		WarningNotificationController.instance = null;
		NavigationActivity.IS_CLOSING = false;
		CommunicationService.pendingRequests.clear();
		super.onCreate();
	}
}
