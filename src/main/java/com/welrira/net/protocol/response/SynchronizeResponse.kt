/*
 * Builds and reads the synchronization reply. The full constructor puts each data set into one
 * DataChunkList body under a short string key, and icons are spread over several entries by
 * ChunkListAdder rather than kept under one key. Each getter later looks up its own key through
 * storage(name) and turns it back into an object with that type's unwrap. Nothing is cached, so
 * every property access unpacks again, and the constructor keys and getter keys must stay paired
 * for a value to round-trip.
 */
package com.welrira.net.protocol.response

import com.welrira.model.storage.DataChunkList
import com.welrira.net.protocol.DataPacket
import com.welrira.net.protocol.keys.IconStoreNames
import com.welrira.net.protocol.keys.SynchronizationKeys
import com.welrira.net.protocol.objects.CategoriesHelperWithHash
import com.welrira.net.protocol.objects.FreeSearchDictionaryWithHash
import com.welrira.net.protocol.objects.GeometryBrushesCollectionWithHash
import com.welrira.net.protocol.objects.IconStoreDataSet
import com.welrira.net.protocol.objects.IconStoreDataWithHash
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

import unnamed.ChunkListAdder

class SynchronizeResponse : DataPacket, ISynchronizeResponse, SynchronizationKeys {

	/**
	 * Empty constructor for a packet that will be filled from received data; the full constructor
	 * chains to it, so both carry the same type code.
	 */
	constructor() : super(131077)

	/**
	 * Only icons is non-null; every other data set may be null and is passed to addData unchanged.
	 */
	constructor(
	    placeCategories: CategoriesHelperWithHash?, landscapeCategories: CategoriesHelperWithHash?,
	    icons: IconStoreDataSet, searchDictionary: FreeSearchDictionaryWithHash?,
	    roadCategories: RoadCategoriesCollectionWithHash?, speedLimits: SpeedLimitsCollectionWithHash?,
	    trafficLevels: TrafficLevelsCollectionWithHash?, geometryBrushes: GeometryBrushesCollectionWithHash?,
	    searchShortcuts: SearchShortcutsCollectionWithHash?, sounds: SoundDataWithHash?,
	    routeTypes: RouteTypesCollectionWithHash?, warningTypes: WarningTypesCollectionWithHash?,
	    splash: MediaFileWithHash?, roamingWizard: RoamingWizardWithHash?,
	    parkingPayments: ParkingPaymentDataWithHash?, labelsCategories: CategoriesHelperWithHash?,
	    trafficCities: TwitterTrafficCitiesWithHash?,
	    poiDescriptors: PoiDescriptorsWithHash?
	) : this() {
		// The body is set once, after all chunks are added. These string keys are the same
		// literals the getters pass to storage(), so renaming only one side would leave that
		// getter reading a different key.
		setBody(DataChunkList().apply {
			addData("plc.cat", placeCategories)
			addData("lnd.cat", landscapeCategories)
			// Icons are not stored under a single key: the set iterates its entries into this list
			// through ChunkListAdder, and the icons getter reads them back by each name in
			// IconStoreNames.ARRAY.
			icons.iterate(ChunkListAdder(this, 26))
			addData("dictionary", searchDictionary)
			addData("road.cat", roadCategories)
			addData("speed.lmt", speedLimits)
			addData("traffic.lvl", trafficLevels)
			addData("geometry.brs", geometryBrushes)
			addData("search.srt", searchShortcuts)
			addData("sounds", sounds)
			addData("routes", routeTypes)
			addData("warnings", warningTypes)
			addData("splash", splash)
			addData("roaming.wiz", roamingWizard)
			addData("park.pay", parkingPayments)
			addData("lbl.cat", labelsCategories)
			addData("twtr.cities", trafficCities)
			addData("poi.descriptors", poiDescriptors)
		})
	}

	/**
	 * The key "dictionary" matches the searchDictionary constructor argument, even though this
	 * property is named freeSearchDictionary.
	 */
	override val freeSearchDictionary: FreeSearchDictionaryWithHash?
		get() = FreeSearchDictionaryWithHash.unwrap(storage("dictionary"))

	override val geometryBrushes: GeometryBrushesCollectionWithHash?
		get() = GeometryBrushesCollectionWithHash.unwrap(storage("geometry.brs"))

	/**
	 * Returns a new IconStoreDataSet on each access and never null, though the interface allows
	 * null. It calls update once per name in IconStoreNames.ARRAY with whatever unwrap yields for
	 * that name.
	 */
	override val icons: IconStoreDataSet
		get() = IconStoreDataSet().also { iconStoreDataSet ->
			for (name in IconStoreNames.ARRAY) {
				iconStoreDataSet.update(name, IconStoreDataWithHash.unwrap(storage(name)))
			}
		}

	override val labelsCategories: CategoriesHelperWithHash?
		get() = CategoriesHelperWithHash.unwrap(storage("lbl.cat"))

	override val landscapeCategories: CategoriesHelperWithHash?
		get() = CategoriesHelperWithHash.unwrap(storage("lnd.cat"))

	override val parkingPayments: ParkingPaymentDataWithHash?
		get() = ParkingPaymentDataWithHash.unwrap(storage("park.pay"))

	override val placeCategories: CategoriesHelperWithHash?
		get() = CategoriesHelperWithHash.unwrap(storage("plc.cat"))

	override val poiDescriptors: PoiDescriptorsWithHash?
		get() = PoiDescriptorsWithHash.unwrap(storage("poi.descriptors"))

	override val roadCategories: RoadCategoriesCollectionWithHash?
		get() = RoadCategoriesCollectionWithHash.unwrap(storage("road.cat"))

	override val roamingWizard: RoamingWizardWithHash?
		get() = RoamingWizardWithHash.unwrap(storage("roaming.wiz"))

	override val routeTypes: RouteTypesCollectionWithHash?
		get() = RouteTypesCollectionWithHash.unwrap(storage("routes"))

	/**
	 * Read from "search.srt", which the constructor writes from its searchShortcuts argument.
	 */
	override val shortcuts: SearchShortcutsCollectionWithHash?
		get() = SearchShortcutsCollectionWithHash.unwrap(storage("search.srt"))

	override val soundData: SoundDataWithHash?
		get() = SoundDataWithHash.unwrap(storage("sounds"))

	override val speedLimits: SpeedLimitsCollectionWithHash?
		get() = SpeedLimitsCollectionWithHash.unwrap(storage("speed.lmt"))

	override val splashFile: MediaFileWithHash?
		get() = MediaFileWithHash.unwrap(storage("splash"))

	override val trafficLevels: TrafficLevelsCollectionWithHash?
		get() = TrafficLevelsCollectionWithHash.unwrap(storage("traffic.lvl"))

	/**
	 * Read from "twtr.cities", which the constructor writes from its trafficCities argument.
	 */
	override val twitterTrafficCities: TwitterTrafficCitiesWithHash?
		get() = TwitterTrafficCitiesWithHash.unwrap(storage("twtr.cities"))

	override val warningTypes: WarningTypesCollectionWithHash?
		get() = WarningTypesCollectionWithHash.unwrap(storage("warnings"))
}
