/*
 * Builds the packet that reports acceptance of an additional EULA, with one static factory for
 * each kind of agreement. Each factory fills exactly one of the three Boolean slots of the
 * four-argument constructor and passes null for the rest. That constructor writes a key only for a
 * non-null flag, so a packet built by a factory carries a single acceptance flag. The mobile time
 * travels only with the CT flag. The getters read the keys back from the same storage.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class AcceptedAdditionalEULARequest extends DataPacket
{

    public AcceptedAdditionalEULARequest()
    {
        // Fixed tag for this request type; the four-argument constructor chains here first, so
        // every instance carries it.
        super(65593);
    }


    public static AcceptedAdditionalEULARequest createAcceptedAdditionalEULARequestForMyCT(boolean acceptedCTEULA, long mobileTime)
    {
        return new AcceptedAdditionalEULARequest(acceptedCTEULA, mobileTime, null, null);
    }

    public static AcceptedAdditionalEULARequest createAcceptedAdditionalEULARequestForMyDrivingStyle(boolean acceptedCTEULA)
    {
        // Passes its flag as the third constructor argument, so it is stored under the
        // driving-style key and not the CT key.
        return new AcceptedAdditionalEULARequest(null, null, acceptedCTEULA, null);
    }

    public static AcceptedAdditionalEULARequest createAcceptedAdditionalEULARequestForMyCTWithDrivingStyle(boolean acceptedCTEULA)
    {
        // Passes its flag as the fourth argument, so it is stored under the combined
        // my_ct_with_my_driving_style key.
        return new AcceptedAdditionalEULARequest(null, null, null, acceptedCTEULA);
    }

    public AcceptedAdditionalEULARequest(Boolean acceptedCTEULA, Long mobileTime, Boolean acceptedDrivingStyleEULA, Boolean acceptedMyCTWithDrivingStyleEULA)
    {
        this();

        DataChunk chunk = storage();

        // MOBILE_TIME is tied to the CT flag: it is written only when acceptedCTEULA is non-null,
        // and the two driving-style factories never set it.
        if(acceptedCTEULA != null)
        {
            chunk.put(Keys.ACCEPTED_CT_EULA, acceptedCTEULA);
            chunk.put(Keys.MOBILE_TIME, mobileTime);
        }

        if(acceptedDrivingStyleEULA != null)
            chunk.put(Keys.ACCEPTED_DRIVING_STYLE_EULA, acceptedDrivingStyleEULA);

        if(acceptedMyCTWithDrivingStyleEULA != null)
            chunk.put(Keys.ACCEPTED_MY_CT_WITH_DRIVING_STYLE_EULA, acceptedMyCTWithDrivingStyleEULA);
    }

    public Boolean acceptedCTEULA()
    {
        return storage().getBoolean(Keys.ACCEPTED_CT_EULA);
    }

    public Boolean acceptedDrivingStyleEULA()
    {
        return storage().getBoolean(Keys.ACCEPTED_DRIVING_STYLE_EULA);
    }

    public Boolean acceptedMyCTWithDrivingStyleEULA()
    {
        return storage().getBoolean(Keys.ACCEPTED_MY_CT_WITH_DRIVING_STYLE_EULA);
    }

    public long getMobileTime()
    {
        // Returns a primitive long, so the stored Long is unboxed; read it only from packets that
        // carry the CT flag.
        return storage().getLong(Keys.MOBILE_TIME);
    }

    private interface Keys
    {

        static final String MOBILE_TIME = "mobile.time";
        static final String ACCEPTED_MY_CT_WITH_DRIVING_STYLE_EULA = "accepted.my_ct_with_my_driving_style.eula";
        static final String ACCEPTED_DRIVING_STYLE_EULA = "accepted.driving_style.eula";
        static final String ACCEPTED_CT_EULA = "accepted.ct.eula";
    }

}
