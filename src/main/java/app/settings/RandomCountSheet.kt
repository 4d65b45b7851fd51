package app.settings

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import preferences.PreferencesStore

/** Bottom sheet that picks how many items a random session takes: 30, 50, 100 or a custom count. */
class RandomCountSheet(context: Context) {
    val prefs = PreferencesStore(context)
    val binding = RandomCountSheetBinding.inflate(LayoutInflater.from(context))
    val dialog = BottomSheetDialog(context).apply { setContentView(binding.root) }
}
