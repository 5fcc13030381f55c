/*
 * Holds a named route declaration with a random UUID identity, a webtrip flag and a last-used
 * timestamp, and converts it to and from a DataChunk under the keys uuid, decl, name, last.used
 * and webtrip. An instance is built either from a chunk or fresh, with a new UUID and the current
 * time. touch() later refreshes the timestamp. The declaration, name and lastUsed may be replaced
 * after construction, while uuid and webtrip stay fixed.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.Misc;

import java.util.UUID;

public final class StoredDeclarationData implements Serializable {

	/**
	 * Never null once constructed: the chunk constructor always builds one, and the other
	 * constructor and setDeclaration reject null, so equals can call declaration.equals directly.
	 */
	public volatile RouteDeclaration declaration;

	public volatile String name;
	public final UUID uuid;

	public final boolean webtrip;
	/**
	 * Milliseconds from System.currentTimeMillis, set at creation and again by touch().
	 */
	public volatile long lastUsed;

	public StoredDeclarationData(DataChunk dc) {
		this.uuid = UUID.fromString(dc.getString("uuid"));
		this.declaration = new RouteDeclaration(dc.getChunk("decl"));
		this.name = dc.getString("name");
		this.lastUsed = dc.getLong("last.used");
		this.webtrip = dc.getBoolean("webtrip");
	}

	public StoredDeclarationData(String name, RouteDeclaration declaration, boolean webtrip) {
		if (declaration == null)
			throw new NullPointerException();

		this.uuid = UUID.randomUUID();
		this.declaration = declaration;
		this.name = name;
		this.lastUsed = System.currentTimeMillis();
		this.webtrip = webtrip;
	}

	/**
	 * Null input gives null output, and a null element becomes a null entry because unwrap maps
	 * null to null. Each DataChunk is handed to unwrap as a DataChunkWrapper.
	 */
	public static StoredDeclarationData[] fromArray(DataChunk[] source) {
		if (source != null) {
			final StoredDeclarationData[] array = new StoredDeclarationData[source.length];
			for (int i = 0; i < array.length; i++) {
				array[i] = unwrap(source[i]);
			}
			return array;
		}
		return null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof StoredDeclarationData))
			return false;
		final StoredDeclarationData other = (StoredDeclarationData) obj;
		// uuid is checked first. hashCode uses only uuid, so equal objects always hash alike, but
		// touch() on one of two same-uuid objects makes them unequal while their hashes stay the
		// same.
		if (!uuid.equals(other.uuid)) {
			return false;
		}
		else if (webtrip != other.webtrip) {
			return false;
		}
		else if (lastUsed != other.lastUsed) {
			return false;
		}
		else if (!Misc.areEqual(name, other.name)) {
			return false;
		}
		else if (!declaration.equals(other.declaration)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		return uuid.hashCode();
	}

	public RouteDeclaration getDeclaration() {
		return declaration;
	}

	public long getLastUsed() {
		return lastUsed;
	}

	public String getName() {
		return name;
	}

	public UUID getUuid() {
		return uuid;
	}

	public boolean isWebtrip() {
		return webtrip;
	}

	public void setDeclaration(RouteDeclaration declaration) {
		if (declaration == null)
			throw new NullPointerException();
		this.declaration = declaration;
	}

	public void setName(String name) {
		this.name = name;
	}

	public DataChunk toDataChunk() {
		final DataChunk dc = new DataChunk();
		dc.put("uuid", uuid.toString());
		// Read back by the chunk constructor through getChunk("decl").
		dc.put("decl", declaration);
		dc.put("name", name);
		dc.put("last.used", lastUsed);
		dc.put("webtrip", webtrip);
		return dc;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("uuid: ").append(uuid).append(", ");
		b.append("webtrip: ").append(webtrip).append(", ");
		// The label says lastTouched, but the value printed is lastUsed.
		b.append("lastTouched: ").append(lastUsed).append(", ");
		b.append("name: ").append(name).append(", ");
		b.append("declaration: ").append(declaration);
		return b.toString();
	}

	public void touch() {
		this.lastUsed = System.currentTimeMillis();
	}

	public static StoredDeclarationData unwrap(DataChunkWrapper dc) {
		return (dc != null) ? new StoredDeclarationData(dc.getDataChunk()) : null;
	}
}
