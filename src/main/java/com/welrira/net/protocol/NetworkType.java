package com.welrira.net.protocol;

/**
 * The type of the network which can be shared among network-related classes.
 * 
 *
 */
public interface NetworkType 
{
	/**
	 * The mobile network.
	 */
	public final static int MOBILE = 0;
	
	/**
	 * The wifi network.
	 */
	public final static int WIFI = 1;

	/**
	 * The network used when roaming.
	 */
	public final static int ROAMING = 131072;
	
	/**
	 * The home network.
	 */
	public final static int HOME = 65536;
}
