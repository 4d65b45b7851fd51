package com.meltetia.sponge.ui.pages.home

import analytics.AnalyticsLogger
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.billing2.PurchaseRepository
import app.cleanup.CheckpointEventPublisher
import app.cleanup.CleanupViewModel
import app.cleanup.DataStatusFetcher
import app.cleanup.HomeDataLoader
import app.cleanup.PercentLoader
import app.cleanup.PremiumCheckTask
import app.common.ActionClickListener
import app.common.PendingItemsAdapter
import app.lifecycle.bindings.ListItemDiffCallback
import app.notifications.NotificationSetup
import app.query.ResumeSessionClick
import app.settings.PermissionResultHandler
import app.subscription.purchase.SubscriptionPresenter
import com.meltetia.sponge.R
import di.AppEntryPoint
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preferences.PreferencesStore
import ui.drawer.NavigationDrawerListener
import di.EntryPointFragment

/** Home: the cleaning progress, the sessions in progress, the drawer, and the way into a new clean. */
class HomeFragment : EntryPointFragment() {
    lateinit var binding: FragmentHomeBinding
    lateinit var preferences: PreferencesStore
    lateinit var notificationSetup: NotificationSetup
    private lateinit var analytics: AnalyticsLogger
    private val cleanupViewModel: CleanupViewModel by viewModels()
    val backStackListener = DrawerBackListener(this)
    val drawer get() = binding.drawer
    private val notificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        PermissionResultHandler(this, 2) as ActivityResultCallback<Boolean>
    )

    fun getViewModel() = cleanupViewModel

    fun getAnalytics() = analytics

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fields = (generatedComponent() as AppEntryPoint).fields
        preferences = fields.preferences.get()
        notificationSetup = fields.notificationSetup.get()
        analytics = fields.analytics.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.summaries.adapter = PendingItemsAdapter(ListItemDiffCallback(8), 3).apply { callback = ResumeSessionClick(this@HomeFragment, 2) }
        binding.navigationView.setNavigationItemSelectedListener(PurchaseRepository(SubscriptionPresenter(this), 7))
        binding.drawer.addDrawerListener(NavigationDrawerListener(this, 1))
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backStackListener)
        binding.menuButton.setOnClickListener { binding.drawer.openDrawer(GravityCompat.START) }
        binding.startButton.setOnClickListener { findNavController().navigate(R.id.cleaningModeConfigurationFragment) }
        if (Build.VERSION.SDK_INT >= 33 &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED &&
            !preferences.sharedPreferences.getBoolean("push_notification_permission_denied", false)
        ) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            HomeDataLoader(this@HomeFragment)
            CheckpointEventPublisher(this@HomeFragment)
            PercentLoader(this@HomeFragment, Ref.IntRef())
            val stats = DataStatusFetcher(this@HomeFragment)
            withContext(Dispatchers.Main) {
                binding.ratingBannerClose.setOnClickListener(ActionClickListener(10, this@HomeFragment, stats))
            }
            PremiumCheckTask(cleanupViewModel)
        }
    }
}
