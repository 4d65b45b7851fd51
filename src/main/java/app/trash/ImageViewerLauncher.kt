package app.trash

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an image in the device's image viewer. */
class ImageViewerLauncher(private val context: Context) {
    fun open(mediaUri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(mediaUri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
