/*
 * Packet that ships five raw byte arrays (recent, favorites, received, location stats and server
 * messages) under separate keys and returns each one through its own getter. The no-argument
 * constructor only sets the tag. The five-argument constructor fills all five keys in a single
 * pass.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

/**
 * Conversion request object for legacy data.
 */
public class ConvertLegacyDataRequest extends DataPacket
{
	public ConvertLegacyDataRequest()
	{
		super(65558);
	}
	
	public ConvertLegacyDataRequest(byte[] recent, byte[] favorites, byte[] received, byte[] loc_stats, byte[] srv_messages)
	{
		this();
		
		DataChunk chunk = storage();
		
        // All five arrays are put without null checks, each under its own key.
        chunk.put(Keys.RECENT, recent);
        chunk.put(Keys.FAVORITES, favorites);
        chunk.put(Keys.RECEIVED, received);
        chunk.put(Keys.LOCATION_STATS, loc_stats);
        chunk.put(Keys.SERVER_MESSAGES, srv_messages);
        
	}
	
	public byte[] getFavorites()
	{
		return storage().getByteArray(Keys.FAVORITES);
	}
	
	public byte[] getLocationStats()
	{
		return storage().getByteArray(Keys.LOCATION_STATS);
	}
	
	public byte[] getReceived()
	{
		return storage().getByteArray(Keys.RECEIVED);
	}
	
	public byte[] getRecent()
	{
		return storage().getByteArray(Keys.RECENT);
	}
	
	public byte[] getServerMessages()
	{
		return storage().getByteArray(Keys.SERVER_MESSAGES);
	}
	
	/**
	 * The constructor and the getters share these constants, so each array is read back under the
	 * same key it was written with.
	 */
	protected interface Keys
	{
	    String RECENT = "recent";
	    String FAVORITES = "favorites";
	    String RECEIVED = "received";
	    String LOCATION_STATS = "loc.stats";
	    String SERVER_MESSAGES = "srv.messages";
	}
}
