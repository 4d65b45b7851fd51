package app.lifecycle.bindings

import android.net.Uri

/** A review group row (identified by its kind and id; its total and reviewed counts and cover): ListItemDiffCallback kind 2. */
class ReviewItem(val kind: Int, val id: Long, val total: Long, val reviewed: Long, val cover: Uri?)
