/*
 * Handles only packets whose id matches getExpectedPacketId and forwards every other packet, from
 * start to end, to the delegate handler. The choice is made once in onPacketStarted and saved in
 * redirected, which the later callbacks read, so all callbacks for one packet must arrive before
 * the next packet starts. Subclasses fill in onNextChunkImpl and may override the other Impl
 * hooks, which do nothing by default.
 */
package com.welrira.net.protocol;

import com.welrira.model.storage.DataChunk;

public abstract class FallbackResponseHandler implements ResponseHandler, Identifiers {
	public final ResponseHandler delegate;
	public boolean redirected;
	
	public FallbackResponseHandler(ResponseHandler delegate) {
		this.delegate = delegate;
	}
	
	public abstract int getExpectedPacketId();

	@Override
	public final void onPacketStarted(DataPacket request, DataPacket.Header packetHeader) {
		// For example, when expecting 0x10, a header with id 0x2 sends its chunks and its end to
		// the delegate, while a header with id 0x10 keeps them here.
		if (packetHeader.getPacketId() != this.getExpectedPacketId()) {
			// This flag applies to the current packet only; it is cleared when an expected
			// packet starts.
			this.redirected = true;
			this.onPacketRedirectedImpl(request, packetHeader);
			this.delegate.onPacketStarted(request, packetHeader);
		} else {
			this.redirected = false;
			this.onPacketStartedImpl(request, packetHeader);
		}
	}
	
	public void onPacketStartedImpl(DataPacket request, DataPacket.Header packetHeader) {
		
	}
	
	public void onPacketRedirectedImpl(DataPacket request, DataPacket.Header packetHeader) {
		
	}

	@Override
	public final void onPacketFinished() {
		if (this.redirected) {
			this.delegate.onPacketFinished();
		} else {
			this.onPacketFinishedImpl();
		}
	}
	
	public void onPacketFinishedImpl() {

	}

	@Override
	public final void onPacketBroken() {
		if (this.redirected) {
			this.delegate.onPacketBroken();
		} else {
			this.onPacketBrokenImpl();
		}
	}
	
	public void onPacketBrokenImpl() {
		
	}

	@Override
	public final void onNextChunk(String chunkId, DataChunk next) {
		if (this.redirected) {
			this.delegate.onNextChunk(chunkId, next);
		} else {
			this.onNextChunkImpl(chunkId, next);
		}
	}
	
	public abstract void onNextChunkImpl(String chunkId, DataChunk next);
}
