/*
 * Reads and writes a list of NaviMessage entries kept as a chunk array under "navi.messages";
 * fromChunk and toDataChunk use that one key, and unwrap turns a null wrapper into null.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class NaviMessageList extends AbstractList<NaviMessage> {
	public static final NaviMessageList EMPTY = new NaviMessageList(new NaviMessage[0]);

	public NaviMessageList(NaviMessage[] array) {
		super(array);
	}

	public NaviMessageList(DataChunk chunk) {
		// A static helper is needed because Java allows no statements before the this(...) call.
		this(fromChunk(chunk));
	}

	private static NaviMessage[] fromChunk(DataChunk chunk) {
		DataChunk[] array = chunk.getChunkArray("navi.messages");
		// Builds one NaviMessage per subchunk in order, so an empty array gives an empty list.
		NaviMessage[] existent = new NaviMessage[array.length];
		for (int i = 0 ; i < array.length ; i++) {
			existent[i] = new NaviMessage(array[i]);
		}
		return existent;
	}

	public NaviMessage getNaviMessage(int index) {
		return this.get(index);
	}

	@Override
	public DataChunk toDataChunk() {
		return super.put(new DataChunk(), "navi.messages");
	}

	public static NaviMessageList unwrap(DataChunkWrapper serializable) {
		return serializable != null ? new NaviMessageList(serializable.getDataChunk()) : null;
	}
}
