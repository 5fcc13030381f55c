/*
 * Describes one SMS-based service offer as public final fields: the SMS messages to send, store
 * product references, prompt and acknowledgement texts (plain and HTML), button labels, and nested
 * consent and tracking sections. An instance is built either positionally or from a DataChunk,
 * directly or via unwrap. toDataChunk writes it back under the same keys the DataChunk constructor
 * reads. displayPromptScreen decides from the prompt, feature and acknowledgement fields whether a
 * prompt step has any content. removePromptFeatureAck returns a copy with exactly those fields
 * cleared, so that check turns false. toString and toTest render different subsets of the fields
 * as text.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

/**
 * Every field is final, but arrays such as smsData and iosProductId are stored as given and
 * returned as they are by their getters, so changes to their elements are seen by every holder.
 */
public class SMSServicePackage implements DataChunk.Serializable {
	public final String identifier;
	public final String name;
	/**
	 * The DataChunk constructor always sets a non-null array here. getSMSToSendCount, toString and
	 * toTest read its length without a null check.
	 */
	public final SMSToSend[] smsData;
	public final String[] iosProductId;

	public final String neProduct;
	public final WindowsStoreProduct wsProduct;
	public final GooglePlayProduct gpProduct;
	public final String prompt;
	public final String promptHtmlTop;
	public final String promptHtmlBottom;

	public final String success;
	public final String failure;
	public final Integer iconId;
	public final String price;
	public final String priceHtml;
	public final String ackPrompt;
	public final String ackPromptHtml;
	/**
	 * From the DataChunk constructor this is false, never null, when getBoolean yields null. The
	 * positional constructor stores whatever it is given.
	 */
	public final Boolean ackVisible;
	public final String btnPositive;
	public final String btnNegative;
	public final String ackNotChecked;
	public final String nameShort;
	public final String area;
	public final String hint;
	public final String nameShortHtml;
	public final String areaHtml;
	public final String hintHtml;
	public final ServiceFeatures serviceFeatures;
	public final ServiceGIODO serviceGIODO;
	public final ServiceEULA serviceEULA;
	public final ServiceConsumerInfo serviceConsumerInfo;
	public final String paymentHint;
	public final ConversionTrackingData conversionTrackingData;
	public final String promptBeforeSmsMessage;
	public final String unknownSmsStateMessage;
	public final ConfirmDialog confirmDialog;
	public final PaymentMethodList paymentMethodList;

	/**
	 * Takes every field positionally with no checks or defaults. The short-name, area and hint
	 * arguments alternate plain and HTML (nameShort, nameShortHTML, area, areaHTML, hint,
	 * hintHTML), which differs from the field order, so callers must follow this parameter order.
	 */
	public SMSServicePackage(final String identifier, final String name, final SMSToSend[] smsData, final String[] iosProductId,
							 final String neProduct, final WindowsStoreProduct wsProduct,  final GooglePlayProduct gpProduct,
							 final String prompt, final String promptHTMLTop,  final String promptHTMLBottom,
							 final String success, final String failure, final Integer iconId, final String price, final String priceHtml,
							 final String ackPrompt, final String ackPromptHtml, final Boolean ackVisible,
							 final String btnPositive, final String btnNegative,  final String ackNotChecked,
							 final String nameShort, final String nameShortHTML, final String area, final String areaHTML, final String hint,
							 final String hintHTML, final ServiceFeatures serviceFeatures, final ServiceGIODO serviceGIODO,
							 final ServiceEULA serviceEULA, final ServiceConsumerInfo serviceConsumer, final String paymentHint,
							 final ConversionTrackingData conversionTrackingData, final String promptBeforeSmsMessage,
							 final String unknownSmsStateMessage, final ConfirmDialog confirmDialog, final PaymentMethodList paymentMethodList) {
		this.identifier = identifier;
		this.name = name;
		this.smsData = smsData;
		this.iosProductId = iosProductId;
		this.neProduct = neProduct;
		this.wsProduct = wsProduct;
		this.gpProduct = gpProduct;
		this.prompt = prompt;
		this.promptHtmlTop = promptHTMLTop;

		this.promptHtmlBottom = promptHTMLBottom;
		this.success = success;
		this.failure = failure;
		this.iconId = iconId;
		this.price = price;
		this.priceHtml = priceHtml;
		this.ackPrompt = ackPrompt;
		this.ackPromptHtml = ackPromptHtml;
		this.ackVisible = ackVisible;
		this.btnPositive = btnPositive;
		this.btnNegative = btnNegative;
		this.ackNotChecked = ackNotChecked;
		this.nameShort = nameShort;
		this.nameShortHtml = nameShortHTML;
		this.area = area;
		this.areaHtml = areaHTML;
		this.hint = hint;
		this.hintHtml = hintHTML;
		this.serviceFeatures = serviceFeatures;
		this.serviceGIODO = serviceGIODO;
		this.serviceEULA = serviceEULA;
		this.serviceConsumerInfo = serviceConsumer;
		this.paymentHint = paymentHint;
		this.conversionTrackingData = conversionTrackingData;
		this.promptBeforeSmsMessage = promptBeforeSmsMessage;
		this.unknownSmsStateMessage = unknownSmsStateMessage;
		this.confirmDialog = confirmDialog;
		this.paymentMethodList = paymentMethodList;
	}

