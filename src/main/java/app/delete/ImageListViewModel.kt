package app.delete

import app.common.SessionOrderComparator
import app.logging.Logger
import app.media.review.ActionStatus
import app.media.review.CleanupAction
import app.performance.Performance
import app.repository.MediaRepository
import app.review.db.AppsRepository
import app.review.db.CategoryItemBinding
import app.session.Session
import app.work.MediaQuery
import com.google.firebase.perf.metrics.Trace
import java.util.Objects

class ImageListViewModel(
        private val performance: Performance,
        private val clock: AppsRepository,
        private val sessionProvider: MediaRepository,
        private val metadataLoader: CategoryItemBinding,
) : androidx.lifecycle.ViewModel() {
    var pageSize = 2000L
    private lateinit var images: MutableList<MediaImage>

    suspend fun updateSession(sessionId: Long): Session? {
        sessionProvider.setCurrentSessionId(sessionId)
        return sessionProvider.getSession(sessionId)
    }
    fun getImages(): List<MediaImage> {
        return images
    }
    suspend fun loadImages(sessionId: Long): List<MediaImage> {
        val appData = Performance.startTrace("final_action_data_load_time")
        val dbCallTime = Trace.create("final_action_db_call_time")
        val mediaTileFetchTime = Trace.create("final_action_mediastore_fetch_time")
        dbCallTime.start()
        val session = sessionProvider.getSession(sessionId)
        val sessionQuery =
                MediaQuery(
                        sessionId = listOf(sessionId),
                        cleanupAction = listOf(CleanupAction.DELETE),
                        actionStatus = listOf(ActionStatus.PENDING)
                )
        val db = metadataLoader.repository.getItems(sessionQuery)
        Objects.toString(db)
        Logger.log()
        dbCallTime.stop()

        if (session == null) {
            appData.stop()
            throw Exception("Session is not available")
        }

        mediaTileFetchTime.start()
        val mediaStoreItems =
                when (session.getType()) {
                    Session.Type.WEEK ->
                            metadataLoader.getWeekMedia(weekNo = session.week!!, year = session.weekYear!!)
                    Session.Type.MONTH ->
                            metadataLoader.getMonthMedia(
                                    month = session.month!!,
                                    year = session.monthYear!!
                            )
                    Session.Type.WEEKLY_DUPLICATES ->
                            session.hashes?.let { hashes ->
                                metadataLoader.getDuplicateMedia(
                                        hashes = hashes,
                                        includeOnlyDuplicates = false
                                )
                            }
                                    ?: emptyList()
                    Session.Type.TOP_FILES -> metadataLoader.getTopFiles()
                    else -> {
                        appData.stop()
                        throw NoWhenBranchMatchedException()
                    }
                }
        mediaTileFetchTime.stop()

        val associatedMediaItems = mediaStoreItems.mapNotNull { item ->
            // The db entries are sorted, so the entry for this item is found by binary search
            val dbIndex = db.binarySearch(comparison = SessionOrderComparator(item, 2))
            if (dbIndex > -1) {
                if (db[dbIndex].sessionId == sessionId) {
                    val img = MediaImage(
                            item.id,
                            item.path,
                            item.contentUri,
                            item.dateAdded,
                            item.bucketName,
                            item.size,
                            moveToPath = db[dbIndex].moveToPath
                    )
                    img.review = db[dbIndex].review
                    img
                } else null
            } else null
        }

        appData.stop()
        return associatedMediaItems
    }
    suspend fun fetchFirstPage(sessionId: Long): List<MediaImage> {
        images = loadImages(sessionId).toMutableList()
        return getImages().take(pageSize.toInt())
    }

    suspend fun hasImages(sessionId: Long): Boolean {
        pageSize = clock.getPageSize()
        images = loadImages(sessionId).toMutableList()
        var sessionSize = 0L
        for (image in getImages()) {
            sessionSize += image.size
        }
        sessionProvider.updateSize(sessionSize, sessionId)
        return images.isNotEmpty()
    }
}
