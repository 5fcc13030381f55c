/*
 * Describes one warning type, made of a required name and numeric identifier plus optional ids,
 * labels and flags, with DataChunk conversion and a readable toString. Optional fields are boxed
 * and left null when absent. toDataChunk writes them only when they are set, while identifier,
 * name and voiceId are always written. WarningTypesCollection builds instances from its chunk
 * array and looks them up by identifier.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class WarningType implements DataChunk.Serializable {
	/**
	 * Boxed fields such as category and speedLimitSound are null when no value was supplied.
	 */
	public final String alertQuestion;
	public final Short category;
	public final int identifier;
	public final Integer menuIconId;
	public final Integer reportAs;
	public final String shortName;
	public final Boolean speedLimitSound;
	public final Integer staticId;
	public final String voiceId;

	public WarningType(int identifier, String name, Integer staticId, String voiceId, Integer reportAs, Integer menuIconId, String shortName, Short category, Boolean speedLimitSound, String alertQuestion) {
		// name is the only argument checked; toString passes it to the StringBuffer constructor,
		// which throws on null.
		if (name == null)
			throw new NullPointerException();

		this.identifier = identifier;
		this.name = name;
		this.staticId = staticId;
		this.voiceId = voiceId;
		this.reportAs = reportAs;
		this.menuIconId = menuIconId;
		this.shortName = shortName;
		this.category = category;
		this.speedLimitSound = speedLimitSound;
		this.alertQuestion = alertQuestion;
	}

	/**
	 * Reads the keys toDataChunk writes, with type.id supplying identifier.
	 */
	public WarningType(DataChunk chunk) {
		this.identifier = chunk.getInt("type.id");
		this.name = chunk.getString("name");
		this.staticId = chunk.getInt("static.id");
		this.voiceId = chunk.getString("voice.id");
		this.reportAs = chunk.getInt("report.as");
		this.menuIconId = chunk.getInt("menuicon.id");
		this.shortName = chunk.getString("short.name");
		this.category = chunk.getShort("category");
		this.speedLimitSound = chunk.getBoolean("speed.limit.sound");
		this.alertQuestion = chunk.getString("alert.question");
	}

	public String getAlertQuestion() {
		return this.alertQuestion;
	}

	public Short getCategory() {
		return this.category;
	}

	public int getIdentifier() {
		return this.identifier;
	}

	public Integer getMenuIconId() {
		return this.menuIconId;
	}

	public String getName() {
		return this.name;
	}

	public Integer getReportAs() {
		return this.reportAs;
	}

	public String getShortName() {
		return this.shortName;
	}

	public Integer getStaticId() {
		return this.staticId;
	}

	public String getVoiceId() {
		return this.voiceId;
	}

	public Boolean hasSpeedLimitSound() {
		return this.speedLimitSound;
	}

	@Override public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("type.id", this.identifier);
		chunk.put("name", this.name);
		// Each optional value is put only when non-null; voice.id, above, is put regardless.
		if (this.staticId != null)
			chunk.put("static.id", this.staticId.intValue());
		chunk.put("voice.id", this.voiceId);
		if (this.reportAs != null)
			chunk.put("report.as", this.reportAs.intValue());
		if (this.menuIconId != null)
			chunk.put("menuicon.id", this.menuIconId.intValue());
		if (this.shortName != null)
			chunk.put("short.name", this.shortName);
		if (this.category != null)
			chunk.put("category", this.category);
		if (this.speedLimitSound != null)
			chunk.put("speed.limit.sound", this.speedLimitSound);
		if (this.alertQuestion != null)
			chunk.put("alert.question", this.alertQuestion);

		return chunk;
	}

	/**
	 * Lists only the non-null optional fields after the name and id, so a type named A with
	 * identifier 7 and only staticId 2 prints as A [id=7, statId=2].
	 */
	@Override public String toString() {
		StringBuffer result = new StringBuffer(this.name);
		result.append(" [id=");
		result.append(this.identifier);

		if (this.staticId != null) {
			result.append(", statId=");
			result.append(this.staticId);
		}

		if (this.voiceId != null) {
			result.append(", voice=");
			result.append(this.voiceId);
		}

		if (this.reportAs != null) {
			result.append(", rptAs=");
			result.append(this.reportAs);
		}

		if (this.menuIconId != null) {
			result.append(", menuIcon=");
			result.append(this.menuIconId);
		}

		if (this.shortName != null) {
			result.append(", shortName=");
			result.append(this.shortName);
		}

		if (this.category != null) {
			result.append(", category=");
			result.append(this.category);
		}

		if (this.speedLimitSound != null) {
			result.append(", speedLimitSound=");
			result.append(this.speedLimitSound);
		}

		if (this.alertQuestion != null) {
			result.append(", alertQuestion=");
			result.append(this.alertQuestion);
		}

		result.append(']');
		return result.toString();
	}

	/**
	 * Declared after the methods but assigned in both constructors, like the other final fields.
	 */
	public final String name;
}
