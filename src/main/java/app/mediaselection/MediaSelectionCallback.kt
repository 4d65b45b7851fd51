package app.mediaselection

/** Receives the media item tapped while a grid is in selection mode. */
typealias MediaSelectionCallback = (Any) -> Unit
