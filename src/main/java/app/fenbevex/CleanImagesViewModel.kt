package app.fenbevex

import android.os.Environment
import androidx.lifecycle.ViewModel
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.AddTrace
import java.util.Date
import java.util.Stack
import app.albums.ChipBinding
import app.folders.MediaFolder
import app.images.ImageItem
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.media.review.MediaReview
import app.mediastore.MediaCategory
import app.mediastore.MediaStoreItem
import app.galvolio.MediaFile
import app.query.ReviewQuery
import app.review.db.CategoryItemBinding
import app.sessions.MediaRepository
import app.sorting.SortOrder
import app.work.Session
import app.work.SessionType

class CleanImagesViewModel(
    private val performance: FirebasePerformance,
    private val mediaSource: MediaRepository,
    private val repository: CategoryItemBinding,
    private val mediaStore: ChipBinding
) : ViewModel() {
    lateinit var session: Session
    lateinit var images: MutableList<ImageItem>
    var currentIndex = -1
    val history = Stack<HistoryEntry>()

    suspend fun initialize(sessionId: Long) {
        session = mediaSource.getSession(sessionId) ?: throw Exception("The session is not available")

        when (session.mode()) {
            SessionType.DATE_RANGE -> {
                images = if (session.fromAt != null && session.toAt != null) {
                    loadImagesInRange(session.fromAt!!, session.toAt!!, session.id)
                } else {
                    ArrayList()
                }
                sortImages(session.sortOrder())
            }
            SessionType.DATE_ALBUM -> {
                images = loadImagesFromDb(session.bucketDisplayName!!, session.bucket!!, session.id)
                sortImages(session.sortOrder())
            }
            SessionType.ALBUM -> {
                images =
                    if (session.category != null) loadAlbumImages(session.category!!, session.id) else ArrayList()
                sortImages(session.sortOrder())
            }
            SessionType.RANDOM -> {
                val iterationLimit = session.limit ?: 30
                images = loadRandomImages(iterationLimit, session.id)
            }
        }

        moveToFirstUnreviewed()
    }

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
                if (images.size > 1) images.sortWith { a, b -> a.mediaStoreItem.name.compareTo(b.mediaStoreItem.name) }
            }
            SortOrder.NAME_DESC -> {
                if (images.size > 1) images.sortWith { a, b -> b.mediaStoreItem.name.compareTo(a.mediaStoreItem.name) }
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

    fun recordReview(review: CleanupAction, page: Int, saveHistory: Boolean, newComment: String) {
        if (page >= images.size) return
        val imageItem = images[page]

        if (saveHistory)
            history.push(
                HistoryEntry(
                    imageItem.action, review, page, Snapshot(
                        imageItem.comment, newComment
                    )
                )
            )

        images[page].action = review
        images[page].comment = newComment

        repository.reviewRepository.addReview(
            imageItem.mediaStoreItem.id, ActionStatus.PENDING,
            review, session.id, imageItem.mediaStoreItem.size, imageItem.mediaStoreItem.mediaType, newComment
        )
    }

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
        currentIndex = images.size - 1
    }

    suspend fun applyReview(page: Int, review: CleanupAction, nextIndex: Int, printText: String) {
        recordReview(review, page, true, printText)
        currentIndex = nextIndex
    }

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

    suspend fun loadGalleryItems(): List<MediaFile> {
        val items = ArrayList<MediaFile>()

        val existingItems = mediaStore.getSavedFolders()
        val storeItems = loadCameraPhotos()

        // Keep saved folders that still exist on the device or are enabled
        existingItems.sortedBy { it.position }.forEach { item ->
            val storeItem = storeItems.find { it.path == item.path && it.name == item.bucketName }
            if (storeItem != null || item.enabled) items.add(item)
        }

        val itemsToAdd =
            storeItems.filter { storeItem ->
                existingItems.none { it.path == storeItem.path }
            }

        itemsToAdd.sortedBy { it.name }.forEach { item ->
            val position = items.size
            items.add(
                MediaFile(0L).apply {
                    bucketName = item.name
                    path = item.path
                    enabled = false
                    pinned = false
                    createdAt = Date()
                    updatedAt = Date()
                    this.position = position
                }
            )
        }

        return items
            .distinctBy { it.path }
            .filterNot { it.pinned }
    }

    suspend fun loadCameraPhotos(): List<MediaFolder> {
        val items = repository.mediaStoreSource.queryMedia(repository.defaultFilters(), true)

        val folderItems = items
            .filter {
                it.path.contains(Environment.DIRECTORY_PICTURES) || it.path.contains(
                    Environment.DIRECTORY_DCIM
                )
            }

        return folderItems.map { MediaFolder(it.bucketName, it.path) }.distinct()
    }

    fun currentImage(): MediaStoreItem {
        return images[currentIndex].mediaStoreItem
    }

    suspend fun loadRandomImages(
        iterationLimit: Int,
        sessionFilter: Long
    ): MutableList<ImageItem> {
        val storeItems = repository.getAllImages().toMutableList()
            .sortedBy { it.id }
            .toMutableList()

        // Items already reviewed in this session come first
        val items = ArrayList<ImageItem>()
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
        while (items.size < iterationLimit && storeItems.size > 0) {
            val selection = storeItems.random()
            if (existing.indexOfFirst { it.mediaStoreId == selection.id } < 0)
                items.add(ImageItem(selection))
            storeItems.remove(selection)
        }

        return items
    }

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
        val storeItems = repository.getImagesInCategory(category, false)
        mediaStoreTracker.stop()

        val reviews = run {
            dbTracker.start()
            val reviews = repository.reviewRepository.getAllReviews()
            dbTracker.stop()
            reviews
        }

        processingTracker.start()
        storeItems.forEach { item ->
            val index = reviews.indexOfFirst { it.mediaStoreId == item.id }
            // Filter out previously reviewed items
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

    @AddTrace(name = "clean_images_data_load_time")
    suspend fun loadImagesInRange(
        fromAt: Int,
        toAt: Int,
        sessionFilter: Long
    ): MutableList<ImageItem> {
        val items = ArrayList<ImageItem>()
        val dbTracker = performance.newTrace("clean_images_db_call_time")
        val mediaStoreTracker = performance.newTrace("clean_images_mediastore_fetch_time")
        val processingTracker = performance.newTrace("clean_images_initial_processing_time")

        mediaStoreTracker.start()
        val storeItems = repository.getImagesInRange(fromAt, toAt)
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
        val storeItems = repository.getImagesInBucket(bucketDisplayName, bucket)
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
