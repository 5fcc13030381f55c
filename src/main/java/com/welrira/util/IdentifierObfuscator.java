package com.welrira.util;

public class IdentifierObfuscator {

	public static String obfuscate(String id) {
		// A null id yields an empty string; any other length, or any non-digit, throws.
		if (id == null) {
			return "";
		}

		final int idLength = id.length();
		if (idLength != 10) {
			throw new IllegalArgumentException();
		}

		// id must be 10 digits; each digit pair is encoded as: second digit, first digit, check digit
		for (int i = 0; i < idLength; ++i) {
			if (!Character.isDigit(id.charAt(i))) {
				throw new IllegalArgumentException();
			}
		}

		StringBuffer sb = new StringBuffer();
		int sum = 0;

		// For "1234567890" the pairs give 213, 437, 651, 875 and 099, the sum is 70, and the
		// result is "2134-3765-1875-0990".
		for (int i = 0; i < idLength; ++i) {
			if ((i & 1) == 1) {
				char a = id.charAt(i - 1);
				char b = id.charAt(i + 0);
				int c = (b - '0' + a - '0');
				int d = c % 10;

				appendGrouped(b, sb);
				appendGrouped(a, sb);
				appendGrouped((char) (d + '0'), sb);

				// The sum adds the full pair sum c as well as its last digit d.
				sum += c + d;
			}
		}

		appendGrouped((char) (sum % 10 + '0'), sb);
		// substring drops the dash that appendGrouped writes before the first digit.
		return sb.toString().substring(1);
	}

	// inserts separator every 5th character
	public static void appendGrouped(char c, StringBuffer sb) {
		if (sb.length() % 5 == 0) {
			sb.append('-');
		}
		sb.append(c);
	}

	public static String recover(String value) {
		final int valueLength = value.length();
		if (valueLength != 19) {
			throw new IllegalArgumentException();
		}

		// The 19 characters minus 3 dashes leave 15 pair digits and 1 final check digit.
		char[] checkedDigits = new char[valueLength - 3];
		for (int i = 0, g = 0; i < valueLength; ++i, ++g) {
			char c = value.charAt(i);
			if (i % 5 == 4) {
				if (c != '-') {
					throw new IllegalArgumentException();
				}
				// g steps back on each dash so that the digits pack contiguously.
				--g;
			} else if (Character.isDigit(c)) {
				checkedDigits[g] = c;
			} else {
				throw new IllegalArgumentException();
			}
		}

		StringBuffer sb = new StringBuffer();
		int sum = 0;

		for (int i = 0; i < 5; ++i) {
			int j = i * 3;
			char a = checkedDigits[j + 0];
			char b = checkedDigits[j + 1];
			char c = checkedDigits[j + 2];
			int x = (a - '0' + b - '0');
			int y = x % 10;

			// Each triple is second digit, first digit, check, so appending b then a restores the
			// original order.
			if (y != c - '0') {
				throw new IllegalArgumentException();
			}

			sum += x + y;
			sb.append(b);
			sb.append(a);
		}
		int checkCheckDigit = checkedDigits[checkedDigits.length - 1];
		if (checkCheckDigit - '0' != sum % 10) {
			throw new IllegalArgumentException();
		}
		return sb.toString();
	}

}
