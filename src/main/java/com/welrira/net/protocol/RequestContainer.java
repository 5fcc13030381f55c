package com.welrira.net.protocol;

import java.util.concurrent.atomic.AtomicLong;

/**
 * This convenience class stores two kinds of data - a
 * {@link DataPacket} to send and {@link ResponseHandler}
 * to be used on response receive.
 *
 */
public class RequestContainer implements Comparable<RequestContainer>
{
	/**
	 * Shared across all containers, so sequence numbers are unique process-wide and follow
	 * creation order.
	 */
	public static final AtomicLong ID_SEQUENCE = new AtomicLong();

	/** The sequence number in the global request number queue. */
	public final long sequence = ID_SEQUENCE.getAndIncrement();

	public final int priority;
	public final DataPacket requestPacket;
	public final DispatchClient dispatchClient;
	public final ResponseHandler handler;

	/**
	 * Higher priority sorts first; at equal priority, the lower sequence sorts first, so order is
	 * FIFO. Subtracting priorities assumes values small enough not to overflow int.
	 */
	@Override
	public int compareTo(RequestContainer o) {
		final int diff = o.priority - this.priority;
		return diff == 0 ? Long.signum(this.sequence - o.sequence) : diff;
	}

	/**
	 * @param priority the request priority
	 * @param requestPacket the packet to dispatch
	 * @param dispatchClient the dispatch client
	 * @param handler the handler
	 */
	public RequestContainer(int priority, DataPacket requestPacket, DispatchClient dispatchClient, ResponseHandler handler)
	{
		this.priority = priority;
		this.requestPacket = requestPacket;
		this.dispatchClient = dispatchClient;
		this.handler = handler;
	}

	public DispatchClient getDispatchClient()
	{
		return dispatchClient;
	}

	public ResponseHandler getHandler()
	{
		return handler;
	}

	public DataPacket getRequestPacket()
	{
		return requestPacket;
	}
}
