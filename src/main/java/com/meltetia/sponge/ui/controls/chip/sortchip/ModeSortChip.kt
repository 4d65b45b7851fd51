package com.meltetia.sponge.ui.controls.chip.sortchip

import grouping.GroupByMode
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.google.android.material.chip.Chip
import com.meltetia.sponge.databinding.QuickSortDialogBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import np.NPFog
import sorting.SortOption
import com.meltetia.sponge.databinding.ChipBinding
import sorting.labelResId
import preferences.PreferencesStore
import app.clean.selection.ModeSelectionCallback

/**
 * ModeSortChip: Allows user to select sort option for current grouping mode.
 * Handles chip display, dialog logic, and mode change callback.
 */
@AndroidEntryPoint
class ModeSortChip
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
     * Callback invoked when the user selects a new sort option.
     * The callback receives the newly selected [SortOption].
     */
    var modeChangeListener: ((SortOption) -> Unit)? = null

    /**
     * The current grouping mode. Setting it updates the chip content to reflect
     * the last saved sort option for this mode using [labelResId].
     */
    var currentMode: GroupByMode = GroupByMode.MONTH
        set(value) {
            field = value
            setChipContent(loadSavedSortOption())
        }

    // Initialization block: Inflates chip, sets up listeners, and restores last selected sort option
    init {
        di.MembersInjector.inject(this, (context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as di.AppComponent)
        val inflater = LayoutInflater.from(context)
        val chipView =
            inflater.inflate(NPFog.d(2144636020), this, false) as Chip

        addView(chipView)
        binding = ChipBinding(chipView)

        setChipContent(loadSavedSortOption())

        // Set up click listeners for sort option selection
        chipView.setOnClickListener { showSortPicker() }
        chipView.setOnCloseIconClickListener { showSortPicker() }
    }

    // Sets the chip's text based on the current sort option
    private fun setChipContent(sortOption: SortOption) {
        binding.chip.text = context.getString(sortOption.labelResId())
    }

    /**
     * Loads the last selected sort option for the current mode from preferences.
     */
    private fun loadSavedSortOption(): SortOption =
        when (currentMode) {
            GroupByMode.ALBUM -> SortOption.fromKey(preferences.prefs.getString("mode_sort_option_album", null))
                ?: SortOption.defaultFor(GroupByMode.ALBUM)
            GroupByMode.MEDIA_TYPE -> SortOption.fromKey(preferences.prefs.getString("mode_sort_option_media_type", null))
                ?: SortOption.defaultFor(GroupByMode.MEDIA_TYPE)
            GroupByMode.MONTH -> SortOption.fromKey(preferences.prefs.getString("mode_sort_option_month", null))
                ?: SortOption.defaultFor(GroupByMode.MONTH)
        }

    // Shows the dialog for selecting the sort option for the current mode
    private fun showSortPicker() {
        val dialog = BottomSheetDialog(context)
        val dialogBinding = QuickSortDialogBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(dialogBinding.root)
        val group = dialogBinding.group

        // Get available options for current mode
        val availableOptions =
            when (currentMode) {
                GroupByMode.MONTH -> listOf(
                    SortOption.MONTH_LATEST_FIRST,
                    SortOption.MONTH_OLDEST_FIRST,
                    SortOption.TOTAL_IMAGES_DESC,
                    SortOption.TOTAL_IMAGES_ASC,
                    SortOption.REMAINING_IMAGES_DESC,
                    SortOption.REMAINING_IMAGES_ASC,
                    SortOption.ALPHABETICAL_ASC,
                    SortOption.ALPHABETICAL_DESC
                )
                GroupByMode.ALBUM -> listOf(
                    SortOption.ALPHABETICAL_ASC,
                    SortOption.ALPHABETICAL_DESC,
                    SortOption.ALBUM_LAST_UPDATED,
                    SortOption.ALBUM_CREATED_DATE,
                    SortOption.TOTAL_IMAGES_DESC,
                    SortOption.TOTAL_IMAGES_ASC,
                    SortOption.REMAINING_IMAGES_DESC,
                    SortOption.REMAINING_IMAGES_ASC
                )
                GroupByMode.MEDIA_TYPE -> listOf(
                    SortOption.ALPHABETICAL_ASC,
                    SortOption.ALPHABETICAL_DESC,
                    SortOption.TOTAL_IMAGES_DESC,
                    SortOption.TOTAL_IMAGES_ASC,
                    SortOption.REMAINING_IMAGES_DESC,
                    SortOption.REMAINING_IMAGES_ASC
                )
            }

        // Add options as radio buttons
        val saved = loadSavedSortOption()
        availableOptions.forEach { sortOption ->
            val rb =
                RadioButton(context).apply {
                    id = generateViewId()
                    text = context.getString(sortOption.labelResId())
                    tag = sortOption
                }
            group.addView(rb)
            if (sortOption == saved) rb.isChecked = true
        }

        dialogBinding.confirm.setOnClickListener {
            onSortOptionSelected(group, saved, dialog)
        }
        dialogBinding.cancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Handles sort option selection: persists the choice for the current mode, updates the
     * chip's displayed value using [labelResId] and notifies [modeChangeListener] with the
     * selected [SortOption].
     */
    private fun onSortOptionSelected(
        group: RadioGroup,
        saved: SortOption,
        dialog: BottomSheetDialog,
    ) {
        val selectedOption =
            group.findViewById<RadioButton>(group.checkedRadioButtonId)
                ?.tag as? SortOption
        if (selectedOption != null && selectedOption != saved) {
            val key = selectedOption.key

            // Save per-mode sort preferences
            when (currentMode) {
                GroupByMode.MONTH -> preferences.prefs.edit().putString("mode_sort_option_month", key).apply()
                GroupByMode.ALBUM -> preferences.prefs.edit().putString("mode_sort_option_album", key).apply()
                GroupByMode.MEDIA_TYPE -> preferences.prefs.edit().putString("mode_sort_option_media_type", key).apply()
            }

            setChipContent(selectedOption)
            modeChangeListener?.invoke(selectedOption)
        }
        dialog.dismiss()
    }

    companion object {
        const val DEFAULT_MODE_INDEX = 0
    }
}
