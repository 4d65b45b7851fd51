package app.mediastore

/** The MediaStore collection a media item comes from. */
enum class ImageSource {
    IMAGE,
    VIDEO
}
