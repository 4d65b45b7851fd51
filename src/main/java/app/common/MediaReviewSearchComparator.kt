/*
 * Orders MediaReview entries relative to one fixed MediaStoreItem so that a sorted list can be
 * searched for the review matching it. The anchor and mode are set at construction, and each call
 * compares one review against the anchor. A call returns zero on a match, a negative number when
 * the review sorts before the anchor and a positive number when it sorts after. Reviews are
 * ordered first by media store id and, when ids tie, by a media-type tiebreak that depends only on
 * the anchor's type.
 */
package app.common

import app.media.review.MediaReview
import app.mediastore.ImageSource
import app.mediastore.MediaStoreItem

/**
 * A class that compares MediaReview items against an anchor item, for use with a binary search
 * @property anchor The anchor MediaStoreItem to compare against
 * @property mode Selects the comparison: 0 through 11 compare by id and then by media type, any other value by id only
 */
class MediaReviewSearchComparator(val anchor: MediaStoreItem, val mode: Int) : (MediaReview) -> Int {

    /**
     * As a function type, an instance can be passed wherever a (MediaReview) -> Int comparison is
     * expected, such as the comparison lambda of Kotlin's List.binarySearch, which treats zero as
     * found and the sign of any other result as the direction to keep searching.
     */
    override operator fun invoke(it: MediaReview): Int {
        // Under the id-only else branch, a review with the anchor's id but a different media type
        // still returns zero and counts as a match; negative modes also land there.
        return when (mode) {
            0 -> {
                // When ids differ, their difference alone decides the order, narrowed with
                // toInt(): a review id of 10 against an anchor id of 7 gives 3, placing the review
                // after the anchor.
                if (it.mediaStoreId == anchor.id) {
                    // A match needs a tie on both id and media type.
                    if (it.mediaType == anchor.mediaType) {
                        // Zero tells a binary search that this review is the one sought.
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        // When the types differ, only the anchor's type picks the sign. A VIDEO
                        // anchor puts every same-id review of another type before it (-1), and any
                        // other anchor type puts it after (1). For example, a VIDEO anchor with id
                        // 5 against a review with id 5 of another type returns -1.
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            // Mode 1 gives the same results as mode 0 for every review: the same id test, type
            // tiebreak and id difference.
            1 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            2 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            3 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            4 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            5 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            6 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            7 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            8 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            9 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            10 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            // Mode 11 is the last mode with the media-type tiebreak; a mode of 12 falls to the
            // id-only else branch.
            11 -> {
                if (it.mediaStoreId == anchor.id) {
                    if (it.mediaType == anchor.mediaType) {
                        0
                    } else if (anchor.mediaType == ImageSource.VIDEO) {
                        -1
                    } else {
                        // With a non-VIDEO anchor, a same-id review of another type sorts after
                        // the anchor, exactly as in the lower modes.
                        1
                    }
                } else {
                    (it.mediaStoreId - anchor.id).toInt()
                }
            }
            else -> (it.mediaStoreId - anchor.id).toInt()
        }
    }
}
