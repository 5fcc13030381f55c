/*
 * Holds one payment option with its product, default flag, icon ids and display texts, and
 * converts it to and from a DataChunk. The DataChunk constructor reads the same ten keys that
 * toDataChunk writes, so values survive a round trip only while both key lists stay identical.
 * unwrap puts a null guard around that constructor. fromPayMethod turns a numeric payMethod code
 * back into the name of its PayMethod constant through reflection.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.lang.reflect.Field;

public class PaymentMethod implements DataChunk.Serializable {

	/**
	 * Looks up the constant in PaymentMethod.PayMethod whose value equals payMethod and returns
	 * its field name, for example 2 gives "P24". It returns null when no constant matches.
	 */
	public static String fromPayMethod(int payMethod) {
		// getDeclaredFields lists the constants of the nested interface. Interface fields are
		// static, so reading them with a null instance works.
		Field[] f = PaymentMethod.PayMethod.class.getDeclaredFields();
		for (int i = 0; i < f.length; i++) {
			try {
				// The three codes are distinct, so at most one constant can match a given value.
				if (f[i].getInt(null) == payMethod) {
					return f[i].getName();
				}
			} catch (IllegalAccessException e) {
				// ignore
			}
		}
		return null;
	}

	/**
	 * Compared against the PayMethod codes, for example by
	 * PaymentMethodList.getFirstP24PaymentMethod. Nothing in this class limits it to those values.
	 */
	public int payMethod;
	public String productId;
	public boolean defaultFlag;
	public int iconId,
			highlightedIconId;
	public String ackPromptHtml,
			ackNotChecked;
	public String extendedInfoHtml;
	public String okText;
	public String errorText;
	
	/**
	 * Assigns every field as given with no checks, so any of the strings may be null.
	 */
	public PaymentMethod(int payMethod, String productId, boolean defaultFlag, int iconId, int highlightedIconId,
			String ackPromptHtml, String ackNotChecked, String extendedInfoHtml,
			String okText, String errorText) {
		this.payMethod = payMethod;
		this.productId = productId;
		this.defaultFlag = defaultFlag;
		this.iconId = iconId;
		this.highlightedIconId = highlightedIconId;
		this.ackPromptHtml = ackPromptHtml;
		this.ackNotChecked = ackNotChecked;
		this.extendedInfoHtml = extendedInfoHtml;
		this.okText = okText;
		this.errorText = errorText;
	}

    /**
     * Each key here must match the one toDataChunk writes for the same field. Renaming a key on
     * one side only leaves that field at whatever the chunk returns for an unknown key.
     */
    public PaymentMethod(DataChunk src) {
        payMethod = src.getInt("pay.method");
        productId = src.getString("product.id");
        defaultFlag = src.getBoolean("is.default");
        iconId = src.getInt("icon.id");
        highlightedIconId = src.getInt("highlighted.icon.id");
        ackPromptHtml = src.getString("ack.prompt.html");
        ackNotChecked = src.getString("ack.not.checked");
        extendedInfoHtml = src.getString("extended.info.html");
        okText = src.getString("ok.text");
        errorText = src.getString("error.text");
    }

	public String getAckNotChecked() {
		return ackNotChecked;
	}

	public String getAckPromptHtml() {
		return ackPromptHtml;
	}

	public String getErrorText() {
		return errorText;
	}

	public String getExtendedInfoHtml() {
		return extendedInfoHtml;
	}

	public int getHighlightedIconId() {
		return highlightedIconId;
	}

	public int getIconId() {
		return iconId;
	}
	
	public String getOkText() {
		return okText;
	}
	
	public int getPayMethod() {
		return payMethod;
	}
	
	public String getProductId() {
		return productId;
	}
	
	public boolean isDefault() {
		return defaultFlag;
	}
	
	public void setAckNotChecked(String ackNotChecked) {
		this.ackNotChecked = ackNotChecked;
	}
	
	public void setAckPromptHtml(String ackPromptHtml) {
		this.ackPromptHtml = ackPromptHtml;
	}
	
	public void setDefault(boolean defaultFlag) {
		this.defaultFlag = defaultFlag;
	}
	
	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}
	
	public void setExtendedInfoHtml(String extendedInfoHtml) {
		this.extendedInfoHtml = extendedInfoHtml;
	}
	
	public void setHighlightedIconId(int highlightedIconId) {
		this.highlightedIconId = highlightedIconId;
	}
	public void setIconId(int iconId) {
		this.iconId = iconId;
	}
	
	public void setOkText(String okText) {
		this.okText = okText;
	}
	
	public void setPayMethod(int payMethod) {
		this.payMethod = payMethod;
	}
	
	public void setProductId(String productId) {
		this.productId = productId;
	}

    /**
     * Writes the ten fields under the keys the DataChunk constructor reads, so new
     * PaymentMethod(m.toDataChunk()) rebuilds the same field values.
     */
    @Override
    public DataChunk toDataChunk() {
        DataChunk result = new DataChunk();
        result.put("pay.method", payMethod);
        result.put("product.id", productId);
        result.put("is.default", defaultFlag);
        result.put("icon.id", iconId);
        result.put("highlighted.icon.id", highlightedIconId);
        result.put("ack.prompt.html", ackPromptHtml);
        result.put("ack.not.checked", ackNotChecked);
        result.put("extended.info.html", extendedInfoHtml);
        result.put("ok.text", okText);
        result.put("error.text", errorText);
        return result;
    }

    /**
     * A null wrapper gives null instead of an object built from an empty chunk.
     */
    public static PaymentMethod unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PaymentMethod(wrapper.getDataChunk()) : null;
    }

	/**
	 * Codes stored in payMethod. fromPayMethod returns these constant names, so renaming a
	 * constant changes the string it returns.
	 */
	public interface PayMethod {
	    public static final int GOOGLE_PLAY = 0;
	    public static final int APP_STORE = 1;
	    public static final int P24 = 2;
	}
}
