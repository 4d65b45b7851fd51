package app.playlist

import app.delete.Image

internal data class MoveResult(
    val image: Image,
    val targetPath: String,
    val error: Exception?,
)
