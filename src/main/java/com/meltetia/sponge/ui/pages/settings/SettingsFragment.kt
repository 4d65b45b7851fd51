/*
 * Drives a settings screen: it inflates a fixed layout into a binding, wires click and
 * checked-change listeners, and on every resume reloads each card's shown state from stored
 * preferences, account status and notification settings. Dependencies come from Dagger Hilt, wired
 * by hand in this class: onAttach creates a context-wrapping component manager and then injects
 * the notification config and preferences store, so those fields are set before onCreateView and
 * onResume read them. The binding built in onCreateView is read by onViewCreated, onResume and
 * updatePushToggles, so all three need a successful inflation first.
 */
package com.meltetia.sponge.ui.pages.settings

import app.settings.PermissionResultHandler
import app.settings.SettingsChangeHandler as SettingsCheckedListener
import app.settings.SettingsClickListener
import app.settings.SettingsViewModel
import app.settings.titleRes

import com.meltetia.sponge.databinding.FragmentSettingsBinding

import kotlin.NoWhenBranchMatchedException

import dagger.hilt.android.internal.managers.FragmentComponentManager

import dagger.hilt.internal.GeneratedComponentManager

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import dagger.hilt.android.flags.FragmentGetContextFix
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.applyActiveStyle
import com.bumptech.glide.applyInactiveStyle
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView
import com.meltetia.sponge.ui.controls.settings.navigate.NavigationCard
import com.meltetia.sponge.ui.controls.settings.radio.RadioCard
import com.meltetia.sponge.ui.controls.settings.toggle.SwitchCard

import di.AppEntryPoint

import app.notifications.NotificationConfig
import app.notifications.NotificationPrefs

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts

import app.theme.ThemeMode

import dagger.hilt.internal.Preconditions

import preferences.PreferencesStore

/**
 * Implements GeneratedComponentManager so Hilt lookups that go through this fragment reach the
 * component built lazily in generatedComponent.
 */
