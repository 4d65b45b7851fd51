/*
 * Tells a RecyclerView differ how to match and compare rows for many row types, using one
 * constructor integer to pick the type that every item in the list is cast to. DiffUtil first
 * calls areItemsTheSame to pair an old row with a new row by identity. Only for pairs that match
 * does it call areContentsTheSame, to decide whether the row must be rebound. Both methods
 * therefore branch on the same kind, and a branch's identity fields should stay fixed while its
 * content fields change.
 */
package app.lifecycle.bindings

import androidx.recyclerview.widget.DiffUtil
import app.common.PendingSessionRow
import app.playlist.PlaylistGroup
import app.trash.MediaItem
import app.delete.MediaImage
import album.model.MoveToAlbum
import app.cleanup.MonthSummaryItem
import app.clean.selection.AlbumListItem
import app.clean.selection.CategoryGroup
import app.clean.selection.MonthListItem
import moreapps.MoreAppItem
import media.ImageItem

/**
 * kind is fixed for the life of the callback, so one instance serves one list type. Values 0 to 11
 * select a type, and any other value, negative ones included, falls to MoreAppItem. An item of a
 * different type makes the cast throw ClassCastException.
 */
class ListItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Returning false marks the pair as changed, so the adapter rebinds that row; only the fields
     * compared in a branch can trigger a rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {

            // A change in any session field not compared here leaves the row drawn as before.
            0 -> {
                val oldSessionItem = oldItem as SessionItem
                val newSessionItem = newItem as SessionItem

                oldSessionItem.middleTitle == newSessionItem.middleTitle &&
                        oldSessionItem.updatedAt == newSessionItem.updatedAt &&
                        oldSessionItem.fileCount == newSessionItem.fileCount &&
                        oldSessionItem.sizeBytes == newSessionItem.sizeBytes
            }

            1 -> {
                val oldRecord = oldItem as PendingSessionRow
                val newRecord = newItem as PendingSessionRow

                oldRecord.createdAt == newRecord.createdAt &&
                        oldRecord.progress == newRecord.progress
            }

            // The cover is compared along with the counts, so a new cover image rebinds the row
            // even when total and reviewed are unchanged.
            2 -> {
                val oldReviewItem = oldItem as ReviewItem
                val newReviewItem = newItem as ReviewItem

                oldReviewItem.total == newReviewItem.total &&
                        oldReviewItem.reviewed == newReviewItem.reviewed &&
                        oldReviewItem.cover == newReviewItem.cover
            }

            // selected is compared so that toggling a checkbox rebinds the row even though its
            // media id and uri stay the same.
            3 -> {
                val oldMediaItem = oldItem as MediaItem
                val newMediaItem = newItem as MediaItem

                oldMediaItem.mediaStoreItem.id == newMediaItem.mediaStoreItem.id &&
                        oldMediaItem.mediaStoreItem.contentUri == newMediaItem.mediaStoreItem.contentUri &&
                        oldMediaItem.selected == newMediaItem.selected
            }

            4 -> {
                val oldImageItem = oldItem as ImageItem
                val newImageItem = newItem as ImageItem

                oldImageItem.mediaStoreItem.contentUri == newImageItem.mediaStoreItem.contentUri &&
                        oldImageItem.selected == newImageItem.selected
            }

            // A MediaImage whose uri is the same but whose dateAdded differs still counts as
            // changed.
            5 -> {
                val old = oldItem as MediaImage
                val new = newItem as MediaImage

                old.uri == new.uri &&
                        old.dateAdded == new.dateAdded
            }

            6 -> {
                val oldPlaylistItem = oldItem as PlaylistGroup
                val newPlaylistItem = newItem as PlaylistGroup

                // zip stops at the shorter list, so without this check a group of three items that
                // gains a fourth would still compare equal, because the three zipped pairs match.
                // Two empty groups pass here, and all over zero pairs returns true.
                if (oldPlaylistItem.items.size != newPlaylistItem.items.size) {
                    return false
                }

                oldPlaylistItem.items.zip(newPlaylistItem.items).all { (oldItem, newItem) ->
                    oldItem.id == newItem.id &&
                            oldItem.uri == newItem.uri &&
                            oldItem.dateAdded == newItem.dateAdded
                }
            }

            // Whole-object equality, so the result depends entirely on how MoveToAlbum defines
            // equals.
            7 -> {
                val oldAlbumModel = oldItem as MoveToAlbum
                val newAlbumModel = newItem as MoveToAlbum

                oldAlbumModel == newAlbumModel
            }

            8 -> {
                val oldMonthItem = oldItem as MonthSummaryItem
                val newMonthItem = newItem as MonthSummaryItem

                oldMonthItem.title == newMonthItem.title &&
                        oldMonthItem.progress == newMonthItem.progress
            }

            // The ongoing session id is compared, so starting or ending a session on an album
            // rebinds its row even when both counts stay the same.
            9 -> {
                val old = oldItem as AlbumListItem
                val new = newItem as AlbumListItem
                old.totalImagesCount == new.totalImagesCount &&
                        old.reviewedImagesCount == new.reviewedImagesCount &&
                        old.ongoingSessionId == new.ongoingSessionId &&
                        old.thumbnail == new.thumbnail
            }

            10 -> {
                val old = oldItem as CategoryGroup
                val new = newItem as CategoryGroup
                old.totalCount == new.totalCount &&
                        old.pendingCount == new.pendingCount &&
                        old.matchedSessionId == new.matchedSessionId &&
                        old.coverUri == new.coverUri
            }

            11 -> {
                val old = oldItem as MonthListItem
                val new = newItem as MonthListItem
                old.totalImagesCount == new.totalImagesCount &&
                        old.reviewedImagesCount == new.reviewedImagesCount &&
                        old.ongoingSessionId == new.ongoingSessionId &&
                        old.thumbnail == new.thumbnail
            }

            else -> {
                (oldItem as MoreAppItem) == (newItem as MoreAppItem)
            }
        }
    }

    /**
     * Identity check used to detect moves, inserts and removals; if these fields change for what
     * is really the same entry, DiffUtil shows it as removed and then reinserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {

            0 -> {
                val oldSessionItem = oldItem as SessionItem
                val newSessionItem = newItem as SessionItem

                oldSessionItem.id == newSessionItem.id
            }

            1 -> {
                val oldRecord = oldItem as PendingSessionRow
                val newRecord = newItem as PendingSessionRow

                oldRecord.rowId == newRecord.rowId
            }

            // Both kind and id must match, so two reviews with id 5 but different kinds stay
            // separate rows.
            2 -> {
                val oldReviewItem = oldItem as ReviewItem
                val newReviewItem = newItem as ReviewItem

                oldReviewItem.kind == newReviewItem.kind &&
                        oldReviewItem.id == newReviewItem.id
            }

            3 -> {
                val oldMediaItem = oldItem as MediaItem
                val newMediaItem = newItem as MediaItem

                oldMediaItem.mediaStoreItem.id == newMediaItem.mediaStoreItem.id
            }

            4 -> {
                val oldImageItem = oldItem as ImageItem
                val newImageItem = newItem as ImageItem

                oldImageItem.mediaStoreItem.id == newImageItem.mediaStoreItem.id
            }

            5 -> {
                val old = oldItem as MediaImage
                val new = newItem as MediaImage

                old.id == new.id
            }

            // Groups are matched by path, so a changed path appears as one removal plus one
            // insertion.
            6 -> {
                val oldPlaylistItem = oldItem as PlaylistGroup
                val newPlaylistItem = newItem as PlaylistGroup

                oldPlaylistItem.path == newPlaylistItem.path
            }

            // Albums are matched by display name only, with no id compared.
            7 -> {
                val oldAlbumModel = oldItem as MoveToAlbum
                val newAlbumModel = newItem as MoveToAlbum

                oldAlbumModel.bucketDisplayName == newAlbumModel.bucketDisplayName
            }

            8 -> {
                val oldMonthItem = oldItem as MonthSummaryItem
                val newMonthItem = newItem as MonthSummaryItem

                oldMonthItem.id == newMonthItem.id
            }

            9 -> {
                val old = oldItem as AlbumListItem
                val new = newItem as AlbumListItem
                // bucketName and bucketId must both match, so a bucket renamed under the same id
                // is treated as a new row.
                old.bucketName == new.bucketName && old.bucketId == new.bucketId
            }

            10 -> {
                val old = oldItem as CategoryGroup
                val new = newItem as CategoryGroup
                old.category == new.category
            }

            11 -> {
                val old = oldItem as MonthListItem
                val new = newItem as MonthListItem
                // Comparing month alone would merge the same month from different years; March
                // 2023 and March 2024 stay distinct because year is compared too.
                old.month == new.month && old.year == new.year
            }

            else -> {
                // Fallback for every kind not listed above, matching more-apps entries by id.
                val old = oldItem as MoreAppItem
                val new = newItem as MoreAppItem
                old.id == new.id
            }
        }
    }
}
