/*
 * Replays a GPX track as a simulated position source. The constructor parses the whole stream into
 * TrackPoint objects, closes the stream even when parsing fails, and rejects a track with no
 * points. getLocalization picks a point by the real time elapsed since its first call, advancing
 * one point per 1000 ms and staying on the last point once the track runs out.
 */
package pl.welrira.roger.localization;

import android.os.SystemClock;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pl.welrira.roger.ui.views.SnappedLocalization;

import pl.welrira.roger.player.gpx.TrackPoint;

public class GpxLocalizationProvider implements LocalizationProvider {
  public final long intervalMillis;
  public final ArrayList points;
  public final int pointCount;
  public final SimpleDateFormat dateFormat;
  /**
   * -1 marks that getLocalization has not been called yet; after the first call it stays fixed as
   * the replay start time.
   */
  public long lastElapsedTime = -1;

  public GpxLocalizationProvider(InputStream is) throws IOException, XmlPullParserException {
    this.intervalMillis = 1000;
    if (is == null) {
      throw new NullPointerException();
    } else {
      // The quoted T and Z are literal text, so the string is read as a plain date and time
      // without a zone.
      this.dateFormat = new SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss\'Z\'", Locale.US);
      try {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false);
        parser.setInput(is, null);
        parser.nextTag();
        this.points = this.parseTrackPoints(parser);
      } finally {
        is.close();
      }

      this.pointCount = this.points.size();
      if (this.pointCount == 0) {
        throw new IllegalStateException("Gpx list is empty");
      }
    }
  }

  /**
   * Reads every trkpt until the closing gpx tag.
   */
  public final ArrayList parseTrackPoints(XmlPullParser parser) throws IOException, XmlPullParserException {
    // Only trkpt elements are collected, wherever they appear before the closing gpx tag; other
    // events at this level are passed over.
    ArrayList trackPoints = new ArrayList();
    parser.require(XmlPullParser.START_TAG, null, "gpx");

    readEvents:
    while(true) {
      while(true) {
        if(parser.next() == XmlPullParser.END_TAG && "gpx".equals(parser.getName())) {
          return trackPoints;
        }

        if(parser.getEventType() == XmlPullParser.START_TAG) {
          String nodeName = parser.getName();
          if(nodeName.equals("trkpt")) {
            parser.require(XmlPullParser.START_TAG, null, "trkpt");
            TrackPoint trackPoint = new TrackPoint();
            // A missing lat or lon attribute makes parseDouble throw NullPointerException, and a
            // malformed one throws NumberFormatException.
            trackPoint.lat = Double.parseDouble(parser.getAttributeValue(null, "lat"));
            trackPoint.lon = Double.parseDouble(parser.getAttributeValue(null, "lon"));
            do {
              // Children are consumed completely below, so the first END_TAG seen here is the
              // trkpt's own and ends the point.
              if(parser.next() == XmlPullParser.END_TAG) {
                trackPoints.add(trackPoint);
                continue readEvents;
              }

              if(parser.getEventType() == XmlPullParser.START_TAG) {
                nodeName = parser.getName();
                String value = "";
                if(nodeName.equals("time")) {
                  parser.require(XmlPullParser.START_TAG, null, "time");
                  // For an empty time element next() is already its END_TAG, so the value stays ""
                  // and the date parse below fails.
                  if(parser.next() == XmlPullParser.TEXT) {
                    value = parser.getText();
                    parser.nextTag();
                  }

                  parser.require(XmlPullParser.END_TAG, null, "time");

                  try {
                    // The time is only validated; the parsed value is discarded and the point
                    // stores no time.
                    this.dateFormat.parse(value).getTime();
                  } catch (ParseException parseException) {
                    XmlPullParserException e = new XmlPullParserException("Date parse exception.");
                    e.initCause(parseException);
                    throw e;
                  }
                } else if(nodeName.equals("course")) {
                  parser.require(XmlPullParser.START_TAG, null, "course");
                  if(parser.next() == XmlPullParser.TEXT) {
                    value = parser.getText();
                    parser.nextTag();
                  }

                  parser.require(XmlPullParser.END_TAG, null, "course");
                  // An empty course leaves "" and parseDouble throws NumberFormatException; points
                  // without a course element keep whatever TrackPoint starts with.
                  trackPoint.course = Double.parseDouble(value);
                } else {
                  if(parser.getEventType() != XmlPullParser.START_TAG) {
                    throw new IllegalStateException();
                  }

                  // skip the unknown element together with its children
                  int depth = 1;

                  while(depth != 0) {
                    switch(parser.next()) {
                      case XmlPullParser.START_TAG:
                        ++depth;
                        break;
                      case XmlPullParser.END_TAG:
                        --depth;
                    }
                  }
                }
              }
            } while(true);
          }
        }
      }
    }
  }

  @Override
  public SnappedLocalization getLocalization(SnappedLocalization localization) {
    long currentTime = SystemClock.elapsedRealtime();
    if(this.lastElapsedTime == -1L) {
      this.lastElapsedTime = currentTime;
    }

    // Example: a first call at 10000 ms elapsed and a second at 12500 ms give index 2. With three
    // points, a call at 20000 ms gives min(10, 2) = 2.
    int positionIndex = Math.min((int)((currentTime - this.lastElapsedTime) / this.intervalMillis), this.pointCount - 1);
    TrackPoint trackPoint = (TrackPoint)this.points.get(positionIndex);
    localization.setCourse((float)trackPoint.course);
    localization.setLatitude(trackPoint.lat);
    localization.setLongitude(trackPoint.lon);
    // GPS time is the wall-clock time of this call, not the time from the track.
    localization.setGpsTime(System.currentTimeMillis());
    return localization;
  }

  public void setEventBus(EventBus eventBus) {
  }
}
