package app.fenbevex

import app.media.review.CleanupAction

/** An entry of the swipe history: the item's decision before ([action]) and after ([newAction]) a swipe, for undo. */
class SwipeAction(val action: CleanupAction?, val newAction: CleanupAction, val index: Int, val source: Snapshot)

/** The item's move-to path before ([path]) and after ([newPath]) a swipe. */
class Snapshot(val path: String?, val newPath: String?)
