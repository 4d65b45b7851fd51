package app.clean.selection

import app.media.review.MediaReview
import app.mediastore.MediaCategory
import app.sorting.SortOrder
import entities.Session
import sessions.CleaningType

// Names the mode screen's code reads, on the data layer's classes (one real field behind each).

val MediaReview.imageId: Long get() = mediaStoreId

var AlbumListItem.oldestImageDate: Long?
    get() = oldestImageDateMs
    set(value) {
        oldestImageDateMs = value
    }
var AlbumListItem.newestImageDate: Long?
    get() = newestImageDateMs
    set(value) {
        newestImageDateMs = value
    }

val Session.bucketName: String? get() = bucketDisplayName
val Session.category: MediaCategory? get() = mediaCategory
var Session.imageCount: Int?
    get() = randomSize
    set(value) {
        randomSize = value
    }
var Session.type: CleaningType
    get() = cleaningType
    set(value) {
        cleaningType = value
    }
var Session.sortOption: SortOrder
    get() = sortImagesBy
    set(value) {
        sortImagesBy = value
    }
var Session.albumName: String?
    get() = bucketDisplayName
    set(value) {
        bucketDisplayName = value
    }
var Session.albumId: Long?
    get() = bucketId
    set(value) {
        bucketId = value
    }
