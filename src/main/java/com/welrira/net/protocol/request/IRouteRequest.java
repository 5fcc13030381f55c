package com.welrira.net.protocol.request;

import com.welrira.net.protocol.objects.RouteDeclaration;

public interface IRouteRequest {

	/**
	 * Route mode values that getMode is expected to return.
	 */
	interface Modes {

		int GENERIC = 0;
		int INITIAL_SUGGESTION = 1;
		int SEARCH_RESULT = 2;
		
	}

	RouteDeclaration getRouteDeclaration();
	/**
	 * Returns route mode specified at <code>Modes</code> interface.
	 * 
	 * @see Modes
	 */
	int getMode();
	boolean isOptimizePoints();
	/**
	 * Mutates the request, so call it before the request is sent.
	 */
	void doNotComputeAlternative();
	boolean mayThrottle();
}
