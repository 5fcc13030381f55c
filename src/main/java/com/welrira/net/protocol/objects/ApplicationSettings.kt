/*
 * Converts the user's application settings between a typed value and a key-value DataChunk. The
 * secondary constructor reads each field from a chunk under the string keys in the companion
 * object. toDataChunk writes the fields back under the same keys, so a chunk built by one can be
 * read by the other. The two enum fields are stored as integer ids and rebuilt through their
 * valueOf lookups. Because three fields are IntArrays, equality, hashing and text output are
 * written by hand to use array contents.
 */
package com.welrira.net.protocol.objects

import com.welrira.common.objects.ClientFloatingIconMode
import com.welrira.common.objects.TrafficMode
import com.welrira.model.storage.DataChunk
import com.welrira.model.storage.DataChunkWrapper

data class ApplicationSettings @JvmOverloads constructor(
    val liveTripsEnabled: Boolean? = null,
    val myCtEnabled: Boolean? = null,
    val btAutostartEnabled: Boolean? = null,
    val btAutostartDevicesJson: String? = null,
    val googleAnalyticsServicesEnabled: Boolean? = null,
    val facebookAnalyticsEnabled: Boolean? = null,
    val adwordsConversionTrackingEnabled: Boolean? = null,
    val displayFloatingIcon: Boolean? = null,
    val clientFloatingIconMode: ClientFloatingIconMode? = null,
    val trafficMode: TrafficMode? = null,
    val mdsBannerEnabled: Boolean? = null,
    val mapboxNavigationEnabled: Boolean? = null,
    val settingsVoiceVolumeLevel: Float? = null,
    val cbVoiceWarningDisabledTypes: IntArray? = null,
    val warningsMessagesFrequency: IntArray? = null,
    val maneuversMessagesFrequency: IntArray? = null
) : DataChunk.Serializable {

    /**
     * Arguments are passed by position, so their order must match the primary constructor's
     * parameter list. Adding a field means adding it both here and in toDataChunk under the same
     * key.
     */
    constructor(source: DataChunk): this(
        source.getBoolean(LIVE_TRIPS_ENABLED),
        source.getBoolean(MY_CT_ENABLED),
        source.getBoolean(BLUETOOTH_AUTOSTART_ENABLED),
        source.getString(BLUETOOTH_AUTOSTART_DEVICES_JSON),
        source.getBoolean(GOOGLE_ANALYTICS_SERVICES_ENABLED),
        source.getBoolean(FACEBOOK_ANALYTICS_ENABLED),
        source.getBoolean(ADWORDS_CONVERSION_TRACKING_ENABLED),
        source.getBoolean(DISPLAY_FLOATING_ICON),
        if (source.containsKey(FLOATING_ICON_MODE)) ClientFloatingIconMode.valueOf(source.getInt(
                FLOATING_ICON_MODE
           ).toInt()) else null,
        if (source.containsKey(TRAFFIC_MODE)) TrafficMode.valueOf(source.getInt(TRAFFIC_MODE).toInt()) else null,
        source.getBoolean(MDS_BANNER_ENABLED),
        source.getBoolean(MAPBOX_NAVIGATION_ENABLED),
        source.getFloat(SETTINGS_VOICE_VOLUME_LEVEL),
        source.getIntArray(CB_VOICE_WARNING_DISABLED_TYPES),
        source.getIntArray(WARNINGS_MESSAGES_FREQUENCY),
        source.getIntArray(MANEUVERS_MESSAGES_FREQUENCY)
    )

    /**
     * Keys must match the ones read by the chunk constructor. Only the two enum fields are skipped
     * when null; every other field is passed to put even when it is null.
     */
    override fun toDataChunk(): DataChunk =
        DataChunk().apply {
            put(LIVE_TRIPS_ENABLED, liveTripsEnabled)
            put(MY_CT_ENABLED, myCtEnabled)
            put(BLUETOOTH_AUTOSTART_ENABLED, btAutostartEnabled)
            put(BLUETOOTH_AUTOSTART_DEVICES_JSON, btAutostartDevicesJson)
            put(GOOGLE_ANALYTICS_SERVICES_ENABLED, googleAnalyticsServicesEnabled)
            put(FACEBOOK_ANALYTICS_ENABLED, facebookAnalyticsEnabled)
            put(ADWORDS_CONVERSION_TRACKING_ENABLED, adwordsConversionTrackingEnabled)
            put(DISPLAY_FLOATING_ICON, displayFloatingIcon)
            // Omitting the key is what makes the reading constructor's containsKey check return
            // null for this field. Without the check, modeId could not be read from a null value.
            if (clientFloatingIconMode != null) {
                put(FLOATING_ICON_MODE, clientFloatingIconMode.modeId)
            }
            // Same pattern as the floating icon mode: the enum is stored as its id, and the key is
            // written only when a mode is set.
            if (trafficMode != null) {
                put(TRAFFIC_MODE, trafficMode.id)
            }
            put(MDS_BANNER_ENABLED, mdsBannerEnabled)
            put(MAPBOX_NAVIGATION_ENABLED, mapboxNavigationEnabled)
            put(SETTINGS_VOICE_VOLUME_LEVEL, settingsVoiceVolumeLevel)
            put(CB_VOICE_WARNING_DISABLED_TYPES, cbVoiceWarningDisabledTypes)
            put(WARNINGS_MESSAGES_FREQUENCY, warningsMessagesFrequency)
            put(MANEUVERS_MESSAGES_FREQUENCY, maneuversMessagesFrequency)
        }

    // Arrays are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        // A shortcut for the same instance, which also covers the case where both objects hold the
        // same array instances.
        if (this === other) return true
        // This compares exact runtime classes, so an instance of a subclass never equals an
        // ApplicationSettings even when all fields match.
        if (javaClass != other?.javaClass) return false

        other as ApplicationSettings

        // Scalar and enum fields use ==, which handles nulls. The arrays use contentEquals, which
        // treats two null arrays as equal and a null array as different from an empty one.
        return other.liveTripsEnabled == liveTripsEnabled &&
            other.myCtEnabled == myCtEnabled &&
            other.btAutostartEnabled == btAutostartEnabled &&
            other.btAutostartDevicesJson == btAutostartDevicesJson &&
            other.googleAnalyticsServicesEnabled == googleAnalyticsServicesEnabled &&
            other.facebookAnalyticsEnabled == facebookAnalyticsEnabled &&
            other.adwordsConversionTrackingEnabled == adwordsConversionTrackingEnabled &&
            other.displayFloatingIcon == displayFloatingIcon &&
            other.clientFloatingIconMode == clientFloatingIconMode &&
            other.trafficMode == trafficMode &&
            other.mdsBannerEnabled == mdsBannerEnabled &&
            other.mapboxNavigationEnabled == mapboxNavigationEnabled &&
            other.settingsVoiceVolumeLevel == settingsVoiceVolumeLevel &&
            maneuversMessagesFrequency.contentEquals(other.maneuversMessagesFrequency) &&
            warningsMessagesFrequency.contentEquals(other.warningsMessagesFrequency) &&
            cbVoiceWarningDisabledTypes.contentEquals(other.cbVoiceWarningDisabledTypes)
    }

    /**
     * This must agree with equals, so the arrays are hashed by content. Two settings holding
     * separate arrays with the same numbers, for example intArrayOf(1, 2), get the same hash. A
     * null field adds 0 before the running value is multiplied by 31 again.
     */
    override fun hashCode(): Int {
        var result = liveTripsEnabled?.hashCode() ?: 0
        result = 31 * result + (myCtEnabled?.hashCode() ?: 0)
        result = 31 * result + (btAutostartEnabled?.hashCode() ?: 0)
        result = 31 * result + (btAutostartDevicesJson?.hashCode() ?: 0)
        result = 31 * result + (googleAnalyticsServicesEnabled?.hashCode() ?: 0)
        result = 31 * result + (facebookAnalyticsEnabled?.hashCode() ?: 0)
        result = 31 * result + (adwordsConversionTrackingEnabled?.hashCode() ?: 0)
        result = 31 * result + (displayFloatingIcon?.hashCode() ?: 0)
        result = 31 * result + (clientFloatingIconMode?.hashCode() ?: 0)
        result = 31 * result + (trafficMode?.hashCode() ?: 0)
        result = 31 * result + (mdsBannerEnabled?.hashCode() ?: 0)
        result = 31 * result + (mapboxNavigationEnabled?.hashCode() ?: 0)
        result = 31 * result + (settingsVoiceVolumeLevel?.hashCode() ?: 0)
        result = 31 * result + (cbVoiceWarningDisabledTypes?.contentHashCode() ?: 0)
        result = 31 * result + (maneuversMessagesFrequency?.contentHashCode() ?: 0)
        result = 31 * result + (warningsMessagesFrequency?.contentHashCode() ?: 0)
        return result
    }

    /**
     * Hand-written so the arrays print their elements, such as "[1, 2]", instead of an identity
     * string. A null array prints as "null".
     */
    override fun toString(): String =
        "ApplicationSettings(liveTripsEnabled=" + liveTripsEnabled + ", myCtEnabled=" + myCtEnabled +
            ", btAutostartEnabled=" + btAutostartEnabled + ", btAutostartDevicesJson=" + btAutostartDevicesJson +
            ", googleAnalyticsServicesEnabled=" + googleAnalyticsServicesEnabled +
            ", facebookAnalyticsEnabled=" + facebookAnalyticsEnabled +
            ", adwordsConversionTrackingEnabled=" + adwordsConversionTrackingEnabled +
            ", displayFloatingIcon=" + displayFloatingIcon + ", clientFloatingIconMode=" + clientFloatingIconMode +
            ", trafficMode=" + trafficMode + ", mdsBannerEnabled=" + mdsBannerEnabled +
            ", mapboxNavigationEnabled=" + mapboxNavigationEnabled +
            ", settingsVoiceVolumeLevel=" + settingsVoiceVolumeLevel +
            ", cbVoiceWarningDisabledTypes=" + cbVoiceWarningDisabledTypes.contentToString() +
            ", warningsMessagesFrequency=" + warningsMessagesFrequency.contentToString() +
            ", maneuversMessagesFrequency=" + maneuversMessagesFrequency.contentToString() + ")"

    /**
     * These strings are the storage keys shared by the reader and the writer. Renaming one means
     * chunks written under the old key are no longer found under the new one.
     */
    companion object {

        const val LIVE_TRIPS_ENABLED = "live.trips.enabled"

        const val MY_CT_ENABLED = "my.ct.enabled"

        const val BLUETOOTH_AUTOSTART_ENABLED = "bluetooth.autostart.enabled"

        const val BLUETOOTH_AUTOSTART_DEVICES_JSON = "bluetooth.autostart.devices.json"

        const val GOOGLE_ANALYTICS_SERVICES_ENABLED = "google.analytics.services.enabled"

        const val FACEBOOK_ANALYTICS_ENABLED = "facebook.analytics.enabled"

        const val ADWORDS_CONVERSION_TRACKING_ENABLED = "adwords.conversion.tracking.enabled"

        const val DISPLAY_FLOATING_ICON = "display.floating.icon"

        const val FLOATING_ICON_MODE = "floating.icon.mode"

        const val TRAFFIC_MODE = "traffic.mode"

        const val MDS_BANNER_ENABLED = "mds.banner.enabled"

        const val MAPBOX_NAVIGATION_ENABLED = "mapbox.navigation.enabled"

        const val SETTINGS_VOICE_VOLUME_LEVEL = "settings.voice.volume.level"

        const val CB_VOICE_WARNING_DISABLED_TYPES = "cb.voice.warning.disabled.types"

        const val WARNINGS_MESSAGES_FREQUENCY = "warnings.messages.frequency"

        const val MANEUVERS_MESSAGES_FREQUENCY = "maneuvers.messages.frequency"

        /**
         * Returns null when no wrapper is given. Otherwise it builds the settings from the wrapped
         * chunk through the reading constructor.
         */
        @JvmStatic
        fun unwrap(wrapper: DataChunkWrapper?): ApplicationSettings? {
            return wrapper?.let { ApplicationSettings(wrapper.dataChunk) }
        }

    }

}
