/*
 * Describes the recommendation programme shown to a client: a registration URL, two info texts,
 * two recommendee counters, an active flag and optional regulations data. The constructor writes
 * them under dotted keys in packet storage, and the getters read the same keys back.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.RecommendationsRegulationsData;

import java.net.URI;

public class RecommendationInfoResponse extends DataPacket {
	public RecommendationInfoResponse() {
		super(131174);
	}

	public RecommendationInfoResponse(URI registrationUri, String rafGeneralInfo, String rewardsInfo,
			int withAccountCount, int afterPurchaseCount, boolean recommendationsActive,
			RecommendationsRegulationsData regulationsData) {
		this();
		DataChunk data = storage();
		// The URI is stored in string form, so getUrl returns a String; a null registrationUri
		// throws NullPointerException here.
		data.put("url", registrationUri.toString());
		data.put("recommendations.active", recommendationsActive);
		data.put("recommendations.general.info", rafGeneralInfo);
		data.put("recommendations.reward.info", rewardsInfo);
		data.put("recommendees.with.account", withAccountCount);
		data.put("recommendees.after.purchase", afterPurchaseCount);
		// Regulations are written only when present, so on a packet built without them the key is
		// absent rather than holding null.
		if (regulationsData != null) {
			data.put("recommendations.regulations", regulationsData);
		}
	}

	/**
	 * The stored Boolean is unboxed here, so the key must be present, as the full constructor
	 * ensures.
	 */
	public boolean areRecommendationsActive() {
		return storage().getBoolean("recommendations.active");
	}

	public String getRecommendationsGeneralInfo() {
		return storage().getString("recommendations.general.info");
	}

	public RecommendationsRegulationsData getRecommendationsRegulationsData() {
		return RecommendationsRegulationsData.unwrap(storage().getChunk("recommendations.regulations"));
	}

	public String getRecommendationsRewardInfo() {
		return storage().getString("recommendations.reward.info");
	}

	public int getRecommendeesAfterPurchase() {
		// getInt yields an Integer, so a packet lacking this key, such as one from the no-argument
		// constructor, reports 0 instead of failing on unboxing.
		Integer recommendeesAfterPurchase = storage().getInt("recommendees.after.purchase");
		return recommendeesAfterPurchase != null ? recommendeesAfterPurchase : 0;
	}

	public int getRecommendeesWithAccount() {
		Integer recommendeesWithAccount = storage().getInt("recommendees.with.account");
		return recommendeesWithAccount != null ? recommendeesWithAccount : 0;
	}

	public String getUrl() {
		return storage().getString("url");
	}
}
