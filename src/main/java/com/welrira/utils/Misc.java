package com.welrira.utils;

import com.pellevio.util.Comparator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import unnamed.StringComparator;
import unnamed.StringUtils;

/**
 * Utility methods; an instance is also the comparator that orders IComparable objects by their own
 * isLessThanOrEqual.
 */
public final class Misc implements Comparator {

	public static final Comparator STRING_COMPARATOR = new StringComparator(8);

	/**
	 * Sorts the vector in place through an array copy, so the merge sort stays stable and elements
	 * equal under c keep their order.
	 */
	public static void sort(Vector v, Comparator c) {
		int size = v.size();
		Object[] objects = new Object[size];
		v.copyInto(objects);

		sort(objects, c);

		for (int i = 0; i < size; ++i)
			v.setElementAt(objects[i], i);
	}

	public static void sort(IComparable[] iComparables) {
		sort(iComparables, new Misc());
	}

	/**
	 * The copy in aux is the scratch source; when a holds arrays, aux is made a two-dimensional
	 * array too, so elements copied back between the two arrays fit either one.
	 */
	public static void sort(Object[] a, Comparator c) {
		Object aux[] = a instanceof Object[][] ? new Object[a.length][] : new Object[a.length];
		System.arraycopy(a, 0, aux, 0, aux.length);
		mergeSort(aux, a, 0, a.length, 0, c);
	}

	public static void sort(int[] tab) {
		if (tab.length > 0)
			quickSort(tab, 0, tab.length - 1);
	}

	/**
	 * Value is in degrees and is written as D°MM'SS.ss" with rounding to hundredths of a second;
	 * zero gets no sign letter.
	 */
	public static void appendCoordinate(StringBuffer buff, double value, char plusSign, char minusSign) {
		if (value > 0)
			buff.append(plusSign);
		else if (value < 0)
			buff.append(minusSign);

		// Units are hundredths of a second (360000 per degree). Example: 0.5 becomes 180000,
		// giving 0°30'00.00".
		int angle1000 = Math.abs((int) (value * (1000 * 360) + 0.5f));
		buff.append(angle1000 / 1000 / 360);
		buff.append((char) 0xb0);
		angle1000 %= 1000 * 360;

		// After removing whole degrees, 6000 units make one minute.
		int minute = angle1000 / 1000 / 6;
		zeroFill2(buff, minute);
		buff.append('\'');
		angle1000 %= 1000 * 6;

		// What remains is below 6000, so the two fields are seconds and hundredths.
		int second100 = angle1000;
		zeroFill2(buff, second100 / 100);
		buff.append('.');

		zeroFill2(buff, second100 % 100);
		buff.append('\"');
	}

	public static boolean areEqual(Object a, Object b) {
		return a == b || a != null && a.equals(b);
	}

	public static int[] asIntArray(long[] values) {
		int result[];

		if (values != null) {
			final int length = values.length;

			result = new int[length];
			for (int i = 0; i < length; ++i) {
				result[i] = (int) values[i];
			}
		} else
			result = null;

		return result;
	}

	public static long[] asLongArray(int[] values) {
		long result[];

		if (values != null) {
			final int length = values.length;

			result = new long[length];
			for (int i = 0; i < length; ++i)
				result[i] = values[i];
		} else
			result = null;

		return result;
	}

	/** Merge sort using the given comparator. */
	public static void mergeSort(Object src[], Object dest[], int low, int high, int off, Comparator c) {
		// src and dest hold the same elements; off maps dest indexes to src indexes and is negated
		// on each recursion, since the arrays swap roles.
		int length = high - low;

		// Insertion sort on smallest arrays
		if (length < 7) {
			for (int i = low; i < high; i++)
				for (int j = i; j > low && !c.compareLessThanOrEqual(dest[j - 1], dest[j]); j--) {
					Object T;
					T = dest[j];
					dest[j] = dest[j - 1];
					dest[j - 1] = T;
				}
			return;
		}

		// Recursively sort halves of dest into src
		int destLow = low;
		int destHigh = high;
		low += off;
		high += off;
		int mid = (low + high) >> 1;
		mergeSort(dest, src, low, mid, -off, c);
		mergeSort(dest, src, mid, high, -off, c);

		// If list is already sorted, just copy from src to dest. This is an
		// optimization that results in faster sorts for nearly ordered lists.
		if (c.compareLessThanOrEqual(src[mid - 1], src[mid])) {
			System.arraycopy(src, low, dest, destLow, length);
			return;
		}

		// Merge sorted halves (now in src) into dest
		for (int i = destLow, p = low, q = mid; i < destHigh; i++) {
			// Ties take from the left half first, which also keeps the sort stable.
			if (q >= high || p < mid && c.compareLessThanOrEqual(src[p], src[q]))
				dest[i] = src[p++];
			else
				dest[i] = src[q++];
		}
	}

