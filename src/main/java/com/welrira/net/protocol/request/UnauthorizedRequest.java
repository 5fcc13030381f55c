/*
 * Contract for requests sent without authorization: each implementation supplies its client
 * config.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.objects.ClientConfig;

public interface UnauthorizedRequest {

    ClientConfig getConfig();

}
