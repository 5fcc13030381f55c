/*
 * Sorts an integer duration into named ranges, with UNKNOWN as the fallback.
 */
package pl.welrira.roger.analytics

import java.util.Locale

enum class RecordingTimeRange(val range: IntRange) {
    LESS30(0..30), SEC30TO60SEC(31..60), ONE_TO_FIVE_MINUTES(61..300),
    FIVE_TO_THIFTY_MINUTES(301..1800), THIRTY_TO_SIXTY_MINUTES(1801..3600),
    MORE_THAN_SIXTY_MINUTED(3601..Int.MAX_VALUE) ,UNKNOWN(0..0)
    ;

    companion object {
        /**
         * Constants are checked in declaration order, so 0 matches LESS30 before UNKNOWN. 45 gives
         * SEC30TO60SEC, while only negative values like -5 reach UNKNOWN.
         */
        fun getTimeRange(value: Int): RecordingTimeRange =
            values().firstOrNull { value in it.range }  ?: UNKNOWN
    }


    val valueName get() = name.lowercase(Locale.ENGLISH)
}
