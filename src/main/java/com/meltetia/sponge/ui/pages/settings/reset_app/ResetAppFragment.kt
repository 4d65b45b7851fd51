/*
 * Shows a reset button guarded by a confirmation dialog. onCreateView inflates and stores the
 * binding. onViewCreated builds the dialog once and wires the button to show it. Confirming runs
 * ResetAppFlow on an IO coroutine, and cancelling does nothing.
 */
package com.meltetia.sponge.ui.pages.settings.reset_app

import di.EntryPointFragment

import prompt.PromptSpec
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import resetapp.ResetAppFlow
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.c_2
import com.meltetia.sponge.databinding.FragmentResetAppBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui.NfMessageDialog as ConfirmationDialog
import javax.inject.Inject
import np.NPFog
import preferences.PreferencesStore

@AndroidEntryPoint
class ResetAppFragment : EntryPointFragment() {

    /**
     * This field and settingsStore are both injected PreferencesStore instances.
     */
    @Inject
    lateinit var viewModelFactory: PreferencesStore

    @Inject
    lateinit var settingsStore: PreferencesStore

    /**
     * Created lazily and scoped to this fragment.
     */
    val viewModel: ResetAppViewModel by viewModels()

    // ViewBinding instance
    lateinit var binding: FragmentResetAppBinding

    // Dialog properties
    var alertDialog: ConfirmationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the container for layout params but not attached, leaving attachment to
        // the fragment manager.
        val root = FragmentResetAppBinding.bind(inflater.inflate(NPFog.d(2144636078), container, false))
        binding = root
        return root.root
    }

    /**
     * Called after the view has been fully created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = requireContext()

        // Initialize the Alert Dialog
        alertDialog = ConfirmationDialog(PromptSpec(context).apply {
            accentColor = c_2.x(context, 2130903976)
            title = getString(2131951762)
            message = getString(2131952057)
            positiveLabel = getString(2131951698)
            negativeLabel = getString(2131951690)
            // The reset coroutine runs in the fragment's lifecycleScope, so it is cancelled if
            // that lifecycle is destroyed.
            onPositive = { _, _ ->
                lifecycleScope.launch(Dispatchers.IO) { ResetAppFlow(this@ResetAppFragment)() }
            }
            // Cancelling only dismisses the dialog, with no further action.
            onNegative = { _, _ -> }
        }, 21)

        binding.resetButton.setOnClickListener {
            // alertDialog is assigned just above in onViewCreated, before any click can reach this
            // listener.
            alertDialog?.show()
        }
    }
}
