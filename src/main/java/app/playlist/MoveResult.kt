/*
 * Outcome of moving one image to a path, where a null error means the move succeeded.
 */
package app.playlist

import app.delete.MediaImage as Image

internal data class MoveResult(
    val image: Image,
    val targetPath: String,
    val error: Exception?,
)
