/*
 * Carries up to four pairs of entries in the packet's DataChunk, each pair an ItemHash plus an
 * updated object: favorite locations, route history, stored declaration lists and application
 * settings. The two shorter constructors chain to the eight-argument one and fill the missing
 * pairs with null. The eight-argument constructor chains to the no-argument one before it writes
 * all eight keys. Each getter reads back one key. The hash entries and the route history are
 * wrapped only when a chunk is present, while the other objects go through their type's unwrap
 * method.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ApplicationSettings;
import com.welrira.net.protocol.objects.FavoriteLocationList;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.RouteHistory;
import com.welrira.net.protocol.objects.StoredDeclarationDataList;

public class StoreUserDataResponse extends DataPacket {
    /**
     * Only the favorites pair is given, so route history, stored declarations and settings are all
     * passed on as null.
     */
    public StoreUserDataResponse(ItemHash favoriteLocations, FavoriteLocationList userFavorites) {
        this(favoriteLocations, userFavorites, null, null, null, null);
    }

    /**
     * Supplies three of the four pairs and leaves both the settings hash and the settings object
     * null.
     */
    public StoreUserDataResponse(ItemHash favoriteLocations, FavoriteLocationList userFavorites, ItemHash routeHistoryHash, RouteHistory userRouteHistory, ItemHash storedDeclarationHash, StoredDeclarationDataList userStoredDeclarationList) {
        this(favoriteLocations, userFavorites, routeHistoryHash, userRouteHistory, storedDeclarationHash, userStoredDeclarationList, null, null);
    }

    public StoreUserDataResponse(ItemHash favoriteLocations, FavoriteLocationList userFavorites, ItemHash routeHistoryHash, RouteHistory userRouteHistory, ItemHash storedDeclarationHash, StoredDeclarationDataList userStoredDeclarationList, ItemHash applicationSettingsHash, ApplicationSettings applicationSettings) {
        // Runs the DataPacket constructor with this class's fixed number before any key is
        // written.
        this();

        DataChunk storage = this.storage();
        storage.put("favorites.hash", favoriteLocations);
        storage.put("favorites.updated", userFavorites);
        storage.put("route.history.hash", routeHistoryHash);
        storage.put("route.history.updated", userRouteHistory);
        storage.put("stored.declaration.data.list.hash", storedDeclarationHash);
        storage.put("stored.declaration.data.list.updated", userStoredDeclarationList);
        storage.put("settings.hash", applicationSettingsHash);
        storage.put("settings.updated", applicationSettings);
    }

    public StoreUserDataResponse() {
        // Sets only the fixed number, and every filling constructor reaches this one first.
        super(131090);
    }

    public ItemHash getFavoritesHash() {
        // A null chunk gives null instead of an ItemHash, so callers must check the result before
        // use.
        DataChunk chunk = this.storage().getChunk("favorites.hash");
        return chunk != null ? new ItemHash(chunk) : null;
    }

    public FavoriteLocationList getFavoritesUpdated() {
        // Unlike the hash getters, the null case is left to FavoriteLocationList.unwrap.
        return FavoriteLocationList.unwrap(this.storage().getChunk("favorites.updated"));
    }

    public ItemHash getRouteHistoryHash() {
        DataChunk chunk = this.storage().getChunk("route.history.hash");
        return chunk != null ? new ItemHash(chunk) : null;
    }

    public RouteHistory getRouteHistoryUpdated() {
        DataChunk chunk = this.storage().getChunk("route.history.updated");
        return chunk != null ? new RouteHistory(chunk) : null;
    }

    public ItemHash getSettingsHash() {
        DataChunk chunk = this.storage().getChunk("settings.hash");
        return chunk != null ? new ItemHash(chunk) : null;
    }

    public ApplicationSettings getSettingsUpdates() {
        return ApplicationSettings.unwrap(this.storage().getChunk("settings.updated"));
    }

    public ItemHash getStoredDeclarationDataListHash() {
        DataChunk chunk = this.storage().getChunk("stored.declaration.data.list.hash");
        return chunk != null ? new ItemHash(chunk) : null;
    }

    public StoredDeclarationDataList getStoredDeclarationDataListUpdated() {
        return StoredDeclarationDataList.unwrap(this.storage().getChunk("stored.declaration.data.list.updated"));
    }
}
