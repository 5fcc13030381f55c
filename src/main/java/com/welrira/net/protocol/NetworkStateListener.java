package com.welrira.net.protocol;

/**
 * The connection degraded state listener.
 * 
 *
 */
public interface NetworkStateListener 
{
	/**
	 * Called when network is unavailable.
	 * @param networkType the type of the network (see: {@link NetworkType})
	 */
	public void onNetworkUnavailable(int networkType);
	
	/**
	 * Called when network becomes errored.
	 * @param networkType the type of the network (see: {@link NetworkType})
	 */
	public void onNetworkError(int networkType);
	
	/**
	 * Called when network becomes available again.
	 * @param networkType the type of the network (see: {@link NetworkType})
	 */
	public void onNetworkAvailable(int networkType);
}
