/*
 * A Picasso request handler that loads an image through the Downloader and decodes it to a Bitmap.
 * decode asks the downloader for the URI and records whether the response came from disk or
 * network. It returns a bitmap the response already holds, or else decodes the response's stream.
 * shouldRetry allows up to two retries, counting retryCount down, and decode reads that count for
 * the downloader's second argument. decodeStream checks the first 12 bytes for a RIFF/WEBP
 * signature. WebP data is read fully into memory and decoded from a byte array; other data is
 * decoded directly from the stream.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.NetworkInfo;
import android.net.Uri;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WebpRequestHandler extends BitmapOptionsFactory {
    public final Downloader downloader;
    public int retryCount;

    public WebpRequestHandler(Picasso picasso, RequestDispatcher dispatcher, Cache cache, CacheStats stats, PicassoAction picassoAction, Downloader downloader) {
        super(picasso, dispatcher, cache, stats, picassoAction);
        this.downloader = downloader;
        // Two retries in total. shouldRetry decrements this count and decode reads it.
        this.retryCount = 2;
    }

    @Override
    public final Bitmap decode(Request request) throws IOException {
        // With no retries left, only the local cache is asked
        boolean z = this.retryCount == 0;
        Uri uri = request.uri;
        Downloader downloader = this.downloader;
        Downloader.Response load = downloader.load(uri, z);
        // A null response means nothing was loaded, so decode returns null instead of throwing.
        if (load == null) {
            return null;
        }
        this.loadedFrom = load.c ? Picasso.LoadedFrom.DISK : Picasso.LoadedFrom.NETWORK;
        Bitmap bitmap = load.getBitmap();
        if (bitmap != null) {
            return bitmap;
        }
        InputStream inputStream = load.getInputStream();
        try {
            return decodeStream(inputStream, request);
        } finally {
            // The stream is closed in finally, so it is closed even when decoding throws.
            PicassoUtils.closeQuietly(inputStream);
        }
    }

    @Override
    public final boolean shouldRetry(NetworkInfo networkInfo) {
        int i = this.retryCount;
        boolean z = true;
        // At zero no retry is allowed and the count stays at zero. For example, starting from 2,
        // the first two calls depend on the network and the third returns false.
        if (!(i > 0)) {
            return false;
        }
        this.retryCount = i - 1;
        // A null NetworkInfo counts as connected, so the retry is allowed. A known disconnected
        // network refuses it, but the retry has already been counted.
        if (networkInfo != null && !networkInfo.isConnectedOrConnecting()) {
            z = false;
        }
        return z;
    }

    public final Bitmap decodeStream(InputStream inputStream, Request request) throws IOException {
        boolean z;
        if (inputStream == null) {
            return null;
        }
        RewindableInputStream markableStream = new RewindableInputStream(inputStream);
        // The saved position lets the 12-byte sniff, and the bounds-only decode, be undone with
        // rewindTo. 65536 is the read-ahead limit passed to savePosition.
        long mark = markableStream.savePosition(65536);
        StringBuilder sb = PicassoUtils.keyBuilder;
        // Sniff the RIFF/WEBP header, then rewind to the start
        byte[] bArr = new byte[12];
        // Not WebP if fewer than 12 bytes arrive, or if offset 0 does not hold RIFF or offset 8
        // does not hold WEBP. Bytes 4 to 7 are not checked.
        if (markableStream.read(bArr, 0, 12) != 12 || !"RIFF".equals(new String(bArr, 0, 4, "US-ASCII")) || !"WEBP".equals(new String(bArr, 8, 4, "US-ASCII"))) {
            z = false;
        } else {
            z = true;
        }
        markableStream.rewindTo(mark);
        if (z) {
            // The WebP bytes are buffered whole in 4096-byte chunks, so the same array can be
            // decoded twice: once for bounds and once for pixels.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] bArr2 = new byte[4096];
            while (true) {
                int read = markableStream.read(bArr2);
                if (-1 != read) {
                    byteArrayOutputStream.write(bArr2, 0, read);
                } else {
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = BitmapOptionsFactory.createBitmapOptions(request);
                    if (request.hasSize()) {
                        // With inJustDecodeBounds set, this decode only fills outWidth and
                        // outHeight. calculateInSampleSize then adjusts the options from the
                        // target and decoded sizes before the real decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                        BitmapOptionsFactory.calculateInSampleSize(request.targetWidth, request.targetHeight, options.outWidth, options.outHeight, options);
                    }
                    return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                }
            }
        } else {
            BitmapFactory.Options options2 = BitmapOptionsFactory.createBitmapOptions(request);
            if (request.hasSize()) {
                options2.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(markableStream, null, options2);
                BitmapOptionsFactory.calculateInSampleSize(request.targetWidth, request.targetHeight, options2.outWidth, options2.outHeight, options2);
                // The bounds pass consumed stream bytes, so the stream is rewound again before the
                // full decode.
                markableStream.rewindTo(mark);
            }
            return BitmapFactory.decodeStream(markableStream, null, options2);
        }
    }
}
