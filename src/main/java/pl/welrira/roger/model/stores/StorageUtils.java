/*
 * Writes GPX track files from localizations and reads and writes DataChunk files.
 * storeLocalizations rewrites a whole file with a header, one track point per localization and
 * closing tags. appendLocalization adds one point to an existing file by overwriting those same
 * closing tags and then writing them again. Both paths share formatTrackPoint and the same
 * closing-tag string, and the append path depends on the file ending with exactly that string.
 */
package pl.welrira.roger.model.stores;

import android.content.Context;
import android.util.Log;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkDeserializer;
import com.welrira.model.storage.DataChunkSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import pl.welrira.roger.localization.Localization;

public final class StorageUtils {

    /**
     * Latitude uses %7f, which pads to a minimum width of 7 with six decimals. The other numbers
     * use %f. Speed is multiplied by 0.277777778, so 36 becomes about 10. Locale.US keeps the
     * decimal separator a dot on every device.
     */
    public static String formatTrackPoint(Localization l, SimpleDateFormat timeFormat) {
        return String.format(Locale.US,
                "<trkpt lat=\"%7f\" lon=\"%f\"><ele>%f</ele><time>%s</time><course>%s</course>"
                        + "<speed>%s</speed><src>gps</src><sat>%d</sat></trkpt>\r\n",
                l.getLatitude(),
                l.getLongitude(),
                l.getAltitude(),
                timeFormat.format(new Date(l.getReceiveTime())),
                l.getCourse(),
                l.getSpeed() * 0.277777778,
                l.getSatellites());
    }

    public static void appendLocalization(File file, Localization localization, Context context) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        // An empty file gets the header first. Any other file is assumed to end with the closing
        // tags written below.
        if (raf.length() <= 0) {
            raf.write(
                    ("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><gpx version=\"1.0\" creator=\"WelriRa - http://www.welrira.pl/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.topografix.com/GPX/1/0\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/0 http://www.topografix.com/GPX/1/0/gpx.xsd\"><time>%s</time>"
                            + "<trk><trkseg>\r\n").getBytes());
            // Seeks to the end of the header just written.
            raf.seek(raf.length());
        } else {
            // The seek moves back by the length of the closing tags, 21 ASCII characters and so 21
            // bytes, and the next write overwrites them. A file that ends with anything else would
            // be corrupted.
            raf.seek(raf.length() - "</trkseg></trk></gpx>".length());
        }
        // The time pattern is built with the device locale, and the 'Z' in it is a quoted literal.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", context.getResources().getConfiguration().locale);
        raf.write(formatTrackPoint(localization, timeFormat).getBytes());
        raf.write("</trkseg></trk></gpx>".getBytes());
        raf.close();
    }

    public static File getMainStorageDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * The stream is closed after one chunk is read, so only the first chunk in the file is
     * returned.
     */
    public static DataChunk load(File file) throws IOException {
        FileInputStream fileInput = new FileInputStream(file);
        DataChunk chunk = new DataChunkDeserializer(fileInput).readChunk();
        fileInput.close();

        return chunk;
    }

    public static void store(File file, DataChunk chunk) throws IOException {
        // Opening the stream truncates any existing file before the chunk is serialized.
        FileOutputStream fileOutput = new FileOutputStream(file);
        new DataChunkSerializer(fileOutput).write(chunk);

        fileOutput.flush();
        fileOutput.close();
    }

    /**
     * The method is synchronized on the class, which serializes calls to it but not to
     * appendLocalization. An empty list still writes a valid header and closing tags.
     */
    public static synchronized void storeLocalizations(Context context, File file, List<Localization> localizations) {

        try {
            FileOutputStream fileOutput = new FileOutputStream(file);
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss'Z'", context.getResources().getConfiguration().locale);
            fileOutput
                    .write(String
                            .format("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><gpx version=\"1.0\" creator=\"WelriRa - http://www.welrira.pl/\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns=\"http://www.topografix.com/GPX/1/0\" xsi:schemaLocation=\"http://www.topografix.com/GPX/1/0 http://www.topografix.com/GPX/1/0/gpx.xsd\"><time>%s</time>"
                                    + "<trk><trkseg>\r\n", sdf.format(new Date())).getBytes());
 
            for (int i = 0, size = localizations.size(); i < size; i++) {
                String text = formatTrackPoint(localizations.get(i), sdf);
                Log.d("store", text);
            	fileOutput.write(text.getBytes());
            }

            fileOutput.write("</trkseg></trk></gpx>".getBytes());
            fileOutput.flush();
            fileOutput.close();
        } catch (Exception e) {
            // Any failure, IOException included, leaves through sneakyThrow unchanged and
            // undeclared, so callers see it as if it were unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so the cast to T checks nothing and the original throwable is
        // thrown as it is. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(e)".
        throw (T) thrown;
    }

}
