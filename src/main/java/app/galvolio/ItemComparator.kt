package app.galvolio

import album.model.MoveToAlbum

/** Orders the albums of the move-to list: kind 2 stored albums by their saved position, else folders by name. */
class ItemComparator(val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        2 -> (a as MoveToAlbum).position.compareTo((b as MoveToAlbum).position)
        else -> ((a as PictureFolder).name ?: "").compareTo((b as PictureFolder).name ?: "", ignoreCase = true)
    }
}
