/*
 * Decodes a drawable resource on AsyncTask's background thread and sets the resulting bitmap on
 * the image view on the UI thread, through onPostExecute.
 */
package pl.welrira.roger.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

/**
 * Decodes an image resource, given to execute, off the main thread and shows it in the image view, unless the
 * view is gone by then.
 */
public class BitmapWorkerTask extends AsyncTask<Integer, Void, Bitmap> {
    /**
     * A weak reference, so a pending task does not keep a closed screen's view in memory.
     */
    public final WeakReference<ImageView> imageViewReference;
    public final Resources resources;

    public BitmapWorkerTask(ImageView imageView, Resources resources) {
        this.imageViewReference = new WeakReference<>(imageView);
        this.resources = resources;
    }

    @Override
    protected Bitmap doInBackground(Integer... resourceIds) {
        // Only the first id passed to execute is decoded; the task expects exactly one.
        return BitmapFactory.decodeResource(resources, resourceIds[0]);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewReference.get();
        // Nothing is set if the view has been collected or decoding returned null.
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