	/**
	 * Reads each field from its key in chunk. These keys must stay in step with toDataChunk for a
	 * round trip to return the same values.
	 */
	public SMSServicePackage(DataChunk chunk){
		this.identifier = chunk.getString("identifier");
		this.name = chunk.getString("name");
		// Each element of the "sms" chunk array becomes one SMSToSend at the same index. Its
		// length is read directly, so this path relies on the chunk carrying that array.
		DataChunk[] smsData = chunk.getChunkArray("sms");
		SMSToSend[] smsToSendData = new SMSToSend[smsData.length];
		for (int i = 0 ; i < smsData.length ; i++){
			smsToSendData[i] = new SMSToSend(smsData[i]);
		}
		this.smsData = smsToSendData;
		this.iosProductId = chunk.getStringArray("ios.productId");
		this.neProduct = chunk.getString("ne.product");
		// Store products are optional: a missing nested chunk leaves the field null rather than
		// building an empty product.
		DataChunk wsProductChunk = chunk.getChunk("ws.product");
		this.wsProduct = wsProductChunk == null ? null : new WindowsStoreProduct(wsProductChunk);
		DataChunk gpProductChunk = chunk.getChunk("gp.product");
		this.gpProduct = gpProductChunk == null ? null : new GooglePlayProduct(gpProductChunk);
		this.prompt = chunk.getString("prompt");
		this.promptHtmlTop = chunk.getString("prompt.html.top");
		this.promptHtmlBottom = chunk.getString("prompt.html.bottom");
		this.success = chunk.getString("success");
		this.failure = chunk.getString("failure");
		// Kept boxed; toDataChunk writes "icon.id" only when this is non-null.
		this.iconId = chunk.getInt("icon.id");
		this.price = chunk.getString("price");
		this.priceHtml = chunk.getString("price.html");
		this.ackPrompt = chunk.getString("ack.prompt");
		this.ackPromptHtml = chunk.getString("ack.prompt.html");
		final Boolean ackVisible = chunk.getBoolean("ack.visible");
		// Collapses a null flag to false, so instances built here never hold a null ackVisible,
		// and displayPromptScreen can unbox it without a NullPointerException.
		this.ackVisible = ackVisible != null && ackVisible;
		this.btnPositive = chunk.getString("btn.positive");
		this.btnNegative = chunk.getString("btn.negative");
		this.ackNotChecked = chunk.getString("ack.not.checked");
		this.nameShort = chunk.getString("name.short");
		this.area = chunk.getString("area");
		this.hint = chunk.getString("hint");

		this.nameShortHtml = chunk.getString("name.short.html");
		this.areaHtml = chunk.getString("area.html");
		this.hintHtml = chunk.getString("hint.html");

		// Each nested section is decoded by its own type's unwrap from the chunk stored under its
		// key.
		this.serviceFeatures = ServiceFeatures.unwrap(chunk.getChunk("features"));
		this.serviceGIODO = ServiceGIODO.unwrap(chunk.getChunk("giodo"));
		this.serviceEULA = ServiceEULA.unwrap(chunk.getChunk("eula"));
		this.serviceConsumerInfo = ServiceConsumerInfo.unwrap(chunk.getChunk("consumer"));
		this.paymentHint = chunk.getString("payment.hint");
		this.conversionTrackingData = ConversionTrackingData.unwrap(chunk.getChunk("conversion.tracking.data"));
		this.promptBeforeSmsMessage = chunk.getString("prompt.before.sms.msg");
		this.unknownSmsStateMessage = chunk.getString("unknown.sms.status.msg");
		this.confirmDialog = ConfirmDialog.unwrap(chunk.getChunk("confirm.dialog"));
		this.paymentMethodList = PaymentMethodList.unwrap(chunk.getChunk("payment.methods"));
	}

