/*
 * Parses a GPX document with Simple XML's Persister into a GPX holding a track, a segment and a
 * list of TrackPoint records. It checks that each point's coordinates, speed, course and time come
 * through.
 */
package pl.welrira.roger.player.gpx;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.simpleframework.xml.core.Persister;

/**
 * The player reads the track written beside each video (StorageUtils' GPX: header time, extra point
 * elements) into the points it shows on the map.
 */
public class GpxTrackTest {

    @Test
    public void readsTheTrackAsTheRecorderWritesIt() throws Exception {
        // Besides the points, the document holds a header time and per-point elements such as
        // elevation, source and satellites, with CRLF between points. The parse has to get past
        // all of these.
        String gpx = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><gpx version=\"1.0\" creator=\"WelriRa - http://www.welrira.pl/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.topografix.com/GPX/1/0\""
                + " xsi:schemaLocation=\"http://www.topografix.com/GPX/1/0 http://www.topografix.com/GPX/1/0/gpx.xsd\">"
                + "<time>2026-12-14T10:00:00Z</time><trk><trkseg>\r\n"
                + "<trkpt lat=\"52.229700\" lon=\"21.012200\"><ele>100.000000</ele><time>2026-12-14T10:00:00Z</time>"
                + "<course>90.0</course><speed>13.888888900000001</speed><src>gps</src><sat>7</sat></trkpt>\r\n"
                + "<trkpt lat=\"52.229800\" lon=\"21.013500\"><ele>101.000000</ele><time>2026-12-14T10:00:01Z</time>"
                + "<course>91.5</course><speed>0.0</speed><src>gps</src><sat>7</sat></trkpt>\r\n"
                + "</trkseg></trk></gpx>";

        GPX result = new Persister().read(GPX.class, gpx);

        assertEquals(2, result.track.segment.recordList.size());
        TrackPoint first = result.track.segment.recordList.get(0);
        assertEquals(52.2297, first.lat, 1e-9);
        assertEquals(21.0122, first.lon, 1e-9);
        // The speed is stored as a float, so the long decimal in the document is compared with a
        // tolerance of 1e-6.
        assertEquals(13.8888889f, first.speed, 1e-6f);
        assertEquals(90.0, first.course, 1e-9);
        // Times are kept as the element's text, without being parsed.
        assertEquals("2026-12-14T10:00:00Z", first.time);
        assertEquals("2026-12-14T10:00:01Z", result.track.segment.recordList.get(1).time);
    }
}
