package app.settings.includedalbums

import androidx.recyclerview.widget.DiffUtil

/** Diff of the included-albums list: the same album is the same bucket; its row changes with its figures or state. */
class AlbumDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as Album).bucketId == (newItem as Album).bucketId

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        oldItem as Album == newItem as Album && oldItem.isIncluded == newItem.isIncluded
}