    /**
     * Builds a fixed sample instance for debugging. It has no SMS messages, so getSMSToSendCount
     * returns 0, and no iOS, Windows Store or Google Play product. Both ackPrompt and ackVisible
     * are set, so displayPromptScreen returns true.
     */
    public static final SMSServicePackage getDebugService() {
        ServiceFeatures features = new ServiceFeatures("Feature", new String[]{"Feature 1", "Feature 2"});
		ServiceGIODO giodo = new ServiceGIODO("hint", "fullHint");
		ServiceEULA eula = new ServiceEULA("label", "url");
		ServiceConsumerInfo serviceConsumerInfo = new ServiceConsumerInfo("title", "label", "url");
		ConversionTrackingData conversionTrackingData = new ConversionTrackingData("id", "label", "value", true);
        return new SMSServicePackage("id1", "Off long", new SMSToSend[0], null, "NE debug product", null, null,
				"WYCHODZĘ", null, null,
				"good", "bad", 300, "milion pińcet", "<b>milion pińcet</b>",
                "sprzedam nerkę", "sprze<b>dam</b> nerkę", true,
                "dajesz", "lipa jest",
				"bez nery się nie da", "off",
				"<b>off</b>", "wszechświat", "<b>wszechświat</b>",
				"nie ma letko bez podpowiedzi", "<b>nie ma letko bez podpowiedzi</b>",
                features, giodo, eula, serviceConsumerInfo,
				"paymentHint", conversionTrackingData, "prompt before sms sending", "unknown state", null, null);
    }

	/**
	 * Returns a new instance that copies every field of the argument through its getters, except
	 * prompt, both prompt HTML parts, ackPrompt, ackPromptHtml and serviceFeatures, which are set
	 * to null. With all five inputs of displayPromptScreen gone, the copy's displayPromptScreen
	 * returns false, while ackVisible is kept. The argument is unchanged, and its arrays and
	 * nested objects are shared with the copy.
	 */
	public static SMSServicePackage removePromptFeatureAck(final SMSServicePackage smsServicePackage) {
		return new SMSServicePackage(smsServicePackage.getIdentifier(), smsServicePackage.getName(), smsServicePackage.getSmsData(),
				smsServicePackage.getIosProductId(), smsServicePackage.getNEProduct(), smsServicePackage.getWSProduct(),
				smsServicePackage.getGpProduct(), null, null,
				null, smsServicePackage.getSuccess(),
				smsServicePackage.getFailure(), smsServicePackage.getIconId(),
				smsServicePackage.getPrice(), smsServicePackage.getPriceHtml(), null, null, smsServicePackage.getAckVisible(),
				smsServicePackage.getBtnPositive(), smsServicePackage.getBtnNegative(), smsServicePackage.getAckNotChecked(),
				smsServicePackage.getNameShort(), smsServicePackage.getNameShortHtml(), smsServicePackage.getArea(),
				smsServicePackage.getAreaHtml(), smsServicePackage.getHint(), smsServicePackage.getHintHtml(), null,
				smsServicePackage.getServiceGIODO(), smsServicePackage.getServiceEULA(),
				smsServicePackage.getServiceConsumerInfo(), smsServicePackage.getPaymentHint(),
				smsServicePackage.getConversionTrackingData(), smsServicePackage.getPromptBeforeSmsMessage(),
				smsServicePackage.getUnknownSmsStateMessage(), smsServicePackage.getConfirmDialog(), smsServicePackage.getPaymentMethodList());
	}

