package direction

/** The side a card is swiped to for "delete" (the other side keeps). */
enum class SwipeDirection {
    LEFT,
    RIGHT
}
