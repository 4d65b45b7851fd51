package com.meltetia.sponge.ui.controls.chip.groupbychip

import grouping.GroupByMode
import com.meltetia.sponge.databinding.ChipBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.chip.Chip
import com.meltetia.sponge.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.meltetia.sponge.databinding.GroupByDialogBinding
import np.NPFog
import preferences.PreferencesStore
import app.clean.selection.ModeSelectionCallback

/**
 * ModeGroupByChip: Allows user to select how sections are grouped (by Month, Album, or Media Type).
 * Handles chip display, dialog logic, and mode change callback.
 */
@AndroidEntryPoint
class ModeGroupByChip
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {
    // Binding for chip view
    private val binding: ChipBinding

    // Preferences for persistent state
    @Inject
    lateinit var preferences: PreferencesStore

    /**
     * Callback invoked when the user selects a new grouping mode.
     * The callback receives the newly selected [GroupByMode].
     */
    var modeChangeListener: ((GroupByMode) -> Unit)? = null

    // Initialization block: Inflates chip, sets up listeners, and restores last selected mode
    init {
        di.MembersInjector.inject(this, (context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as di.AppComponent)
        val inflater = LayoutInflater.from(context)
        val chipView =
            inflater.inflate(NPFog.d(2144636041), this, false) as Chip

        addView(chipView)
        binding = ChipBinding(chipView)

        val savedValue =
            preferences.prefs
                .getString("last_selected_cleaning_mode", "Month")!!
        val currentMode = GroupByMode.fromKey(savedValue)
        setChipContent(currentMode)

        // Set up click listeners for mode selection
        chipView.setOnClickListener { showModePicker() }
        chipView.setOnCloseIconClickListener { showModePicker() }
    }

    // Sets the chip's text and icon based on the current grouping mode
    private fun setChipContent(mode: GroupByMode) {
        binding.chip.apply {
            text =
                when (mode) {
                    GroupByMode.MONTH -> context.getString(NPFog.d(2144046567))
                    GroupByMode.ALBUM -> context.getString(NPFog.d(2144046289))
                    GroupByMode.MEDIA_TYPE -> context.getString(NPFog.d(2144046589))
                }
            setChipIconResource(
                when (mode) {
                    GroupByMode.MONTH -> R.drawable.ic_group_by_month
                    GroupByMode.ALBUM -> R.drawable.album
                    GroupByMode.MEDIA_TYPE -> R.drawable.group_by_media
                },
            )
        }
    }

    // Shows the dialog for selecting the grouping mode
    private fun showModePicker() {
        val dialog = BottomSheetDialog(context)
        val dialogBinding =
            GroupByDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        val savedValue =
            preferences.prefs
                .getString("last_selected_cleaning_mode", "Month")!!
        val currentMode = GroupByMode.fromKey(savedValue)
        dialogBinding.group.check(
            when (currentMode) {
                GroupByMode.MONTH -> R.id.option_month
                GroupByMode.ALBUM -> R.id.option_album
                GroupByMode.MEDIA_TYPE -> R.id.option_media_type
            },
        )
        dialog.show()
        dialogBinding.confirm.setOnClickListener {
            onModeOptionSelected(dialogBinding, currentMode, dialog)
        }
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
    }

    // Handles mode selection: updates preferences and notifies listener
    private fun onModeOptionSelected(
        dialogBinding: GroupByDialogBinding,
        currentMode: GroupByMode,
        dialog: BottomSheetDialog,
    ) {
        val selectedMode =
            when (dialogBinding.group.checkedRadioButtonId) {
                R.id.option_album -> GroupByMode.ALBUM
                R.id.option_media_type -> GroupByMode.MEDIA_TYPE
                else -> GroupByMode.MONTH
            }
        if (selectedMode != currentMode) {
            preferences.prefs
                .edit()
                .putString("last_selected_cleaning_mode", selectedMode.key)
                .apply()
            modeChangeListener?.invoke(selectedMode)
            setChipContent(selectedMode)
        }
        dialog.dismiss()
    }

    companion object {
        const val DEFAULT_MODE_INDEX = 0
    }
}
