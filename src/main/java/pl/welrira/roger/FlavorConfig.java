/*
 * Joins a fixed child name to a folder of the context and returns the path string: videos go under
 * the external files folder and shared images under the cache folder.
 */
package pl.welrira.roger;

import android.content.Context;

import java.io.File;

/**
 * Where this build keeps its files: the dashcam's videos and the images that are shared.
 */
public final class FlavorConfig {

	/** The video folder, in the app's external files (created there with its parent). */
	public static String getVideoFullFilesPath(Context context) {
		return new File(context.getExternalFilesDir(null), "videos").getPath();
	}

	/** The folder of shared images, which the badge FileProvider serves. */
	public static String getSharingFilesPath(Context context) {
		return new File(context.getCacheDir(), "share").getPath();
	}
}
