package app.swipe

/** Asks the swipe stack to show the item at [position]. */
class SwipeEvent(val position: Int)
