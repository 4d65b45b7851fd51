package media

import app.media.review.CleanupAction
import app.mediastore.MediaStoreItem

/** One item of a swipe session: its MediaStore row, the decision taken on it and its move-to path. */
class ImageItem(val mediaStoreItem: MediaStoreItem) {
    var action: CleanupAction? = null
    var moveTargetPath: String? = null
    var selected = false
}
