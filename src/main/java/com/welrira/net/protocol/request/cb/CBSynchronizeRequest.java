/*
 * Builds and reads a synchronization request packet. Its storage holds four icon-store
 * configurations, a sounds configuration and five item hashes, each under its own string key. The
 * seven-argument constructor writes these entries, and the getters read them back. Each getter
 * wraps the stored chunk in its typed object, or returns null when storage yields no chunk.
 * Several interface getters always return null because this packet stores nothing for them. The
 * geometry-brushes getter reads a key that the constructor here never writes.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.keys.IconStoreNames;
import com.welrira.net.protocol.keys.SynchronizationKeys;
import com.welrira.net.protocol.objects.IconStoreConfig;
import com.welrira.net.protocol.objects.IconStoreConfigSet;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.SoundsConfig;
import com.welrira.net.protocol.request.ISynchronizeRequest;

public class CBSynchronizeRequest extends DataPacket implements ISynchronizeRequest, SynchronizationKeys, IconStoreNames {
    public CBSynchronizeRequest() {
        // Fixes the packet type code for this request. The other constructor chains here first, so
        // the type is set before any storage entry is written.
        super(1114117);
    }

    /**
     * Konstruktor używany w niekróre kombinacje danych dla usługi synchronizacji
     * @param iconStoreSet zestaw ikon
     * @param roadCatHash hash kategorii dróg
     * @param speedLimitsHash hash ograniczeń prędkości
     * @param trafficHash hash definicji trafficu
     * @param soundsConfig konfiguracja dźwięków
     * @param warningsHash hash typów ostrzeżeń
     * @param labelCatsHash hash kategorii etykiet
     */
    public CBSynchronizeRequest(IconStoreConfigSet iconStoreSet, ItemHash roadCatHash,
                                ItemHash speedLimitsHash, ItemHash trafficHash,
                                SoundsConfig soundsConfig, ItemHash warningsHash,
                                ItemHash labelCatsHash) {
        this();
        DataChunk storage = this.storage();
        // Splits the icon set into four separate entries, so iconStoreSet must be non-null.
        // getIconStoreSet later reassembles the same four keys into a new set.
        storage.put("icons.lim", iconStoreSet.getSpeedLimits());
        storage.put("icons.wrn", iconStoreSet.getWarnings());
        // The hashes and the sounds config are passed to put as given, without null checks.
        storage.put("road.cat", roadCatHash);
        storage.put("speed.lmt", speedLimitsHash);
        storage.put("traffic.lvl", trafficHash);
        storage.put("sounds", soundsConfig);
        storage.put("warnings", warningsHash);
        storage.put("lbl.cat", labelCatsHash);
        storage.put("icons.not", iconStoreSet.getNotifications());
        storage.put("icons.dec", iconStoreSet.getDecorations());
    }

    /**
     * Wraps the chunk stored under key in a new IconStoreConfig, or returns null when storage
     * holds no chunk for it. It is used with the four icons.* keys.
     */
    public final IconStoreConfig getIconStoreConfig(final String key) {
        DataChunk chunk = this.storage().getChunk(key);
        return chunk != null ? new IconStoreConfig(chunk) : null;
    }

    /**
     * Shared null-tolerant wrapper for the hash getters: a missing chunk yields null instead of an
     * ItemHash built around null.
     */
    public ItemHash createItemHash(DataChunk chunk) {
        return (chunk != null) ? new ItemHash(chunk) : null;
    }

    @Override
    public ItemHash getFreeSearchDictionaryHash() {
        // Always null, because this request carries no free-search dictionary hash. The other
        // null-returning getters below follow the same rule for their hashes.
        return null;
    }

    @Override
    public ItemHash getGeometryBrushesHash() {
        // The constructor writes no geometry.brs entry, so this is non-null only when the storage
        // received that chunk some other way.
        return createItemHash(this.storage().getChunk("geometry.brs"));
    }

    @Override
    public IconStoreConfigSet getIconStoreSet() {
        // Builds a fresh set on each call from the four icons.* entries. A missing entry reaches
        // the builder as null.
        return new IconStoreConfigSet.Builder()
                .addSpeedLimits(getIconStoreConfig("icons.lim"))
                .addDecorations(getIconStoreConfig("icons.dec"))
                .addWarnings(getIconStoreConfig("icons.wrn"))
                .addNotifications(getIconStoreConfig("icons.not"))
                .build();
    }

    @Override
    public ItemHash getLabelsCategoriesHash() {
        return createItemHash(this.storage().getChunk("lbl.cat"));
    }

    @Override
    public ItemHash getLandscapeCategoriesHash() {
        return null;
    }

    @Override
    public ItemHash getParkingPaymentsHash() {
        return null;
    }

    @Override
    public ItemHash getPlaceCategoriesHash() {
        return null;
    }

    @Override
    public ItemHash getPoiDescriptorsHash() {
        return null;
    }

    @Override
    public ItemHash getRoadCategoriesHash() {
        return createItemHash(this.storage().getChunk("road.cat"));
    }

    @Override
    public ItemHash getRouteTypesHash() {
        return null;
    }

    @Override
    public ItemHash getSearchShortcutsHash() {
        return null;
    }

    @Override
    public SoundsConfig getSoundsConfig() {
        // Same null-on-missing pattern as createItemHash, but it wraps the chunk as a
        // SoundsConfig.
        DataChunk chunk = this.storage().getChunk("sounds");
        return (chunk != null) ? new SoundsConfig(chunk) : null;
    }

    @Override
    public ItemHash getSpeedLimitsHash() {
        return createItemHash(this.storage().getChunk("speed.lmt"));
    }

    @Override
    public ItemHash getTrafficLevelsHash() {
        return createItemHash(this.storage().getChunk("traffic.lvl"));
    }

    @Override
    public ItemHash getTwitterCitiesHash() {
        return null;
    }

    @Override
    public ItemHash getWarningTypesHash() {
        return createItemHash(this.storage().getChunk("warnings"));
    }
}
