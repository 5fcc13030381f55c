/*
 * Simple XML binding for a trkseg. Its trkpt children sit directly under it and are collected into
 * recordList.
 */
package pl.welrira.roger.player.gpx;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "trkseg")
public class TrackSegment {

	@ElementList(inline = true)
	public List<TrackPoint> recordList;
}