	/**
	 * A null wrapper yields null instead of an instance.
	 */
	public static SMSServicePackage unwrap(DataChunkWrapper chunk) {
		return chunk != null ? new SMSServicePackage(chunk.getDataChunk()) : null;
	}

	/**
	 * True when there is any prompt text or HTML part, a feature list, or an acknowledgement
	 * prompt that is also flagged visible. For example, ackPrompt set with ackVisible false and
	 * every other input null gives false. ackVisible is unboxed only when ackPrompt is non-null.
	 */
	public boolean displayPromptScreen() {
		return prompt != null || promptHtmlBottom != null || promptHtmlTop != null || serviceFeatures != null || (ackPrompt != null && ackVisible);
	}

	public String getAckNotChecked() {
		return ackNotChecked;
	}

	public String getAckPrompt() {
        return ackPrompt;
    }

	public String getAckPromptHtml() {
		return ackPromptHtml;
	}

	/**
	 * Returns the same value as isAckVisible.
	 */
	public Boolean getAckVisible() {
		return ackVisible;
	}

	public String getArea() {
        return area;
    }

	public String getAreaHtml() {
		return areaHtml;
	}

	public String getBtnNegative() {
		return btnNegative;
	}

	public String getBtnPositive() {
		return btnPositive;
	}

	public ConfirmDialog getConfirmDialog() {
		return confirmDialog;
	}

	public ConversionTrackingData getConversionTrackingData() {
		return conversionTrackingData;
	}

	public String getFailure() {
        return failure;
    }

	public GooglePlayProduct getGpProduct() {
		return gpProduct;
	}

	public String getHint() {
        return hint;
    }

	public String getHintHtml() {
		return hintHtml;
	}

