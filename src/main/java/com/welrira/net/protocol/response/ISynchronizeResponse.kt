/*
 * Declares the read side of a synchronization reply as eighteen nullable properties, each holding
 * one data set such as categories, icons, search and road data, sounds, media or POI descriptors.
 * Most are typed as a WithHash wrapper; icons is an IconStoreDataSet. SynchronizeResponse
 * implements it by unpacking each property from its packet body on every access, so callers get
 * null wherever the reply carries no such set.
 */
package com.welrira.net.protocol.response

import com.welrira.net.protocol.objects.CategoriesHelperWithHash
import com.welrira.net.protocol.objects.FreeSearchDictionaryWithHash
import com.welrira.net.protocol.objects.GeometryBrushesCollectionWithHash
import com.welrira.net.protocol.objects.IconStoreDataSet
import com.welrira.net.protocol.objects.MediaFileWithHash
import com.welrira.net.protocol.objects.ParkingPaymentDataWithHash
import com.welrira.net.protocol.objects.PoiDescriptorsWithHash
import com.welrira.net.protocol.objects.RoadCategoriesCollectionWithHash
import com.welrira.net.protocol.objects.RoamingWizardWithHash
import com.welrira.net.protocol.objects.RouteTypesCollectionWithHash
import com.welrira.net.protocol.objects.SearchShortcutsCollectionWithHash
import com.welrira.net.protocol.objects.SoundDataWithHash
import com.welrira.net.protocol.objects.SpeedLimitsCollectionWithHash
import com.welrira.net.protocol.objects.TrafficLevelsCollectionWithHash
import com.welrira.net.protocol.objects.TwitterTrafficCitiesWithHash
import com.welrira.net.protocol.objects.WarningTypesCollectionWithHash

interface ISynchronizeResponse {
	/**
	 * placeCategories, landscapeCategories and labelsCategories share the CategoriesHelperWithHash
	 * type, so only the property name tells them apart; the implementation reads each one from its
	 * own storage key.
	 */
	val placeCategories: CategoriesHelperWithHash?
	val landscapeCategories: CategoriesHelperWithHash?
	val icons: IconStoreDataSet?
	val freeSearchDictionary: FreeSearchDictionaryWithHash?
	val roadCategories: RoadCategoriesCollectionWithHash?
	val speedLimits: SpeedLimitsCollectionWithHash?
	val trafficLevels: TrafficLevelsCollectionWithHash?
	val geometryBrushes: GeometryBrushesCollectionWithHash?
	val shortcuts: SearchShortcutsCollectionWithHash?
	val soundData: SoundDataWithHash?
	val routeTypes: RouteTypesCollectionWithHash?
	val warningTypes: WarningTypesCollectionWithHash?
	val splashFile: MediaFileWithHash?
	val roamingWizard: RoamingWizardWithHash?
	val parkingPayments: ParkingPaymentDataWithHash?
	val labelsCategories: CategoriesHelperWithHash?
	val twitterTrafficCities: TwitterTrafficCitiesWithHash?
	val poiDescriptors: PoiDescriptorsWithHash?
}
