package app.work

import album.model.MoveToAlbum
import app.review.db.MoveToAlbumRepository as DbHolder
import app.media.review.CleanupAction
import app.review.db.MediaReviewRepository
import app.swipe.SwipeEvent
import androidx.room.util.appendPlaceholders
import app.media.review.MediaReview
import com.meltetia.sponge.core.database.SpongeDatabase
import com.meltetia.sponge.ui.controls.swipecardstack.SwipeCardStack
import java.util.ArrayList
import java.util.Date

/**
 * Runs one of several actions chosen by kind, casting payload and further to the types that case
 * expects; a value of the wrong type for its kind throws ClassCastException when run.
 */
class TaskRunnable constructor(val kind: Int, val payload: Any?, val further: Any? ) : Runnable {

    /**
     * Builds a kind 20 task, which upserts the given items through repo's review DAO in chunks.
     */
    constructor(items: List<*>, repo: MediaReviewRepository) : this(20, items, repo)

    override fun run() {
        when(kind) {
            // Kind 12 applies the decision in further, which may be null, to the current card and
            // then advances the stack by one; at index 4 the listener gets 4 and next index 5, and
            // the stack shows 5.
            12 -> {
                payload as SwipeCardStack
                val currentIndex = payload.currentIndex
                val newIndex = currentIndex + 1
                val listener = payload.listener
                listener?.applyDecision(currentIndex, further as CleanupAction?, newIndex, null)
                payload.updateCardStack(newIndex)
            }
            13 -> {
                // Kind 13 moves the stack to the swipe event's position and then reports that
                // position to onIndexChanged, if one is set.
                val event = further as SwipeEvent
                (payload as SwipeCardStack).run {
                    updateCardStack(event.position)
                    onIndexChanged?.invoke(event.position)
                }
            }
            // Kind 14 works like kind 12 but always applies MOVE, passing further as the target
            // String, which may be null.
            14 -> {
                payload as SwipeCardStack
                val currentIndex = payload.currentIndex
                val newIndex = currentIndex + 1
                val listener = payload.listener
                listener?.applyDecision(currentIndex, CleanupAction.MOVE, newIndex, further as String?)
                payload.updateCardStack(newIndex)
            }

            // Kind 19 merges the MoveToAlbum items in further into the stored table, matching a
            // row only when both bucketDisplayName and path are equal.
            19 -> {
                val spongeDatabase = (payload as DbHolder).database as SpongeDatabase
                val reader = spongeDatabase.moveToAlbumDao()
                // Stored rows are read once, before any write in the loop, so each item is matched
                // only against rows that existed at the start.
                val entries = reader.getAll()
                val writer = spongeDatabase.moveToAlbumDao()
                (further as ArrayList<MoveToAlbum>).forEach {
                    val existing = entries.firstOrNull { entry ->
                        entry.bucketDisplayName == it.bucketDisplayName && entry.path == it.path
                    }
                    if (existing != null)
                        // A matched row is kept and gets only the item's position, pinned flag and
                        // the current time, keyed by the stored row's name and path.
                        writer.updatePosition(it.position, it.pinned, Date(), existing.bucketDisplayName, existing.path)
                    else writer.insert(MoveToAlbum(0)
                                    .also { moveToAlbumEntry ->
                                        moveToAlbumEntry.bucketDisplayName = it.bucketDisplayName
                                        moveToAlbumEntry.path = it.path
                                        moveToAlbumEntry.enabled = it.enabled
                                        moveToAlbumEntry.position = it.position
                                        moveToAlbumEntry.pinned = it.pinned
                                        moveToAlbumEntry.dateAdded = it.dateAdded
                                        moveToAlbumEntry.dateModified = it.dateModified
                                        moveToAlbumEntry.dateAdded = Date()
                                        moveToAlbumEntry.dateModified = Date() }) as Long
                }
            }
            // Kind 20 upserts the list in chunks of 500, one DAO call per chunk; 1200 items give
            // pages 2 and chunks 0 to 500, 500 to 1000 and 1000 to 1200.
            20 -> {
                val items = payload as List<*>
                val size = 500
// Integer division operator will floor the number of
// calls we need
// Total operations = pages + 1
                val pages = items.size / size
                for (i in 0..pages) {
                    // Get our start and end of the array, clamped to its size
                    var start = i * size
                    if (start > items.size) {
                        start = items.size
                    }
                    // end is clamped to the list size because subList throws on an end index past
                    // the size; the end index is exclusive.
                    var end = start + size
                    if (end > items.size) {
                        end = items.size
                    }
                    val chunk = items.subList(start, end)
                    (further as MediaReviewRepository).database.mediaReviewDao().upsertAll(chunk as List<MediaReview>)
                }
            }
            else -> {
//delete
                for (ids in payload as ArrayList<List<*>>) {
                    // Any other kind deletes, for each id list in payload, the review rows with
                    // those ids, making one deleteByIds call per list.
                    val dao = (further as MediaReviewRepository).database.mediaReviewDao()
                    val buff = StringBuilder()
                    buff.append("DELETE FROM MediaReviews")
                    buff.append(" WHERE ")
                    buff.append("id")
                    buff.append(" in (")
                    appendPlaceholders(buff, ids.size)
                    val sql = buff.append(")").toString()
                    dao.deleteByIds(ids as List<Long>)
                }
            }
        }
    }
}
