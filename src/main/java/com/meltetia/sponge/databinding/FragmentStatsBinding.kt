package com.meltetia.sponge.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.meltetia.sponge.R

/** View binding of the statistics screen (layout fragment_stats); the lock cards are included layouts. */
class FragmentStatsBinding(
    private val rootView: View,
    val loadingIndicator: View,
    val contentContainer: View,
    val messageContainer: View,
    val messageText: TextView,
    val baselineContainer: View,
    val baselineText: TextView,
    val spaceFreedText: TextView,
    val itemsPerHourText: TextView,
    val itemsPerHourLabel: View,
    val primaryStatsRow: View,
    val totalItemsText: TextView,
    val secondaryStatsRow: View,
    val photosCountText: TextView,
    val videosCountText: TextView,
    val audioCountText: TextView,
    val filesCountText: TextView,
    val photosBar: View,
    val videosBar: View,
    val audioBar: View,
    val filesBar: View,
    val personalityBadge: View,
    val personalityTitle: TextView,
    val personalityDescription: TextView,
    val ratioText: TextView,
    val ratioProgress: ProgressBar,
    val recapContainer: View,
    val recapMonthText: TextView,
    val recapCountText: TextView,
    val recapFreedText: TextView,
    val unlockButton: View,
    val rateLockCard: ViewBinding,
    val detailLockCard: ViewBinding,
    val personalityLockCard: ViewBinding,
    val recapLockCard: ViewBinding
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        private fun lock(view: View, id: Int): ViewBinding {
            val card = ViewBindings.findChildViewById<View>(view, id)!!
            return ViewBinding { card }
        }

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentStatsBinding {
            val view = inflater.inflate(R.layout.fragment_stats, parent, false)
            if (attachToParent) parent?.addView(view)
            return FragmentStatsBinding(
                view,
                ViewBindings.findChildViewById(view, R.id.loading_indicator)!!,
                ViewBindings.findChildViewById(view, R.id.content_container)!!,
                ViewBindings.findChildViewById(view, R.id.message_container)!!,
                ViewBindings.findChildViewById(view, R.id.message_text)!!,
                ViewBindings.findChildViewById(view, R.id.baseline_container)!!,
                ViewBindings.findChildViewById(view, R.id.baseline_text)!!,
                ViewBindings.findChildViewById(view, R.id.space_freed_text)!!,
                ViewBindings.findChildViewById(view, R.id.items_per_hour_text)!!,
                ViewBindings.findChildViewById(view, R.id.items_per_hour_label)!!,
                ViewBindings.findChildViewById(view, R.id.primary_stats_row)!!,
                ViewBindings.findChildViewById(view, R.id.total_items_text)!!,
                ViewBindings.findChildViewById(view, R.id.secondary_stats_row)!!,
                ViewBindings.findChildViewById(view, R.id.photos_count_text)!!,
                ViewBindings.findChildViewById(view, R.id.videos_count_text)!!,
                ViewBindings.findChildViewById(view, R.id.audio_count_text)!!,
                ViewBindings.findChildViewById(view, R.id.files_count_text)!!,
                ViewBindings.findChildViewById(view, R.id.photos_bar)!!,
                ViewBindings.findChildViewById(view, R.id.videos_bar)!!,
                ViewBindings.findChildViewById(view, R.id.audio_bar)!!,
                ViewBindings.findChildViewById(view, R.id.files_bar)!!,
                ViewBindings.findChildViewById(view, R.id.personality_badge)!!,
                ViewBindings.findChildViewById(view, R.id.personality_title)!!,
                ViewBindings.findChildViewById(view, R.id.personality_description)!!,
                ViewBindings.findChildViewById(view, R.id.ratio_text)!!,
                ViewBindings.findChildViewById(view, R.id.ratio_progress)!!,
                ViewBindings.findChildViewById(view, R.id.recap_container)!!,
                ViewBindings.findChildViewById(view, R.id.recap_month_text)!!,
                ViewBindings.findChildViewById(view, R.id.recap_count_text)!!,
                ViewBindings.findChildViewById(view, R.id.recap_freed_text)!!,
                ViewBindings.findChildViewById(view, R.id.unlock_button)!!,
                lock(view, R.id.rate_lock_card),
                lock(view, R.id.detail_lock_card),
                lock(view, R.id.personality_lock_card),
                lock(view, R.id.recap_lock_card)
            )
        }
    }
}
