/*
 * Carries a settings prompt: the application settings to apply, positive and negative button
 * labels, an HTML message, a live trips flag and a title. Each field maps to one DataChunk key,
 * and the application settings are held as a nested chunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class SettingPrompt implements DataChunk.Serializable {
	public final ApplicationSettings applicationSettings;
	public final String positive;
	public final String negative;
	public final String messageHtml;
	/**
	 * Boxed so that an absent value can be null; isLiveTrips reads null as false.
	 */
	public final Boolean liveTrips;
	public final String promptTitle;

	public SettingPrompt(ApplicationSettings applicationSettings, String positive, String negative, String messageHtml, Boolean liveTrips, String promptTitle) {
		this.applicationSettings = applicationSettings;
		this.positive = positive;
		this.negative = negative;
		this.messageHtml = messageHtml;
		this.liveTrips = liveTrips;
        this.promptTitle = promptTitle;
	}

    public SettingPrompt(DataChunk dataChunk) {
        // The settings key includes a leading and a trailing space, and toDataChunk writes the
        // identical string, so both must change together.
        this(
                ApplicationSettings.unwrap(dataChunk.getChunk(" app.settings ")),
                dataChunk.getString("positive.label"),
                dataChunk.getString("negative.label"),
                dataChunk.getString("message.html"),
                dataChunk.getBoolean("live.trips"),
                dataChunk.getString("prompt.title")
        );
	}

    public static SettingPrompt unwrap(DataChunkWrapper wrapper) {
        // A null wrapper gives null instead of an exception.
        return wrapper == null ? null : new SettingPrompt(wrapper.getDataChunk());
    }

	public ApplicationSettings getApplicationSettings() {
		return applicationSettings;
	}

	public String getMessageHtml() {
		return messageHtml;
	}

	public String getNegative() {
		return negative;
	}

	public String getPositive() {
		return positive;
	}

    public String getPromptTitle() {
        return promptTitle;
    }

    public boolean isLiveTrips() {
		return liveTrips != null && liveTrips;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dataChunk = new DataChunk();
		dataChunk.put(" app.settings ", applicationSettings);
		dataChunk.put("positive.label", positive);
		dataChunk.put("negative.label", negative);
		dataChunk.put("message.html", messageHtml);
		dataChunk.put("live.trips", liveTrips);
        dataChunk.put("prompt.title", promptTitle);
		return dataChunk;
	}
}
