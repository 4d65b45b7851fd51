package app.trash

/** The branch number of a review action in the grid's status-icon choice: 1 + its declaration order, -1 for none. */
object ActionIconIndex {
    fun cleanupActionIndex(action: Enum<*>?): Int = if (action == null) -1 else action.ordinal + 1
}
