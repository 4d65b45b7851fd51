/*
 * Runs the first-launch walkthrough: a pager of pages with an indicator, skip and next controls,
 * then a one-way move to the quote screen that is recorded in shared preferences. As a Hilt
 * component host, it builds the context wrapper and component on attach. initDependencies then
 * injects analytics, preferences and notification setup once, and constructs
 * ageVerificationService directly. onCreateView must bind the views before onViewCreated runs.
 * onViewCreated either forwards straight past onboarding when the completed flag is set, or wires
 * the pager, listeners, notification setup and a lifecycle-scoped coroutine.
 */
package com.meltetia.sponge.ui.pages.onboarding

import app.notifications.NotificationSetup
import app.ui.onboarding.OnboardingAdapter
import app.ui.onboarding.OnboardingClickListener
import app.ui.onboarding.verifyAgeAndRecord
import app.valvolix.ValvoLixManager
import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import bindings.FragmentOnboardingBinding
import dagger.hilt.internal.Preconditions as StateChecks
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import di.AppEntryPoint
import androidx.fragment.app.Fragment as BaseFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.launch
import me.relex.circleindicator.CircleIndicator3
import np.NPFog
import pager.PageChangeCallback
import preferences.PreferencesStore
import app.util.ValueHelpers
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory as viewModelStoreOf
import androidx.viewbinding.ViewBindings as ViewFinder

class OnboardingFragment : BaseFragment(), GeneratedComponentManager<Any> {

    private var componentContext: ContextWrapper? = null
    private var needsContext = false
    private val componentLock = Any()
    /**
     * Shared by both onAttach overloads through initDependencies, so the fields are assigned only
     * on the first attach.
     */
    private var injected = false

    @Volatile
    private var componentManager: ComponentManager? = null

    lateinit var binding: FragmentOnboardingBinding

    lateinit var analytics: AnalyticsLogger
    private lateinit var preferences: PreferencesStore
    private lateinit var notificationSetup: NotificationSetup
    /**
     * Not taken from the component: initDependencies constructs it directly, once per fragment
     * instance.
     */
    lateinit var ageVerificationService: ValvoLixManager

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Fails fast when an existing wrapper belongs to a different activity than the one
        // attaching.
        StateChecks.checkState(
            context == null || ComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponent()
        initDependencies()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        initDependencies()
    }

    override val defaultViewModelProviderFactory
        get() = viewModelStoreOf(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // With the fix flag enabled and no base context, this returns null just as a detached
        // plain fragment would.
        return if (super.getContext() != null || needsContext) {
            ensureComponent()
            componentContext
        } else {
            null
        }
    }

    override fun generatedComponent(): Any {
        // Checked without the lock first so later calls avoid synchronizing; the inner check keeps
        // creation to a single manager.
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        var viewId: Int
        val view = inflater.inflate(NPFog.d(2144636066), container, false)

        val indicator = ViewFinder.findChildViewById<CircleIndicator3>(view, R.id.indicator)
        // Updated before each null test, so the thrown message names the first absent view; for
        // example, R.id.pager when indicator, logo and subtitle exist.
        viewId = R.id.indicator
        if (indicator != null) {
            val logo = ViewFinder.findChildViewById<ImageView>(view, R.id.logo)
            viewId = R.id.logo
            if (logo != null) {
                val subtitle = ViewFinder.findChildViewById<TextView>(view, R.id.subtitle)
                viewId = R.id.subtitle
                if (subtitle != null) {
                    val pager = ViewFinder.findChildViewById<ViewPager2>(view, R.id.pager)
                    viewId = R.id.pager
                    if (pager != null) {
                        val skipText = ViewFinder.findChildViewById<TextView>(view, R.id.skipText)
                        viewId = R.id.skipText
                        if (skipText != null) {
                            val nextButton = ViewFinder.findChildViewById<MaterialButton>(view, R.id.next_button)
                            viewId = R.id.next_button
                            if (nextButton != null) {
                                binding = FragmentOnboardingBinding(
                                    view as ConstraintLayout,
                                    indicator,
                                    logo,
                                    subtitle,
                                    pager,
                                    skipText,
                                    nextButton
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        val viewIdName: String = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $viewIdName")
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val defaultLf = super.onGetLayoutInflater(bundle)
        // The wrapped inflater passes the fragment's Hilt context on to every view it inflates.
        return defaultLf.cloneInContext(ComponentManager.createContextWrapper(defaultLf, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skip onboarding if already completed
        if (preferences.sharedPreferences.getBoolean("onboarding_completed", false)) {
            // Returning early leaves the pager, listeners, notification setup and coroutine unset
            // for this view.
            completeOnboarding()
            return
        }

        val adapter = OnboardingAdapter()
        binding.pager.adapter = adapter
        // The adapter is set first so the indicator has pages to count when it binds to the pager.
        binding.indicator.setViewPager(binding.pager)

        // Set up click listeners
        binding.skipText.setOnClickListener(OnboardingClickListener(this, 0))
        // subtitle and logo are given the same listener argument, so tapping either of them
        // behaves the same way.
        binding.subtitle.setOnClickListener(OnboardingClickListener(this, 1))
        binding.logo.setOnClickListener(OnboardingClickListener(this, 1))
        binding.nextButton.setOnClickListener(OnboardingClickListener(this, 2))

        // Register for page changes
        binding.pager.registerOnPageChangeCallback(PageChangeCallback(this, 2))

        // Runs on each fresh view creation for as long as onboarding is not marked complete.
        notificationSetup.setup()

        // Tied to the fragment's lifecycle, so this coroutine is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { verifyAgeAndRecord() }
    }

    /**
     * Pulls the three injected dependencies from the component cast to AppEntryPoint; calling it
     * again after the first time does nothing.
     */
    fun initDependencies() {
        if (!injected) {
            injected = true
            val c = generatedComponent() as OnboardingComponent
            val fields = (c as AppEntryPoint).fields
            @Suppress("UNCHECKED_CAST")
            analytics = fields.analytics.get() as AnalyticsLogger
            @Suppress("UNCHECKED_CAST")
            preferences = fields.preferences.get() as PreferencesStore
            @Suppress("UNCHECKED_CAST")
            notificationSetup = fields.notificationSetup.get() as NotificationSetup
            ageVerificationService = ValvoLixManager()
        }
    }

    fun ensureComponent() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this)
            // Checked once, alongside the wrapper, against the base context of the first attach.
            needsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    fun completeOnboarding() {
        // Written before navigating, so even if the guard below skips navigation, the next view
        // creation takes the early path.
        ValueHelpers.putBooleanPreference(preferences.sharedPreferences, "onboarding_completed", true)
        val args = bundleOf()
        val navController = findNavController()
        val currentDest = navController.currentDestination

        // Navigate only when the current destination offers this action
        if (currentDest != null && currentDest.getAction(R.id.action_onboarding_to_quote) != null) {
            // Without the guard, a repeat call after onboarding has already been left would make
            // navigate throw, since the action is unknown at the new destination.
            navController.navigate(R.id.action_onboarding_to_quote, args)
        }
    }
}
