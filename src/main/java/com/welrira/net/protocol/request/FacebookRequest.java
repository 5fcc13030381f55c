/*
 * Deprecated packet that pairs a favorite location with a message text; the location is required
 * and the message is stored as given.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FavoriteLocation;

@Deprecated
public class FacebookRequest extends DataPacket {

	public FacebookRequest(FavoriteLocation location, String message)
	{
		this();

		// A null location throws before storage is touched, while the message may be null.
		if(location == null)
			throw new NullPointerException();
		
		DataChunk chunk = storage();
		
		chunk.put(Keys.LOCATION, location);
		chunk.put(Keys.MESSAGE, message);
	}
	
	public FacebookRequest() 
	{
		super(65561);
	}
	
	public FavoriteLocation getLocation() {
		return new FavoriteLocation(storage().getChunk(Keys.LOCATION));
	}
	
	public String getMessage() {
		return storage().getString(Keys.MESSAGE);
	}
	
	@Override
	public String toString() {
		// Built through the getters, so each call wraps the stored chunk in a new
		// FavoriteLocation.
		return "FacebookRequest [getLocation()=" + this.getLocation() + ", getMessage()=" + this.getMessage() + "]";
	}
	
    protected interface Keys
    {
        String LOCATION = "location";
        String MESSAGE = "message";
    }
	
}
