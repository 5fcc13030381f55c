/*
 * Packet holding a user's total points, level name, level list, stats sections and a Facebook post
 * under fixed storage keys. The full constructor writes all five values, and each getter rebuilds
 * its typed value from the stored data, so the level list and sections getters create new objects
 * on every call.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FacebookPostData;
import com.welrira.net.protocol.objects.StatsEntrySection;

public class CBUserStatsResponse extends DataPacket {

	public CBUserStatsResponse() {
		super(1179680);
	}

	public CBUserStatsResponse(long totalPoints, String userLevel, LevelList levelList, StatsEntrySection[] sections, FacebookPostData facebookPost) {
		this();
		
		DataChunk data = storage();
		data.put("total.points", totalPoints);
		data.put("user.level", userLevel);
		data.put("level.list", levelList);
		data.put("sections", sections);
		data.put("facebook.post", facebookPost);
	}

	public FacebookPostData getFacebookPost() {
		return FacebookPostData.unwrap(storage().getChunk("facebook.post"));
	}

	public LevelList getLevelList() {
		return new LevelList(storage().getChunk("level.list"));
	}

	public StatsEntrySection[] getSections() {
		// Each stored section chunk is wrapped in a new StatsEntrySection at the same index, so an
		// array of three chunks yields three sections in the same order.
		DataChunk[] chunkSections = storage().getChunkArray("sections");
		StatsEntrySection[] sections = new StatsEntrySection[chunkSections.length];
		for (int i = 0; i < chunkSections.length; i++) {
			sections[i] = new StatsEntrySection(chunkSections[i]);
		}
		
		return sections;
	}

	public long getTotalPoints() {
		return storage().getLong("total.points");
	}

	public String getUserLevel() {
		return storage().getString("user.level");
	}
}
