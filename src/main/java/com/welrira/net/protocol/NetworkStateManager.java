package com.welrira.net.protocol;

/**
 * The degraded connection state manager.
 * 
 *
 */
public interface NetworkStateManager 
{
	/**
	 * @return <tt>true</tt> if network is currently available, <tt>false</tt>
	 * if it is not.
	 */
	public boolean isNetworkAvailable();
	
	/**
	 * Adds a listener for network-related state.
	 * @param listener the listener to add
	 */
	public void addListener(NetworkStateListener listener);
	
	/**
	 * Removes a previously added listener.
	 * @param listener the listener to be removed
	 */
	public void removeListener(NetworkStateListener listener);
}
