/*
 * Carries a subset of synchronization data as a list of named chunks, with opcode 1179653. The
 * seven-argument constructor lays out the body: icon data first through ChunkListAdder, then each
 * non-null collection under a short key. fromSynchronizeResponse builds the same layout from a
 * SynchronizeResponse. The ISynchronizeResponse getters read those named chunks back with
 * storage(name) and unwrap them, while the getters for data this packet never stores return null.
 * Keys written in the constructor must match the keys read in the getters.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.keys.IconStoreNames;
import com.welrira.net.protocol.keys.SynchronizationKeys;
import com.welrira.net.protocol.objects.CategoriesHelperWithHash;
import com.welrira.net.protocol.objects.FreeSearchDictionaryWithHash;
import com.welrira.net.protocol.objects.GeometryBrushesCollectionWithHash;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.IconStoreDataWithHash;
import com.welrira.net.protocol.objects.MediaFileWithHash;
import com.welrira.net.protocol.objects.ParkingPaymentDataWithHash;
import com.welrira.net.protocol.objects.PoiDescriptorsWithHash;
import com.welrira.net.protocol.objects.RoadCategoriesCollectionWithHash;
import com.welrira.net.protocol.objects.RoamingWizardWithHash;
import com.welrira.net.protocol.objects.RouteTypesCollectionWithHash;
import com.welrira.net.protocol.objects.SearchShortcutsCollectionWithHash;
import com.welrira.net.protocol.objects.SoundDataWithHash;
import com.welrira.net.protocol.objects.SpeedLimitsCollectionWithHash;
import com.welrira.net.protocol.objects.TrafficLevelsCollectionWithHash;
import com.welrira.net.protocol.objects.TwitterTrafficCitiesWithHash;
import com.welrira.net.protocol.objects.WarningTypesCollectionWithHash;
import com.welrira.net.protocol.response.ISynchronizeResponse;
import com.welrira.net.protocol.response.SynchronizeResponse;

import unnamed.ChunkListAdder;

public class CBSynchronizeResponse extends DataPacket implements ISynchronizeResponse, SynchronizationKeys {
    /**
     * Adds value's chunk under id only when value is non-null, so a missing collection leaves no
     * entry at all rather than an empty one.
     */
    static public void addOptionalChunk(DataChunkList body, String id, DataChunk.Serializable value) {
        if (value != null) {
            body.addDataChunk(id, value.toDataChunk());
        }
    }

    /**
     * Copies only the seven parts this packet stores. Every other part of sr is dropped, and the
     * copy's getters for those parts return null.
     */
    static public CBSynchronizeResponse fromSynchronizeResponse(SynchronizeResponse sr) {
        return new CBSynchronizeResponse(sr.getIcons(), sr.getRoadCategories(), sr.getSpeedLimits(),
                sr.getTrafficLevels(), sr.getSoundData(), sr.getWarningTypes(), sr.getLabelsCategories());
    }

    public CBSynchronizeResponse() {
        super(1179653);
    }

    public CBSynchronizeResponse(IconStoreDataSet icons, RoadCategoriesCollectionWithHash roadCategories, SpeedLimitsCollectionWithHash speedLimits,
                                 TrafficLevelsCollectionWithHash trafficLevels, SoundDataWithHash soundData, WarningTypesCollectionWithHash warningTypes,
                                 CategoriesHelperWithHash labelsCategories) {
        this();

        // The body is built as a separate DataChunkList and installed with setBody only after
        // every entry has been added.
        DataChunkList body = new DataChunkList();
        // icons must not be null because iterate is called on it unconditionally. The other six
        // arguments may be null and are then skipped.
        icons.iterate(new ChunkListAdder(body, 4));

        addOptionalChunk(body, "road.cat", roadCategories);
        addOptionalChunk(body, "speed.lmt", speedLimits);
        addOptionalChunk(body, "traffic.lvl", trafficLevels);
        addOptionalChunk(body, "sounds", soundData);
        // Warning types use the key "warnings" here, and getWarningTypes reads that same key.
        addOptionalChunk(body, "warnings", warningTypes);
        addOptionalChunk(body, "lbl.cat", labelsCategories);

        this.setBody(body);
    }

    /**
     * This getter and the other getters that return null do so on every call, because the
     * constructor never stores these parts.
     */
    @Override
    public FreeSearchDictionaryWithHash getFreeSearchDictionary() {
        return null;
    }

    @Override
    public GeometryBrushesCollectionWithHash getGeometryBrushes() {
        return null;
    }

    @Override
    public IconStoreDataSet getIcons() {
        // Rebuilds the icon set by reading one chunk per name in IconStoreNames.ARRAY and passing
        // each unwrapped result to update, in array order.
        IconStoreDataSet ret = new IconStoreDataSet();
        for (String type : IconStoreNames.ARRAY) {
            ret.update(type, IconStoreDataWithHash.unwrap(this.storage(type)));
        }
        return ret;
    }

    @Override
    public CategoriesHelperWithHash getLabelsCategories() {
        // Reads "lbl.cat", the key the constructor gives labelsCategories.
        return CategoriesHelperWithHash.unwrap(this.storage("lbl.cat"));
    }

    @Override
    public CategoriesHelperWithHash getLandscapeCategories() {
        return null;
    }

    @Override
    public ParkingPaymentDataWithHash getParkingPayments() {
        return null;
    }

    @Override
    public CategoriesHelperWithHash getPlaceCategories() {
        return null;
    }

    @Override
    public PoiDescriptorsWithHash getPoiDescriptors() {
        return null;
    }

    @Override
    public RoadCategoriesCollectionWithHash getRoadCategories() {
        // Reads "road.cat", the key the constructor gives roadCategories.
        return RoadCategoriesCollectionWithHash.unwrap(this.storage("road.cat"));
    }

    @Override
    public RoamingWizardWithHash getRoamingWizard() {
        return null;
    }

    @Override
    public RouteTypesCollectionWithHash getRouteTypes() {
        return null;
    }

    @Override
    public SearchShortcutsCollectionWithHash getShortcuts() {
        return null;
    }

    @Override
    public SoundDataWithHash getSoundData() {
        return SoundDataWithHash.unwrap(this.storage("sounds"));
    }

    @Override
    public SpeedLimitsCollectionWithHash getSpeedLimits() {
        // Reads "speed.lmt", the key the constructor gives speedLimits.
        return SpeedLimitsCollectionWithHash.unwrap(this.storage("speed.lmt"));
    }

    @Override
    public MediaFileWithHash getSplashFile() {
        return null;
    }

    @Override
    public TrafficLevelsCollectionWithHash getTrafficLevels() {
        return TrafficLevelsCollectionWithHash.unwrap(this.storage("traffic.lvl"));
    }

    @Override
    public TwitterTrafficCitiesWithHash getTwitterTrafficCities() {
        return null;
    }

    @Override
    public WarningTypesCollectionWithHash getWarningTypes() {
        return WarningTypesCollectionWithHash.unwrap(this.storage("warnings"));
    }
}
