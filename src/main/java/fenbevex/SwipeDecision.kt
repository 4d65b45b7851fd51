package fenbevex

import app.media.review.CleanupAction

/** A decision taken on the card at [index] of the swipe stack. */
data class SwipeDecision(val index: Int, val action: CleanupAction)
