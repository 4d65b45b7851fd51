package swipecard

import app.mediastore.MediaStoreItem
import direction.SwipeDirection

/** What a card shows: the item at [index] of [total], and the side it is swiped to for "delete" ([orientation]). */
data class SwipeCardState(
    val cardMedia: MediaStoreItem,
    val index: Int,
    val total: Int,
    val loop: Boolean,
    val orientation: SwipeDirection
)
