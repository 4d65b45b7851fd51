/*
 * Pairs one move destination path with the media items bound for it.
 */
package app.playlist

import app.delete.MediaImage

data class PlaylistGroup(val path: String, val items: ArrayList<MediaImage>)
