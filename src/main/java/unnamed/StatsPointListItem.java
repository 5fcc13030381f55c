/*
 * A plain mutable holder. iconId is boxed, so a row without an icon can hold null.
 */
package unnamed;

/**
 * One row of the points list: a section title (TITLE_TYPE) or an entry with its text and optional
 * warning icon id (ROW_TYPE).
 */
public final class StatsPointListItem {
    public int type;
    public String title;
    public String text;
    public Integer iconId;
}
