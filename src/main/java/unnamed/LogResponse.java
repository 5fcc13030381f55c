/*
 * A mutable holder that a transport fills in after a request.
 */
package unnamed;

import java.net.URL;

/**
 * A transport's answer to a {@link TransportRequest}: the URL it redirects to, or null.
 */
public final class LogResponse {
	public URL redirectUrl;
}
