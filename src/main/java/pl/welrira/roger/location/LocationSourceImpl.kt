package pl.welrira.roger.location

import android.location.Location

const val DEFAULT_LOCATION_UPDATE_DISPLACEMENT = 0F
const val DEFAULT_LOCATION_UPDATE_INTERVAL = 1_000L

const val ACCURACY_THRESHOLD_METERS = 200

const val TWO_MINUTES = 1000 * 60 * 2

fun exchangeSource(from: LocationSource, to: LocationSource) {
    if(from is CommonLocationSourceImpl) {
        from.copyCallbacks(to)
    }
}

/**
 * Decides whether a fix should replace the current best; timeliness wins over accuracy past two
 * minutes.
 */
fun isBetterLocation(location: Location, currentBestLocation: Location?): Boolean {
    if (currentBestLocation == null) {
        // A new location is always better than no location
        return true
    }

    // Check whether the new location fix is newer or older
    val timeDelta = location.time - currentBestLocation.time
    // TWO_MINUTES is 120000 ms; a fix taken 121 s later is accepted regardless of accuracy.
    val isSignificantlyNewer = timeDelta > TWO_MINUTES
    val isSignificantlyOlder = timeDelta < -TWO_MINUTES
    val isNewer = timeDelta > 0

    // If it's been more than two minutes since the current location, use the new location
    if (isSignificantlyNewer) {
        return true
        // If the new location is more than two minutes older, it must be worse
    } else if (isSignificantlyOlder) {
        // A fix older by more than two minutes is rejected even if far more accurate.
        return false
    }

    // Check whether the new location fix is more or less accurate
    val accuracyDelta = (location.accuracy - currentBestLocation.accuracy).toInt()
    val isLessAccurate = accuracyDelta > 0
    val isMoreAccurate = accuracyDelta < 0
    // Example: 250 m against 30 m gives 220, above the 200 m threshold.
    val isSignificantlyLessAccurate = accuracyDelta > ACCURACY_THRESHOLD_METERS

    // Check if the old and new location are from the same provider
    val isFromSameProvider = location.provider.let {
        // Two missing providers count as the same provider.
        if (it == null) currentBestLocation.provider == null
        else it == currentBestLocation.provider
    }

    // Determine location quality using a combination of timeliness and accuracy
    return when {
        isMoreAccurate -> true
        isNewer && !isLessAccurate -> true
        // A newer fix up to 200 m worse is still kept when it comes from the same provider.
        isNewer && !isSignificantlyLessAccurate && isFromSameProvider -> true
        else -> false
    }
}
