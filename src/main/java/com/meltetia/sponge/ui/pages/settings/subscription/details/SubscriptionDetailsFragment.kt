package com.meltetia.sponge.ui.pages.settings.subscription.details

import di.EntryPointFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import com.meltetia.sponge.databinding.FragmentSubscriptionDetailsBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import np.NPFog
import preferences.PreferencesStore
import app.ui.adapter.CategoryModel
import app.ui.adapter.SectionListAdapter

/**
 * Fragment to display details of the current subscription.
 */
@AndroidEntryPoint
class SubscriptionDetailsFragment : EntryPointFragment() {

    @Inject
    lateinit var viewModelFactory: PreferencesStore

    private val viewModel: SubscriptionDetailsViewModel by viewModels()

    lateinit var binding: FragmentSubscriptionDetailsBinding

    private val items: List<CategoryModel> = listOf(
        CategoryModel(2131951657),
        CategoryModel(2131952103),
        CategoryModel(2131952083),
        CategoryModel(2131952139),
        CategoryModel(2131952006),
        CategoryModel(2131951779),
        CategoryModel(2131951778)
    )

    /**
     * Inflates the layout for this Fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FragmentSubscriptionDetailsBinding.bind(inflater.inflate(NPFog.d(2144636074), container, false))
        binding = root
        return binding.root
    }

    /**
     * Initializes the Fragment UI and data after the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loadSubscriptionDetails()
    }

    /**
     * Shows the shimmer while the subscription details are loaded, then binds them to the UI.
     */
    private fun loadSubscriptionDetails() {
        // Start shimmer and hide content initially
        c_2.n(binding.contentLayout)
        c_2.C(binding.shimmerLayout)
        c_2.n(binding.errorLayout)

        lifecycleScope.launch {
            viewModel.loadSubscriptionDetails()
            bindViews()
        }
    }

    /**
     * Binds subscription details data to the UI elements.
     */
    private fun bindViews() {
        // Bind basic text fields
        binding.planTitle.text = getString(2131952035)

        binding.descriptionText.text = getString(2131951829)

        binding.planCard.setBackgroundResource(2131165578)

        binding.featuresList.adapter = SectionListAdapter(items)

        c_2.C(binding.contentLayout)
        c_2.n(binding.shimmerLayout)
        c_2.n(binding.errorLayout)
    }
}
