/*
 * Plain holder for one stats list entry, whose type is TITLE_TYPE or ROW_TYPE.
 */
package pl.welrira.roger.ui.stats;

public class StatsListItem {

    public static final int TITLE_TYPE = 0;
    public static final int ROW_TYPE = 1;

    public String name;
    public String entry;
    public Integer iconId;
    public String iconStore;

    public int type;
}
