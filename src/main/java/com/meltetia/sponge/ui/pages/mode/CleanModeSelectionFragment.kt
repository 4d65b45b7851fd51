/*
 * Lets the user pick what to clean (a month, an album or a media category) from a list that can be
 * filtered, searched and sorted, then stores a new Session row and opens the swipe screen with
 * that session's id. The binding, the three item lists, their adapters, groupBy and searchQuery
 * are state shared by every display method. showCurrentGroup sends each redraw to the method for
 * the active mode, and only once that mode's adapter exists. The helpers in app.clean.selection
 * fill the lists and adapters through the public accessors and the companion entry points below.
 * onCreateView binds the layout, onViewCreated wires the search box, sort chip and buttons, and
 * each onResume restores the saved filter and grouping before it redraws.
 */
package com.meltetia.sponge.ui.pages.mode

import di.EntryPointFragment

import app.common.PendingItemsAdapter as BaseItemAdapter
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.VisualModeSelectionFragmentBinding
import grouping.GroupByMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger as DebugLog
import app.mediastore.MediaCategory
import preferences.PreferencesStore
import app.clean.selection.BucketKey
import app.clean.selection.CleanModeSelectionViewModel
import app.clean.selection.IntPair
import sessions.CleaningType
import entities.Session
import sorting.SortOption
import analytics.AnalyticsLogger
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.clean.selection.AlbumListItem
import app.clean.selection.CategoryGroup
import app.clean.selection.ModeClickHandler
import app.clean.selection.ModeSelectionCallback
import app.clean.selection.MonthListItem
import app.clean.selection.albumId
import app.clean.selection.albumModeSetup
import app.clean.selection.albumName
import app.clean.selection.applyDateCoroutine
import app.clean.selection.loadItemSizeCoroutine
import app.clean.selection.loadListCoroutine
import app.clean.selection.loadRangeSizeCoroutine
import app.clean.selection.mediaTypeModeSetup
import app.clean.selection.monthModeSetup
import app.clean.selection.sortOption
import app.settings.includedalbums.FunctionReferenceWrapper
import app.util.visible
import com.bumptech.glide.d_2
import com.meltetia.sponge.ui.pages.permissions.PermissionsFragment
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class CleanModeSelectionFragment : EntryPointFragment() {

    /**
     * Set in onCreateView; every listener and display method reads it, so none of them may run
     * before the view exists.
     */
    lateinit var binding: VisualModeSelectionFragmentBinding

    /**
     * None of the adapters is assigned in this class; showCurrentGroup checks isInitialized on
     * each one, so a redraw does nothing until the matching adapter is set.
     */
    lateinit var monthsAdapter: BaseItemAdapter
    lateinit var albumsAdapter: BaseItemAdapter
    lateinit var mediaTypeAdapter: BaseItemAdapter

    /**
     * Assigned only through the albumSummaries, nonEmptyCategories and monthSummaries setters; the
     * show methods read them directly, so a list must be set before its mode is displayed.
     */
    private lateinit var months: List<MonthListItem>
    private lateinit var albums: List<AlbumListItem>
    private lateinit var mediaTypes: List<CategoryGroup>

    @Inject
    lateinit var analytics: AnalyticsLogger

    @Inject
    lateinit var prefs: PreferencesStore

    private val viewModel by viewModels<CleanModeSelectionViewModel>()

    /**
     * Sent as the purchase source when the premium banner is tapped; featureName reads and writes
     * it, and paywallSource only reads it.
     */
    private var featureSource: String = "feature_album_mode"

    /**
     * Null means the count has not been loaded yet; loadCachedCount and ensureLoaded fill it only
     * while it is null.
     */
    private var cachedCount: Int? = null

    // Filters/search/grouping
    private var searchQuery: String = ""
    /**
     * Stays MONTH until onResume applies the saved mode through the group chip listener.
     */
    private var groupBy: GroupByMode = GroupByMode.MONTH

    // Collator for name sorting; primary strength ignores case and accents
    private val collator = java.text.Collator.getInstance().apply {
        strength = java.text.Collator.PRIMARY
    }

    // Month formatting
    private val monthFormat = java.text.SimpleDateFormat("MMMM", java.util.Locale.getDefault())
    /**
     * Shared by every formatMonth call and changed on each one, so it must only be used on one
     * thread at a time.
     */
    private val calendar: java.util.Calendar = java.util.Calendar.getInstance()

    // --- Lifecycle ---

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflates with attachToRoot false because the fragment system attaches the returned root
        // itself.
        val view = layoutInflater.inflate(R.layout.visual_mode_selection_fragment, container, false)
        binding = VisualModeSelectionFragmentBinding.bind(view)
        return binding.root
    }

    /**
     * Runs on every resume, so the listeners are registered again and the list is redrawn with the
     * current filter, grouping and preferences.
     */
    override fun onResume() {
        super.onResume()

        // Restore last filter state
        val filterListener: (Boolean) -> Unit = { showCurrentGroup() }
        // The listener is called once with the chip's current hideCompleted value, so a stored
        // filter takes effect without a tap.
        binding.filtersChip.apply {
            onFilterChanged = filterListener
            filterListener.invoke(hideCompleted)
        }

        // Shows the random count saved in preferences, or 30 if none is saved, formatted into the
        // string resource.
        binding.randomCountText.text = getString(
            R.string.video_compression_eta,
            prefs.sharedPreferences.getInt("random_count", 30)
        )

        binding.randomCard.setOnClickListener {
            navigateToRandomMode()
        }

        // The card is shown only while the preference is true (its default) and the user is not
        // premium; this method only ever makes it visible.
        if (prefs.sharedPreferences.getBoolean("show_video_support_premium", true) &&
            !prefs.isPremium()
        ) {
            binding.videoSupportCard.isVisible = true
            binding.videoSupportCard.setOnClickListener {
                openPurchase("quality")
            }
            binding.videoSupportButton.setOnClickListener {
                openPurchase("quality")
            }
        }

        DebugLog.log()

        // Group mode change from chip
        val groupListener: (GroupByMode) -> Unit = {
            groupBy = it
            ModeSelectionCallback(this, 0).invoke(it)
            showCurrentGroup()
        }
        // Applying the saved mode runs the same path as a tap on the chip: it stores groupBy, runs
        // ModeSelectionCallback with the mode, then redraws.
        binding.groupByChip.apply {
            modeChangeListener = groupListener
            val savedName = preferences.sharedPreferences.getString(
                "last_selected_cleaning_mode", "Month"
            )!!
            groupListener.invoke(GroupByMode.fromKey(savedName))
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.premiumBannerCard.setOnClickListener {
            openPurchase(featureSource)
        }
        // Switches to the loading view first; loadCachedCount switches back to the content view
        // and redraws once the count is known.
        binding.upgradeButton.setOnClickListener {
            showLoading()
            lifecycleScope.launch {
                loadCachedCount()
            }
        }

        // Every edit stores the raw text and redraws; the show methods trim it, so a query of only
        // spaces matches every item.
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                searchQuery = s?.toString().orEmpty()
                showCurrentGroup()
            }
        })

        // Only a redraw is needed, because each show method reads the saved sort option from
        // preferences again on every call.
        binding.sortChip.modeChangeListener = {
            showCurrentGroup()
        }
    }

    // --- Navigation ---

    private fun navigateToRandomMode() {
        // Hands the random card to ModeClickHandler with kind 0.
        ModeClickHandler(this, 0).onClick(binding.randomCard)
    }

    /**
     * Clears the album's stored review state before it inserts the session, then moves to the main
     * thread, because navigation must run there.
     */
    private suspend fun loadAlbumSession(album: BucketKey) {
        viewModel.categoryBinding.resetAlbumReview(album.bucketName, album.bucketId)
        val sessionId = createAlbumSession(album.bucketName, album.bucketId)

        withContext(Dispatchers.Main) {
            navigateToSession(sessionId)
        }
    }

    private suspend fun loadMediaCategorySession(category: MediaCategory) {
        viewModel.categoryBinding.resetMediaCategoryReview(category)
        val sessionId = createMediaCategorySession(category)
        withContext(Dispatchers.Main) {
            navigateToSession(sessionId)
        }
    }

    /**
     * Same order as the album path, plus an analytics event; first is the month and second is the
     * year.
     */
    private suspend fun repeatMonthSession(monthYear: IntPair) {
        analytics.logEvent(bundleOf(), "repeat_month_review")
        viewModel.categoryBinding.resetMonthReview(monthYear.first, monthYear.second)
        val sessionId = createMonthSession(monthYear.first, monthYear.second)
        withContext(Dispatchers.Main) {
            navigateToSession(sessionId)
        }
    }

    /**
     * Passes the id from sessionDao.insert to the swipe screen under "session_id"; if the action
     * cannot be reached, the call does nothing.
     */
    private fun navigateToSession(sessionId: Long) {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        // Only navigate when the action is reachable from the current destination
        if (currentDestination != null &&
            currentDestination.getAction(R.id.nav_swipe_clean_fragment_action) != null
        ) {
            val args = Bundle()
            args.putLong("session_id", sessionId)
            navController.navigate(R.id.nav_swipe_clean_fragment_action, args)
        }
    }

    // --- Sessions ---

    private suspend fun createMonthSession(month: Int, year: Int): Long {
        // Every call inserts a new row, even for a month that already has one; the sort option is
        // copied from the session preferences at creation time.
        val repository = viewModel.sessionRepository
        val sortOption = repository.preferences.sessionSortOption()
        val session = Session(0L)
        session.month = month
        session.year = year
        session.sortOption = sortOption
        session.cleaningType = CleaningType.MONTH_WISE
        return repository.sessionDao.insert(session)
    }

    /**
     * Same as createMonthSession, but it records the album name and bucket id with the ALBUM_WISE
     * type.
     */
    private suspend fun createAlbumSession(albumName: String, albumId: Long): Long {
        DebugLog.log()
        val repository = viewModel.sessionRepository
        val sortOption = repository.preferences.sessionSortOption()
        val session = Session(0L)
        session.albumName = albumName
        session.albumId = albumId
        session.sortOption = sortOption
        session.cleaningType = CleaningType.ALBUM_WISE
        return repository.sessionDao.insert(session)
    }

    /**
     * Records only the category with the MEDIA_TYPE_WISE type; month, year and album fields are
     * left unset.
     */
    private suspend fun createMediaCategorySession(mediaCategory: MediaCategory): Long {
        val repository = viewModel.sessionRepository
        val sortOption = repository.preferences.sessionSortOption()
        val session = Session(0L)
        session.mediaCategory = mediaCategory
        session.sortOption = sortOption
        session.cleaningType = CleaningType.MEDIA_TYPE_WISE
        return repository.sessionDao.insert(session)
    }

    // --- Loading / Error ---

    fun showLoading() {
        // Public because the selection helpers switch between the loading and content views
        // themselves; hideLoading reverses it.
        binding.loadingLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    fun hideLoading() {
        binding.loadingLayout.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
    }

    /**
     * Reuses the premium banner with the inactive background to show the message.
     */
    private fun showError(message: String) {
        binding.premiumBannerCard.setBackgroundResource(R.drawable.premium_chip_background_inactive)
        binding.premiumBannerText.text = message
        binding.premiumBannerCard.visibility = View.VISIBLE
    }



    // --- Data summary ---

    private suspend fun loadCachedCount() {
        // On repeat taps the count is loaded only once; each tap still hides the loading view and
        // redraws.
        if (cachedCount == null) {
            cachedCount = viewModel.loadCount()
        }
        withContext(Dispatchers.Main) {
            hideLoading()
            showCurrentGroup()
        }
    }

    // --- Months ---

    private fun formatMonth(month: Int, year: Int): String {
        // The day is set to 1 first because Calendar is lenient: on day 31, setting the month to
        // February would roll the date into March and print the wrong name.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, month)
        // Month is 0-based like Calendar.MONTH: month 1 with year Y gives "February Y" in an
        // English locale; the year is appended as text and never set on the calendar.
        return monthFormat.format(calendar.time) + " " + year
    }

    private fun openPurchase(source: String) {
        // The source string goes to PurchaseSubscriptionActivity as the "source" extra.
        val intent = Intent(requireContext(), PurchaseSubscriptionActivity::class.java).apply {
            putExtra("source", source)
        }
        startActivity(intent)
    }

    /**
     * If the active mode's adapter is not set yet, this returns without any change, even when
     * another mode's adapter is ready.
     */
    private fun showCurrentGroup() {
        when (groupBy) {
            GroupByMode.ALBUM -> if (::albumsAdapter.isInitialized) showAlbums()
            GroupByMode.MEDIA_TYPE -> if (::mediaTypeAdapter.isInitialized) showMediaTypes()
            GroupByMode.MONTH -> if (::monthsAdapter.isInitialized) showMonths()
        }
    }

    // --- Albums ---

    private fun showAlbums() {
        // An empty trimmed query matches every album, because contains("") is true; with
        // hideCompleted off, completed albums are kept.
        val hideCompleted: Boolean = binding.filtersChip.hideCompleted
        val query = searchQuery.trim()

        val filtered = albums.asSequence()
            .filter { !hideCompleted || !it.isCompleted }
            .filter { it.name.contains(query, ignoreCase = true) }
            .toList()

        val savedOption = prefs.sharedPreferences.getString("mode_sort_option_album", null)
        val opt = SortOption.fromKey(savedOption) ?: SortOption.defaultFor(GroupByMode.ALBUM)

        // Sort option ordinals are shared across all group modes
        val filtered2 = when (opt.ordinal) {
            0 -> filtered.sortedByDescending { it.count }
            1 -> filtered.sortedBy { it.count }
            2 -> filtered.sortedByDescending { it.size }
            3 -> filtered.sortedBy { it.size }
            // With PRIMARY strength, names that differ only in case or accents compare equal, and
            // the stable sort keeps their filtered order.
            4 -> filtered.sortedWith(Comparator { a, b -> collator.compare(a.name, b.name) })
            5 -> filtered.sortedWith(Comparator { a, b -> collator.compare(b.name, a.name) })
            // Ordinals 6 and 7 (date order for months) are not handled here, so they fall through
            // to else and keep the list's own order.
            8 -> filtered.sortedByDescending { it.lastModified }
            9 -> filtered.sortedBy { it.lastModified }
            else -> filtered
        }

        // The empty state follows the filtered result, not the full list, so a search with no
        // match shows the no-results layout.
        albumsAdapter.submitList(filtered2)
        setEmptyState(filtered2.isEmpty())
    }

    // --- Media Types ---

    private fun showMediaTypes() {
        val hideCompleted: Boolean = binding.filtersChip.hideCompleted
        val query = searchQuery.trim()

        // The text that is searched and sorted is the string d_2.e returns for the category with
        // the current context.
        val filtered = mediaTypes.asSequence()
            .filter { !hideCompleted || !it.isCompleted }
            .filter { d_2.e(it.category, requireContext()).contains(query, ignoreCase = true) }
            .toList()

        val savedOption = prefs.sharedPreferences.getString("mode_sort_option_media_type", null)
        val opt = SortOption.fromKey(savedOption) ?: SortOption.defaultFor(GroupByMode.MEDIA_TYPE)

        // Only ordinals 0 to 5 apply to media types; any other saved option keeps the filtered
        // order.
        val ordered = when (opt.ordinal) {
            0 -> filtered.sortedByDescending { it.count }
            1 -> filtered.sortedBy { it.count }
            2 -> filtered.sortedByDescending { it.size }
            3 -> filtered.sortedBy { it.size }
            4 -> filtered.sortedWith(Comparator { a, b ->
                collator.compare(d_2.e(a.category, requireContext()), d_2.e(b.category, requireContext()))
            })
            5 -> filtered.sortedWith(Comparator { a, b ->
                collator.compare(d_2.e(b.category, requireContext()), d_2.e(a.category, requireContext()))
            })
            else -> filtered
        }

        mediaTypeAdapter.submitList(ordered)
        setEmptyState(ordered.isEmpty())
    }

    // --- Months ---


    private fun showMonths() {
        val hideCompleted: Boolean = binding.filtersChip.hideCompleted
        val query = searchQuery.trim()

        // The query is matched against the formatted "Month Year" text, so typing a month name or
        // a year both filter.
        val filtered = months.asSequence()
            .filter { !hideCompleted || !it.isCompleted }
            .filter { formatMonth(it.month, it.year).contains(query, ignoreCase = true) }
            .toList()

        val savedOption = prefs.sharedPreferences.getString("mode_sort_option_month", null)
        val opt = SortOption.fromKey(savedOption) ?: SortOption.defaultFor(GroupByMode.MONTH)

        val ordered = when (opt.ordinal) {
            0 -> filtered.sortedByDescending { it.count }
            1 -> filtered.sortedBy { it.count }
            2 -> filtered.sortedByDescending { it.size }
            3 -> filtered.sortedBy { it.size }
            // The month strings are built again for each comparison, and each build changes the
            // shared calendar.
            4 -> filtered.sortedWith(Comparator { a, b ->
                collator.compare(formatMonth(a.month, a.year), formatMonth(b.month, b.year))
            })
            5 -> filtered.sortedWith(Comparator { a, b ->
                collator.compare(formatMonth(b.month, b.year), formatMonth(a.month, a.year))
            })
            // year*12+month turns year 5, month 11 into 71 and year 6, month 0 into 72, so
            // December sorts directly next to the following January.
            6 -> filtered.sortedByDescending { it.year * 12 + it.month }
            7 -> filtered.sortedBy { it.year * 12 + it.month }
            else -> filtered
        }

        monthsAdapter.submitList(ordered)
        setEmptyState(ordered.isEmpty())
    }


    /**
     * The list and the no-results layout are always switched together, so exactly one of them is
     * visible.
     */
    private fun setEmptyState(empty: Boolean) {
        if (empty) {
            binding.noResultsLayout.visibility = View.VISIBLE
            binding.listRecyclerView.visibility = View.GONE
        } else {
            binding.noResultsLayout.visibility = View.GONE
            binding.listRecyclerView.visibility = View.VISIBLE
        }
    }

    // --- Members that the mode helpers (app.clean.selection) and the list's item clicks call ---

    fun preferences(): PreferencesStore = prefs

    /**
     * Returns the same store as preferences(); repository() below likewise returns the view model.
     */
    fun getPremiumManager(): PreferencesStore = prefs

    fun viewModel(): CleanModeSelectionViewModel = viewModel

    fun repository(): CleanModeSelectionViewModel = viewModel

    /**
     * The setter only stores the mode; call refreshContent afterwards to redraw.
     */
    var currentMode: GroupByMode
        get() = groupBy
        set(value) {
            groupBy = value
        }

    var featureName: String
        get() = featureSource
        set(value) {
            featureSource = value
        }

    val paywallSource: String get() = featureSource

    /**
     * These setters store the list without redrawing; setupAlbums, setupMediaTypes, setupMonths or
     * refreshContent must follow.
     */
    var albumSummaries: List<AlbumListItem>
        get() = albums
        set(value) {
            albums = value
        }

    var nonEmptyCategories: List<CategoryGroup>
        get() = mediaTypes
        set(value) {
            mediaTypes = value
        }

    var monthSummaries: List<MonthListItem>
        get() = months
        set(value) {
            months = value
        }

    /** Session chosen on the screen for ModeClickHandler kinds 3/else; no view of this version sets it. */
    var currentSelection: Long? = null

    /** Loads the excluded-albums count once, before a list is built. */
    suspend fun ensureLoaded() {
        // Uses countItems, while loadCachedCount uses loadCount; both write cachedCount, so
        // whichever runs first sets the value.
        if (cachedCount == null) cachedCount = viewModel.countItems()
    }

    /**
     * Passes this fragment to the shared list loader, which reaches back through the accessors
     * above.
     */
    suspend fun loadAlbumsCoroutine() = loadListCoroutine(this)

    suspend fun setupForAlbumMode() = albumModeSetup()

    suspend fun setupForCategoryMode() = mediaTypeModeSetup()

    suspend fun setupForMonthsMode() = monthModeSetup()

    fun setupAlbums() = showAlbums()

    fun setupMediaTypes() = showMediaTypes()

    fun setupMonths() = showMonths()

    fun refreshContent() = showCurrentGroup()

    /** Whether every media permission the app asks for is granted (not only a partial selection). */
    fun permissionState(): Boolean = PermissionsFragment.getRequiredPermissions().all {
        // An empty permission list would return true, because all on an empty collection is true.
        ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * This only shows the message text; nothing in this class hides it again.
     */
    fun showEmptyMessage(message: String) {
        binding.emptyMessageText.text = message
        binding.emptyMessageText.visible()
    }

    fun openPaywall(source: String) = openPurchase(source)

    /** Opens the chosen session on the swipe screen. */
    fun applySelection(sessionId: Long?) {
        // A null id, such as an unset currentSelection, is ignored.
        if (sessionId != null) navigateToSession(sessionId)
    }

    // A list row's click runs the matching FunctionReferenceWrapper kind (10 album, 11 media type, 12 month).
    fun onAlbumSelect(item: Any) {
        FunctionReferenceWrapper(1, this, javaClass, "onAlbumSelect", "onAlbumSelect(Ljava/lang/Object;)V", 0, 10).invoke(item)
    }

    fun onMediaTypeSelect(item: Any) {
        FunctionReferenceWrapper(1, this, javaClass, "onMediaTypeSelect", "onMediaTypeSelect(Ljava/lang/Object;)V", 0, 11).invoke(item)
    }

    fun onMonthSelect(item: Any) {
        FunctionReferenceWrapper(1, this, javaClass, "onMonthSelect", "onMonthSelect(Ljava/lang/Object;)V", 0, 12).invoke(item)
    }

    /**
     * Each of these three hands the item and this fragment to the matching coroutine helper.
     */
    suspend fun loadAlbumSizes(item: AlbumListItem) = applyDateCoroutine(this, item)

    suspend fun loadItemSize(item: CategoryGroup) = loadItemSizeCoroutine(this, item)

    suspend fun loadRangeSize(item: MonthListItem) = loadRangeSizeCoroutine(this, item)

    /**
     * These expose the private session creators to the helpers; each call inserts a new row and
     * returns its id.
     */
    suspend fun albumSessionId(albumName: String, albumId: Long): Long = createAlbumSession(albumName, albumId)

    suspend fun categorySessionId(mediaCategory: MediaCategory): Long = createMediaCategorySession(mediaCategory)

    suspend fun monthSessionId(month: Int, year: Int): Long = createMonthSession(month, year)

    /**
     * Static entry points that forward to private members, so code outside the class can start
     * sessions and navigation with a fragment reference.
     */
    companion object {
        fun openSession(fragment: CleanModeSelectionFragment, sessionId: Long) = fragment.navigateToSession(sessionId)

        suspend fun loadSelectionLists(fragment: CleanModeSelectionFragment) = fragment.ensureLoaded()

        suspend fun onCategorySelected(fragment: CleanModeSelectionFragment, category: MediaCategory) =
            fragment.loadMediaCategorySession(category)

        suspend fun onAlbumSelected(fragment: CleanModeSelectionFragment, album: BucketKey) = fragment.loadAlbumSession(album)

        suspend fun onMonthSelected(fragment: CleanModeSelectionFragment, monthYear: IntPair) =
            fragment.repeatMonthSession(monthYear)
    }
}
