package app.review.db

import app.mediastore.ImageSource
import app.mediastore.MediaCategory
import app.mediastore.MediaStoreItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.PreferencesStore
import java.util.Calendar
import java.util.Date

/** The device's media (from MediaStore) together with their stored reviews. */
class ReviewedMediaRepository(
    val mediaStoreSource: MediaStoreReader,
    val reviewRepository: MediaReviewRepository,
    private val preferences: PreferencesStore
) {
    /** The MediaStore collections the app reviews. */
    fun defaultFilters(): List<ImageSource> = ImageSource.values().toList()

    /** All media outside the excluded albums. */
    suspend fun getMediaStoreItems(): List<MediaStoreItem> = mediaStoreSource.queryMedia(defaultFilters(), false)

    /**
     * Media of one month ([month] as in [Calendar.MONTH]), dated as the month list dates them: by date taken
     * when enabled, else by date modified when enabled, else by date added.
     */
    suspend fun getItemsByMonth(month: Int, year: Int): List<MediaStoreItem> {
        val useDateTaken = preferences.isDateTakenEnabled()
        val useDateModified = preferences.isDateModifiedEnabled()
        val calendar = Calendar.getInstance()
        return getMediaStoreItems().filter { item ->
            val date: Date = if (useDateTaken && item.dateTaken.time != 0L) {
                item.dateTaken
            } else if (useDateModified && item.dateModified.time != 0L) {
                item.dateModified
            } else {
                item.dateAdded
            }
            calendar.time = date
            calendar.get(Calendar.MONTH) == month && calendar.get(Calendar.YEAR) == year
        }
    }

    suspend fun getItemsByAlbum(bucketDisplayName: String, bucketId: Long): List<MediaStoreItem> =
        getMediaStoreItems().filter { it.bucketName == bucketDisplayName && it.bucketId == bucketId }

    /** Media of one [category]; items of excluded albums count only when [includeExcluded]. */
    suspend fun getItemsByMediaType(category: MediaCategory, includeExcluded: Boolean): List<MediaStoreItem> =
        mediaStoreSource.queryMedia(defaultFilters(), includeExcluded).filter { category.matches(it) }

    /** Forgets the reviews of an album's media so that they can be reviewed again. */
    suspend fun resetAlbumReview(bucketDisplayName: String, bucketId: Long) =
        forgetReviews(getItemsByAlbum(bucketDisplayName, bucketId))

    /** Forgets the reviews of a month's media so that they can be reviewed again. */
    suspend fun resetMonthReview(month: Int, year: Int) = forgetReviews(getItemsByMonth(month, year))

    /** Forgets the reviews of a media type's items so that they can be reviewed again. */
    suspend fun resetMediaCategoryReview(category: MediaCategory) = forgetReviews(getItemsByMediaType(category, false))

    private suspend fun forgetReviews(items: List<MediaStoreItem>) = withContext(Dispatchers.IO) {
        // Chunks keep each statement under SQLite's limit of bound arguments
        items.map { it.id }.chunked(500).forEach { reviewRepository.reviewDao.deleteByMediaStoreIds(it) }
    }
}
