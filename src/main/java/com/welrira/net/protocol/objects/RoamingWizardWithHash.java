/*
 * Binds the generic ObjectWithHash base to RoamingWizard, supplying through construct the way to
 * rebuild a RoamingWizard from a DataChunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class RoamingWizardWithHash extends ObjectWithHash<RoamingWizard> {

    public static RoamingWizardWithHash fromObject(RoamingWizard object) {
        return new RoamingWizardWithHash(object);
    }

    /**
     * A null wrapper gives null instead of an empty instance, so callers must check the result.
     */
    public static RoamingWizardWithHash unwrap(DataChunkWrapper wrapper) {
        return wrapper != null
                ? new RoamingWizardWithHash(wrapper.getDataChunk())
                : null;
    }

    protected RoamingWizardWithHash(DataChunk chunk) {
        super(chunk);
    }

    public RoamingWizardWithHash(RoamingWizard object) {
        super(object);
    }

	@Override
	public RoamingWizard construct(DataChunk dataChunk) {
		return new RoamingWizard(dataChunk);
	}

}
