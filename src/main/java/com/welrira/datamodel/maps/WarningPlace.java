/*
 * A point feature that carries a warning.
 */
package com.welrira.datamodel.maps;

import com.welrira.net.protocol.objects.Warning;

public interface WarningPlace extends PointFeature {

	Warning getWarning();

}
