/*
 * A named point label with an integer category.
 */
package com.welrira.datamodel.maps;

public interface Label extends PointFeature {
    String getName();

    int getCategory();
}
