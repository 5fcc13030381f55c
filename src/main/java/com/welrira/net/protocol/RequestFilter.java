/*
 * Callback that decides, just before sending, whether a queued request is sent or cancelled.
 */
package com.welrira.net.protocol;

public interface RequestFilter {

    /**
     * Filters the specified request.
     *
     * @param container the queued request
     * @return true if the request should be sent; otherwise it returns false.
     */
    public boolean filterRequest(RequestContainer container);
}
