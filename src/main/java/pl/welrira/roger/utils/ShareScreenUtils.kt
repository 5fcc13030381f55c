/*
 * Captures a view as a PNG in the sharing directory, then opens a chooser so another app can
 * receive the image through a FileProvider content URI. Each call overwrites the same file name.
 */
package pl.welrira.roger.utils

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.slf4j.LoggerFactory
import pl.welrira.roger.FlavorConfig

object ShareScreenUtils {
    private val logger = LoggerFactory.getLogger(ShareScreenUtils::class.java)

    @JvmStatic
    fun shareScreen(view: View) {
        val sharePath: File = File(FlavorConfig.getSharingFilesPath(view.context))
        if (sharePath.exists().not()) {
            sharePath.mkdirs()
        }
        //check
        val fileToDelete = File(sharePath, "Rysiek_badge.png")
        if (fileToDelete.exists()) {
            fileToDelete.delete()
        }
        //create
        val imagePath = File(sharePath, "Rysiek_badge.png")
        try {
            // The bitmap matches the view's current size, so the view must already be laid out. A
            // zero width or height makes createBitmap throw, and the IOException handler does not
            // catch that.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            val stream = FileOutputStream(imagePath)
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, stream)
            stream.close()
        } catch (e: IOException) {
            logger.error("Error while preparing badge", e)
        }

        // provide access prepare image
        val shareIntent = Intent(Intent.ACTION_SEND)
        // getUriForFile requires this authority to belong to a declared FileProvider whose
        // configured paths cover the file; otherwise it throws.
        val contentUri = FileProvider.getUriForFile(view.context, view.context.applicationContext.packageName + ".badge_provider", imagePath)
        shareIntent.setDataAndType(contentUri, "image/*")
        // This flag lets startActivity succeed even when the view's context is not an Activity.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        view.context.startActivity(Intent.createChooser(shareIntent, "Udost\u0119pnij").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
