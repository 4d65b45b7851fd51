/*
 * Builds the list of photos in an album that have a pending delete action, and the album's total
 * size. loadFinalActions reads the album's session and its pending DELETE records, picks candidate
 * images by the session's mode, and keeps only those with a matching record, copying that record's
 * action. hasImagesAfterLoad reads the image limit, fills images and stores the album size.
 * refreshImages reloads images and returns at most imageLimit of them.
 */
package com.meltetia.sponge.ui.pages.action

import androidx.lifecycle.ViewModel
import c8.AlbumRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import eb.CleanRepository
import h8.PhotoQuery
import i9.PerformanceMonitor
import javax.inject.Inject
import mf.Logger
import ra.CleanAction
import ra.CleanStatus
import ta.CleanMode
import ta.CleanSession
import w8.getDailyImages
import w8.getLocationImages
import wa.AlbumQueryImpl
import zb.FinalAction

@HiltViewModel
class FinalActionViewModel @Inject constructor(
    private val performance: PerformanceMonitor,
    private val preferences: AlbumRepository,
    private val mediaStore: AlbumRepository,
    private val database: CleanRepository,
) : ViewModel() {
    /**
     * Stays at 2000 until hasImagesAfterLoad replaces it with the stored limit.
     */
    private var imageLimit = 2000L
    /**
     * Set only by refreshImages or hasImagesAfterLoad; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var images: MutableList<FinalAction>

    suspend fun preloadImage(albumId: Long): CleanSession? {
        (mediaStore.queryStore as AlbumQueryImpl).prepareAlbum(albumId)

        return mediaStore.getSession(albumId)
    }

    suspend fun loadFinalActions(id: Long): List<FinalAction> {
        // Stopped in the finally block, so the trace also ends when loading throws.
        val dataTrace = PerformanceMonitor.startTrace("final_action_data_load_time")

        try {
            val dbCallTrace = performance.newTrace("final_action_db_call_time")
            val mediaStoreFetchTrace = performance.newTrace("final_action_mediastore_fetch_time")

            dbCallTrace.start()

            val session = mediaStore.getSession(id)
            val finalActions =
                database.records.query(
                    PhotoQuery(
                        albumIds = listOf(id),
                        actions = listOf(CleanAction.DELETE),
                        status = listOf(CleanStatus.PENDING),
                    ),
                )

            Logger.log()

            dbCallTrace.stop()

            // Checked after dbCallTrace stops, so a missing session still records the database
            // timing before the exception reaches the caller.
            if (session == null) {
                throw Exception("Session is not available")
            }

            val newImages =
                ArrayList<FinalAction>()
            mediaStoreFetchTrace.start()
            // The non-null assertions throw if the session lacks the fields its mode needs.
            val allImages =
                when (session.mode()) {
                    CleanMode.ONE_PER_DAY ->
                        getDailyImages(
                            database,
                            session.dayStart!!,
                            session.dayEnd!!,
                        )

                    CleanMode.LOCATION ->
                        getLocationImages(
                            database,
                            session.locationName!!,
                            session.locationRadius!!,
                        )

                    CleanMode.FOCUS -> database.getImages(viewed = false)
                }

            mediaStoreFetchTrace.stop()

            // Each image scans the records linearly. For example, image 5 matches the first record
            // with mediaId 5, and is kept only if that record's albumId equals id.
            allImages.forEach { image ->
                val match =
                    finalActions.indexOfFirst {
                        it.mediaId == image.id
                    }
                if (match > -1 && finalActions[match].albumId == id) {
                    val finalAction =
                        FinalAction(
                            id = image.id,
                            contentUri = image.contentUri,
                            dateTaken = image.dateTaken,
                            size = image.size,
                        )
                    finalAction.action = finalActions[match].action
                    newImages.add(finalAction)
                }
            }

            return newImages
        } finally {
            dataTrace.stop()
        }
    }

    suspend fun refreshImages(id: Long): List<FinalAction> {
        images = loadFinalActions(id).toMutableList()

        // If 2500 images load with a limit of 2000, the first 2000 are returned and images keeps
        // all 2500.
        return images.take(imageLimit.toInt())
    }

    suspend fun hasImagesAfterLoad(id: Long): Boolean {
        imageLimit = preferences.getImageLimit()
        images = loadFinalActions(id).toMutableList()
        // An empty list gives 0, which is still stored as the album size.
        val imageSize = images.sumOf { it.size }

        (mediaStore.queryStore as AlbumQueryImpl).updateAlbumSize(id, imageSize)

        return images.isNotEmpty()
    }
}
