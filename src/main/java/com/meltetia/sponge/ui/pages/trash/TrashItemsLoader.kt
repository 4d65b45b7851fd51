package com.meltetia.sponge.ui.pages.trash

import app.mediastore.MediaStoreItem

/** The media that MediaStore holds in the trash. */
suspend fun TrashViewModel.loadItems(): List<MediaStoreItem> = repository.mediaStoreSource.queryTrashed()
