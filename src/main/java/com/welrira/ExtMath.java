package com.welrira;

import unnamed.StringUtils;

/**
 * strictfp makes float and double results the same on every platform.
 */
public strictfp final class ExtMath {

	/**
	 * Clamps a value between a minimum and maximum value.
	 * 
	 * @param value
	 *            Value in range min, max to clamp
	 * @param min
	 *            minimum value
	 * @param max
	 *            maximum value
	 * @return Value between the minimum and maximum
	 */
	public static int clamp(int value, int min, int max) {
		// If min is greater than max, max is returned.
		return Math.min(Math.max(min, value), max);
	}

	/**
	 * Clamps a value between 0 and 1 inclusive.
	 * 
	 * @param value
	 *            Value in range 0..1 to clamp
	 * @return Value between 0 and 1 inclusive
	 */
	public static int clamp01(int value) {
		// Only 0 or 1 can be returned.
		return ExtMath.clamp(value, 0, 1);
	}

	/**
	 * Performs a linear interpolation between from and to.
	 */
	public static double lerp(double from, double to, double position) {
		return StringUtils.interpolate(to, from, position, from);
	}

	/**
	 * smoothStep interpolates between two values following a cubic hermite interpolation
	 */
	public static float smoothStep(float x, float element0, float element1) {
		float t;
		// Equal edges divide by zero. x above the edge gives 1, x below gives 0, and x equal to
		// both gives NaN, which clamp01 passes through.
		t = ExtMath.clamp01((x - element0) / (element1 - element0));
		// 3t² - 2t³. Example: t = 0.5 gives 0.25 * 2 = 0.5. The slope is zero at t = 0 and t = 1.
		return t * t * (3.0f - 2.0f * t);
	}

	/**
	 * Step returns 0 if x is less than edge, otherwise it returns 1.
	 */
	public static double step(double x, double edge) {
		// x equal to edge gives 1.
		return x < edge ? 0 : 1;
	}

	/**
	 * Clamps a value between a minimum float and maximum float value.
	 * 
	 * @param value
	 *            Value in range min, max to clamp
	 * @param min
	 *            minimum value
	 * @param max
	 *            maximum value
	 * @return Float value between the minimum and maximum
	 */
	public static float clamp(float value, float min, float max) {
		// NaN passes through Math.max and Math.min, so a NaN value comes back as NaN.
		return Math.min(Math.max(min, value), max);
	}

	/**
	 * Clamps a value between 0 and 1 inclusive.
	 * 
	 * @param value
	 *            Value in range 0..1 to clamp
	 * @return Float value between 0 and 1 inclusive
	 */
	public static float clamp01(float value) {
		return ExtMath.clamp(value, 0.0f, 1.0f);
	}

	/**
	 * Performs a linear interpolation between from and to.
	 */
	public static float lerp(float from, float to, float position) {
		return StringUtils.interpolate(to, from, position, from);
	}

	/**
	 * smoothStep interpolates between two values following a cubic hermite interpolation
	 */
	public static double smoothStep(double x, double element0, double element1) {
		double t;
		// Same edge rules as the float version: equal edges give 0, 1 or NaN.
		t = ExtMath.clamp01((x - element0) / (element1 - element0));
		return t * t * (3 - 2 * t);
	}

	/**
	 * step returns 0 if x is less than edge, otherwise it returns 1.
	 */
	public static float step(float x, float edge) {
		return x < edge ? 0 : 1;
	}

	/**
	 * Clamps a value between a minimum double and maximum double value.
	 * 
	 * @param value
	 *            Value in range min, max to clamp
	 * @param min
	 *            minimum value
	 * @param max
	 *            maximum value
	 * @return Double value between the minimum and maximum
	 */
	public static double clamp(double value, double min, double max) {
		return Math.min(Math.max(min, value), max);
	}

	/**
	 * Clamps a value between 0 and 1 inclusive.
	 * 
	 * @param value
	 *            Value in range 0..1 to clamp
	 * @return Double value between 0 and 1 inclusive
	 */
	public static double clamp01(double value) {
		return ExtMath.clamp(value, 0.0, 1.0);
	}

	/**
	 * Angle clockwise from the positive y axis, in 0..2π. Examples: (1,0) gives π/2, (0,-1) gives
	 * π, (-1,0) gives 3π/2, and (0,0) gives 0.
	 */
	public static double getRotationAngle(double x, double y) {
		double l = 0;

		// Vertical vectors are handled separately because y / x would divide by zero.
		if (x == 0) {
			if (y >= 0) {
				l = 0;
			} else {
				l = Math.PI;
			}
		} else {
			if (x > 0) {
				l = 0;
			} else {
				l = Math.PI;
			}
			l += (Math.PI / 2 - Math.atan(y / x));
		}
		return l;
	}

}
