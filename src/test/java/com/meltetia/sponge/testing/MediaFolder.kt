package com.meltetia.sponge.testing

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import org.junit.rules.TemporaryFolder

/** Puts image and video files into the media provider (Robolectric's), as the device would index them. */
object MediaFolder {
    private val imageTypes = mapOf("jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif", "webp" to "image/webp", "heic" to "image/heic")
    private val videoTypes = mapOf("mp4" to "video/mp4", "3gp" to "video/3gpp", "webm" to "video/webm", "mkv" to "video/x-matroska", "mov" to "video/quicktime")

    /** Adds [count] small photos made in [folder]; their media ids. */
    fun photos(folder: TemporaryFolder, count: Int): List<Long> = (1..count).map { i ->
        ContentUris.parseId(add(folder.newFile("photo$i.png").apply { writeBytes(ByteArray(100)) })!!)
    }

    fun load(folder: File): List<Uri> =
        folder.walkTopDown().filter { it.isFile }.sortedBy { it.path }.mapNotNull { add(it) }.toList()

    /** Adds one file; [dateTaken] defaults to the file's modification time. */
    fun add(file: File, dateTaken: Long = file.lastModified()): Uri? {
        val extension = file.extension.lowercase()
        val image = imageTypes[extension]
        val video = videoTypes[extension]
        val collection = when {
            image != null -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            video != null -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            else -> return null
        }
        val folderName = file.absoluteFile.parentFile?.name ?: ""
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.SIZE, file.length())
            put(MediaStore.MediaColumns.MIME_TYPE, image ?: video)
            put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000)
            put(MediaStore.MediaColumns.DATE_TAKEN, dateTaken)
            put(MediaStore.MediaColumns.BUCKET_ID, file.absoluteFile.parent.hashCode().toLong())
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/$folderName/")
            put(MediaStore.MediaColumns.WIDTH, 0)
            put(MediaStore.MediaColumns.HEIGHT, 0)
            if (video != null) put(MediaStore.MediaColumns.DURATION, 0L)
        }
        // The provider sets date_added to the insert's time and the bucket to the top folder: the file's own are set after
        return AppStart.context.contentResolver.insert(collection, values)?.also {
            val own = ContentValues().apply {
                put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000)
                put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, folderName)
            }
            AppStart.context.contentResolver.update(it, own, null, null)
        }
    }
}
