/*
 * Converts authorization data to and from a DataChunk keyed by the string constants in the
 * companion object. The secondary constructor reads each field from a chunk and hands the nested
 * message list and feature customization to their own unwrap methods. toDataChunk writes the same
 * keys back, so the two stay paired: adding a field means adding a key, a read in the constructor
 * and a put here.
 */
package com.welrira.net.protocol.objects

import com.welrira.model.storage.DataChunk
import com.welrira.model.storage.DataChunkWrapper

class AuthorizationData(
    /**
     * Aktualny czas na serwerze.
     */
    val serverTime: Long,
    /**
     * Lista serwerów.
     */
    val serverList: Array<String>,
    /**
     * Lista komunikatów.
     */
    val naviMessageList: NaviMessageList,
    val variant: String?,
    val gcmSenders: Array<String>?,
    val gcmUnregister: Boolean?,
    val individualTrafficAgreement: Boolean,
    val drivingStyleAggreement: Boolean,
    val featureCustomization: FeatureCustomization?
) : DataChunk.Serializable {

    /**
     * Reads every field under the same key that toDataChunk writes. featureCustomization becomes
     * null when getChunk yields a null wrapper, because FeatureCustomization.unwrap returns null
     * for null.
     */
    constructor(source: DataChunk) : this(
        serverTime = source.getLong(SERVER_TIME),
        serverList = source.getStringArray(SERVER_LIST),
        naviMessageList = NaviMessageList.unwrap(source.getChunk(NAVI_MESSAGE_LIST)),
        variant = source.getString(VARIANT),
        gcmSenders = source.getStringArray(GCM_SENDERS),
        gcmUnregister = source.getBoolean(GCM_UNREGISTER),
        individualTrafficAgreement = source.getBoolean(INDIVIDUAL_CT_AGREEMENT),
        drivingStyleAggreement = source.getBoolean(DRIVING_STYLE_AGREEMENT),
        featureCustomization = FeatureCustomization.unwrap(source.getChunk(FEATURE_CUSTOMIZATION))
    )

    /**
     * Nested objects such as naviMessageList and featureCustomization are put whole under a single
     * key, which is why the constructor reads them back through getChunk and unwrap.
     */
    override fun toDataChunk(): DataChunk =
        DataChunk().apply {
            put(SERVER_TIME, serverTime)
            put(SERVER_LIST, serverList)
            put(NAVI_MESSAGE_LIST, naviMessageList)
            put(VARIANT, variant)
            put(GCM_SENDERS, gcmSenders)
            put(GCM_UNREGISTER, gcmUnregister)
            put(INDIVIDUAL_CT_AGREEMENT, individualTrafficAgreement)
            put(DRIVING_STYLE_AGREEMENT, drivingStyleAggreement)
            put(FEATURE_CUSTOMIZATION, featureCustomization)
        }

    companion object {
        const val SERVER_TIME = "time"
        const val SERVER_LIST = "servers"
        const val NAVI_MESSAGE_LIST = "navi.message.list"
        const val VARIANT = "variant"
        const val GCM_SENDERS = "gcm.reg"
        const val GCM_UNREGISTER = "gcm.unreg"
        const val INDIVIDUAL_CT_AGREEMENT = "individual.ct.agreement"
        const val DRIVING_STYLE_AGREEMENT = "driving.style.agreement"
        const val FEATURE_CUSTOMIZATION = "feature.customization"

        /**
         * Returns null for a null wrapper; otherwise builds the object from the wrapped chunk.
         */
        @JvmStatic
        fun unwrap(wrapper: DataChunkWrapper?): AuthorizationData? =
            wrapper?.let { w ->
                AuthorizationData(w.dataChunk)
            }
    }
}
