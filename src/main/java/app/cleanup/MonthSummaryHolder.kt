package app.cleanup

import androidx.recyclerview.widget.RecyclerView
import cards.ItemCardBinding

/** Holder of a home session-summary card row. */
class MonthSummaryHolder(val binding: ItemCardBinding) : RecyclerView.ViewHolder(binding.root)
