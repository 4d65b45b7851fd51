package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.view.View
import app.mediastore.MediaCategory
import com.meltetia.sponge.R

/** The app's activity helpers (filed under Glide's package by the decompiler). */
object d_2 {
    /** Shows [view] as the content of [activity]. */
    @JvmStatic
    fun p(activity: Activity, view: View) {
        activity.setContentView(view)
    }

    /** The name that the screens show for a media category. */
    @JvmStatic
    fun e(category: MediaCategory, context: Context): String = context.getString(
        when (category) {
            MediaCategory.PHOTOS -> R.string.category_photos
            MediaCategory.VIDEOS -> R.string.category_videos
            MediaCategory.SCREENSHOTS -> R.string.category_screenshots
        }
    )
}
