/*
 * Deprecated packet holding a coupon id string and a long feature id, each read back under the key
 * it was stored with.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

@Deprecated
public class CouponRequest extends DataPacket
{
	public CouponRequest()
	{
		super(65565);
	}
	
	public CouponRequest(String couponId, long featureId)
	{
		this();
		
		DataChunk chunk = storage();
        chunk.put(Keys.COUPON_ID, couponId);
        // The primitive featureId is boxed on the way in, and getFeatureID hands it back as a
        // Long.
        chunk.put(Keys.FEATURE_ID, featureId);
	}
	
	public String getCouponID() {
		return storage().getString(Keys.COUPON_ID);
	}
	
	public Long getFeatureID()
	{
		return storage().getLong(Keys.FEATURE_ID);
	}
	
	protected interface Keys
	{
        String FEATURE_ID = "feature.id";
        String COUPON_ID = "coupon.id";
	}
}
