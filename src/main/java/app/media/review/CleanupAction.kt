package app.media.review

/** What the user decided for one media item while reviewing a session. */
enum class CleanupAction {
    KEEP,
    DELETE,
    SKIP,
    MOVE
}
