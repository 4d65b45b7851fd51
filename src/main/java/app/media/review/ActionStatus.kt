package app.media.review

/** Whether a review's action still waits to be carried out or has been carried out. */
enum class ActionStatus {
    PENDING,
    COMPLETE
}
