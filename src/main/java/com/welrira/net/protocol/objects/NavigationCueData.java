/*
 * Marks the payload types that a NavigationCue can carry and serialize as a DataChunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk.Serializable;

public interface NavigationCueData extends Serializable {
}
