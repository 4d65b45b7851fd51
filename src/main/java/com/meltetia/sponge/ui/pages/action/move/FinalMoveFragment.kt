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
import app.work.MediaQuery
import g.a_2
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.playlist.MoveFragmentArgs
import app.playlist.PlaylistViewModel
import app.media.review.CleanupAction

@AndroidEntryPoint
class FinalMoveFragment : Fragment() {
    @Inject
    lateinit var analyticsLoggerFactory: AnalyticsLogger

    private val moveViewModel: PlaylistViewModel by viewModels(ownerProducer = { this })
    private val sessionViewModel: MoveFragmentArgs by navArgs()
    private lateinit var binding: MediaQuery

    // Checks the session again once the request returns
    private val resultLauncher =
        registerForActivityResult(a_2(3)) {
            lifecycleScope.launch(Dispatchers.IO) {
                handleMoveResult(this@FinalMoveFragment)
            }
        }

    companion object {
        internal suspend fun handleMoveResult(fragment: FinalMoveFragment) {
            val vm = fragment.sessionViewModel
            val movePlaylistSessionId = vm.sessionId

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
            val groups = fragment.moveViewModel.getGroups()
            val moveCount =
                groups
                    .sumOf { group ->
                        group.items.count { it.action == CleanupAction.MOVE }
                    }
            withContext(Dispatchers.Main) {
                fragment.showContent()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MediaQuery.inflate(layoutInflater, container, false)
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
            countMoveItems(this@FinalMoveFragment)
        }
    }

    private fun openSessionDetails() {
        val sessionId = sessionViewModel.sessionId

        val navController = findNavController()
        if (navController.currentDestination?.getAction(R.id.sessionDetail) != null) {
            val dest = Bundle().apply { putLong("sessionId", sessionId) }
            navController.navigate(R.id.sessionDetail, dest)
        }
    }

    private fun showContent() {
        c_2.n(binding.loadingLayout)
        c_2.C(binding.contentLayout)
    }

    private fun showLoading() {
        c_2.C(binding.loadingLayout)
        c_2.n(binding.contentLayout)
    }
}
