package app.galvolio

/** A media folder found in MediaStore: its bucket name and relative path. */
data class MediaFile(val name: String?, val path: String)
