/*
 * Holds the swipe-cleaning state for one session: it loads wrapped media items for the session's
 * scope, sorts them, and points currentIndex at the first item with no action.
 * loadImagesForSession must run first, because it assigns the lateinit session and images that
 * every other member reads. Each decision made through recordDecision updates the wrapper in
 * memory, can push an UndoEntry, and writes a PENDING CleanRecord tagged with the session id.
 * enqueuePending writes PENDING records in bulk for every still-undecided item and moves the index
 * to the end.
 */
package com.meltetia.sponge.ui.pages.clean.swipe

import androidx.lifecycle.ViewModel
import comparators.RecordComparator
import albums.AlbumRepository
import com.google.firebase.perf.metrics.Trace
import performance.PerformanceMonitor
import records.CleanAction
import records.CleanRecord
import records.CleanStatus
import wrappers.ImageWrapper
import sessions.CleanScope
import sessions.CleanSession
import sorting.SortOption
import media.MediaItem
import cleaning.CleanRepository
import query.PhotoQuery
import java.util.Stack
import javax.inject.Inject
import undo.UndoEntry

/**
 * 限定范围清理页的状态容器与业务逻辑。
 */
class FenbeVexViewModel @Inject constructor(
    val performance: PerformanceMonitor,
    val sessionProvider: AlbumRepository,
    val repository: CleanRepository
) : ViewModel() {

    // -----------------------------------------------------
    // Viewed session current session values
    // -----------------------------------------------------

    lateinit var session: CleanSession
    /**
     * Filled by loadImagesForSession; a wrapper whose action is null counts as undecided for
     * seekFirstUndecided and enqueuePending.
     */
    lateinit var images: MutableList<ImageWrapper>
    var currentIndex: Int = -1 // Current index and image to display; changes based on the user's left/right swiping
    val undoStack = Stack<UndoEntry>() // Tracks left/right/skip decisions as the user swipes and enables backtracking


    // -----------------------------------------------------
    // Helper methods for retrieving images
    // -----------------------------------------------------

    suspend fun enqueuePending(action: CleanAction) {
        // Only wrappers with a null action get a record, and all of them share the given action;
        // this path neither sets wrapper.action in memory nor pushes to undoStack.
        repository.insertRecords(
            images.filter { it.action == null }.map { wrapper ->
                CleanRecord(
                    0,
                    wrapper.image.id,
                    CleanStatus.PENDING,
                    action,
                    session.id,
                    wrapper.image.size,
                    wrapper.image.uri,
                )
            }
        ).also {
            // Runs after the insert returns; for an empty list this yields -1.
            currentIndex = images.size - 1
        }
    }

    /**
     * Records the decision for the item at from, with an undo entry, before jumping; toIndex is
     * taken as given.
     */
    suspend fun moveToIndex(from: Int, targetAction: CleanAction, toIndex: Int) {
        recordDecision(targetAction, from, true)
        currentIndex = toIndex
    }

    /**
     * Example: actions [KEEP, null, null] give index 1; if every item is decided the index lands
     * on the last item, and an empty list gives -1.
     */
    fun seekFirstUndecided() {
        for (index in images.indices) {
            if (images[index].action == null) {
                currentIndex = index
                return
            }
        }
        currentIndex = images.size - 1
        return
    }

    /**
     * Evaluated on each access, so it follows currentIndex; with currentIndex at -1 the list
     * lookup throws.
     */
    val currentImage: MediaItem
        get() = images[currentIndex].image

    suspend fun loadImagesForSession(sessionId: Long) {
        // A null session from the repository aborts loading with an exception before images is
        // assigned.
        session = sessionProvider.getSession(sessionId) ?: throw Exception("The session is not available")
        when (session.scope()) {
            CleanScope.CHRONOLOGY_AGO -> {
                // If either range bound is missing, this scope shows an empty list.
                images = if (session.rangeFrom != null && session.rangeTo != null) {
                    loadImagesByRange(session.rangeFrom!!, session.rangeTo!!, session.id)
                } else {
                    mutableListOf()
                }
                sortImagesBy(session.sortOption())
                seekFirstUndecided()
            }

            CleanScope.ALBUM -> {
                // The non-null assertions throw if the session lacks album or albumFrom.
                images = loadImagesFromMediaStore(session.album!!, session.albumFrom!!, session.id)
                sortImagesBy(session.sortOption())
                seekFirstUndecided()
            }

            CleanScope.RANDOM -> {
                // Defaults to 30 items. This scope is not passed through sortImagesBy, so it keeps
                // the order built by loadRandomImages.
                val size = when {
                    session.randomCount == null -> 30
                    else -> session.randomCount!!
                }
                images = loadRandomImages(size, session.id)
                seekFirstUndecided()
            }
        }
    }

    suspend fun loadImagesFromMediaStore(album: String, from: Long, groupId: Long): MutableList<ImageWrapper> {
        // The overall load trace wraps three nested traces that time the media fetch, the record
        // read and the filtering loop.
        val trace_clean_images_data_load_time = Trace.create("clean_images_data_load_time")
        trace_clean_images_data_load_time.start()
        val trace_clean_images_db_call_time = Trace.create("clean_images_db_call_time")
        val trace_clean_images_mediastore_fetch_time = Trace.create("clean_images_mediastore_fetch_time")
        val trace_clean_images_initial_processing_time = Trace.create("clean_images_initial_processing_time")
        trace_clean_images_mediastore_fetch_time.start()
        val mediaStoreImages = repository.getAlbumImages(album, from)
        trace_clean_images_mediastore_fetch_time.stop()
        trace_clean_images_db_call_time.start()
        val decisionMap = repository.getRecords()
        trace_clean_images_db_call_time.stop()
        trace_clean_images_initial_processing_time.start()
        val images = mutableListOf<ImageWrapper>()
        // Each item triggers a scan of all records, and only the first record with a matching
        // mediaId is considered.
        mediaStoreImages.forEach { mediaStoreImage ->
            val index = decisionMap.indexOfFirst {
                it.mediaId == mediaStoreImage.id
            }
            // An item is dropped when its first record is non-PENDING and its action is not SKIP.
            // It is kept when it has no record, a PENDING record from any session, or a finished
            // SKIP. Its action is restored only for a PENDING record from this session, so a
            // PENDING record from another session shows up with a null action.
            val isNotDecidedForThisSession =
                index > -1 && decisionMap[index].status != CleanStatus.PENDING && decisionMap[index].action != CleanAction.SKIP
            val isPartOfThisSession =
                index > -1 && decisionMap[index].status == CleanStatus.PENDING && decisionMap[index].sessionId == groupId
            if (!isNotDecidedForThisSession) {
                val newImageWrapper = ImageWrapper(mediaStoreImage)
                if (isPartOfThisSession) {
                    newImageWrapper.action = decisionMap[index].action
                }
                images.add(newImageWrapper)
            }
        }
        trace_clean_images_initial_processing_time.stop()
        trace_clean_images_data_load_time.stop()
        return images
    }

    /**
     * Same filtering as loadImagesFromMediaStore, but the source is the id range fromId..toId from
     * getImagesInRange.
     */
    suspend fun loadImagesByRange(
        fromId: Int,
        toId: Int,
        groupId: Long
    ): MutableList<ImageWrapper> {
        val trace_clean_images_data_load_time = Trace.create("clean_images_data_load_time")
        trace_clean_images_data_load_time.start()
        val trace_clean_images_db_call_time = Trace.create("clean_images_db_call_time")
        val trace_clean_images_mediastore_fetch_time = Trace.create("clean_images_mediastore_fetch_time")
        val trace_clean_images_initial_processing_time = Trace.create("clean_images_initial_processing_time")
        trace_clean_images_mediastore_fetch_time.start()
        val mediaStoreImages = repository.getImagesInRange(fromId, toId)
        trace_clean_images_mediastore_fetch_time.stop()
        trace_clean_images_db_call_time.start()
        val decisionMap = repository.getRecords()
        trace_clean_images_db_call_time.stop()
        trace_clean_images_initial_processing_time.start()
        val images = mutableListOf<ImageWrapper>()
        mediaStoreImages.forEach { mediaStoreImage ->
            val index = decisionMap.indexOfFirst {
                it.mediaId == mediaStoreImage.id
            }
            val isNotDecidedForThisSession =
                index > -1 && decisionMap[index].status != CleanStatus.PENDING && decisionMap[index].action != CleanAction.SKIP
            val isPartOfThisSession =
                index > -1 && decisionMap[index].status == CleanStatus.PENDING && decisionMap[index].sessionId == groupId
            if (!isNotDecidedForThisSession) {
                val newImageWrapper = ImageWrapper(mediaStoreImage)
                if (isPartOfThisSession) {
                    newImageWrapper.action = decisionMap[index].action
                }
                images.add(newImageWrapper)
            }
        }
        trace_clean_images_initial_processing_time.stop()
        trace_clean_images_data_load_time.stop()
        return images
    }

    suspend fun loadRandomImages(size: Int, groupId: Long): MutableList<ImageWrapper> {
        val mediaStoreImages = repository.getMediaStoreImages(
            false
        ).toMutableList()
        // Shuffles a copy of the pool, so later removals do not touch mediaStoreImages.
        val randomPermutationMediaStoreImages = mediaStoreImages
            .sortedWith(RecordComparator.COMPARATOR_RANDOM_PERMUTATION)
            .toMutableList()
        val result = mutableListOf<ImageWrapper>()

        // First use all the decided images from this session
        val decidedImages = repository.localDataSource.queryRecords(
            PhotoQuery(
                groupIds = listOf(groupId)
            )
        )
        // Items this session already has records for go first, with their stored action, and are
        // removed from the pool so the random pass cannot add them twice; records whose media is
        // not in the pool are ignored.
        decidedImages.forEach { decidedImage ->
            randomPermutationMediaStoreImages.find { it.id == decidedImage.mediaId }
                ?.let { mediaStoreImage ->
                    randomPermutationMediaStoreImages.remove(mediaStoreImage)
                    result.add(
                        ImageWrapper(mediaStoreImage).apply {
                            action = decidedImage.action
                        }
                    )
                }
        }

        // Then choose some pending images randomly
        val decisionHistory = repository.getRecords()
        // Every pass removes one item from the pool, so the loop ends. Example: size 30 with 5
        // session items already present adds at most 25 more; if those already reach size, nothing
        // is added.
        while (true) {
            if (result.size >= size || randomPermutationMediaStoreImages.size <= 0) break
            val randomImage = randomPermutationMediaStoreImages.random()
            val decisionInHistory = decisionHistory.indexOfFirst {
                // Only a KEEP or DISCARD record from any session excludes an item; PENDING or
                // other statuses still allow it.
                randomImage.id == it.mediaId && (it.status == CleanStatus.KEEP || it.status == CleanStatus.DISCARD)
            }
            if (decisionInHistory < 0) {
                result.add(ImageWrapper(randomImage))
            }
            randomPermutationMediaStoreImages.remove(randomImage)
        }
        return result
    }

    /**
     * NONE maps to COMPARATOR_RANDOM_MEDIA_STORE rather than leaving the loaded order.
     */
    fun sortImagesBy(sortOption: SortOption) {
        val comparator =
            when (sortOption) {
                SortOption.DATE_ASCENDING -> RecordComparator.COMPARATOR_DATE_MEDIA_STORE
                SortOption.DATE_DESCENDING -> RecordComparator.COMPARATOR_DATE_MEDIA_STORE_REVERSED
                SortOption.SIZE_ASCENDING -> RecordComparator.COMPARATOR_SIZE_MEDIA_STORE
                SortOption.SIZE_DESCENDING -> RecordComparator.COMPARATOR_SIZE_MEDIA_STORE_REVERSED
                SortOption.NONE -> RecordComparator.COMPARATOR_RANDOM_MEDIA_STORE
            }
        // Lists of zero or one item are left unsorted.
        if (images.size <= 1) return
        images.sortWith(comparator)
    }

    /**
     * An index at or beyond the list size is ignored without writing anything.
     */
    suspend fun recordDecision(action: CleanAction, index: Int, pushToUndoStack: Boolean) {
        if (index >= images.size) return
        val wrapper = images[index]
        if (pushToUndoStack)
            // The entry stores the previous action before the new one, so an undo can restore the
            // earlier state, including null.
            undoStack.push(
                UndoEntry(
                    wrapper.action,
                    action,
                    index
                )
            )
        // The in-memory change comes before the suspend insert, so the UI state is updated even if
        // the insert fails.
        images[index].action = action
        val photoMetadata = wrapper.image
        repository.insertRecord(
            CleanRecord(
                0,
                photoMetadata.id,
                CleanStatus.PENDING,
                action,
                session.id,
                photoMetadata.size,
                photoMetadata.uri
            )
        )
    }
}
