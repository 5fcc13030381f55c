/*
 * Renders each warning icon from its SVG asset on the first request and keeps it in one of two
 * EnumMaps, one per theme. Later calls for the same group and theme return the same Bitmap. The
 * synchronized getter makes sure each icon is rendered by only one thread at a time.
 */
package pl.welrira.roger.utils;

import android.graphics.Bitmap;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.util.EnumMap;

/**
 * The sonar's warning markers, drawn once per icon group and theme from the warning SVGs, 48 dp high.
 */
public final class WarningsIconsCache {
    public static WarningsIconsCache instance;

    public final EnumMap<WarningUtils.WarningTypes, Bitmap> dayIcons = new EnumMap<>(WarningUtils.WarningTypes.class);
    public final EnumMap<WarningUtils.WarningTypes, Bitmap> nightIcons = new EnumMap<>(WarningUtils.WarningTypes.class);

    public static synchronized WarningsIconsCache getInstance() {
        if (instance == null) {
            instance = new WarningsIconsCache();
        }
        return instance;
    }

    public synchronized Bitmap getWarningIcon(WarningUtils.WarningTypes type, boolean nightMode) {
        EnumMap<WarningUtils.WarningTypes, Bitmap> icons = nightMode ? nightIcons : dayIcons;
        Bitmap icon = icons.get(type);
        // A read or parse failure returns null and caches nothing, so the next call tries again.
        if (icon == null) {
            try {
                // For PATROL in day mode the path is svg/day/warnings/patrol.svg. The height is 48
                // dp in device-screen pixels, for example 96 px at density 2.0.
                icon = SVGUtils.getBitmap("svg/" + (nightMode ? "night" : "day") + "/warnings/" + type.assetName + ".svg", UnitsUtils.convertDpToPixel(48));
            } catch (IOException | SVGParseException e) {
                return null;
            }
            icons.put(type, icon);
        }
        return icon;
    }
}
