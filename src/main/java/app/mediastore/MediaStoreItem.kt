/*
 * Immutable value describing one media-store entry, from its content Uri and path to dimensions,
 * timestamps and trash state; bucket, duration and expiry date are nullable.
 */
package app.mediastore

import android.net.Uri
import java.util.Date

data class MediaStoreItem(
    val mediaType: ImageSource,
    val id: Long,
    val contentUri: Uri,
    val path: String,
    val bucketName: String?,
    val bucketId: Long?,
    val dateAdded: Date,
    val size: Long,
    val displayName: String,
    val width: Long,
    val height: Long,
    val dateTaken: Date,
    val duration: Long?,
    val orientation: Int,
    val isTrashed: Boolean,
    val dateExpires: Date?,
    val dateModified: Date
)
