/*
 * Records one cleanup decision for a media-store item within a session.
 */
package app.media.review

import app.mediastore.ImageSource
import java.util.Date

data class MediaReview(
    val id: Long,
    val mediaStoreId: Long,
    val actionStatus: ActionStatus,
    val review: CleanupAction,
    val sessionId: Long,
    val size: Long,
    val mediaType: ImageSource,
    val moveToPath: String?,
) {
    /**
     * Both timestamps are declared outside the constructor, so equals, hashCode and copy ignore
     * them.
     */
    var createdAt: Date = Date()
    var updatedAt: Date = Date()
}
