package app.fenbevex

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Bottom sheet shown to non-premium users who ask for the bulk action: go premium, or close. */
class UpsellSheet(val context: Context) {
    val bottomSheetDialog = BottomSheetDialog(context)
    val binding = UpsellSheetBinding.inflate(LayoutInflater.from(context))

    init {
        bottomSheetDialog.setContentView(binding.root)
    }
}
