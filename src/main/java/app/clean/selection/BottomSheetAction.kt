/*
 * Handles a pick made in a bottom-sheet dialog. It dismisses the dialog, then starts a coroutine
 * on the IO dispatcher, tied to the fragment's lifecycle, that passes the picked value to the
 * fragment handler chosen by kind.
 */
package app.clean.selection

import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.mediastore.MediaCategory
import com.meltetia.sponge.ui.pages.mode.CleanModeSelectionFragment
import app.clean.selection.IntPair as MonthAndYear
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BottomSheetAction(
    val fragment: CleanModeSelectionFragment,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(selection: Any?, bottomSheetDialog: Any?) {
        // The second argument must be a BottomSheetDialog; any other type throws
        // ClassCastException before anything is dismissed.
        val dialog = bottomSheetDialog as BottomSheetDialog
        // Kind 0 expects a MediaCategory, 1 a BucketKey, and any other kind an IntPair of month
        // and year; a selection of the wrong type throws inside the launched coroutine, after the
        // dialog is already gone.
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
                    CleanModeSelectionFragment.onAlbumSelected(fragment, selection as BucketKey)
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

/** The list's item clicks (FunctionReferenceWrapper kinds 10-12) name this sheet action MediaCleanListener. */
typealias MediaCleanListener = BottomSheetAction
