/*
 * Describes a push notification with text, icon, light and vibration settings, an action code from
 * the ACTION_ constants, and an optional popup, setting prompt, rich text, picture link and
 * answers. The public constructors form a chain in which each shorter form passes null for the
 * later arguments down to the full constructor, which also enforces the popup and setting-prompt
 * rules. The chunk constructor reads the keys that toDataChunk writes but runs none of those
 * checks, so an object rebuilt from a chunk can lack a popup or prompt that its action expects.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

public class Notification implements Serializable {
	public static final String KEY_COLLAPSE = "collapse_key";
	public static final String KEY_NOTIFY_JSON = "notify.json";
	public static final String KEY_NOTIFY_DEFLATED = "notify.def";
	public static final String VALUE_NEW_NOTIFY = "new_notify";
	public static final String VALUE_PING = "ping";
	public static final int ACTION_NONE = -1;
	public static final int ACTION_RUN = 0;
	public static final int ACTION_URI = 1;
	public static final int ACTION_BUY = 2;
	public static final int ACTION_SHOW = 3;
	public static final int ACTION_POPUP = 4;
	public static final int ACTION_STATS = 5;
	public static final int ACTION_SETTINGS = 7;
	public static final int ACTION_SETTINGS_CHANGE = 8;
	public static final int ACTION_SHOW_LOCATION = 9;
	public static final int ACTION_SHOW_RECOMMENDATIONS = 10;
	public static final int ACTION_SHOW_DRIVING_STYLE = 11;
	public static final int ACTION_SHOW_DRIVING_STYLE_TRIP = 12;

	/**
	 * A null wrapper gives null.
	 */
	public static Notification unwrap(DataChunkWrapper wrapper) {
		return wrapper == null ? null : new Notification(wrapper.getDataChunk());
	}

	public final long id;
	public final String title;
	public final String message;
	public final String notificationIcon;
	public final String iconStore;
	public final Integer iconId;

	public final NotificationLightPattern light;
	public final String ticker;
	public final Integer action;
	public final String uri;
	public final long[] vibrate;
	public final String popup;
	public final String actionParameters;
	public final String extraParameters;
	/**
	 * Boxed so the chunk constructor can store a null from getBoolean; the public constructors
	 * always set it from a primitive boolean.
	 */
	public final Boolean sound;
	public final SettingPrompt settingPrompt;
	public final String bigText;
	public final String bigPictureUrl;
	public final AnswerList answers;

	public Notification(DataChunk chunk) {
		this.id = chunk.getLong("id");
		this.iconStore = chunk.getString("icon.store");
		this.notificationIcon = chunk.getString("not.icon");
		this.iconId = chunk.getInt("icon");
		this.title = chunk.getString("title");
		this.message = chunk.getString("message");
		this.action = chunk.getInt("action");
		this.uri = chunk.getString("uri");
		this.popup = chunk.getString("popup");
		this.light = NotificationLightPattern.unwrap(chunk.getChunk("light"));
		this.vibrate = chunk.getLongArray("vibrate");
		this.ticker = chunk.getString("ticker");
		this.sound = chunk.getBoolean("sound");
		this.actionParameters = chunk.getString("action.parameters");
		this.extraParameters = chunk.getString("extra.parameters");
		// The key begins with a space, and toDataChunk writes the same spaced key, so the two
		// strings must change together.
		this.settingPrompt = SettingPrompt.unwrap(chunk.getChunk(" settings.prompt"));
		this.bigText = chunk.getString("big.text");
		this.bigPictureUrl = chunk.getString("big.picture.url");
		this.answers = AnswerList.unwrap(chunk.getChunk("answers"));
	}

	/**
	 * Passes null action parameters; since the next form also passes a null setting prompt, action
	 * 8 (ACTION_SETTINGS_CHANGE) through this form or the next always throws.
	 */
	public Notification(long id, String notificationIcon, String iconStoreName, Integer iconId, String title, String message, Integer action, String uri, String popup, NotificationLightPattern light, long[] vibrate, String ticker, boolean sound) {
		this(id, notificationIcon, iconStoreName, iconId, title, message, action, uri, popup, light, vibrate, ticker, sound, null);
	}

	public Notification(long id, String notificationIcon, String iconStore, Integer iconId, String title, String message, Integer action, String uri, String popup, NotificationLightPattern light, long[] vibrate, String ticker, boolean sound, String actionParameters) {
		this(id, notificationIcon, iconStore, iconId, title, message, action, uri, popup, light, vibrate, ticker, sound, actionParameters, null);
	}

	/**
	 * Fills extra parameters, big text, big picture link and answers with null.
	 */
	public Notification(long id, String notificationIcon, String iconStore, Integer iconId, String title, String message, Integer action, String uri, String popup, NotificationLightPattern light, long[] vibrate, String ticker, boolean sound, String actionParameters, SettingPrompt settingPrompt) {
		this(id, notificationIcon, iconStore, iconId, title, message, action, uri, popup, light, vibrate, ticker, sound, actionParameters, null, settingPrompt, null, null, null);
	}

	public Notification(long id, String notificationIcon, String iconStore, Integer iconId, String title, String message, Integer action, String uri, String popup, NotificationLightPattern light, long[] vibrate, String ticker, boolean sound, String actionParameters, String extraParameters, SettingPrompt settingPrompt, String bigText, String bigPictureUrl, AnswerList answers) {
		this.id = id;
		this.iconStore = iconStore;
		this.notificationIcon = notificationIcon;
		this.iconId = iconId;
		this.title = title;
		this.message = message;
		this.action = action;
		this.uri = uri;
		this.popup = popup;
		this.light = light;
		this.vibrate = vibrate;
		this.ticker = ticker;
		this.sound = sound;
		// Action 4 (ACTION_POPUP) with a null popup throws NullPointerException("popup"); every
		// other action accepts a null popup.
		if (this.action == ACTION_POPUP) {
			if (null == popup) {
				throw new NullPointerException("popup");
			}
		}
		this.actionParameters = actionParameters;
		this.extraParameters = extraParameters;
		// Likewise action 8 demands a setting prompt and throws
		// NullPointerException("settingPrompt") without one.
		if (this.action == ACTION_SETTINGS_CHANGE) {
			if (null == settingPrompt) {
				throw new NullPointerException("settingPrompt");
			}
		}
		this.settingPrompt = settingPrompt;
		this.bigText = bigText;
		this.bigPictureUrl = bigPictureUrl;
		this.answers = answers;
	}

	public Integer getAction() {
		return this.action;
	}

	public String getActionParameters() {
		return this.actionParameters;
	}

	public AnswerList getAnswers() {
		return this.answers;
	}

	public String getBigPictureUrl() {
		return this.bigPictureUrl;
	}

	public String getBigText() {
		return this.bigText;
	}

	public String getExtraParameters() {
		return this.extraParameters;
	}

	public Integer getIconId() {
		return this.iconId;
	}

	public String getIconStoreName() {
		return this.iconStore;
	}

	public long getId() {
		return this.id;
	}

	public NotificationLightPattern getLight() {
		return this.light;
	}

	public String getMessage() {
		return this.message;
	}

	public String getNotificationIcon() {
		return this.notificationIcon;
	}

	public String getPopup() {
		return this.popup;
	}

	public SettingPrompt getSettingPrompt() {
		return this.settingPrompt;
	}

	public String getTicker() {
		return this.ticker;
	}

	public String getTitle() {
		return this.title;
	}

	public String getURI() {
		return this.uri;
	}

	public long[] getVibrate() {
		// Returns a copy so callers cannot change the stored array; the constructors keep the
		// array they are given without copying it.
		return this.vibrate != null ? this.vibrate.clone() : null;
	}

	public boolean isSound() {
		// A null flag, which only the chunk constructor can produce, counts as false.
		return this.sound != null ? this.sound : false;
	}

	@Override
	public DataChunk toDataChunk() {
		// Each key here matches the one the chunk constructor reads, so renaming a key means
		// changing both places.
		DataChunk chunk = new DataChunk();
		chunk.put("id", this.id);
		chunk.put("not.icon", this.notificationIcon);
		chunk.put("icon.store", this.iconStore);
		chunk.put("icon", this.iconId);
		chunk.put("title", this.title);
		chunk.put("message", this.message);
		chunk.put("action", this.action);
		chunk.put("uri", this.uri);
		chunk.put("popup", this.popup);
		chunk.put("light", this.light);
		chunk.put("vibrate", this.vibrate);
		chunk.put("ticker", this.ticker);
		chunk.put("sound", this.sound);
		chunk.put("action.parameters", this.actionParameters);
		chunk.put("extra.parameters", this.extraParameters);
		chunk.put(" settings.prompt", this.settingPrompt);
		chunk.put("answers", this.answers);
		chunk.put("big.picture.url", this.bigPictureUrl);
		chunk.put("big.text", this.bigText);
		return chunk;
	}
}
