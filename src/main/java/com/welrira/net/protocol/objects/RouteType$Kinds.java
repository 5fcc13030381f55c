package com.welrira.net.protocol.objects;

/**
 * Values used for RouteType.kind.
 */
public interface RouteType$Kinds {
	public static final int BY_CAR = 1;
	public static final int WALKING = 2;
	public static final int PUBLIC_TRANSPORT = 3;
	public static final int BIKE = 4;
}
