/*
 * Picasso request handler for media-store image URIs that first reads the image's orientation
 * column, then, for requests with a target size, tries a prebuilt thumbnail before falling back to
 * the base decode. The thumbnail kind follows from the target size, and a null thumbnail or an
 * unsized request goes to the base class.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.io.IOException;

public final class MediaStoreRequestHandler extends BaseRequestHandler {
   public static final String[] PROJECTION = new String[]{"orientation"};

   public MediaStoreRequestHandler(Context context, Picasso picasso, RequestDispatcher dispatcher, Cache cache, CacheStats stats, PicassoAction action) {
      super(context, picasso, dispatcher, cache, stats, action, 0);
   }

   @Override
   public final Bitmap decode(Request request) throws IOException {
      ContentResolver resolver = this.context.getContentResolver();
      Uri uri = request.uri;
      int orientation = 0;
      Cursor cursor = null;

      try {
         cursor = resolver.query(uri, PROJECTION, null, null, null);
         if (cursor != null && cursor.moveToFirst()) {
            orientation = cursor.getInt(0);
         }
      } catch (RuntimeException ignored) {
         // The orientation stays 0 when the media store cannot be queried
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }

      // Orientation stays 0 when the query throws, returns no cursor or has no row.
      this.orientation = orientation;
      if (request.hasSize()) {
         int targetWidth = request.targetWidth;
         int targetHeight = request.targetHeight;
         int kind;
         // Kind 1 needs both sides at most 96 and kind 2 fits in 512 by 384; anything larger is
         // kind 3. A 200 by 200 target gives kind 2, and a 600 by 100 target gives kind 3.
         if (targetWidth <= 96 && targetHeight <= 96) {
            kind = 1;
         } else if (targetWidth <= 512 && targetHeight <= 384) {
            kind = 2;
         } else {
            kind = 3;
         }

         if (kind == 3) {
            return super.decode(request);
         }

         // The media store id is the URI's last path segment, and the bounds-only options are set
         // up for the chosen kind before the thumbnail is fetched.
         long id = ContentUris.parseId(request.uri);
         BitmapFactory.Options options = BitmapOptionsFactory.newOptions(request);
         options.inJustDecodeBounds = true;
         BitmapOptionsFactory.configureBounds(request.targetWidth, request.targetHeight, BundleHelper.kindWidth(kind), BundleHelper.kindHeight(kind), options);
         Bitmap thumbnail = MediaStore.Images.Thumbnails.getThumbnail(resolver, id, BundleHelper.kindId(kind), options);
         if (thumbnail != null) {
            return thumbnail;
         }
      }

      return super.decode(request);
   }
}
