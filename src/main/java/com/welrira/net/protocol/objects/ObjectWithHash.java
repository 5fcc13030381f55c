/*
 * Pairs a serializable object with an ItemHash and stores both in a DataChunk under "obj" and
 * "hash". Subclasses supply construct to turn the "obj" chunk back into their own type, and
 * getObject casts the stored object to that type.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public abstract class ObjectWithHash<T extends Serializable> implements Serializable {
	public static <T extends Serializable, O extends ObjectWithHash<T>> T getObject(O chunked) {
		return chunked != null ? chunked.getObject() : null;
	}

	/**
	 * A null wrapper yields a freshly made ItemHash instead of null.
	 */
	public static ItemHash safeGetHash(ObjectWithHash<?> object) {
		return object != null ? object.getHash() : new ItemHash();
	}

	public final Serializable object;

	public final ItemHash hash;

	/**
	 * construct runs inside this superclass constructor, before any subclass constructor body, so
	 * implementations cannot rely on fields the subclass sets.
	 */
	public ObjectWithHash(DataChunk chunk) {
		this.object = this.construct(chunk.getChunk("obj"));
		this.hash = new ItemHash(chunk.getChunk("hash"));
	}

	public ObjectWithHash(Serializable object) {
		// Derives the hash from the object through ItemHash.of.
		this(object, ItemHash.of(object));
	}

	public ObjectWithHash(Serializable object, ItemHash hash) {
		if (object == null || hash == null) throw new NullPointerException();

		this.object = object;
		this.hash = hash;
	}

	// Rebuilds the wrapped object from its serialized chunk.
	public abstract T construct(DataChunk chunk);

	public final ItemHash getHash() {
		return this.hash;
	}

	@SuppressWarnings("unchecked")
	public final T getObject() {
		// The cast is unchecked, so the result is only as well typed as what construct or the
		// caller supplied.
		return (T) this.object;
	}

	@Override
	public final DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("obj", this.object);
		chunk.put("hash", this.hash);
		return chunk;
	}

	@Override
	public String toString() {
		// Produces text in the form {object/#hash} from the two parts' string forms.
		return '{' + String.valueOf(this.getObject()) + "/#" + this.getHash() + '}';
	}
}
