/*
 * Simple XML binding for a gpx root that holds one trk track; unknown content is ignored.
 */
package pl.welrira.roger.player.gpx;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "gpx", strict = false)
public class GPX {
	@Element(name = "trk")
	public Track track;
}
