/*
 * Simple XML binding for a trk element that holds one trkseg segment; other content is ignored.
 */
package pl.welrira.roger.player.gpx;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "trk", strict = false)
public class Track {
	@Element(name = "trkseg")
	public TrackSegment segment;
}
