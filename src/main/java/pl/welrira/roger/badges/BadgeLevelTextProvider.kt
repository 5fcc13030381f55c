/*
 * Maps a badge level name to its string resource id, so any level shown in the UI resolves to a
 * text. Null, unknown or misspelled names all get the xxxxx resource rather than failing.
 */
package pl.welrira.roger.badges

import pl.welrira.rysiek.R

object BadgeLevelTextProvider {

    const val UNKNOWN_LEVEL_NAME = "XXXXX"

    private val levelTextIds = hashMapOf(
        "Ryszardzi\u0105tko" to R.string.ryszardziatko,
        "Rysiu" to R.string.rysiu,
        "Rysiek" to R.string.rysiek,
        "Rychu" to R.string.rychu,
        "Ricardo" to R.string.ricardo,
        "Rid\u017c" to R.string.ridz,
        "Ryszard" to R.string.ryszard,
        "Pan Ryszard" to R.string.pan_ryszard,
        "Sir Ryszard" to R.string.sir_ryszard,
        "Kr\u00f3l Ryszard" to R.string.krol_ryszard,
        UNKNOWN_LEVEL_NAME to R.string.xxxxx
    )

    fun getLevelTextFor(level: String?): Int {
        if (level == null) {
            return R.string.xxxxx
        }
        // The lookup is exact and case-sensitive, so "rysiu" finds no entry and falls back like
        // null does.
        return levelTextIds[level] ?: R.string.xxxxx
    }
}
