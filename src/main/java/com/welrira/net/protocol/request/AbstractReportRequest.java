/*
 * Holds the fields shared by report request packets in the packet's DataChunk storage, under the
 * string keys listed at the bottom. The full constructor requires a user location and always
 * stores it together with the type id. It writes each optional field only when its argument is
 * non-null. Each getter reads its key back from the same storage. The tag-only constructor leaves
 * storage empty, for subclasses or for packets that are filled in another way.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.LocationHistory;

abstract public class AbstractReportRequest extends DataPacket implements IReportRequest {


	public AbstractReportRequest(int tag) {
		super(tag);
	}

	public AbstractReportRequest(int tag, LocationHistory user_location,
								 int type_id, Boolean support, String nickname, Boolean mocks_locations, Boolean opposite_lanes, Long warningId)
	{
		super(tag);
		// A null location is rejected before any put, so a failed call never leaves a partly
		// filled chunk behind.
		if (user_location == null)
			throw new NullPointerException();

        DataChunk chunk = storage();

        chunk.put(Keys.USER_LOCATION, user_location);
        chunk.put(Keys.TYPE_ID, type_id);

        if (support!=null) chunk.put(Keys.SUPPORT,support.booleanValue());
        if (nickname!=null) chunk.put(Keys.NICKNAME,nickname);
		if (mocks_locations!=null) chunk.put(Keys.MOCK_LOCATIONS, mocks_locations);
		if (opposite_lanes!=null) chunk.put(Keys.OPPOSITE_LANE,opposite_lanes);
		if (warningId!=null) chunk.put(Keys.WARNING_ID, warningId);
	}

    public Boolean getMockLocations()  {
        return storage().getBoolean(Keys.MOCK_LOCATIONS);
    }

    public String getNickname()  {
        return storage().getString(Keys.NICKNAME);
    }

    public Boolean getOppositeLane()  {
        return storage().getBoolean(Keys.OPPOSITE_LANE);
    }

    @Override
    public Boolean getSupport()  {
        return storage().getBoolean(Keys.SUPPORT);
    }

    @Override
    public int getTypeId()  {
        // Unboxing with intValue() assumes TYPE_ID is present, and the full constructor always
        // writes it.
        return storage().getInt(Keys.TYPE_ID).intValue();
    }

    @Override
    public LocationHistory getUserLocation()  {
        // Each call wraps the stored sub-chunk in a new LocationHistory object.
        return new LocationHistory(storage().getChunk(Keys.USER_LOCATION));
    }


    public Long getWarningId()  {
        return storage().getLong(Keys.WARNING_ID);
    }

    /**
     * Protected so that subclasses can reuse these key names when they add fields of their own.
     */
    protected interface Keys {
		String OPPOSITE_LANE = "opposite.lane";
        String USER_LOCATION = "user.loc";
        String TYPE_ID = "type.id";
        String SUPPORT = "support";
        String NICKNAME = "nickname";
		String MOCK_LOCATIONS = "mock.locations";
		String WARNING_ID="warning.id";
    }


}
