/*
 * Builds and drives one image-cleaning session. `initialize` reads the session, picks a loader by
 * its cleaning type, sorts the result (except for random sessions) and jumps to the first item
 * with no decision. Each swipe goes through `applyReview` to `recordReview`, which pushes an undo
 * entry, adjusts the session's counters, updates the in-memory item and writes a pending review.
 * `session` and `images` are lateinit, so `initialize` must finish before any other method that
 * reads them.
 */
package app.fenbevex

import android.os.Environment
import androidx.lifecycle.ViewModel
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.AddTrace
import java.util.Date
import java.util.Stack
import app.review.db.MoveToAlbumRepository
import app.galvolio.PictureFolder
import media.ImageItem
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.media.review.MediaReview
import app.mediastore.MediaCategory
import app.mediastore.MediaStoreItem
import album.model.MoveToAlbum
import app.work.MediaQuery as ReviewQuery
import app.review.db.ReviewedMediaRepository
import app.sessions.SessionStore
import app.sorting.SortOrder
import entities.Session
import sessions.CleaningType as SessionType
import app.fenbevex.SwipeAction as HistoryEntry

class CleanImagesViewModel(
    private val performance: FirebasePerformance,
    val sessionStore: SessionStore,
    private val repository: ReviewedMediaRepository,
    private val moveToAlbumRepository: MoveToAlbumRepository
) : ViewModel() {
    /**
     * Both are set only by `initialize`; reading them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var session: Session
    lateinit var images: MutableList<ImageItem>
    /**
     * Stays -1 until `initialize`, and also after it when `images` is empty (size - 1 = -1), so
     * `currentImage` would then throw.
     */
    var currentIndex = -1
    /**
     * Each entry holds the item's previous action, the new action, the page and a Snapshot of the
     * old and new move target paths, taken before `recordReview` overwrites them.
     */
    val history = Stack<HistoryEntry>()

    /**
     * Throws if the store has no such session. MONTH_WISE and MEDIA_TYPE_WISE fall back to an
     * empty list when their keys are null, but ALBUM_WISE uses `!!`, so a null bucket name or id
     * throws `NullPointerException`.
     */
    suspend fun initialize(sessionId: Long) {
        session = sessionStore.getSession(sessionId) ?: throw Exception("The session is not available")

        when (session.cleaningType) {
            SessionType.MONTH_WISE -> {
                images = if (session.month != null && session.year != null) {
                    loadImagesInRange(session.month!!, session.year!!, session.id)
                } else {
                    ArrayList()
                }
                sortImages(session.sortImagesBy)
            }
            SessionType.ALBUM_WISE -> {
                images = loadImagesFromDb(session.bucketDisplayName!!, session.bucketId!!, session.id)
                sortImages(session.sortImagesBy)
            }
            SessionType.MEDIA_TYPE_WISE -> {
                images =
                    if (session.mediaCategory != null) loadAlbumImages(session.mediaCategory!!, session.id) else ArrayList()
                sortImages(session.sortImagesBy)
            }
            SessionType.RANDOM -> {
                // A null `randomSize` means 30 items. Random sessions are never sorted, so their
                // order is the one built by `loadRandomImages`.
                val iterationLimit = session.randomSize ?: 30
                images = loadRandomImages(iterationLimit, session.id)
            }
        }

        moveToFirstUnreviewed()
    }

    /**
     * Descending orders swap `a` and `b` in the comparator. Names use `String.compareTo`, which is
     * case-sensitive, so NAME_ASC puts "Zoo.jpg" before "apple.jpg". Lists of 0 or 1 item are left
     * as they are.
     */
    fun sortImages(sortOrder: SortOrder) {
        when (sortOrder) {
            SortOrder.LATEST_FIRST -> {
                if (images.size > 1) images.sortWith { a, b ->
                    b.mediaStoreItem.dateTaken.compareTo(
                        a.mediaStoreItem.dateTaken
                    )
                }
            }
            SortOrder.LARGEST_FIRST -> {
                if (images.size > 1) images.sortWith { a, b -> b.mediaStoreItem.size.compareTo(a.mediaStoreItem.size) }
            }
            SortOrder.NAME_ASC -> {
                if (images.size > 1) images.sortWith { a, b -> a.mediaStoreItem.displayName.compareTo(b.mediaStoreItem.displayName) }
            }
            SortOrder.NAME_DESC -> {
                if (images.size > 1) images.sortWith { a, b -> b.mediaStoreItem.displayName.compareTo(a.mediaStoreItem.displayName) }
            }
            SortOrder.OLDEST_FIRST -> {
                if (images.size > 1) images.sortWith { a, b ->
                    a.mediaStoreItem.dateTaken.compareTo(
                        b.mediaStoreItem.dateTaken
                    )
                }
            }
        }
    }

    /**
     * A page at or past the end is ignored silently; a negative page throws from the list lookup.
     * `imageItem` is the same object as `images[page]`.
     */
    fun recordReview(review: CleanupAction, page: Int, saveHistory: Boolean, newMoveTargetPath: String?) {
        if (page >= images.size) return
        val imageItem = images[page]

        if (saveHistory)
            history.push(
                HistoryEntry(
                    imageItem.action, review, page, Snapshot(
                        imageItem.moveTargetPath, newMoveTargetPath
                    )
                )
            )

        // The session's counts: the item's earlier decision, if any, gives way to this one (an undo comes here too)
        fun change(action: CleanupAction) = (if (review == action) 1 else 0) - (if (imageItem.action == action) 1 else 0)
        // Example: an item already marked DELETE is now marked KEEP, giving keep +1, delete -1,
        // skip 0 and move 0. Repeating the same action gives all zeros, so counts never double.
        sessionStore.sessionDao.addCounts(
            change(CleanupAction.KEEP), change(CleanupAction.DELETE), change(CleanupAction.SKIP), change(CleanupAction.MOVE), session.id
        )

        // These writes come after the history push and the count change, because both of those
        // read the item's old action and path.
        images[page].action = review
        images[page].moveTargetPath = newMoveTargetPath

        // Every call writes the status PENDING, whichever action was chosen.
        repository.reviewRepository.addReview(
            imageItem.mediaStoreItem.id, ActionStatus.PENDING,
            review, session.id, imageItem.mediaStoreItem.size, imageItem.mediaStoreItem.mediaType, newMoveTargetPath
        )
    }

    /**
     * Applies one action to every item that still has no action, in a single insert. Only KEEP and
     * DELETE change the counters, so a bulk SKIP or MOVE writes reviews but adds no counts. No
     * history entry is pushed, and the in-memory items keep a null action.
     */
    suspend fun saveReviews(review: CleanupAction) {
        val reviews = images.filter { it.action == null }.map { item ->
            MediaReview(
                0,
                item.mediaStoreItem.id,
                ActionStatus.PENDING,
                review,
                session.id,
                item.mediaStoreItem.size,
                item.mediaStoreItem.mediaType,
                null
            )
        }

        repository.reviewRepository.insertReviews(reviews)
        val count = reviews.size
        sessionStore.sessionDao.addCounts(if (review == CleanupAction.KEEP) count else 0, if (review == CleanupAction.DELETE) count else 0, 0, 0, session.id)
        // Puts the pager on the last page; with an empty list this is -1.
        currentIndex = images.size - 1
    }

    /**
     * Always records history. `nextIndex` is stored as given, without any range check.
     */
    suspend fun applyReview(page: Int, review: CleanupAction, nextIndex: Int, moveTargetPath: String?) {
        recordReview(review, page, true, moveTargetPath)
        currentIndex = nextIndex
    }

    /**
     * Example: actions [KEEP, null, DELETE] give index 1; a list with every action set gives size
     * - 1; an empty list gives -1.
     */
    fun moveToFirstUnreviewed() {
        for (i in images.indices) {
            if (images[i].action == null) {
                currentIndex = i
                return
            }
        }
        // All images reviewed, go to the last page
        currentIndex = images.size - 1
    }

    /**
     * Merges the saved move-to albums with picture folders found on the device into one list of
     * move targets.
     */
    suspend fun loadGalleryItems(): List<MoveToAlbum> {
        val items = ArrayList<MoveToAlbum>()

        val existingItems = moveToAlbumRepository.getAllAlbums()
        val storeItems = loadCameraPhotos()

        // Keep saved folders that still exist on the device or are enabled
        existingItems.sortedBy { it.position }.forEach { item ->
            val storeItem = storeItems.find { it.path == item.path && it.name == item.bucketDisplayName }
            if (storeItem != null || item.enabled) items.add(item)
        }

        // Device folders whose path matches no saved entry become new, disabled, unpinned
        // candidates, appended in name order.
        val itemsToAdd =
            storeItems.filter { storeItem ->
                existingItems.none { it.path == storeItem.path }
            }

        itemsToAdd.sortedBy { it.name }.forEach { item ->
            val position = items.size
            items.add(
                MoveToAlbum(0L).apply {
                    // Falls back to the path when the folder has no name.
                    bucketDisplayName = item.name ?: item.path
                    path = item.path
                    enabled = false
                    pinned = false
                    dateAdded = Date()
                    dateModified = Date()
                    this.position = position
                }
            )
        }

        // `distinctBy` keeps the first entry for each path, so a saved entry wins over any
        // duplicate. Pinned entries are then dropped from the result.
        return items
            .distinctBy { it.path }
            .filterNot { it.pinned }
    }

    /**
     * Queries media with the repository's default filters. It keeps items whose path merely
     * contains the Pictures or DCIM directory name, so a match anywhere in the path counts. It
     * returns one PictureFolder per bucket name and path, with repeats removed by PictureFolder
     * equality.
     */
    suspend fun loadCameraPhotos(): List<PictureFolder> {
        val items = repository.mediaStoreSource.queryMedia(repository.defaultFilters(), true)

        val folderItems = items
            .filter {
                it.path.contains(Environment.DIRECTORY_PICTURES) || it.path.contains(
                    Environment.DIRECTORY_DCIM
                )
            }

        return folderItems.map { PictureFolder(it.bucketName, it.path) }.distinct()
    }

    fun currentImage(): MediaStoreItem {
        return images[currentIndex].mediaStoreItem
    }

    /**
     * Sorting by id first gives a stable base order, but the selection is still random. The
     * mutable copy is needed because picks are removed from the pool.
     */
    suspend fun loadRandomImages(
        iterationLimit: Int,
        sessionFilter: Long
    ): MutableList<ImageItem> {
        val storeItems = repository.getMediaStoreItems().toMutableList()
            .sortedBy { it.id }
            .toMutableList()

        // Items already reviewed in this session come first
        val items = ArrayList<ImageItem>()
        // This session's reviews come back first, with their actions restored, and they count
        // toward `iterationLimit`. Example: a limit of 30 and 12 session reviews leave room for up
        // to 18 random picks. If the session already has more reviews than the limit, no picks are
        // added.
        val sessionReviews =
            repository.reviewRepository.getReviews(ReviewQuery(sessionIds = listOf(sessionFilter)))
        sessionReviews.forEach { review ->
            val mediaStoreItem = storeItems.find { review.mediaStoreId == it.id }
            if (mediaStoreItem != null) {
                val imageItem = ImageItem(mediaStoreItem)
                imageItem.action = review.review
                items.add(imageItem)
            }
        }

        val existing = repository.reviewRepository.getAllReviews()
        // Every pick is removed from the pool whether or not it is taken. The loop therefore ends
        // once the limit is reached or the pool is empty.
        while (items.size < iterationLimit && storeItems.size > 0) {
            val selection = storeItems.random()
            // Skips any item reviewed in any session, including this one, so items already listed
            // above are not added twice.
            if (existing.indexOfFirst { it.mediaStoreId == selection.id } < 0)
                items.add(ImageItem(selection))
            storeItems.remove(selection)
        }

        return items
    }

    /**
     * A method-wide trace plus three inner traces separately time the media fetch, the review read
     * and the filtering loop.
     */
    @AddTrace(name = "clean_images_data_load_time")
    suspend fun loadAlbumImages(
        category: MediaCategory,
        sessionFilter: Long
    ): MutableList<ImageItem> {
        val items = ArrayList<ImageItem>()

        val dbTracker = performance.newTrace("clean_images_db_call_time")
        val mediaStoreTracker = performance.newTrace("clean_images_mediastore_fetch_time")
        val processingTracker = performance.newTrace("clean_images_initial_processing_time")

        mediaStoreTracker.start()
        val storeItems = repository.getItemsByMediaType(category, false)
        mediaStoreTracker.stop()

        val reviews = run {
            dbTracker.start()
            val reviews = repository.reviewRepository.getAllReviews()
            dbTracker.stop()
            reviews
        }

        processingTracker.start()
        // Only the first review found for each item is consulted.
        storeItems.forEach { item ->
            val index = reviews.indexOfFirst { it.mediaStoreId == item.id }
            // Filter out previously reviewed items
            val isNotReviewed =
                !((index > -1 && reviews[index].actionStatus !== ActionStatus.PENDING
                        && reviews[index].review != CleanupAction.SKIP))
            if (isNotReviewed) {
                // A pending review restores its action only when it belongs to this session. A
                // pending review from another session shows the item as undecided. `!==` on enum
                // constants behaves the same as `!=`.
                val existing =
                    index > -1 && reviews[index].actionStatus === ActionStatus.PENDING
                            && reviews[index].sessionId == sessionFilter
                val imageItem = ImageItem(item)

                // Restore the pending review made in this session
                if (existing) imageItem.action = reviews[index].review
                items.add(imageItem)
            }
        }
        processingTracker.stop()

        return items
    }

    /**
     * Same selection and restore rules as `loadAlbumImages`, applied to the items taken in the
     * given month and year.
     */
    @AddTrace(name = "clean_images_data_load_time")
    suspend fun loadImagesInRange(
        month: Int,
        year: Int,
        sessionFilter: Long
    ): MutableList<ImageItem> {
        val items = ArrayList<ImageItem>()
        val dbTracker = performance.newTrace("clean_images_db_call_time")
        val mediaStoreTracker = performance.newTrace("clean_images_mediastore_fetch_time")
        val processingTracker = performance.newTrace("clean_images_initial_processing_time")

        mediaStoreTracker.start()
        val storeItems = repository.getItemsByMonth(month, year)
        mediaStoreTracker.stop()

        val reviews = run {
            dbTracker.start()
            val reviews = repository.reviewRepository.getAllReviews()
            dbTracker.stop()
            reviews
        }

        processingTracker.start()
        storeItems.forEach { item ->
            // Filter out previously reviewed items
            val index = reviews.indexOfFirst { it.mediaStoreId == item.id }
            val isNotReviewed =
                !((index > -1 && reviews[index].actionStatus !== ActionStatus.PENDING
                        && reviews[index].review != CleanupAction.SKIP))
            if (isNotReviewed) {
                val existing =
                    index > -1 && reviews[index].actionStatus === ActionStatus.PENDING
                            && reviews[index].sessionId == sessionFilter
                val imageItem = ImageItem(item)

                // Restore the pending review made in this session
                if (existing) imageItem.action = reviews[index].review
                items.add(imageItem)
            }
        }
        processingTracker.stop()

        return items
    }

    /**
     * Same selection and restore rules as `loadAlbumImages`, applied to one bucket, which is
     * identified by both its display name and its id.
     */
    @AddTrace(name = "clean_images_data_load_time")
    suspend fun loadImagesFromDb(
        bucketDisplayName: String,
        bucket: Long,
        sessionFilter: Long
    ): MutableList<ImageItem> {
        val items = ArrayList<ImageItem>()

        val dbTracker = performance.newTrace("clean_images_db_call_time")
        val mediaStoreTracker = performance.newTrace("clean_images_mediastore_fetch_time")
        val processingTracker = performance.newTrace("clean_images_initial_processing_time")

        mediaStoreTracker.start()
        val storeItems = repository.getItemsByAlbum(bucketDisplayName, bucket)
        mediaStoreTracker.stop()

        val reviews = run {
            dbTracker.start()
            val reviews = repository.reviewRepository.getAllReviews()
            dbTracker.stop()
            reviews
        }

        processingTracker.start()
        storeItems.forEach { item ->
            // Filter out previously reviewed items
            val index = reviews.indexOfFirst { it.mediaStoreId == item.id }
            val isNotReviewed =
                !((index > -1 && reviews[index].actionStatus !== ActionStatus.PENDING
                        && reviews[index].review != CleanupAction.SKIP))

            if (isNotReviewed) {
                val existing =
                    index > -1 && reviews[index].actionStatus === ActionStatus.PENDING
                            && reviews[index].sessionId == sessionFilter
                val imageItem = ImageItem(item)

                // Restore the pending review made in this session
                if (existing) imageItem.action = reviews[index].review
                items.add(imageItem)
            }
        }
        processingTracker.stop()
        return items
    }
}
