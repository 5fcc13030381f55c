/*
 * Two sexes, each with a one-letter code; fromCode maps a code back to its constant and throws
 * RuntimeException for any other string, including null.
 */
package com.welrira.model;

import unnamed.BundleHelper;

public enum Sex {
	MALE("M"),
	FEMALE("F");

	public final String code;

	private Sex(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public static Sex fromCode(String code) {
		if (MALE.getCode().equals(code))
			return MALE;
		if (FEMALE.getCode().equals(code))
			return FEMALE;
		throw new RuntimeException(BundleHelper.concat("Sex with code ", code, " not present."));
	}
}
