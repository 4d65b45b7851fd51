package com.meltetia.sponge.ui.pages.mode

import app.clean.selection.AlbumListItem
import app.clean.selection.CategoryGroup
import app.clean.selection.MonthListItem

// The names this screen's filters and sorts read, on the classes the data layer provides.
// `size` is the number of items still to review (what sort options 2/3, REMAINING_IMAGES_*, order by).

val AlbumListItem.isCompleted: Boolean get() = totalImagesCount <= reviewedImagesCount
val AlbumListItem.name: String get() = bucketName
val AlbumListItem.count: Long get() = totalImagesCount
val AlbumListItem.size: Long get() = totalImagesCount - reviewedImagesCount
val AlbumListItem.lastModified: Long? get() = newestImageDateMs

val CategoryGroup.isCompleted: Boolean get() = totalCount <= pendingCount
val CategoryGroup.count: Long get() = totalCount
val CategoryGroup.size: Long get() = totalCount - pendingCount

val MonthListItem.isCompleted: Boolean get() = totalImagesCount <= reviewedImagesCount
val MonthListItem.count: Long get() = totalImagesCount
val MonthListItem.size: Long get() = totalImagesCount - reviewedImagesCount
