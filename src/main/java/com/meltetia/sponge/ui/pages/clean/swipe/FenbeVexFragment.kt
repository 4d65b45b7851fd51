package com.meltetia.sponge.ui.pages.clean.swipe

import analytics.AnalyticsLogger
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.common.PendingItemsAdapter
import app.fenbevex.CleanImagesViewModel
import app.fenbevex.FenbeVexDecisionListener
import app.fenbevex.PopStackCoroutine
import app.fenbevex.SetupAlbumsAdapterCoroutine
import app.fenbevex.SubmitAlbumsCoroutine
import app.fenbevex.SwipeAction
import app.fenbevex.UpdateImagePagerCoroutine
import app.fenbevex.loadFenbeVex
import app.fenbevex.recordFenbeVexTime
import app.fenbevex.resumeFenbeVex
import app.fenbevex.leaveFenbeVex
import app.media.review.CleanupAction
import app.settings.includedalbums.FunctionReferenceWrapper
import app.swipe.SwipeEvent
import app.task.FenbeVexFunction
import app.work.TaskRunnable
import com.bumptech.glide.c_2
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.swipecardstack.SwipeCardStack
import di.AppEntryPoint
import headers.MenuModel
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.ImageItem
import menu.ActionItem
import preferences.PreferencesStore
import di.EntryPointFragment

/**
 * The swipe screen: the items of one session ("session_id") as a stack of cards, each swiped or
 * tapped to keep, delete, skip or move; undo, sort, share, bulk keep/delete; finishes on the
 * session details.
 */
class FenbeVexFragment : EntryPointFragment() {
    lateinit var binding: FragmentFenbeVexBinding
    lateinit var preferences: PreferencesStore
    lateinit var analytics: AnalyticsLogger
    val reviewViewModel: CleanImagesViewModel by viewModels()
    val sessionArgs: FenbeVexFragmentArgs by navArgs()
    var albumsAdapter: PendingItemsAdapter? = null
    var animateEnabled = false
    var lastResumedAt = 0L

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fields = (generatedComponent() as AppEntryPoint).fields
        preferences = fields.preferences.get()
        analytics = fields.analytics.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFenbeVexBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.menu = MenuModel(
            listOf(menuItem(R.string.swipe_undo, 7, "undoLastDecision")),
            listOf(
                menuItem(R.string.swipe_sort, 10, "showSortSheet"),
                menuItem(R.string.swipe_share, 11, "shareItem"),
                menuItem(R.string.swipe_bulk, 9, "showBulkSheet"),
                menuItem(R.string.swipe_customize, 8, "customizePage"),
                menuItem(R.string.discard_session_title, 12, "confirmDiscard"),
            ),
        )
        for (buttons in listOf(binding.swipeButtons, binding.swipeModeButtons)) {
            buttons.findViewById<View>(R.id.swipe_keep_button).setOnClickListener { binding.cardStack.dispatchAction(CleanupAction.KEEP) }
            buttons.findViewById<View>(R.id.swipe_delete_button).setOnClickListener { binding.cardStack.dispatchAction(CleanupAction.DELETE) }
            buttons.findViewById<View>(R.id.swipe_skip_button).setOnClickListener { binding.cardStack.dispatchAction(CleanupAction.SKIP) }
        }
        showLoadingLayout()
        lifecycleScope.launch(Dispatchers.IO) { loadFenbeVex() }
    }

    override fun onResume() {
        super.onResume()
        lastResumedAt = Date().time
        lifecycleScope.launch(Dispatchers.IO) { resumeFenbeVex() }
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch(Dispatchers.IO) { recordFenbeVexTime() }
    }

    private fun menuItem(title: Int, kind: Int, name: String): ActionItem {
        val action = FenbeVexFunction(0, this, FenbeVexFragment::class.java, name, "$name()V", 0, kind)
        return ActionItem(title, ContextCompat.getDrawable(requireContext(), R.drawable.ic_swipe_action)!!, false) { action() }
    }

    fun showLoadingLayout() {
        c_2.C(binding.loadingLayout)
        c_2.n(binding.contentLayout)
    }

    fun showContentLayout() {
        c_2.n(binding.loadingLayout)
        c_2.C(binding.contentLayout)
    }

    /** Nothing (left) to review here: an untouched session is dropped and the screen is left. */
    fun launchInitialLoad() {
        lifecycleScope.launch(Dispatchers.IO) { leaveFenbeVex() }
    }

    fun navigateToSessionDetail() {
        val navController = findNavController()
        if (navController.currentDestination?.getAction(R.id.sessionDetail) != null) {
            navController.navigate(R.id.sessionDetail, bundleOf("sessionId" to sessionArgs.sessionId))
        }
    }

    /** Loads the albums the current item can be moved to. */
    suspend fun loadReviewsSuspend() {
        val albums = reviewViewModel.loadGalleryItems()
        withContext(Dispatchers.Main) {
            SetupAlbumsAdapterCoroutine(this@FenbeVexFragment).run()
            SubmitAlbumsCoroutine(this@FenbeVexFragment, albums).run()
        }
    }

    fun bindSwipeStack() {
        val stack = binding.cardStack
        stack.mediaList = reviewViewModel.images
        stack.swipeDirection = preferences.deleteSwipeDirection()
        stack.swipeEnabled = preferences.sharedPreferences.getBoolean("swipe_cleaning_enable_animation_on_buttons", true)
        stack.listener = FenbeVexDecisionListener(this)
        stack.onIndexChanged = FunctionReferenceWrapper(1, this, FenbeVexFragment::class.java, "updateImagePager", "updateImagePager(I)V", 0, 8)
        stack.updateCardStack(reviewViewModel.currentIndex)
    }

    /** A thumbnail of the strip was tapped: the stack and the pager go to that item. */
    fun onImageSelectionChange(item: ImageItem) {
        val index = reviewViewModel.images.indexOf(item)
        if (index >= 0) Handler(Looper.getMainLooper()).post(TaskRunnable(13, binding.cardStack, SwipeEvent(index)))
    }

    fun updateImagePager(position: Int, showFirst: Boolean) {
        UpdateImagePagerCoroutine(position, this, showFirst).run()
    }

    suspend fun popStack(action: SwipeAction) {
        PopStackCoroutine(this, action).run()
    }

    /** Undo: the last decision's card comes back and its item gets its earlier decision again. */
    private fun undo() {
        val entry = reviewViewModel.history.lastOrNull() ?: return
        FunctionReferenceWrapper(1, binding.cardStack, SwipeCardStack::class.java, "onSwipeActionDone", "onSwipeActionDone(Lapp/fenbevex/SwipeAction;)V", 0, 3).invoke(entry)
        FunctionReferenceWrapper(1, this, FenbeVexFragment::class.java, "popStack", "popStack(Lapp/fenbevex/SwipeAction;)V", 0, 9).invoke(entry)
    }

    companion object {
        fun showContentLayout(fragment: FenbeVexFragment) = fragment.showContentLayout()

        fun undoLastDecision(fragment: FenbeVexFragment) = fragment.undo()
    }
}
