package app.delete

import android.net.Uri
import app.media.review.CleanupAction
import java.util.Date

/** A media item of a session on the final screens (delete, move): the file, and the cleanup action it is marked with. */
class MediaImage(
    val id: Long,
    val name: String,
    val uri: Uri,
    val date: Date,
    val album: String?,
    val size: Long,
    val movePath: String? = null
) {
    lateinit var action: CleanupAction

    val cleanupAction: CleanupAction get() = action

    val dateAdded: Date get() = date

    /** The folder the file is in (its relative path). */
    val relativePath: String get() = name
}
