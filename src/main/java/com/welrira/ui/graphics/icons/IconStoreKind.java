/*
 * Names each icon store by a short key and a scale factor, which defaults to 1. find maps a key
 * back to its kind by a linear search in declaration order.
 */
package com.welrira.ui.graphics.icons;

import com.welrira.net.protocol.keys.IconStoreNames;

public enum IconStoreKind implements IconStoreNames {

	PLACE_CATEGORY("icons.plc"),
	PUBLIC_TRANSPORT("icons.pub"),
	RESULT_MARKER("icons.mrk"),
	RESULT_GROUP("icons.grp"),
	SPEED_LIMIT("icons.lim"),
	/**
	 * This shares its key with SPEED_LIMIT, so find with that key returns SPEED_LIMIT, the earlier
	 * constant.
	 */
	SPEED_LIMIT_SCALED(0.17f, "icons.lim"),
	COUPON("icons.cpn"),
	SERVICE("icons.srv"),
	DECORATION("icons.dec"),
	VOICE("icons.snd"),
	PLACE_INFO_BUTTON("icons.pib"),
	WARNING("icons.wrn"),
	NOTIFICATIONS("icons.not"),
	PARKING_TYPE("icons.par"),
	PAYMENT_TYPE("icons.pay");

	public final String name;
	public final float scale;

	private IconStoreKind(String name) {
		this(1.0f, name);
	}

	private IconStoreKind(float scale, String name) {
		this.name = name;
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public boolean isScaled() {
		// Exact float comparison works here because unscaled kinds store the literal 1.0f.
		return scale != 1.0f;
	}

	/**
	 * Returns null for an unknown key or a null key, rather than throwing.
	 */
	public static IconStoreKind find(String name) {
		for (IconStoreKind kind : values()) {
			if (kind.name.equals(name)) {
				return kind;
			}
		}
		return null;
	}

}
