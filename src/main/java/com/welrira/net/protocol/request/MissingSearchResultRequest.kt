/*
 * Holds a search phrase, a reference location and a list of result strings in the packet's
 * key-value storage. The second constructor writes them under the Keys names, and the getters read
 * them back by the same names.
 */
package com.welrira.net.protocol.request

import com.welrira.datamodel.IntLocation
import com.welrira.datamodel.Landmark
import com.welrira.net.protocol.DataPacket

class MissingSearchResultRequest : DataPacket {

	companion object Keys {
		const val SEARCH_PHRASE = "search.phrase"
		const val REFERENCE_LOCATION = "ref.location"
		const val RESULTS = "results"
	}

	constructor() : super(65648)

	constructor(searchPhrase: String, referenceLocation: Landmark, results: List<String>) : this() {
		storage().let {
			it.put(SEARCH_PHRASE, searchPhrase)
			// The location is stored as a long packed by IntLocation, so referenceLocation returns
			// a landmark built by IntLocation.unpack rather than the instance passed in.
			it.put(REFERENCE_LOCATION, IntLocation.convert(referenceLocation).pack())
			it.put(RESULTS, results.toTypedArray())
		}
	}

	val searchPhrase: String
		get() = storage().getString(SEARCH_PHRASE)

	val referenceLocation: Landmark
		get() = IntLocation.unpack(storage().getLong(REFERENCE_LOCATION))

	val results: List<String>
		get() = storage().getStringArray(RESULTS).toList()
}
