/*
 * Simple XML binding for one trkpt. lat and lon come from attributes, while course, time and speed
 * come from child elements, and time stays as raw text. Simple XML elements are required by
 * default, so a point that lacks one of them fails to parse.
 */
package pl.welrira.roger.player.gpx;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "trkpt", strict = false)
public class TrackPoint
{
	@Attribute(name = "lat")
	public double lat;

	@Attribute(name = "lon")
	public double lon;

	@Element(name = "course")
	public double course;

	@Element(name = "time")
	public String time;

	@Element(name = "speed")
	public float speed;
}
