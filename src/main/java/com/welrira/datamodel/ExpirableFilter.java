/*
 * Decides, for each expirable element, whether it should be discarded.
 */
package com.welrira.datamodel;

public interface ExpirableFilter {
    boolean shouldDiscard(Expirable elem);
}
