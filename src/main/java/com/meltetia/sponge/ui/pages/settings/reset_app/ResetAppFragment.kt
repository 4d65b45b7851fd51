package com.meltetia.sponge.ui.pages.settings.reset_app

import alertdialog.AlertDialogBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bumptech.glide.c_2
import com.meltetia.sponge.databinding.FragmentResetAppBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.ConfirmationDialog
import javax.inject.Inject
import np.NPFog
import preferences.PreferencesStore
import resetapp.ResetAppViewModel
import settings.SettingsStore

@AndroidEntryPoint
class ResetAppFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: PreferencesStore

    @Inject
    lateinit var settingsStore: SettingsStore

    private val viewModel: ResetAppViewModel by viewModels()

    // ViewBinding instance
    lateinit var binding: FragmentResetAppBinding

    // Dialog properties
    private var alertDialog: ConfirmationDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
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
        alertDialog = AlertDialogBuilder(context).apply {
            icon = c_2.x(context, 2130903976)
            title = getString(2131951762)
            message = getString(2131952057)
            positiveText = getString(2131951698)
            negativeText = getString(2131951690)
            onPositive = {
                viewModel.resetApp()
            }
            onNegative = {}
        }.create()

        binding.resetButton.setOnClickListener {
            alertDialog?.show()
        }
    }
}
