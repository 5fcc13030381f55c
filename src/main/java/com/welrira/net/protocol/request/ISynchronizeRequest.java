/*
 * Read-only view of a synchronization request. It has fourteen ItemHash getters, one per
 * dictionary or category set such as speed limits or warning types, plus the icon store config set
 * and the sounds config. Implementers supply each value; the interface itself holds no state.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.objects.IconStoreConfigSet;
import com.welrira.net.protocol.objects.ItemHash;
import com.welrira.net.protocol.objects.SoundsConfig;

public interface ISynchronizeRequest {	
	ItemHash getFreeSearchDictionaryHash();
	ItemHash getGeometryBrushesHash();
	ItemHash getLabelsCategoriesHash();
	ItemHash getLandscapeCategoriesHash();
	ItemHash getPlaceCategoriesHash();
	ItemHash getPoiDescriptorsHash();
	ItemHash getRoadCategoriesHash();
	ItemHash getSearchShortcutsHash();
	ItemHash getSpeedLimitsHash();
	ItemHash getTrafficLevelsHash();
	ItemHash getTwitterCitiesHash();
	ItemHash getRouteTypesHash();
	ItemHash getWarningTypesHash();
	ItemHash getParkingPaymentsHash();
	IconStoreConfigSet getIconStoreSet();
	SoundsConfig getSoundsConfig();
}
