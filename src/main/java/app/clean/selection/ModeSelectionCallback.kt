/*
 * One callback class whose index i decides how its untyped argument is read. Index 0 takes it as a
 * GroupByMode, stores it on the fragment and its sort chip, then launches the matching setup in
 * the fragment's lifecycle scope on the main dispatcher. Index 1 expects a Boolean and any other
 * index a SortOption, and both only refresh the content.
 */
package app.clean.selection

import androidx.lifecycle.lifecycleScope
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import grouping.GroupByMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger
import sorting.SortOption

class ModeSelectionCallback(val fragment: CleanModeSelectionFragment, val i: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (i) {
            0 -> {
                // An argument of another type throws ClassCastException here, and in the casts
                // below.
                val mode = p1 as GroupByMode
                Logger.debug(mode.name)
                fragment.currentMode = mode
                fragment.binding.sortChip.currentMode = mode
                when (mode) {
                    GroupByMode.ALBUM -> fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.setupForAlbumMode()
                    }

                    GroupByMode.MEDIA_TYPE -> fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.setupForCategoryMode()
                    }

                    else -> fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.setupForMonthsMode()
                    }
                }
            }

            1 -> {
                // The cast only checks the type; the value itself is not used.
                p1 as Boolean
                fragment.refreshContent()
            }

            else -> {
                p1 as SortOption
                fragment.refreshContent()
            }
        }
    }
}
