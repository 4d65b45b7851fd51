package swipecard

/** Where a card is placed when it is bound: in the middle, or off screen on one side. */
enum class SwipeCardPosition {
    CENTER,
    OFF_SCREEN_LEFT,
    OFF_SCREEN_RIGHT
}
