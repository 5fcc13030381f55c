/*
 * Marks the payload types an AdProperty can carry, each convertible to a DataChunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public interface AdPropertyData extends DataChunk.Serializable {}
