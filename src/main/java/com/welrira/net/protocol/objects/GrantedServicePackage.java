/*
 * Holds one grantable service package as immutable fields: name, hint, icon and marker ids, icon
 * text, description and unsubscribe data. It converts the package to and from a DataChunk under
 * fixed keys. The field constructor requires a name, while the chunk constructor copies whatever
 * the chunk holds. injectUnsubscribe builds a copy that carries a different unsubscribe value, and
 * toString shows the name followed by the hint in parentheses.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class GrantedServicePackage implements Serializable {
	public final String identifier;
	public final String name;
	public final String hint;
	public final Integer iconId;
	public final String iconText;
	public final Integer markerIconId;
	public final String description;
	public final ServiceUnsubscribe unsubscribe;

	/**
	 * Only name is checked; every other argument may be null. Because injectUnsubscribe builds its
	 * copy through this constructor, a copy must also have a non-null name or it throws
	 * NullPointerException.
	 */
	public GrantedServicePackage(String identifier, String name, String hint, Integer iconId, String iconText,
			Integer markerIconId, String description, ServiceUnsubscribe unsubscribe) {
		if (name == null) {
			throw new NullPointerException();
		}
		this.identifier = identifier;
		this.name = name;
		this.hint = hint;
		this.iconId = iconId;
		this.iconText = iconText;
		this.markerIconId = markerIconId;
		this.description = description;
		this.unsubscribe = unsubscribe;
	}

	/**
	 * Returns a new instance and leaves item unchanged; every field except unsubscribe is carried
	 * over through the getters.
	 */
	public static GrantedServicePackage injectUnsubscribe(GrantedServicePackage item, ServiceUnsubscribe unsubscribe) {
		return new GrantedServicePackage(item.getIdentifier(), item.getName(), item.getHint(), item.getIconId(),
				item.getIconText(), item.getMarkerIconId(), item.getDescription(), unsubscribe);
	}

	/**
	 * Reads exactly the keys that toDataChunk writes, so a key renamed in one place must be
	 * renamed in the other.
	 */
	public GrantedServicePackage(DataChunk chunk) {
		this.identifier = chunk.getString("identifier");
		this.name = chunk.getString("name");
		this.hint = chunk.getString("hint");
		this.iconId = chunk.getInt("icon.id");
		this.iconText = chunk.getString("icon.text");
		this.markerIconId = chunk.getInt("mrk.icn");
		this.description = chunk.getString("desc");
		this.unsubscribe = ServiceUnsubscribe.unwrap(chunk.getChunk("unsubscribe"));
	}

	public String getDescription() {
		return description;
	}

	public String getHint() {
		return hint;
	}

	public Integer getIconId() {
		return iconId;
	}

	public String getIconText() {
		return iconText;
	}

	public String getIdentifier() {
		return identifier;
	}

	public Integer getMarkerIconId() {
		return markerIconId;
	}

	public String getName() {
		return name;
	}

	public ServiceUnsubscribe getUnsubscribe() {
		return unsubscribe;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		chunk.put("identifier", identifier);
		chunk.put("name", name);
		chunk.put("hint", hint);

		// The two Integer ids are written only when set, so an absent id leaves its key out of the
		// chunk rather than storing a null.
		if (iconId != null) {
			chunk.put("icon.id", iconId.intValue());
		}

		chunk.put("icon.text", iconText);

		if (markerIconId != null) {
			chunk.put("mrk.icn", markerIconId.intValue());
		}

		chunk.put("desc", description);
		chunk.put("unsubscribe", unsubscribe);

		return chunk;
	}

	@Override
	public String toString() {
		// With name "Basic" and hint "monthly" this gives "Basic (monthly)"; with no hint it gives
		// just "Basic".
		StringBuffer buffer = new StringBuffer(this.name);
		if (this.hint != null) {
			buffer.append(" (");
			buffer.append(this.hint);
			buffer.append(')');
		}
		return buffer.toString();
	}
}
