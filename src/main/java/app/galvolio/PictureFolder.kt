package app.galvolio

/** A media folder found in MediaStore: its bucket name and relative path. */
data class PictureFolder(val name: String?, val path: String)
