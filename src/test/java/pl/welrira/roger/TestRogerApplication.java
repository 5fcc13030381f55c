package pl.welrira.roger;

import org.koin.core.context.DefaultContextExtKt;

/**
 * Robolectric makes a new application for each test in one process, where the app makes one per process: Koin,
 * which the application starts, is stopped first, and the preferences' instance dropped, so that each test's
 * application starts as a new process would.
 */
public class TestRogerApplication extends RogerApplication {
	@Override
	public void onCreate() {
		DefaultContextExtKt.stopKoin();
		AppPreferences.instance = null;
		super.onCreate();
	}
}
