package com.meltetia.sponge.ui.pages.action.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import bindings.FragmentFinalDeleteBinding
import com.bumptech.glide.c_2
import com.meltetia.sponge.R
import dagger.hilt.android.AndroidEntryPoint
import delete.ActivityResultHandler
import delete.DeleteItem
import app.delete.DeleteRequestCoroutine
import delete.FinalDeleteFragmentArgs
import delete.FinalDeleteViewModel
import delete.ShowItemsCoroutine
import app.delete.UpdateTextCoroutine
import delete.UsageReportCoroutine
import app.delete.ViewSetupCoroutine
import events.EventParams
import helpers.DeleteHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.Preferences
import app.media.review.CleanupAction
import sessions.SessionType
import tracking.Analytics

@AndroidEntryPoint
class FinalDeleteFragment : Fragment() {
    private lateinit var binding: FragmentFinalDeleteBinding
    private val viewModel: FinalDeleteViewModel by viewModels()
    private val navArgs: FinalDeleteFragmentArgs by navArgs()
    private var items: List<DeleteItem>? = null
    private val launcher =
        registerForActivityResult(g.a_2(3), ActivityResultHandler(this))
    private lateinit var helper: DeleteHelper

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var preferences: Preferences

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_final_delete, container, false)
        binding = FragmentFinalDeleteBinding.bind(view)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        c_2.C(binding.retryLayout)
        c_2.n(binding.mainLayout)

        lifecycleScope.launch(Dispatchers.IO, block = ViewSetupCoroutine(this))
    }

    private suspend fun deleteIfConfirmed() {
        val confirmed = viewModel.checkSession(navArgs.sessionId)
        if (!confirmed) {
            reportUsage()
            return
        }
        withContext(Dispatchers.Main, DeleteRequestCoroutine(this))
    }

    private suspend fun loadItems() {
        val list = viewModel.getImages(navArgs.sessionId)
        if (list.isEmpty()) {
            reportUsage()
            return
        }

        // Update item selected count
        countDeletes()

        items = list

        withContext(Dispatchers.Main, ShowItemsCoroutine(this, list))
    }

    private suspend fun countDeletes() {
        val itemSelectionCount = viewModel.currentItems().count {
            it.cleanupAction == CleanupAction.DELETE
        }
        withContext(Dispatchers.Main, UpdateTextCoroutine(this, itemSelectionCount))
    }

    private suspend fun reportUsage() {
        val session = viewModel.getSession(navArgs.sessionId)
        val mediaCount: Number =
            if (session != null) session.imageCount + session.videoCount + session.otherCount else 0L
        val pointsCount = session?.points ?: 0L
        val isRandom = session?.type() == SessionType.RANDOM

        if (isRandom) {
            analytics.logEvent(EventParams.emptyBundle(), "random_feature_use")
        }

        withContext(
            Dispatchers.Main,
            UsageReportCoroutine(
                mediaCount,
                pointsCount,
                this
            )
        )
    }
}
