/*
 * Holds the data for a card page: card number, activation flag, a barcode image with its ItemHash,
 * two URIs, button labels, a hint and two distances. The full constructor rejects null for every
 * string and for the hash, but it allows a null image. The DataChunk constructor reads the same
 * keys that toDataChunk writes, with nested objects kept as sub-chunks. Only the barcode image can
 * change after construction, through setBarCodeImage.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class PzuDriveCardPage implements DataChunk.Serializable {
	public final String cardNo;

	public final boolean cardActivated;

	/**
	 * Not final, so the image can be set or replaced after the page is built, while barCodeHash
	 * stays fixed.
	 */
	public PngImage barCodeImage;

	public final ItemHash barCodeHash;

	public final String activationFormUri;

	public final String promotionDetailsUri;

	public final String promotionDetailsButtonLabel;

	/**
	 * currentDistance and goalDistance are plain longs stored as given, and no relation between
	 * them is enforced here.
	 */
	public final long currentDistance;

	public final long goalDistance;

	public final String hint;

	public final String activateButtonFirstLabel;

	public final String activateButtonSecondLabel;

	/**
	 * Checks arguments in declaration order and throws NullPointerException naming the first null
	 * one. cardActivated, the two distances and barCodeImage are not checked.
	 */
	public PzuDriveCardPage(String cardNo, boolean cardActivated, PngImage barCodeImage, ItemHash barCodeHash, String activationFormUri,
			String promotionDetailsUri, String promotionDetailsButtonLabel, long currentDistance, long goalDistance, String hint, 
			String activateButtonFirstLabel, String activateButtonSecondLabel) {
		if (cardNo == null) {
			throw new NullPointerException("cardNo is null");
		}
		if (barCodeHash == null) {
			throw new NullPointerException("barCodeHash is null");
		}
		if (activationFormUri == null) {
			throw new NullPointerException("activationFormUri is null");
		}
		if (promotionDetailsUri == null) {
			throw new NullPointerException("promotionDetailsUri is null");
		}
		if (promotionDetailsButtonLabel == null) {
			throw new NullPointerException("promotionDetailsButtonLabel is null");
		}
		if (hint == null) {
			throw new NullPointerException("hint is null");
		}
		if (activateButtonFirstLabel == null) {
			throw new NullPointerException("activateButtonFirstLabel is null");
		}
		if (activateButtonSecondLabel == null) {
			throw new NullPointerException("activateButtonSecondLabel is null");
		}
		this.cardNo = cardNo;
		this.cardActivated = cardActivated;
		this.barCodeImage = barCodeImage;
		this.barCodeHash = barCodeHash;
		this.activationFormUri = activationFormUri;
		this.promotionDetailsUri = promotionDetailsUri;
		this.promotionDetailsButtonLabel = promotionDetailsButtonLabel;
		this.currentDistance = currentDistance;
		this.goalDistance = goalDistance;
		this.hint = hint;
		this.activateButtonFirstLabel = activateButtonFirstLabel;
		this.activateButtonSecondLabel = activateButtonSecondLabel;
	}

	public PzuDriveCardPage(DataChunk data) {
		cardNo = data.getString("card.no");
		cardActivated = data.getBoolean("card.activated");
		// The barcode image and hash are rebuilt from their own sub-chunks through each type's
		// unwrap method.
		barCodeImage = PngImage.unwrap(data.getChunk("bar.code.img"));
		barCodeHash = ItemHash.unwrap(data.getChunk("bar.code.hash"));
		activationFormUri = data.getString("activation.form.uri");
		promotionDetailsUri = data.getString("promotion.details.uri");
		promotionDetailsButtonLabel = data.getString("promotion.details.button.label");
		currentDistance = data.getLong("current.distance");
		goalDistance = data.getLong("goal.distance");
		hint = data.getString("hint");
		activateButtonFirstLabel = data.getString("activate.button.first.label");
		activateButtonSecondLabel = data.getString("activate.button.second.label");
	}

	/**
	 * A null wrapper gives null; otherwise the work goes to the chunk constructor.
	 */
	public static PzuDriveCardPage unwrap(DataChunkWrapper object) {
		return object != null ? new PzuDriveCardPage(object.getDataChunk()) : null;
	}

	public String getActivateButtonFirstLabel() {
		return activateButtonFirstLabel;
	}

	public String getActivateButtonSecondLabel() {
		return activateButtonSecondLabel;
	}

	public String getActivationFormUri() {
		return activationFormUri;
	}

	public ItemHash getBarCodeHash() {
		return barCodeHash;
	}

	public PngImage getBarCodeImage() {
		return barCodeImage;
	}

	public String getCardNo() {
		return cardNo;
	}

	public long getCurrentDistance() {
		return currentDistance;
	}

	public long getGoalDistance() {
		return goalDistance;
	}

	public String getHint() {
		return hint;
	}

	public String getPromotionDetailsButtonLabel() {
		return promotionDetailsButtonLabel;
	}

	public String getPromotionDetailsUri() {
		return promotionDetailsUri;
	}

	public boolean isCardActivated() {
		return cardActivated;
	}

	/**
	 * The only mutator; it replaces the image that toDataChunk will later write.
	 */
	public void setBarCodeImage(PngImage barCodeImage) {
		this.barCodeImage = barCodeImage;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("card.no", cardNo);
		result.put("card.activated", cardActivated);
		// The image and hash are put as objects, not flattened into fields, matching the
		// sub-chunks that the chunk constructor unwraps.
		result.put("bar.code.img", barCodeImage);
		result.put("bar.code.hash", barCodeHash);
		result.put("activation.form.uri", activationFormUri);
		result.put("promotion.details.uri", promotionDetailsUri);
		result.put("promotion.details.button.label", promotionDetailsButtonLabel);
		result.put("current.distance", currentDistance);
		result.put("goal.distance", goalDistance);
		result.put("hint", hint);
		result.put("activate.button.first.label", activateButtonFirstLabel);
		result.put("activate.button.second.label", activateButtonSecondLabel);
		return result;
	}
}
