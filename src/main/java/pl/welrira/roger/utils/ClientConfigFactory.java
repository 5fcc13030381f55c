/*
 * Builds the ClientConfig that the app sends when authorizing. It puts together the package
 * version, the default locale, a fixed brand string, and a DeviceInfo made from the current
 * display metrics, the Android ID and the Build fields.
 */
package pl.welrira.roger.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.welrira.net.protocol.objects.ClientConfig;
import com.welrira.net.protocol.objects.DeviceInfo;

import java.util.Locale;

/**
 * Describes this client to the server when it authorizes: the app's version, the language, and the device.
 */
public final class ClientConfigFactory {

	public static final String BRAND = "rysiek";

	public static ClientConfig getConfig(Context context) {
		String version;
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			// versionName is preferred; if the manifest sets none, the version code is sent as
			// text, for example "42".
			version = info.versionName != null ? info.versionName : String.valueOf(info.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package manager cannot find the app's own package, the protocol's mock
			// version is sent in place of a real one.
			version = ClientConfig.Builder.MOCK_VERSION;
		}
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The width and height come from the current display metrics, so they swap when the screen
		// rotates.
		DeviceInfo deviceInfo = new DeviceInfo(metrics.widthPixels, metrics.heightPixels, null, androidId,
				Build.MANUFACTURER, Build.MODEL, "Android", Build.VERSION.RELEASE);
		return new ClientConfig.Builder()
				.setVersion(version)
				.setLocale(Locale.getDefault().toString())
				.setBrand(BRAND)
				.setDeviceInfo(deviceInfo)
				.build();
	}
}
