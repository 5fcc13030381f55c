/*
 * Gives a color pair, one for day display and one for night display.
 */
package com.welrira.datamodel.maps.compact;

public interface ColorVariants {
    public int getDayColor();

    public int getNightColor();
}
