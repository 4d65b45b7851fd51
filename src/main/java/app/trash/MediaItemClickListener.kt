/*
 * Handles a tap on a trash cell. In selection mode it flips the item's selected flag and rebinds
 * that one position; otherwise it opens the media, sending images to ImageViewerLauncher and
 * videos to FullScreenVideoActivity.
 */
package app.trash

import android.content.Context
import android.content.Intent
import android.view.View
import app.mediastore.ImageSource as MediaType
import com.meltetia.sponge.ui.controls.fullscreenvideo.FullScreenVideoActivity

class MediaItemClickListener(
    private val adapter: MediaAdapter,
    private val item: MediaItem,
    private val position: Int,
    private val context: Context,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.selectionMode) {
            item.selected = !item.selected
            adapter.notifyItemChanged(position)
        } else {
            val launcher = ImageViewerLauncher(context)
            val currentItem = item.mediaStoreItem
            when(currentItem.mediaType) {
                MediaType.IMAGE -> launcher.open(
                    mediaUri = currentItem.contentUri
                )
                MediaType.VIDEO -> {
                    val intent = Intent(context, FullScreenVideoActivity::class.java).apply {
                        // The video screen receives the content URI as a string, plus the item's
                        // orientation, under the extras mediaUri and orientation.
                        putExtra("mediaUri", currentItem.contentUri.toString())
                        putExtra("orientation", currentItem.orientation)
                    }
                    context.startActivity(intent)
                }
            }

        }
    }
}
