/*
 * Identifies a stored item by an optional numeric id, an optional revision and a required digest
 * byte array. of writes the given objects' chunks in order through a DataChunkSerializer into a
 * DigestStream and keeps the resulting digest. equals and hashCode compare the digest by content,
 * not by array identity. The digest is serialized under the key "sha1".
 */
package com.welrira.net.protocol.objects;

import com.welrira.io.DigestStream;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkSerializer;
import com.welrira.model.storage.DataChunkWrapper;

import java.io.IOException;
import java.util.Objects;

/**
 * Instances of this class serve as hashes of database objects.
 */
public final class ItemHash implements DataChunk.Serializable {
    public final Long id;
    public final Integer revision;
    public final byte[] digest;

    public ItemHash() {
        // Gives a zero-length digest, for which isEmpty is true.
        this(new byte[0]);
    }

    public ItemHash(byte[] digest) {
        this(null, null, digest);
    }

	public ItemHash(Long id, Integer revision, byte[] digest) {
		this.id = id;
		this.revision = revision;
		// A null digest throws NullPointerException here, so equals, hashCode and isEmpty can read
		// it without checks.
		this.digest = Objects.requireNonNull(digest);
	}

    public ItemHash(final DataChunk chunk) {
        this(chunk.getLong("id"), chunk.getInt("revision"), chunk.getByteArray("sha1"));
    }

    public static ItemHash of(DataChunk.Serializable... objects) {
        try {
            final DigestStream digestStream = new DigestStream();
            final DataChunkSerializer dcs = new DataChunkSerializer(digestStream);
            // Objects are written in argument order, so the digest depends on that order as well
            // as on their contents.
            for (DataChunk.Serializable c: objects) {
                dcs.write(c.toDataChunk());
            }
            // flush pushes any bytes buffered in the serializer into the digest stream before it
            // is closed and read.
            dcs.flush();
            digestStream.close();
            return new ItemHash(digestStream.getDigest());
        }
        catch (IOException e) {
            // The IOException is rethrown unchecked, so callers of of need not handle it.
            throw new RuntimeException(e);
        }
    }

	public static ItemHash unwrap(DataChunkWrapper chunkWrapper) {
		return chunkWrapper==null ? null : new ItemHash(chunkWrapper.getDataChunk());
	}

    @Override
	public  boolean equals(final Object o) {
		if (this==o) {
			return true;
		}
		if (o instanceof ItemHash) {
			final ItemHash oh = ((ItemHash)o);

			if (id == null) {
				if (oh.id != null) {
					return false;
				}
			}
			else if (!id.equals(oh.id)) {
				return false;
			}

			if (revision == null) {
				if (oh.revision != null) {
					return false;
				}
			}
			else if (!revision.equals(oh.revision)) {
				return false;
			}

			// The same array instance short-circuits; otherwise lengths must match and every byte
			// must be equal.
			if (digest == oh.digest) {
				return true;
			}
			int length = digest.length;
			if (oh.digest.length==length) {
				for (int i=0; i<length; ++i) {
					if (digest[i]!=oh.digest[i]) {
						return false;
					}
				}
				return true;
			}
			else {
				return false;
			}
		}

		return false;
	}

    public byte[] getDigest() {
		return this.digest;
	}

	public Long getId() {
		return id;
	}

    public Integer getRevision() {
		return revision;
	}

    @Override
    public  int hashCode() {
    	int result = 31 + (id == null ? 0 : id.hashCode());
    	result = 31*result + (revision == null ? 0 : revision.hashCode());

    	// Digest bytes are mixed with their signed values as Arrays.hashCode does, so
    	// content-equal digests hash alike.
    	int h = 1;
    	for (int i=0; i<digest.length; ++i) {
    		h = 31*h + (int)digest[i];
    	}
    	result = 31*result + h;

    	return result;
    }

    public boolean isEmpty() {
    	return digest.length==0;
    }

    /**
     * Unlike isEmpty, this is also true for a digest of any length holding only zero bytes, as
     * well as for an empty one.
     */
    public boolean isIOSEmpty() {
    	for (int i=0; i<digest.length; ++i) {
    		if (digest[i]!=0) {
    			return false;
    		}
    	}
    	return true;
    }

	@Override
	public DataChunk toDataChunk() {
		final DataChunk chunk = new DataChunk();

		if (id != null) {
			chunk.put("id", id.longValue());
		}
		if (revision != null) {
			chunk.put("revision", revision.intValue());
		}
		chunk.put("sha1", digest);

		return chunk;
	}

	@Override
	public String toString() {
		final StringBuffer sb = new StringBuffer();

		sb.append('[');

		if (id != null) {
			sb.append("id=").append(id).append(", ");
		}
		if (revision != null) {
			sb.append("rev=").append(revision).append(", ");
		}

		sb.append("digest=");
		for (int i=0; i<digest.length; ++i) {
			// Masking with 0xff maps a signed byte into 0 to 255; for example -1 becomes "ff",
			// printed as FF, and 10 becomes "a", padded to 0A.
			final String s = Integer.toHexString((int)digest[i] & 0xff).toUpperCase();
			if (s.length()<2) {
				sb.append('0');
			}
			sb.append(s);
		}

		sb.append(']');

		return sb.toString();
	}
}
