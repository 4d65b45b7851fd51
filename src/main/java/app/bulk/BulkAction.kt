package app.bulk

/** What the bulk sheet of the swipe screen does to every item not decided yet. */
enum class BulkAction {
    KEEP,
    DELETE
}