	public Integer getIconId() {
		return iconId;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String[] getIosProductId() {
		return iosProductId;
	}

	/**
	 * Returns the same value as getNeProduct; removePromptFeatureAck uses this spelling.
	 */
	public String getNEProduct() {
        return neProduct;
    }

	/**
	 * Returns the name of this service.
	 */
    public String getName() {
        return name;
    }

	public String getNameShort() {
        return nameShort;
    }

	public String getNameShortHtml() {
		return nameShortHtml;
	}

	public String getNeProduct() {
		return neProduct;
	}

	public String getPaymentHint() {
		return paymentHint;
	}

    public PaymentMethodList getPaymentMethodList() {
        return paymentMethodList;
    }

    public String getPrice() {
        return price;
    }

	public String getPriceHtml() {
		return priceHtml;
	}

	public String getPrompt() {
        return prompt;
    }

	public String getPromptBeforeSmsMessage() {
		return promptBeforeSmsMessage;
	}

	public String getPromptHtmlBottom() {
		return promptHtmlBottom;
	}

	public String getPromptHtmlTop() {
		return promptHtmlTop;
	}

	/**
	 * Number of messages in smsData. Valid indexes for getSmsToSend run from 0 to this count minus
	 * one.
	 */
	public int getSMSToSendCount() {
        return smsData.length;
    }

	public ServiceConsumerInfo getServiceConsumerInfo() {
		return serviceConsumerInfo;
	}
    public ServiceEULA getServiceEULA() {
		return serviceEULA;
	}
    
    public ServiceFeatures getServiceFeatures() {
		return serviceFeatures;
	}

	public ServiceGIODO getServiceGIODO() {
		return serviceGIODO;
	}

	public SMSToSend[] getSmsData() {
        return smsData;
    }

    /**
     * There is no range check here: an index outside 0 to getSMSToSendCount() - 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public SMSToSend getSmsToSend(int index) {
        return smsData[index];
    }

	public String getSuccess() {
		return success;
	}

	public String getUnknownSmsStateMessage() {
		return unknownSmsStateMessage;
	}

	/**
	 * Returns the same value as getWSProduct, which is the spelling removePromptFeatureAck uses.
	 */
	public WindowsStoreProduct getWsProduct() {
		return wsProduct;
	}

	public WindowsStoreProduct getWSProduct() {
		return wsProduct;
	}

	public Boolean isAckVisible() {
		return ackVisible;
	}

	/**
	 * Writes the fields under the keys the DataChunk constructor reads. The fields from
	 * "identifier" to "failure", plus "ack.visible", are put even when null. All later ones are
	 * added only when non-null, so their keys are otherwise absent from the chunk.
	 */
	@Override
    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();

		chunk.put("identifier", identifier);
		chunk.put("name", name);
        chunk.put("sms", smsData);
		chunk.put("ios.productId", iosProductId);
        chunk.put("ne.product", neProduct);
		chunk.put("ws.product", wsProduct);
		chunk.put("gp.product", gpProduct);
        chunk.put("prompt", prompt);
		chunk.put("prompt.html.top", promptHtmlTop);
		chunk.put("prompt.html.bottom", promptHtmlBottom);

		chunk.put("success", success);
		chunk.put("failure", failure);
		if (iconId != null) {
			// Stored as a primitive int, which is why the null check has to come before intValue.
			chunk.put("icon.id", iconId.intValue());
		}
		if (price != null) {
			chunk.put("price", price);
		}
		if (priceHtml != null) {
			chunk.put("price.html", priceHtml);
		}
		if (ackPrompt != null) {
			chunk.put("ack.prompt", ackPrompt);
		}
		if (ackPromptHtml != null) {
			chunk.put("ack.prompt.html", ackPromptHtml);
		}

		chunk.put("ack.visible", ackVisible);
		if (btnPositive != null) {
			chunk.put("btn.positive", btnPositive);
		}
		if (btnNegative != null) {
			chunk.put("btn.negative", btnNegative);
		}
		if (ackNotChecked != null) {
			chunk.put("ack.not.checked", ackNotChecked);
		}
		if (nameShort != null) {
			chunk.put("name.short", nameShort);
		}
		if (nameShortHtml != null) {
			chunk.put("name.short.html", nameShortHtml);
		}
		if (area != null) {
			chunk.put("area", area);
		}
		if (areaHtml != null) {
			chunk.put("area.html", areaHtml);
		}
		if (hint != null) {
			chunk.put("hint", hint);
		}
		if (hintHtml != null) {
			chunk.put("hint.html", hintHtml);
		}
		if (serviceFeatures != null) {
			chunk.put("features", serviceFeatures);
		}
		if (serviceGIODO != null) {
			chunk.put("giodo", serviceGIODO);
		}
		if (serviceEULA != null) {
		    chunk.put("eula", serviceEULA);
	    }
		if (serviceConsumerInfo != null) {
		    chunk.put("consumer", serviceConsumerInfo);
	    }
		if (paymentHint != null) {
			chunk.put("payment.hint", paymentHint);
		}
		if (conversionTrackingData != null) {
			chunk.put("conversion.tracking.data", conversionTrackingData);
		}
		if (promptBeforeSmsMessage != null) {
			chunk.put("prompt.before.sms.msg", promptBeforeSmsMessage);
		}
		if (unknownSmsStateMessage != null) {
			chunk.put("unknown.sms.status.msg", unknownSmsStateMessage);
		}
		if (confirmDialog != null) {
			chunk.put("confirm.dialog", confirmDialog);
		}
		if (paymentMethodList != null) {
			chunk.put("payment.methods", paymentMethodList);
		}

        return chunk;
    }

	/**
	 * Builds a debug summary wrapped in blank lines. It lists only a subset of the fields and
	 * skips null ones, except name, which is always printed.
	 */
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder();
		buffer.append("\n\n");
		buffer.append('{');
		if (identifier != null) {
			buffer.append("id=").append(identifier);
		}
		buffer.append(", name=").append(name);
		if (nameShort != null) {
			buffer.append(", nameShort=").append(nameShort);
		}
		if (prompt != null) {
			buffer.append(", prompt=").append(prompt);
		}
		if (promptHtmlTop != null) {
			buffer.append(", promptHtmlTop=").append(promptHtmlTop);
		}
		if (promptHtmlBottom != null) {
			buffer.append(", promptHtmlBottom=").append(promptHtmlBottom);
		}
		if (neProduct != null) {
			buffer.append(", neProduct=").append(neProduct);
		}
		if (gpProduct != null) {
			buffer.append(", ").append(gpProduct);
		}