class SettingsFragment :
    Fragment(),
    GeneratedComponentManager<Any> {
    /**
     * Set by injectFields during onAttach; reading it earlier throws
     * UninitializedPropertyAccessException. Together with two stored flags it decides both push
     * toggles in updatePushToggles.
     */
    lateinit var notificationConfig: NotificationConfig

    /**
     * Also set by injectFields; every stored setting shown in onResume and updatePushToggles is
     * read through its sharedPreferences.
     */
    lateinit var preferences: PreferencesStore

    /**
     * Assigned in onCreateView once all required child views are found; the later lifecycle
     * methods assume it is set.
     */
    lateinit var binding: FragmentSettingsBinding

    /**
     * Created through defaultViewModelProviderFactory below, so the Hilt factory supplies its
     * dependencies; onResume uses its accountRepository and inAppReviewHelper.
     */
    val viewModel: SettingsViewModel by viewModels<SettingsViewModel>()

    /**
     * Registered while the fragment is constructed, because AndroidX requires activity-result
     * registration before the fragment is created; the permission request's granted flag goes to
     * PermissionResultHandler with this fragment and the code 0.
     */
    @JvmField
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            PermissionResultHandler(this, 0) as ActivityResultCallback<Boolean>,
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_settings, container, false)

        // id of the view looked up last, reported when it is missing
        var missingId = 2131296311
        // The labelled run block lets each failed lookup leave with return@bind, skipping the
        // binding and falling through to the throw while missingId still holds the id that was not
        // found; on success, return root leaves onCreateView itself.
        run bind@{
            val navigationCard1 =
                ViewBindings.findChildViewById<NavigationCard>(view, missingId) ?: return@bind
            missingId = 2131296392
            val switchCard1 =
                ViewBindings.findChildViewById<SwitchCard>(view, missingId) ?: return@bind
            missingId = 2131296399
            // This view, like the other unassigned lookups, must exist, but it is not passed to
            // the binding.
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131296552
            val navigationCard2 =
                ViewBindings.findChildViewById<NavigationCard>(view, missingId) ?: return@bind
            missingId = 2131296561
            val navigationCard3 =
                ViewBindings.findChildViewById<NavigationCard>(view, missingId) ?: return@bind
            missingId = 2131296714
            ViewBindings.findChildViewById<HeaderView>(view, missingId) ?: return@bind
            missingId = 2131296755
            val switchCard2 =
                ViewBindings.findChildViewById<SwitchCard>(view, missingId) ?: return@bind
            missingId = 2131296822
            val navigationCard4 =
                ViewBindings.findChildViewById<NavigationCard>(view, missingId) ?: return@bind
            missingId = 2131296824
            val navigationCard5 =
                ViewBindings.findChildViewById<NavigationCard>(view, missingId) ?: return@bind
            missingId = 2131296853
            val switchCard3 =
                ViewBindings.findChildViewById<SwitchCard>(view, missingId) ?: return@bind
            missingId = 2131296874
            val switchCard4 =
                ViewBindings.findChildViewById<SwitchCard>(view, missingId) ?: return@bind
            missingId = 2131296995
            val switchCard5 =
                ViewBindings.findChildViewById<SwitchCard>(view, missingId) ?: return@bind
            missingId = 2131296999
            val textView1 =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131297002
            val materialCardView =
                ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131297007
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131297010
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131297031
            val navigationCard6 =
                ViewBindings.findChildViewById<NavigationCard>(view, missingId) ?: return@bind
            missingId = 2131297046
            val navigationCard7 =
                ViewBindings.findChildViewById<NavigationCard>(view, missingId) ?: return@bind
            missingId = 2131297049
            val navigationCard8 =
                ViewBindings.findChildViewById<NavigationCard>(view, missingId) ?: return@bind
            missingId = 2131297201
            val radioCard1 =
                ViewBindings.findChildViewById<RadioCard>(view, missingId) ?: return@bind
            missingId = 2131297243
            val radioCard2 =
                ViewBindings.findChildViewById<RadioCard>(view, missingId) ?: return@bind
            missingId = 2131297291
            val textView2 =
                ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind

            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            val root = view as ConstraintLayout
            binding =
                FragmentSettingsBinding(
                    root,
                    navigationCard1,
                    switchCard1,
                    navigationCard2,
                    navigationCard3,
                    switchCard2,
                    navigationCard4,
                    navigationCard5,
                    switchCard3,
                    switchCard4,
                    switchCard5,
                    textView1,
                    materialCardView,
                    navigationCard6,
                    navigationCard7,
                    navigationCard8,
                    radioCard1,
                    radioCard2,
                    textView2,
                )
            return root
        }

        // getResourceName turns the numeric id into its package:type/entry name, so the exception
        // names the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        binding.bannerView.setBackgroundResource(R.drawable.store_gradient)

        // Each listener gets this fragment and an integer code; codes 0 to 4, 7 and 8 are used
        // here and 5 and 6 in onResume, so every clickable card has a distinct code.
        binding.cardHowToModes.setOnClickListener(SettingsClickListener(this, 7))
        binding.cardAppIcon.setOnClickListener(SettingsClickListener(this, 8))
        binding.cardContactUs.setOnClickListener(SettingsClickListener(this, 0))
        binding.cardRemoveAd.setOnClickListener(SettingsClickListener(this, 1))
        binding.cardEmail.setOnClickListener(SettingsClickListener(this, 2))
        binding.itemPlaybackBehavior.setOnClickListener(SettingsClickListener(this, 3))
        binding.itemLevel.setOnClickListener(SettingsClickListener(this, 4))
    }

    /**
     * All displayed values are reloaded on each resume, so settings changed while the screen was
     * hidden show up when it returns.
     */
    override fun onResume() {
        super.onResume()

        // Runs first so the push toggles reflect the current system notification state before the
        // other cards are filled.
        updatePushToggles()

        with(viewModel.accountRepository) {
            // A signed-in user sees the verified title with their email, a null email giving an
            // empty subtitle; otherwise the card prompts for an email.
            if (isSignedIn()) {
                binding.cardEmail.title = getString(R.string.title_verified_user)
                binding.cardEmail.subTitle = getCurrentUser().email.orEmpty()
            } else {
                binding.cardEmail.title = getString(R.string.title_enter_email)
                binding.cardEmail.subTitle = getString(R.string.subtitle_enter_email)
            }
        }

        val subscriptionTitle: String
        val subscriptionSubtitle: String
        // Premium users get the active title, the one-time subtitle in lowercase and the active
        // card style; everyone else gets the inactive text and style.
        if (preferences.getPremium()) {
            subscriptionTitle = getString(R.string.title_active)
            subscriptionSubtitle = getString(R.string.subtitle_one_time).lowercase()
            binding.cardManageSubscription.applyActiveStyle()
        } else {
            subscriptionTitle = getString(R.string.title_inactive)
            subscriptionSubtitle = getString(R.string.subtitle_time_to_business)
            binding.cardManageSubscription.applyInactiveStyle()
        }

        binding.tvSubscriptionTitle.text = subscriptionTitle
        binding.tvSubscriptionSubtitle.text =
            subscriptionSubtitle

        // These two listeners are set here rather than in onViewCreated, so they are replaced on
        // every resume.
        binding.bannerView.setOnClickListener(SettingsClickListener(this, 5))
        binding.cardManageSubscription.setOnClickListener(
            SettingsClickListener(
                this,
                6,
            ),
        )

        // Unset keys fall back to defaults: button animation on, video sound off, and a level of
        // 30 formatted into R.string.level.
        binding.itemEnableBtnAnimation.setChecked(
            preferences.sharedPreferences.getBoolean(
                "swipe_cleaning_enable_animation_on_buttons",
                true,
            ),
        )

        binding.itemPlaybackBehavior.subTitle =
            getString(preferences.getSortOption().titleRes())

        binding.itemUnmuteVideos.setChecked(
            preferences.sharedPreferences.getBoolean(
                "video_play_sound",
                false,
            ),
        )

        binding.itemLevel.subTitle =
            getString(R.string.level, preferences.sharedPreferences.getInt("random_count", 30))

        // getString returns defaultShareText when the key is absent; the !! throws
        // NullPointerException if the result is still null.
        val customText =
            preferences.run {
                sharedPreferences.getString(
                    "media_share_text",
                    defaultShareText,
                )
            }!!

        // The toggle is checked whenever the stored or default text has at least one character.
        binding.itemCustomShareText.setChecked(customText.isNotEmpty())

        // Maps the swipe direction's ordinal to a radio index: ordinal 0 selects index 0, ordinal
        // 1 selects index 1, and any higher ordinal throws NoWhenBranchMatchedException.
        when (preferences.deleteSwipeDirection().ordinal) {
            0 -> 0
            1 -> 1
            else -> throw NoWhenBranchMatchedException()
        }.run {
            binding.itemProtectedAppsPattern.setCheckedIndex(this)
        }

        // The stored name defaults to "SYSTEM"; valueOf throws IllegalArgumentException when the
        // stored string matches no ThemeMode constant, and the matched constant's index picks the
        // radio option.
        ThemeMode
            .valueOf(
                preferences.sharedPreferences.getString(
                    "theme_mode",
                    "SYSTEM",
                )!!,
            ).index
            .run {
                binding.itemTheme.setCheckedIndex(this)
            }

        // Checked listeners are attached after the values above are applied, so on the first
        // resume those setChecked calls run with no listener from this fragment attached; on later
        // resumes the listeners from the previous resume are still in place. Each gets a distinct
        // code from 2 to 8.
        binding.itemPushMonthly.setOnCheckedChangeListener(SettingsCheckedListener(this, 2))
        binding.itemPushLimitedSession.setOnCheckedChangeListener(SettingsCheckedListener(this, 3))
        binding.itemEnableBtnAnimation.setOnCheckedChangeListener(SettingsCheckedListener(this, 4))
        binding.itemUnmuteVideos.setOnCheckedChangeListener(SettingsCheckedListener(this, 5))
        binding.itemCustomShareText.setOnCheckedChangeListener(SettingsCheckedListener(this, 6))
        binding.itemProtectedAppsPattern.setOnCheckedChangeListener(SettingsCheckedListener(this, 7))
        binding.itemTheme.setOnCheckedChangeListener(SettingsCheckedListener(this, 8))

        viewModel.inAppReviewHelper.requestReview()
    }

    /**
     * Each push toggle is checked only when notifications are enabled and its own flag, default
     * true, is set. Example: with notifications off both are unchecked whatever is stored; with
     * them on, a false monthly flag and an unset session flag, only the session toggle is checked.
     */
    fun updatePushToggles() {
        val p =
            notificationConfig.areNotificationsEnabled() &&
                preferences.sharedPreferences.getBoolean(
                    "monthly_reminder_pn_enabled",
                    true,
                )

        binding.itemPushMonthly.setChecked(p)

        val q =
            notificationConfig.areNotificationsEnabled() &&
                preferences.sharedPreferences.getBoolean(
                    "pending_session_reminder_pn_enabled",
                    true,
                )

        binding.itemPushLimitedSession.setChecked(q)
    }

    /**
     * The Hilt context wrapper that getContext returns; built once in createComponentManager and
     * kept afterwards.
     */
    @JvmField
    var componentContext: ContextWrapper? = null

    /**
     * Holds whether Hilt's getContext fix is disabled; when true, getContext returns the wrapper
     * even while super.getContext() is null.
     */
    @JvmField
    var contextReady: Boolean = false

    /**
     * Volatile so the unlocked first read in generatedComponent sees a manager fully published by
     * another thread.
     */
    @Volatile
    @JvmField
    var componentManager: FragmentComponentManager? = null

    @JvmField
    val lock = Any()

    /**
     * Guards injectFields so injection runs once, although both onAttach overloads call it.
     */
    @JvmField
    var injected: Boolean = false

    /**
     * Double-checked locking: the fast path reads the volatile field without the lock, and only
     * when it is null does the synchronized block check again and create the manager, so
     * concurrent first calls share one manager.
     */
    override fun generatedComponent(): Any =
        (
            componentManager ?: synchronized(lock) {
                componentManager ?: FragmentComponentManager(this).also {
                    componentManager = it
                }
            }
        ).generatedComponent()

    /**
     * Wraps the default factory with Hilt's fragment factory so viewModels() can build Hilt view
     * models such as SettingsViewModel.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() =
            DefaultViewModelFactories.getFragmentFactory(
                this,
                super.defaultViewModelProviderFactory,
            )

    /**
     * AndroidX's onAttach(Context) also calls this overload when the host is an activity. The
     * check fails with IllegalStateException when a wrapper already exists for a different
     * activity, that is, when the same instance is attached to a new host.
     */
    public override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val context = componentContext
        Preconditions.checkState(
            context == null ||
                FragmentComponentManager.findActivity(
                    context,
                ) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be" +
                " retained.",
        )

        createComponentManager()
        injectFields()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        createComponentManager()
        injectFields()
    }

    /**
     * Returns null before attachment unless the fix is disabled; otherwise it returns the Hilt
     * wrapper instead of the plain host context, so lookups through getContext reach the fragment
     * component.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null &&
            !contextReady
        ) {
            return null
        }

        createComponentManager()

        return componentContext
    }

    /**
     * The inflater is cloned with the Hilt wrapper as its context, so views inflated in
     * onCreateView can reach the fragment component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater =
            super.onGetLayoutInflater(
                savedInstanceState,
            )

        return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(
                layoutInflater,
                this,
            ),
        )
    }

    /**
     * Builds the wrapper only while componentContext is null, so repeated attach and getContext
     * calls reuse the first wrapper.
     */
    private fun createComponentManager() {
        if (componentContext == null) {
            val fragmentContext =
                super.getContext()

            componentContext =
                FragmentComponentManager.createContextWrapper(
                    fragmentContext,
                    this,
                )

            contextReady =
                FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * The flag is set before the component is read. Fields come from the component cast to
     * SettingsComponent and then AppEntryPoint, and each provider's get() is called once here.
     */
    private fun injectFields() {
        if (injected) return

        injected = true

        val componentFields =
            ((generatedComponent() as SettingsComponent) as AppEntryPoint).fields

        notificationConfig =
            componentFields.notificationConfig.get()

        componentFields.notificationPrefs.get() as NotificationPrefs

        preferences =
            componentFields.preferences.get()
    }
}
