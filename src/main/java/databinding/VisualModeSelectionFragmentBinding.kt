package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.chip.filterchip.ModeFilterChip
import com.meltetia.sponge.ui.controls.chip.groupbychip.ModeGroupByChip
import com.meltetia.sponge.ui.controls.chip.sortchip.ModeSortChip

/** View binding of the clean-mode screen (layout visual_mode_selection_fragment). */
class VisualModeSelectionFragmentBinding(
    private val rootView: View,
    val loadingLayout: View,
    val contentLayout: View,
    val premiumBannerCard: View,
    val premiumBannerText: TextView,
    val upgradeButton: View,
    val randomCard: View,
    val randomCountText: TextView,
    val videoSupportCard: View,
    val videoSupportButton: View,
    val searchEditText: EditText,
    val groupByChip: ModeGroupByChip,
    val sortChip: ModeSortChip,
    val filtersChip: ModeFilterChip,
    val emptyMessageText: TextView,
    val noResultsLayout: View,
    val listRecyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    val videoSupportPremiumCardView: View get() = videoSupportCard

    companion object {
        fun bind(view: View): VisualModeSelectionFragmentBinding = VisualModeSelectionFragmentBinding(
            view,
            view.findViewById(R.id.loading_layout),
            view.findViewById(R.id.content_layout),
            view.findViewById(R.id.premium_banner_card),
            view.findViewById(R.id.premium_banner_text),
            view.findViewById(R.id.upgrade_button),
            view.findViewById(R.id.random_card),
            view.findViewById(R.id.random_count_text),
            view.findViewById(R.id.video_support_card),
            view.findViewById(R.id.video_support_button),
            view.findViewById(R.id.search_edit_text),
            view.findViewById(R.id.group_by_chip),
            view.findViewById(R.id.sort_chip),
            view.findViewById(R.id.filters_chip),
            view.findViewById(R.id.empty_message_text),
            view.findViewById(R.id.no_results_layout),
            view.findViewById(R.id.list_recycler_view),
        )
    }
}
