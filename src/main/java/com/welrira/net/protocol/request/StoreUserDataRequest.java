/*
 * Packet that uploads user data in four pairs, each a content object with its ItemHash: favorites,
 * route history, a stored declaration data list and application settings. The shorter constructors
 * chain into the eight-argument one with nulls. The two-argument form therefore sends only
 * favorites, and the six-argument form sends everything but settings. Every key is written, even
 * when its value is null.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ApplicationSettings;
import com.welrira.net.protocol.objects.FavoriteLocationList;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.RouteHistory;
import com.welrira.net.protocol.objects.StoredDeclarationDataList;

public class StoreUserDataRequest extends DataPacket {

	public StoreUserDataRequest(ItemHash favoritesHash, FavoriteLocationList favorites) {
		this(favoritesHash, favorites, null, null, null, null);
	}

	public StoreUserDataRequest(ItemHash favoritesHash, FavoriteLocationList favorites,
			ItemHash historyHash, RouteHistory history, ItemHash storedDeclarationDataListHash,
			StoredDeclarationDataList list) {
		this(favoritesHash, favorites, historyHash, history, storedDeclarationDataListHash, list,
				null, null);
	}

	public StoreUserDataRequest(ItemHash favoritesHash, FavoriteLocationList favorites,
			ItemHash historyHash, RouteHistory history, ItemHash storedDeclarationDataListHash,
			StoredDeclarationDataList list, ItemHash applicationSettingsHash,
			ApplicationSettings settings) {

		this();

		DataChunk chunk = storage();
		chunk.put("favorites.hash", favoritesHash);
		chunk.put("favorites", favorites);

		chunk.put("route.history.hash", historyHash);
		chunk.put("route.history", history);

		// Each hash is stored under its object's key plus .hash, so every pair shares one key
		// prefix.
		chunk.put("stored.declaration.data.list.hash", storedDeclarationDataListHash);
		chunk.put("stored.declaration.data.list", list);
		
		chunk.put("settings.hash", applicationSettingsHash);
		chunk.put("settings", settings);
	}

	public StoreUserDataRequest() {
		super(65554);
	}

	/**
	 * Favorites and settings are rebuilt through unwrap. The other getters check for a missing
	 * chunk themselves and return null.
	 */
	public FavoriteLocationList getFavorites() {
		return FavoriteLocationList.unwrap(storage().getChunk("favorites"));
	}

	public ItemHash getFavoritesHash() {
		DataChunk chunk = storage().getChunk("favorites.hash");
		return chunk != null ? new ItemHash(chunk) : null;
	}

	/**
	 * Returns null when no route history chunk is stored, as after the two-argument constructor.
	 */
	public RouteHistory getRouteHistory() {
		DataChunk chunk = storage().getChunk("route.history");
		return chunk != null ? new RouteHistory(chunk) : null;
	}

	public ItemHash getRouteHistoryHash() {
		DataChunk chunk = storage().getChunk("route.history.hash");
		return chunk != null ? new ItemHash(chunk) : null;
	}

	public StoredDeclarationDataList getStoredDeclarationDataList() {
		DataChunk chunk = storage().getChunk("stored.declaration.data.list");
		return chunk != null ? new StoredDeclarationDataList(chunk) : null;
	}

	public ItemHash getStoredDeclarationDataListHash() {
		DataChunk chunk = storage().getChunk("stored.declaration.data.list.hash");
		return chunk != null ? new ItemHash(chunk) : null;
	}
	
	public ApplicationSettings getSettings() {
		return ApplicationSettings.unwrap(storage().getChunk("settings"));
	}
	
	public ItemHash getSettingsHash() {
		DataChunk chunk = storage().getChunk("settings.hash");
		return chunk != null ? new ItemHash(chunk) : null;
	}
}
