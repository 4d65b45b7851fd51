/*
 * Runs the last step of a cleaning session. It shows the items the user marked, lets them flip
 * each between delete and keep, and then asks the system to delete the items marked delete. Work
 * runs on Dispatchers.IO in lifecycleScope, and screen updates are switched onto Main through the
 * coroutine objects. When the first page is empty or nothing is left to delete, reportUsage is
 * called instead: it updates the session with freedSize, logs random sessions and opens the
 * success screen with the counts.
 */
package com.meltetia.sponge.ui.pages.action.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.delete.disableButtonsCoroutine
import app.delete.toggleSelectionCoroutine
import app.settings.includedalbums.FunctionReferenceWrapper
import app.trash.MediaAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import bindings.FragmentFinalDeleteBinding
import com.bumptech.glide.c_2
import com.meltetia.sponge.R
import dagger.hilt.android.AndroidEntryPoint
import delete.ActivityResultHandler
import app.delete.MediaImage as DeleteItem
import app.delete.DeleteRequestCoroutine
import app.delete.FinalDeleteArgs as FinalDeleteFragmentArgs
import app.delete.ImageListViewModel as FinalDeleteViewModel
import delete.ShowItemsCoroutine
import app.delete.UpdateTextCoroutine
import delete.OpenSuccessCoroutine
import app.delete.ViewSetupCoroutine
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferencesStore as Preferences
import app.media.review.CleanupAction
import sessions.CleaningType as SessionType
import analytics.AnalyticsLogger as Analytics
import di.EntryPointFragment

@AndroidEntryPoint
class FinalDeleteFragment : EntryPointFragment() {
    /**
     * Set in onCreateView; onViewCreated and the coroutines started from it read it.
     */
    lateinit var binding: FragmentFinalDeleteBinding
    val viewModel: FinalDeleteViewModel by viewModels()
    /**
     * Its sessionId is passed to every view-model call in this class.
     */
    private val navArgs: FinalDeleteFragmentArgs by navArgs()
    /**
     * Set by loadItems only when the first page is not empty, so it stays null otherwise.
     */
    private var items: List<DeleteItem>? = null
    /** The bytes of the items whose deletion the user consented to. */
    var freedSize = 0L
    /**
     * Registered when the fragment is constructed, since the Activity Result API needs
     * registration before the fragment is created; results go to ActivityResultHandler with this
     * fragment.
     */
    val launcher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ActivityResultHandler(this))
    var adapter = MediaAdapter()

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
        c_2.C(binding.shimmer)
        c_2.n(binding.contentLayout)

        // The rest of the setup runs on the IO dispatcher in lifecycleScope, so it is cancelled
        // when the fragment's lifecycle is destroyed.
        lifecycleScope.launch(Dispatchers.IO, block = ViewSetupCoroutine(this))
    }

    /** The grid's tap on an item: flips it between delete and keep. */
    fun toggleImageReview(item: Any) {
        // Passes the untyped item to the suspend toggleSelection, which the wrapper names by
        // string and by JVM signature (one MediaImage, returns void); keep these strings in step
        // if that method is renamed or retyped.
        FunctionReferenceWrapper(1, this, FinalDeleteFragment::class.java, "toggleSelection", "toggleSelection(Lapp/delete/MediaImage;)V", 0, 4).invoke(item)
    }

    suspend fun toggleSelection(item: DeleteItem) = toggleSelectionCoroutine(this, item)

    /** The delete button: asks the system to delete (or trash) the items marked delete. */
    fun performDelete() {
        lifecycleScope.launch(Dispatchers.IO) {
            // Disabling the buttons runs on Main and finishes before deleteIfConfirmed starts back
            // on IO.
            withContext(Dispatchers.Main) { disableButtonsCoroutine(this@FinalDeleteFragment) }
            deleteIfConfirmed()
        }
    }

    /** The "delete more" button: back to the choice of what to clean next. */
    fun launchDeleteMoreSession() {
        findNavController().navigate(R.id.action_final_delete_to_modes)
    }

    suspend fun deleteIfConfirmed() {
        // When this is false, the session is closed through reportUsage with no delete request;
        // otherwise the request is built on Main.
        val confirmed = viewModel.hasImages(navArgs.sessionId)
        if (!confirmed) {
            reportUsage()
            return
        }
        withContext(Dispatchers.Main, DeleteRequestCoroutine(this))
    }

    suspend fun loadItems() {
        // Only the first page is fetched, and an empty page ends the session at once.
        val list = viewModel.fetchFirstPage(navArgs.sessionId)
        if (list.isEmpty()) {
            reportUsage()
            return
        }

        // Update item selected count
        countDeletes()

        items = list

        withContext(Dispatchers.Main, ShowItemsCoroutine(this, list))
    }

    suspend fun countDeletes() {
        // Counts over all of viewModel.getImages(), not just this page: 5 images with 3 marked
        // DELETE give 3.
        val itemSelectionCount = viewModel.getImages().count {
            it.cleanupAction == CleanupAction.DELETE
        }
        withContext(Dispatchers.Main, UpdateTextCoroutine(this, itemSelectionCount))
    }

    private suspend fun reportUsage() {
        // Passes the current freedSize, which starts at 0L.
        val session = viewModel.updateSession(navArgs.sessionId, freedSize)
        // Keep 4, delete 3 and skip 1 give 8; a null session gives 0, and its points are also 0.
        val mediaCount: Number =
            if (session != null) session.keepCount + session.deleteCount + session.skipCount else 0L
        val pointsCount = session?.deleteSize ?: 0L
        val isRandom = session?.cleaningType == SessionType.RANDOM

        // The analytics event is sent only for RANDOM sessions, with an empty bundle.
        if (isRandom) {
            analytics.logEvent(bundleOf(), "random_feature_use")

        }

        // The success screen opens on Main, taking the media count and points computed above.
        withContext(
            Dispatchers.Main,
            OpenSuccessCoroutine(
                mediaCount,
                pointsCount,
                this
            )
        )
    }
}
