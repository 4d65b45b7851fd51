package app.clean.selection

import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetia.sponge.data.model.mediastore.MediaCategory
import com.meltetia.sponge.ui.pages.mode.Album
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import com.meltetia.sponge.ui.pages.mode.MonthAndYear
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomSheetAction(
    val fragment: CleanModeSelectionFragment,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(selection: Any?, bottomSheetDialog: Any?) {
        val dialog = bottomSheetDialog as BottomSheetDialog
        when (kind) {
            0 -> {
                dialog.dismiss()
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    CleanModeSelectionFragment.onCategorySelected(fragment, selection as MediaCategory)
                }
            }
            1 -> {
                dialog.dismiss()
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    CleanModeSelectionFragment.onAlbumSelected(fragment, selection as Album)
                }
            }
            else -> {
                dialog.dismiss()
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    CleanModeSelectionFragment.onMonthSelected(fragment, selection as MonthAndYear)
                }
            }
        }
    }
}
