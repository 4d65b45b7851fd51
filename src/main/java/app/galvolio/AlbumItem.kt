package app.galvolio

/** A move-to album row: its folder, whether the folder is gone, pinned, and whether it is offered as a target. */
data class AlbumItem(
    val name: String?,
    val path: String,
    val deleted: Boolean,
    val pinned: Boolean,
    var enabled: Boolean
)
