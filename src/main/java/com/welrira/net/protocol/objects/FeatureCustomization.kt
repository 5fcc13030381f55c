/*
 * Holds six boolean feature flags and converts them to and from a DataChunk using the keys in the
 * companion object. The secondary constructor and toDataChunk use the same six keys. unwrap is the
 * entry point when this object sits nested inside another chunk, as it does in AuthorizationData.
 */
package com.welrira.net.protocol.objects

import com.welrira.model.storage.DataChunk
import com.welrira.model.storage.DataChunkWrapper

class FeatureCustomization(
    val canThrowExceptions: Boolean,
    val canEditSpeedLimits: Boolean,
    val canRecommendApp: Boolean,
    val canIntroduceRecommendationSystem: Boolean,
    @get:JvmName("isDrivingStyleAvailable")
    val drivingStyleAvailable: Boolean,
    val canShowAppReview: Boolean
) : DataChunk.Serializable {

    /**
     * Any flag for which getBoolean returns null becomes false. For example, a chunk where all six
     * lookups return null yields an object with every flag off.
     */
    constructor(source: DataChunk) : this(
        canThrowExceptions = source.getBoolean(CAN_THROW_EXCEPTIONS) ?: false,
        canEditSpeedLimits = source.getBoolean(CAN_EDIT_SPEED_LIMITS) ?: false,
        canRecommendApp = source.getBoolean(CAN_RECOMMEND_APP) ?: false,
        canIntroduceRecommendationSystem = source.getBoolean(CAN_INTRODUCE_RECOMMENDATION_SYSTEM) ?: false,
        drivingStyleAvailable = source.getBoolean(DRIVING_STYLE_AVAILABLE) ?: false,
        canShowAppReview = source.getBoolean(CAN_SHOW_APP_REVIEW) ?: false
    )

    /**
     * Writes all six flags under the same keys the secondary constructor reads.
     */
    override fun toDataChunk(): DataChunk =
        DataChunk().apply {
            put(CAN_THROW_EXCEPTIONS, canThrowExceptions)
            put(CAN_EDIT_SPEED_LIMITS, canEditSpeedLimits)
            put(CAN_RECOMMEND_APP, canRecommendApp)
            put(CAN_INTRODUCE_RECOMMENDATION_SYSTEM, canIntroduceRecommendationSystem)
            put(DRIVING_STYLE_AVAILABLE, drivingStyleAvailable)
            put(CAN_SHOW_APP_REVIEW, canShowAppReview)
        }

    companion object {
        const val CAN_THROW_EXCEPTIONS = "can.throw.exceptions"
        const val CAN_EDIT_SPEED_LIMITS = "can.edit.speed.limits"
        const val CAN_RECOMMEND_APP = "can.recommend.app"
        const val CAN_INTRODUCE_RECOMMENDATION_SYSTEM = "can.introduce.recommendation.system"
        const val DRIVING_STYLE_AVAILABLE = "driving.style.available"
        const val CAN_SHOW_APP_REVIEW = "can.show.app.review"

        /**
         * A null wrapper gives null, so the AuthorizationData constructor gets a null
         * featureCustomization rather than an all-false one.
         */
        @JvmStatic
        fun unwrap(wrapper: DataChunkWrapper?): FeatureCustomization? =
            wrapper?.let { w ->
                FeatureCustomization(w.dataChunk)
            }
    }
}
