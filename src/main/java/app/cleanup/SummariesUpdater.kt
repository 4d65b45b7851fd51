package app.cleanup

import app.common.PendingItemsAdapter
import com.bumptech.glide.c_2
import com.meltetia.sponge.ui.pages.home.HomeFragment

/** Shows the in-progress session cards on Home, or hides their list when there are none. */
fun updateSummaries(summaries: List<MonthSummaryItem>, fragment: HomeFragment) {
    (fragment.binding.summaries.adapter as PendingItemsAdapter).submitList(summaries)
    if (summaries.isEmpty()) c_2.n(fragment.binding.summaries) else c_2.C(fragment.binding.summaries)
}
