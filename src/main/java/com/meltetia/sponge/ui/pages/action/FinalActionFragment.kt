/*
 * Drives a screen that starts in a loading state and then shows either the remaining actions or a
 * summary of the session named by the navigation argument id. onViewCreated runs loadFinalActions
 * on the IO dispatcher. When the view model returns no actions, or the call throws,
 * showSessionSummary fills in the description; otherwise countPendingDeletes sets the warning card
 * before the content appears. A RESULT_OK from the registered launcher runs verifyImages, which
 * leads to the same two outcomes. Coroutine view updates switch to the Main dispatcher, and the
 * binding must be inflated before any of them run.
 */
package com.meltetia.sponge.ui.pages.action

import analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import cleaning.CleanAction
import com.meltetia.sponge.databinding.FragmentFinalActionBinding
import dagger.hilt.android.AndroidEntryPoint
import finalaction.FinalActionItem
import finalaction.FinalActionState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.AppPreferences
import session.MediaKind

@AndroidEntryPoint
class FinalActionFragment : Fragment() {
    private lateinit var binding: FragmentFinalActionBinding
    private var state: FinalActionState? = null
    private var finalActions: List<FinalActionItem>? = null

    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var preferences: AppPreferences

    private val viewModel: FinalActionViewModel by viewModels()
    private val args: FinalActionFragmentArgs by navArgs()
    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; any result code other than RESULT_OK is ignored.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            lifecycleScope.launch(Dispatchers.IO) {
                verifyImages()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentFinalActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Loading stays visible until one of the load paths swaps the two layouts.
            loadingLayout.visibility = View.VISIBLE
            contentLayout.visibility = View.GONE
        }

        lifecycleScope.launch(Dispatchers.IO) {
            loadFinalActions()
        }
    }

    private suspend fun loadFinalActions() {
        // A session that no longer exists has no actions left: the summary shows.
        val actions = try { viewModel.refreshImages(args.id) } catch (e: Exception) { emptyList() }
        val isActionsEmpty = actions.isEmpty()

        if (isActionsEmpty) {
            showSessionSummary()
            return
        }

        // Runs before contentLayout is revealed, so the card's visibility is already decided when
        // the list appears.
        countPendingDeletes()

        // Set only on the non-empty path; after a summary it keeps its earlier value.
        finalActions = actions
        withContext(Dispatchers.Main) {
            binding.loadingLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
        }
    }

    private suspend fun verifyImages() {
        // A thrown error counts as no images and leads to the summary.
        val hasImages = try { viewModel.hasImagesAfterLoad(args.id) } catch (e: Exception) { false }

        if (!hasImages) {
            showSessionSummary()
        } else {
            withContext(Dispatchers.Main) {
                binding.loadingLayout.visibility = View.GONE
                binding.contentLayout.visibility = View.VISIBLE
            }
        }
    }

    private suspend fun showSessionSummary() {
        // A null result gives 0 items, 0 bytes and no analytics event.
        val preloadedImage = viewModel.preloadImage(args.id)
        // Int sum of the counts when a session exists, 0L otherwise
        val imageCount = preloadedImage?.run { photoCount + videoCount + audioCount } ?: 0L
        val totalSize = preloadedImage?.totalSize ?: 0L
        val isRandom = preloadedImage?.kind() == MediaKind.RANDOM

        if (isRandom) {
            // Logged only for the RANDOM kind, once each time a summary is built.
            analytics.logEvent("random_feature_use")
        }

        withContext(Dispatchers.Main) {
            binding.loadingLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            // For 3 photos, 1 video and 0 audio items the text starts with "4 · ", followed by the
            // size formatted for the current locale.
            binding.descriptionTextView.text =
                "$imageCount · ${Formatter.formatShortFileSize(requireContext(), totalSize)}"
        }
    }

    private suspend fun countPendingDeletes() {
        // Counts every item in viewModel.images marked DELETE: with 2 such items the card shows,
        // and with 0 it is hidden.
        val deleteCount = viewModel.images.count { it.action == CleanAction.DELETE }

        withContext(Dispatchers.Main) {
            binding.warningCardView.visibility = if (deleteCount > 0) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
