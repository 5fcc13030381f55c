/*
 * Carries item hashes, icon store configs, a sounds config and a splash config in packet storage,
 * each under its own short key. The value constructor writes every entry and splits the icon store
 * set into fourteen separate keys. The getters for these keys read them back one at a time, wrap
 * each stored chunk in its typed object, and return null when no chunk is stored. getIconStoreSet
 * reassembles the fourteen icon keys into one set, and the reset methods replace a present hash
 * with a new ItemHash while handing back the value that was stored before.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.keys.IconStoreNames;
import com.welrira.net.protocol.keys.SynchronizationKeys;
import com.welrira.net.protocol.objects.IconStoreConfig;
import com.welrira.net.protocol.objects.IconStoreConfigSet;
import com.welrira.net.protocol.objects.IconStoreConfigSet.Builder;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.SoundsConfig;
import com.welrira.net.protocol.objects.SplashConfig;

public class SynchronizeRequest extends DataPacket implements ISynchronizeRequest, SynchronizationKeys, IconStoreNames {

    /**
     * Sets only the packet code and leaves storage empty. The value constructor chains here first,
     * so both forms carry the same code.
     */
    public SynchronizeRequest() {
        super(65541);
    }
    
    /**
     * Writes each argument under its own key. The key strings here must match the ones the getters
     * read, because a mismatch leaves a getter reading a key that was never written. iconStores is
     * dereferenced directly, so a null set throws NullPointerException at the first icon key,
     * after the two category hashes have already been written.
     */
    public SynchronizeRequest(ItemHash placeCategoriesHash,
                              ItemHash landscapeCategoriesHash,
                              IconStoreConfigSet iconStores,
                              ItemHash freeSearchDictionaryHash,
                              ItemHash roadCategoriesHash,
                              ItemHash speedLimitsHash,
                              ItemHash trafficLevelsHash,
                              ItemHash geometryBrushes,
                              ItemHash searchShortcutsList,
                              SoundsConfig soundsConfig,
                              ItemHash routeTypes,
                              ItemHash warningTypes,
                              SplashConfig splashConfig,
                              ItemHash roamingWizardHash,
                              ItemHash parkingPaymentsHash,
                              ItemHash twitterCitiesHash,
                              ItemHash poiDescriptorsHash){
        this();
        DataChunk s = storage();
        s.put("plc.cat", placeCategoriesHash);        
        s.put("lnd.cat", landscapeCategoriesHash);
        s.put("icons.plc", iconStores.getPlaceCategories());
        s.put("icons.pub", iconStores.getPublicTransport());
        s.put("icons.mrk", iconStores.getMarkers());
        s.put("icons.grp", iconStores.getGroups());
        s.put("icons.lim", iconStores.getSpeedLimits());
        s.put("icons.cpn", iconStores.getCoupons());
        s.put("icons.srv", iconStores.getServices());
        s.put("icons.dec", iconStores.getDecorations());
        s.put("icons.snd", iconStores.getSounds());
        s.put("icons.pib", iconStores.getPlaceInfoButtons());
        s.put("icons.wrn", iconStores.getWarnings());
        s.put("dictionary", freeSearchDictionaryHash);
        s.put("road.cat", roadCategoriesHash);
        s.put("speed.lmt", speedLimitsHash);
        s.put("traffic.lvl", trafficLevelsHash);
        s.put("geometry.brs", geometryBrushes);
        s.put("search.srt", searchShortcutsList);
        s.put("sounds", soundsConfig);
        s.put("routes", routeTypes);
        s.put("warnings", warningTypes);
        s.put("splash", splashConfig);
        s.put("roaming.wiz", roamingWizardHash);
        s.put("park.pay", parkingPaymentsHash);
        s.put("twtr.cities", twitterCitiesHash);
        s.put("poi.descriptors", poiDescriptorsHash);
        // Three more icon keys follow the other entries. getIconStoreSet reads them by name
        // together with the eleven icon keys above.
        s.put("icons.not", iconStores.getNotifications());
        s.put("icons.par", iconStores.getParkingTypes());
        s.put("icons.pay", iconStores.getPaymentTypes());
    }
    
    /**
     * Looks up a chunk by the given key and wraps it. A missing chunk gives null rather than an
     * empty config, and getIconStoreSet passes that null on to the builder for each store that was
     * not sent.
     */
    public final IconStoreConfig getIconStoreConfig(String iconStoreName){
        DataChunk chunk = storage().getChunk(iconStoreName);
        return chunk != null ? new IconStoreConfig(chunk) : null;
    }
    
    /**
     * Used by most hash getters to turn a stored chunk into an ItemHash. A null chunk maps to
     * null, so an absent key reads as not set.
     */
    public ItemHash createItemHash(DataChunk chunk){
        return chunk != null ? new ItemHash(chunk) : null;
    }

    @Override
    public ItemHash getFreeSearchDictionaryHash() {
        return createItemHash(storage().getChunk("dictionary"));
    }

    @Override
    public ItemHash getGeometryBrushesHash() {
        return createItemHash(storage().getChunk("geometry.brs"));
    }

    @Override
    public IconStoreConfigSet getIconStoreSet() {
        // Rebuilds the set from the same fourteen icon keys the constructor writes. Each missing
        // key contributes null through getIconStoreConfig, so the set is still built when only
        // some stores were sent.
        return new Builder().addPlaceCategories(getIconStoreConfig("icons.plc")).
                             addPublicTransport(getIconStoreConfig("icons.pub")).
                             addMarkers(getIconStoreConfig("icons.mrk")).
                             addGroups(getIconStoreConfig("icons.grp")).
                             addSpeedLimits(getIconStoreConfig("icons.lim")).
                             addCoupons(getIconStoreConfig("icons.cpn")).
                             addServices(getIconStoreConfig("icons.srv")).
                             addDecorations(getIconStoreConfig("icons.dec")).
                             addSounds(getIconStoreConfig("icons.snd")).
                             addPlaceInfoButtons(getIconStoreConfig("icons.pib")).
                             addWarnings(getIconStoreConfig("icons.wrn")).
                             addNotifications(getIconStoreConfig("icons.not")).
                             addParkingTypes(getIconStoreConfig("icons.par")).
                             addPaymentTypes(getIconStoreConfig("icons.pay")).
                             build();
    }

    @Override
    public ItemHash getLabelsCategoriesHash() {
        return null;
    }

    @Override
    public ItemHash getLandscapeCategoriesHash() {
        return createItemHash(storage().getChunk("lnd.cat"));
    }

    @Override
    public ItemHash getParkingPaymentsHash() {
        return createItemHash(storage().getChunk("park.pay"));
    }

    @Override
    public ItemHash getPlaceCategoriesHash() {
        return createItemHash(storage().getChunk("plc.cat"));
    }

    @Override
    public ItemHash getPoiDescriptorsHash() {
        return createItemHash(storage().getChunk("poi.descriptors"));
    }

    @Override
    public ItemHash getRoadCategoriesHash() {
        return createItemHash(storage().getChunk("road.cat"));
    }

    public ItemHash getRoamingWizardHash() {
        return createItemHash(storage().getChunk("roaming.wiz"));
    }

    @Override
    public ItemHash getRouteTypesHash() {
        return createItemHash(storage().getChunk("routes"));
    }

    @Override
    public ItemHash getSearchShortcutsHash() {
        return createItemHash(storage().getChunk("search.srt"));
    }

    @Override
    public SoundsConfig getSoundsConfig() {
        // Follows the same null-for-absent rule as createItemHash, but wraps the chunk in
        // SoundsConfig because this key holds a config, not a hash.
        DataChunk chunk = storage().getChunk("sounds");
        return chunk != null ? new SoundsConfig(chunk) : null;
    }

    @Override
    public ItemHash getSpeedLimitsHash() {
        return createItemHash(storage().getChunk("speed.lmt"));
    }
    
    public SplashConfig getSplashConfig() {
        // Same pattern, wrapping the splash chunk in SplashConfig.
        DataChunk chunk = storage().getChunk("splash");
        return chunk != null ? new SplashConfig(chunk) : null;
    }

    @Override
    public ItemHash getTrafficLevelsHash() {
        return createItemHash(storage().getChunk("traffic.lvl"));
    }

    @Override
    public ItemHash getTwitterCitiesHash() {
        return createItemHash(storage().getChunk("twtr.cities"));
    }

    @Override
    public ItemHash getWarningTypesHash() {
        return createItemHash(storage().getChunk("warnings"));
    }

    /**
     * Zeruj hasz płatności, o ile jest ustawiony.
     * @return Poprzednia wartość hasza płatności.
     */
    public ItemHash resetParkingPaymentsHash() {
        // The previous hash is read before the overwrite, so the caller gets what was stored. When
        // the key is absent, nothing is written and null is returned, so a reset never adds the
        // key.
        ItemHash result = getParkingPaymentsHash();
        if (result != null) {
            storage().put("park.pay", new ItemHash());
        }
        return result;
    }

    /**
     * Zeruj hasz typów tras, o ile jest ustawiony.
     * @return Poprzednia wartość hasza typów tras.
     */
    public ItemHash resetRouteTypesHash() {
        // Uses the same read-then-overwrite order as resetParkingPaymentsHash, applied to the
        // routes key.
        ItemHash result = getRouteTypesHash();
        if (result != null) {
            storage().put("routes", new ItemHash());
        }
        return result;
    }

    /**
     * Zeruj hasz grupy zagrożeń, o ile jest ustawiony.
     * @return Poprzednia wartość hasza grupy zagrożeń.
     */
    public ItemHash resetWarningTypesHash() {
        // Uses the same read-then-overwrite order, applied to the warnings key.
        ItemHash result = getWarningTypesHash();
        if (result != null) {
            storage().put("warnings", new ItemHash());
        }
        return result;
    }

}
