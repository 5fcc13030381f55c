/*
 * Groups three string constants: two parameter key names and one screen tag value.
 */
package com.welrira.analytics;

public final class AnalyticsConstants {
	public static final String TRY_PROMPT_CONTENT_KEY = "try_prompt_content";
	public static final String CONNECTION_TYPE_KEY = "connection_type";
	public static final String APP_LEAVING_SCREEN_TAG = "app.leaving.screen.tag";
}
