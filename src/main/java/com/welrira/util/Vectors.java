/*
 * Static helpers for 2-D vector arithmetic on the first two elements of double and float arrays.
 * Results are written into a caller-supplied array, so no arrays are allocated. sub, add, mul,
 * div, copy and normalize tolerate the result array being an input array, because each component
 * uses only its own index.
 */
package com.welrira.util;

public class Vectors {

	public static void sub(double[] a, double[] b, double[] result) {
		result[0] = a[0] - b[0];
		result[1] = a[1] - b[1];
	}

	public static void add(double[] a, double[] b, double[] result) {
		result[0] = a[0] + b[0];
		result[1] = a[1] + b[1];
	}

	public static void mul(double[] v, double s, double[] result) {
		result[0] = v[0] * s;
		result[1] = v[1] * s;
	}

	public static void div(double[] v, double d, double[] result) {
		result[0] = v[0] / d;
		result[1] = v[1] / d;
	}

	public static void copy(double[] source, double[] target) {
		target[0] = source[0];
		target[1] = source[1];
	}

	public static void normalize(double[] v, double[] normalized) {
		double length = length(v);
		// A zero vector leaves normalized unchanged instead of producing NaN.
		if (length != 0.0) {
			normalized[0] = v[0] / length;
			normalized[1] = v[1] / length;
		}
	}

	public static double length(double[] v) {
		return Math.sqrt(v[0] * v[0] + v[1] * v[1]);
	}

	/**
	 * The float versions of sub and add return result for chaining, unlike the double versions.
	 */
	public static float[] sub(float[] a, float[] b, float[] result) {
		result[0] = a[0] - b[0];
		result[1] = a[1] - b[1];
		return result;
	}

	public static float[] add(float[] a, float[] b, float[] result) {
		result[0] = a[0] + b[0];
		result[1] = a[1] + b[1];
		return result;
	}

	public static void mul(float[] v, float s, float[] result) {
		result[0] = v[0] * s;
		result[1] = v[1] * s;
	}

	public static void copy(float[] source, float[] target) {
		target[0] = source[0];
		target[1] = source[1];
	}

	public static void normalize(float[] v, float[] normalized) {
		float length = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1]);
		// The float length is promoted to double for this comparison with 0.0.
		if (length != 0.0) {
			normalized[0] = v[0] / length;
			normalized[1] = v[1] / length;
		}
	}

	/**
	 * This is the z component of the 3-D cross product; (1, 0) with (0, 1) gives 1, and the
	 * swapped order gives -1.
	 */
	public static float crossProduct(float dx1, float dy1, float dx2, float dy2) {
		return dx1 * dy2 - dy1 * dx2;
	}

	public static float crossProduct(float[] v1, float[] v2) {
		return crossProduct(v1[0], v1[1], v2[0], v2[1]);
	}

	/**
	 * Rotates (x, y) to (-y, x), then scales to unit length, so (3, 4) becomes (-0.8, 0.6);
	 * normalized must not be the same array as v, because v[0] is read after normalized[0] is
	 * written.
	 */
	public static void normalVector(float[] v, float[] normalized) {
		normalized[0] = -v[1];
		normalized[1] = v[0];
		normalize(normalized, normalized);
	}

	public static void normalVector(double[] v, double[] normalized) {
		normalized[0] = -v[1];
		normalized[1] = v[0];
		normalize(normalized, normalized);
	}
}