		if (smsData.length > 0) {
			buffer.append(", SMS=[");
			final int length = smsData.length;
			// The counter is advanced inside the condition, so a separator goes only between
			// elements: three messages a, b, c give "a, b, c".
			for (int i = 0; i < length;) {
				buffer.append(smsData[i]);
				if (++i < length) {
					buffer.append(", ");
				}
			}
			buffer.append("],");
		}

		if (serviceFeatures != null) {
			buffer.append(", features=").append(serviceFeatures);
		}
		
		if (serviceGIODO != null) {
			buffer.append(", giodo=").append(serviceGIODO);
		}
		
		if (serviceEULA != null) {
			buffer.append(", eula=").append(serviceEULA);
		}

		if (conversionTrackingData != null) {
			buffer.append(", conversionTrackingData=" + conversionTrackingData);
		}

		if (confirmDialog != null) {
			buffer.append(", confirmDialog=" + confirmDialog);
		}

		if (paymentMethodList != null) {
			buffer.append(", paymentMethodList=" + paymentMethodList);
		}

		buffer.append("}\n\n");
		return buffer.toString();
	}

	/**
	 * Renders a wider set of fields in a fixed order for tests. Unlike toString, it always prints
	 * the SMS list and the prompt, even when empty or null. It also shows price, success and
	 * failure texts, icon, products and the acknowledgement fields.
	 */
	public String toTest() {
		StringBuffer buffer = new StringBuffer();
		buffer.append('{');
		
		if (identifier != null) {
			buffer.append("id=");
			buffer.append(identifier);
			buffer.append(", ");
		}

		buffer.append("name=");
		buffer.append(name);
		buffer.append(", SMS=[");
		final int length = smsData.length;
		for (int i = 0; i < length; i++) {
			buffer.append(smsData[i]);
			if (i < length - 1) {
				buffer.append(", ");
			}
		}
		buffer.append("], prompt=");
		buffer.append(prompt);

		if (promptHtmlTop != null) {
			buffer.append(", promptHtmlTop=");
			buffer.append(promptHtmlTop);
		}

		if (promptHtmlBottom != null) {
			buffer.append(", promptHtmlBottom=");
			buffer.append(promptHtmlBottom);
		}

		if (price != null) {
			buffer.append(", price=");
			buffer.append(price);
		}

		if (success != null) {
			buffer.append(", success=");
			buffer.append(success);
		}

		if (failure != null) {
			buffer.append(", failure=");
			buffer.append(failure);
		}

		if (iconId != null) {
			buffer.append(", icon=");
			buffer.append(iconId);
		}

		// The product ids are joined with ", " inside brackets, in the same way as the SMS list.
		// The whole part is left out when the array is null.
		if (iosProductId != null) {
			buffer.append(", iosProductId=[");
			final int productLength = iosProductId.length;
			for (int i = 0; i < productLength; i++) {
				buffer.append(iosProductId[i]);
				if (i < productLength - 1) {
					buffer.append(", ");
				}
			}
			buffer.append(']');
		}

		if (wsProduct != null) {
			buffer.append(", wsProduct=");
			buffer.append(wsProduct);
		}

		if (gpProduct != null) {
			buffer.append(", gpProduct=");
			buffer.append(gpProduct);
		}

		if (ackPrompt != null) {
			buffer.append(", ackPrompt=");
			buffer.append(ackPrompt);
		}

		if (ackVisible != null) {
			buffer.append(", ackVisible=");
			buffer.append(ackVisible);
		}

		if (btnPositive != null) {
			buffer.append(", btnPositive=");
			buffer.append(btnPositive);
		}

		if (btnNegative != null) {
			buffer.append(", btnNegative=");
			buffer.append(btnNegative);
		}

		if (ackNotChecked != null) {
			buffer.append(", ackNotChecked=");
			buffer.append(ackNotChecked);
		}

		if (nameShort != null) {
			buffer.append(", nameShort=");
			buffer.append(nameShort);
		}

		if (area != null) {
			buffer.append(", area=");
			buffer.append(area);
		}

		if (hint != null) {
			buffer.append(", hint=");
			buffer.append(hint);
		}

		buffer.append('}');

		return buffer.toString();
	}

}
