/*
 * Shows the items of a move session, lets the user flip each one, and moves the files once write
 * access is granted. When the view is created it shows the loading layout. It then reloads the
 * session's groups on the IO dispatcher and binds the review views on the main thread. A request
 * started through resultLauncher returns here. If it succeeded, the images are moved. Otherwise
 * the groups are reloaded, and either the content is shown again or the session details open. The
 * companion helpers do their work off the main thread and switch to Dispatchers.Main before
 * touching views.
 */
package com.meltetia.sponge.ui.pages.action.move

import analytics.AnalyticsLogger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.c_2
import com.meltetia.sponge.R
import dagger.hilt.android.AndroidEntryPoint
import app.playlist.FragmentFinalMoveBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.common.PendingItemsAdapter
import app.delete.MediaImage
import app.playlist.bindReviewViews
import app.playlist.moveImages
import app.playlist.refreshList
import app.playlist.updateImageState
import app.settings.includedalbums.FunctionReferenceWrapper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.playlist.FinalMoveFragmentArgs
import app.playlist.PlaylistViewModel
import app.media.review.CleanupAction
import di.EntryPointFragment

@AndroidEntryPoint
class FinalMoveFragment : EntryPointFragment() {
    @Inject
    lateinit var analyticsLoggerFactory: AnalyticsLogger
    val analytics get() = analyticsLoggerFactory

    /**
     * Scoped to this fragment, so the loaded groups last as long as this fragment rather than its
     * activity.
     */
    val moveViewModel: PlaylistViewModel by viewModels(ownerProducer = { this })
    private val sessionArgs: FinalMoveFragmentArgs by navArgs()
    lateinit var binding: FragmentFinalMoveBinding
    lateinit var adapter: PendingItemsAdapter

    // Checks the session again once the request returns
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
            // Runs on lifecycleScope, so the work is cancelled if the fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                // With write access granted the files are moved; otherwise the session is checked again.
                if (it.resultCode == android.app.Activity.RESULT_OK) moveImages() else
                handleMoveResult(this@FinalMoveFragment)
            }
        }

    suspend fun handleMoveResult() = handleMoveResult(this)

    suspend fun countMoveItems() = countMoveItems(this)

    /** The grid's tap on an item: flips it between move and skip. */
    fun toggleImageReview(item: Any) {
        // The reference's descriptor names a single MediaImage parameter, so the item passed in
        // here is expected to be a MediaImage.
        FunctionReferenceWrapper(1, this, FinalMoveFragment::class.java, "loadMoveCount", "loadMoveCount(Lapp/delete/MediaImage;)V", 0, 5).invoke(item)
    }

    suspend fun loadMoveCount(item: MediaImage) = updateImageState(item)

    companion object {
        // The companion can read the private sessionArgs. If refreshGroups returns false, the user
        // stays on this screen with the content visible; if it returns true, the app moves on to
        // the session details.
        internal suspend fun handleMoveResult(fragment: FinalMoveFragment) {
            val args = fragment.sessionArgs
            val movePlaylistSessionId = args.sessionId

            // Reload the groups of the session
            val movePlaylistLoaded =
                fragment.moveViewModel.refreshGroups(
                    movePlaylistSessionId,
                )

            if (!movePlaylistLoaded) {
                withContext(Dispatchers.Main) {
                    fragment.showContent()
                }
                return
            }

            withContext(Dispatchers.Main) {
                fragment.openSessionDetails()
            }
        }

        internal suspend fun countMoveItems(fragment: FinalMoveFragment) {
            val groups = fragment.moveViewModel.groups
            // Counts MOVE items across all groups: groups holding MOVE, MOVE, SKIP and MOVE, MOVE,
            // MOVE give 5.
            val moveCount =
                groups
                    .sumOf { group ->
                        group.items.count { it.action == CleanupAction.MOVE }
                    }
            // refreshList receives the count before showContent runs.
            withContext(Dispatchers.Main) {
                fragment.refreshList(moveCount)
                fragment.showContent()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root. binding
        // must be set here before showLoading or showContent run.
        binding = FragmentFinalMoveBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Show a loading indicator while we work
        showLoading()

        // Count the items to move in the background
        lifecycleScope.launch(Dispatchers.IO) {
            // The boolean that refreshGroups returns is ignored here, so bindReviewViews runs
            // whether or not the groups loaded.
            moveViewModel.refreshGroups(sessionArgs.sessionId)
            withContext(Dispatchers.Main) { bindReviewViews() }
        }
    }

    fun openSessionDetails() {
        val sessionId = sessionArgs.sessionId

        val navController = findNavController()
        // Navigates only while the current destination still offers the sessionDetail action,
        // since navigate throws for an id it cannot resolve. Otherwise the call does nothing.
        if (navController.currentDestination?.getAction(R.id.sessionDetail) != null) {
            val dest = Bundle().apply { putLong("sessionId", sessionId) }
            navController.navigate(R.id.sessionDetail, dest)
        }
    }

    fun showContent() {
        // showContent and showLoading pass the same two layouts to c_2.n and c_2.C in swapped
        // order.
        c_2.n(binding.loadingLayout)
        c_2.C(binding.contentLayout)
    }

    fun showLoading() {

        c_2.C(binding.loadingLayout)
        c_2.n(binding.contentLayout)
    }
}
