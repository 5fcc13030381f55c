package unnamed;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.net.URL;

/**
 * Holds an endpoint, a {@link BatchedLogRequest} payload and a string tag.
 */
public final class TransportRequest {
	public final URL endpoint; // Target URL
	public final BatchedLogRequest batch; // Payload
	public final String tag;

	public TransportRequest(URL endpoint, BatchedLogRequest batch, String tag) {
		this.endpoint = endpoint;
		this.batch = batch;
		this.tag = tag;
	}
}
