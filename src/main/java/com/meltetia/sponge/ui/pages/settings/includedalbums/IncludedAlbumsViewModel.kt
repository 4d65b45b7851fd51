package com.meltetia.sponge.ui.pages.settings.includedalbums

import androidx.lifecycle.ViewModel
import db.AlbumStore
import eb.CleanRepository
import sc.IncludedAlbum

class IncludedAlbumsViewModel(private val albumRepository: AlbumStore, private val sessionRepository: CleanRepository) :
    ViewModel() {

    /**
     * Retrieves included albums from the repository.
     */
    suspend fun loadIncludedAlbums(): List<IncludedAlbum> {
        val storedMedia = sessionRepository.loadMedia(true)
        /** 1. Fetches the stored albums */
        val initial = albumRepository.loadAlbums()

        val groupedData = mutableMapOf<Pair<String, Long>, String>()
        val targetsCount = mutableMapOf<Pair<String, Long>, Int>()
        val totalSize = mutableMapOf<Pair<String, Long>, Long>()

        /** 2. Groups the media by album - name, photo count and total size */
        storedMedia.forEach { item ->
            if (item.albumId == null || item.bucketId == null) return@forEach
            val key = item.albumId to item.bucketId
            if (!groupedData.containsKey(key)) groupedData[key] = item.bucketName
            targetsCount[key] = if (!targetsCount.containsKey(key)) 1 else targetsCount[key]!! + 1
            totalSize[key] = if (!totalSize.containsKey(key)) item.size else totalSize[key]!! + item.size
        }

        /** 3. Builds one entry per album */
        return groupedData.map { (key, value) ->
            val (albumId, bucketId) = key

            /** 4. An album is new when no stored album has its bucket id and album id */
            val isMissing = initial.none { it.bucketId == bucketId && it.albumId == albumId }

            IncludedAlbum(
                bucketId,
                albumId,
                value,
                targetsCount[key] ?: 0,
                totalSize[key] ?: 0L,
                isMissing
            )
        }
    }
}