	/**
	 * Trimmed strings compare as integers when both parse, otherwise lexically, so "10" comes
	 * after "9" but "a" before "b". The difference can overflow for values of opposite sign near
	 * the int range.
	 */
	public static int compareAsIntOrString(final String a, final String b) {
		final String as = a.trim();
		final String bs = b.trim();

		try {
			final int ai = Integer.valueOf(as);
			final int bi = Integer.valueOf(bs);

			return ai - bi;
		} catch (NumberFormatException nfe) {
			// fall back to normal string comparison
		}
		return as.compareTo(bs);
	}

	/**
	 * Equal only when both hold the same keys with equal values; a value in first that is null
	 * would throw.
	 */
	public static boolean compareHashtable(Hashtable first, Hashtable second) {
		if (first.size() != second.size())
			return false;
		final Enumeration firstKeys = first.keys();
		while (firstKeys.hasMoreElements()) {
			final Object nextKey = firstKeys.nextElement();
			if (!(second.containsKey(nextKey) && first.get(nextKey).equals(
					second.get(nextKey)))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Splits on runs of non-word characters and compares the parts in turn; when one list is a
	 * prefix of the other, the shorter one sorts first, so "1.2" is below "1.2.1".
	 */
	public static int compareVersionStrings(final String a, final String b) {
		final String as = a.trim();
		final String bs = b.trim();

		String[] a4 = as.split("[^\\w]+");
		String[] b4 = bs.split("[^\\w]+");
		for (int i = 0; i < a4.length && i < b4.length; i++) {
			final int cmp;
			if ((cmp = compareAsIntOrString(a4[i], b4[i])) != 0) {
				return cmp;
			}
		}
		return a4.length - b4.length;
	}

	public static Vector copyAll(final Vector v, final Enumeration e) {
		while (e.hasMoreElements()) {
			v.addElement(e.nextElement());
		}
		return v;
	}

	public static void decimalToDMS(final double dec, final short[] data, final int offset) {
		// Rounds half away from zero to whole hundredths of a second; for negative input every
		// field comes out zero or negative.
		final int centiseconds = (int) (dec * (60 * 60 * 100) + (dec < 0f ? -0.5f : 0.5f));

		final int hundredths = centiseconds % 100;
		final int seconds = centiseconds / 100;
		final int minutes = seconds / 60;
		final int degrees = minutes / 60;
		// Output layout: degrees, minutes, seconds, hundredths at offset to offset+3.
		data[offset + 3] = (short) hundredths;
		data[offset + 2] = (short) (seconds % 60);
		data[offset + 1] = (short) (minutes % 60);
		data[offset + 0] = (short) degrees;
	}

	/**
	 * Reads three bytes big-endian as an unsigned value in 0..16777215.
	 */
	public static int decode24(final byte[] data, int offset) {
		int value = 0;
		value = (value << 8) | ((int) data[offset++] & 0xff);
		value = (value << 8) | ((int) data[offset++] & 0xff);
		value = (value << 8) | ((int) data[offset++] & 0xff);
		return value;
	}

	/**
	 * Six bytes: longitude first, then latitude, each scaled over a span of 361 or 181 degrees.
	 * Returns the offset past them.
	 */
	public static int decodeCoordinates(final byte[] data, int offset, final double[] location) {
		location[1] = decode24(data, offset + 0) * 361d / ((1 << 24) - 1) - 180d;
		location[0] = decode24(data, offset + 3) * 181d / ((1 << 24) - 1) - 90d;
		return offset + 6;
	}
	
	public static double dmsToDecimal(final int degrees, final int minutes, final int seconds, final int milliseconds) {
		// The last argument is divided by 100, so it holds hundredths even though it is named
		// milliseconds.
		return degrees + (minutes + (seconds + milliseconds / 100d) / 60d) / 60d;
	}

	public static int encode24(final byte[] data, int offset, final int v24) {
		data[offset++] = (byte) ((v24 >> 16) & 0xff);
		data[offset++] = (byte) ((v24 >> 8) & 0xff);
		data[offset++] = (byte) ((v24 >> 0) & 0xff);
		return offset;
	}

	/**
	 * Inverse of decodeCoordinates, truncating rather than rounding; the result is only exact to
	 * about one step of 361/16777215 degrees.
	 */
	public static int encodeCoordinates(final double lat, final double lon, final byte[] data, int offset) {
		offset = encode24(data, offset, (int) ((long) ((lon + 180d) * ((1 << 24) - 1)) / 361));
		offset = encode24(data, offset, (int) ((long) ((lat + 90d) * ((1 << 24) - 1)) / 181));
		return offset;
	}

	/**
	 * A zero-length segment would divide by zero, so its start point is returned.
	 */
	public static void getClosestPointOnSegment(double[] result, double px, double py, double sx1, double sy1, double sx2, double sy2) {
		double xDelta = sx2 - sx1;
		double yDelta = sy2 - sy1;

		if (xDelta == 0 && yDelta == 0) {
			result[0] = sx1;
			result[1] = sy1;
			return;
		}

		// projection clamped to the segment: 0 <= dot / length <= 1
		double dot = Math.max((px - sx1) * xDelta + (py - sy1) * yDelta, 0);
		// Taking the max with dot caps the ratio at 1, so points past the end clamp to sx2, sy2.
		double length = Math.max(yDelta * yDelta + xDelta * xDelta, dot);

		result[0] = xDelta * dot / length + sx1;
		result[1] = yDelta * dot / length + sy1;
	}

	/**
	 * Squared distances are compared because that gives the same nearest point without a square
	 * root. Fewer than two points give MAX_VALUE coordinates.
	 */
	public static double[] getClosestPointToPolyline(final double x, final double y, final float[] xs, final float[] ys) {
		if (xs.length != ys.length) {
			throw new IllegalArgumentException(StringUtils.concat("xs.length different than ys.length: ", xs.length, "!=", ys.length));
		}

		double sx1, sx2;
		double sy1, sy2;

		double[] closestPoint = new double[2];
		double[] result = new double[2];
		double resultX = Double.MAX_VALUE, resultY = Double.MAX_VALUE;

		double distance;

		distance = Double.MAX_VALUE;
		for (int i = 0; i < xs.length - 1; i++) {
			sx1 = xs[i];
			sy1 = ys[i];
			sx2 = xs[i + 1];
			sy2 = ys[i + 1];

			Misc.getClosestPointOnSegment(closestPoint, x, y, sx1, sy1, sx2, sy2);

			double segmentDistance = (closestPoint[0] - x) * (closestPoint[0] - x) + (closestPoint[1] - y) * (closestPoint[1] - y);
			if (segmentDistance < distance) {
				resultX = closestPoint[0];
				resultY = closestPoint[1];
				distance = segmentDistance;
			}
		}

		result[0] = resultX;
		result[1] = resultY;

		return result;
	}

	public static StringBuffer latitudeToString(StringBuffer buffer, double latitude) {
		appendCoordinate(buffer, latitude, 'N', 'S');
		return buffer;
	}

	public static StringBuffer longitudeToString(StringBuffer buffer, double longitude) {
		appendCoordinate(buffer, longitude, 'E', 'W');
		return buffer;
	}

	/**
	 * Sortuje v [ p ] piwotem, ktory jest srodkowa wartoscia przedzialu. Robimy
	 * dwie petle: pierwsza, w ktorej szukamy elementu wiekszego, do zamiany i
	 * druga, w ktorej szukamy mniejszego. Znalezione elementy przenosimy do
	 * przedzialu o rozmiarze rownym jedynkce w polowie przedzialu czyli [ p ].
	 * Takie przestawienie elementow powoduje zejscie sie z indeksami do
	 * wskazujacych na pomiary, ktore pierwotnie znajdowaly sie w calkowicie
	 * innych miejscach. Podzial kontynuowany jest az do osiagniecia jednej z
	 * krancowych wartosci przedzialu.
	 * 
	 * @param v
	 *            tablica do posortowania
	 * @param p
	 *            poczatek przedzialu
	 * @param k
	 *            koniec przedzialu
	 * 
	 */
	public static void quickSort(int[] v, int p, int k) {
		int p_ = p;
		int k_ = k;
		// obliczamy pierwszego piwota
		int pi = v[((p + k) / 2)];
		int pomocnicza;
		do {
			// pierwsza petla - szukamy elementu wiekszego od [ i ]
			while (v[p_] < pi)
				++p_;
			// druga petla - szukamy elementu mniejszego od w [ i ]
			while (v[k_] > pi)
				--k_;
			// poniewaz for wygonil sie, zamieniamy miejscami dwa element
			if (p_ <= k_) {
				// start swap
				pomocnicza = v[p_];
				v[p_] = v[k_];
				v[k_] = pomocnicza;
				// endswap
				--k_;
				++p_;
			}
		} while (p_ <= k_);
		// przesylamy sortowanie do mniejszego przedzialu
		if (p < k_)
			quickSort(v, p, k_);
		// powooanie przesunietego piwota w prawa czesc
		// wybieramy jesli tablica nie jest posortowana
		if (p_ < k)
			quickSort(v, p_, k);
	} // end sort

	public static StringBuffer zeroFill2(StringBuffer buff, int value) {
		if (value >= 0 && value < 10)
			buff.append('0');
		buff.append(value);
		return buff;
	}

	@Override
	public boolean compareLessThanOrEqual(Object a, Object b) {
		IComparable aa = (IComparable) (a);
		IComparable bb = (IComparable) (b);
		return aa.isLessThanOrEqual(bb);
	}

}
