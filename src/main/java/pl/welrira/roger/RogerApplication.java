/*
 * Sets the static instance, gives the video file helpers the application context and starts Koin
 * with the main and GPS modules, all before super.onCreate. The tracker is created lazily on first
 * request.
 */
package pl.welrira.roger;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;

import java.util.Arrays;

import pl.welrira.roger.di.MainModule;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

/**
 * The application: starts Koin with the app's modules before any component is created, and holds the analytics
 * tracker.
 */
public class RogerApplication extends Application {
	public static RogerApplication instance;

	public Tracker tracker;

	public static RogerApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		// Set first, so anything reached from the rest of onCreate can already call getInstance.
		instance = this;
		// The splash starts the recorder service before any screen hands the recorder's files its context.
		VideoFileUtils.setContext(this);
		DefaultContextExtKt.startKoin(koinApplication -> {
			KoinExtKt.androidContext(koinApplication, this);
			koinApplication.modules(Arrays.asList(MainModule.getMainModule(), MainModule.getGpsModule()));
			return kotlin.Unit.INSTANCE;
		});
		super.onCreate();
	}

	/**
	 * synchronized so that concurrent first calls create only one Tracker.
	 */
	public synchronized Tracker getDefaultTracker() {
		if (tracker == null) {
			tracker = new Tracker();
		}
		return tracker;
	}
}
