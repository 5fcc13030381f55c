/*
 * Supplies one lazily created, shared checker that validates sizes before buffers are allocated.
 * The implementation is loaded by class name on first use, and a no-op checker is used when that
 * class is absent. newByteArray always validates before it allocates.
 */
package com.welrira.util;

import java.io.ByteArrayOutputStream;

import unnamed.NoOpAllocationChecker;

public abstract class AllocationChecker {

	public static AllocationChecker instance;

	public static AllocationChecker getInstance() {
		if (instance == null) {
			synchronized (AllocationChecker.class) {
				// The check is repeated under the class lock so that two first callers do not both
				// build a checker.
				if (instance == null) {
					AllocationChecker result;

					try {
						Class<?> checkerClass = Class.forName("com.welrira.util.SafeAllocationChecker");

						try {
							result = (AllocationChecker) checkerClass.newInstance();
						} catch (Exception e) {
							throw new RuntimeException(e);
						}
					} catch (ClassNotFoundException e) {
						result = new NoOpAllocationChecker();
					}

					instance = result;
				}
			}
		}
		return instance;
	}

	public abstract void validateSize(ByteArrayOutputStream out);

	public abstract void validateSize(int size);

	public final byte[] newByteArray(int size) {
		validateSize(size);
		return new byte[size];
	}

}
