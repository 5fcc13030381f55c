/*
 * Marker type: a NavigationCueData that describes a maneuver, adding no members.
 */
package com.welrira.net.protocol.objects;

public interface ManeuverCueData extends NavigationCueData {}
