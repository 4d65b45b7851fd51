/*
 * Runs the screen where sign-in starts. onCreateView requires eight child views and keeps them
 * with the root in an AuthStartBinding. onViewCreated then wires the Google sign-in button, the
 * continue button and the header's back action. Before any view exists, injectIfNecessary runs on
 * attach: it takes navigator from a per-fragment component that is built lazily, and it creates
 * ageVerificationService itself. The view model sits in a ViewModelLazy whose producers share one
 * owner. showLoading and hideLoading switch between the sign-in controls and the loading
 * animation.
 */
package com.meltetia.sponge.ui.pages.auth.start

import app.lifecycle.bindings.ActionClickListener
import app.lifecycle.bindings.FragmentStoreLambda
import com.meltetia.sponge.databinding.AuthStartBinding
import app.valvolix.ValvoLixManager as AgeVerificationService
import app.settings.includedalbums.FunctionReferenceWrapper
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.google_sign_in.GoogleSignInButton
import com.meltetia.sponge.ui.controls.header.HeaderView
import com.meltetia.sponge.ui.controls.textfield.TextField
import di.AppEntryPoint
import analytics.AnalyticsLogger
import np.NPFog
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import app.myaccount.ViewModelOwnerLambda
import app.lifecycle.bindings.ViewModelOwnerSupplier
import kotlin.LazyThreadSafetyMode
import auth.start.AuthStartComponent
import auth.start.AuthStartViewModel
import auth.start.googleSignInCoroutine

class AuthStartFragment : Fragment(), GeneratedComponentManager<Any> {

    // region Injected fields

    var componentManager: ContextWrapper? = null

    /**
     * Volatile so that the unlocked first read in generatedComponent sees a manager that another
     * thread has published. It stays null until generatedComponent first runs.
     */
    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null

    // Whether the context fix is active, so a context is handed out even without a host context
    var hasRetainedContext: Boolean = false
    val componentLock = Any()

    /** Set once during inject */
    var injected = false

    // endregion

    // region Injected dependencies

    lateinit var navigator: AnalyticsLogger
    /**
     * Read-only alias of navigator, so reading it before injectIfNecessary throws, as navigator is
     * lateinit.
     */
    val analytics get() = navigator

    // endregion

    // region Local variables

    val viewModel: ViewModelLazy<AuthStartViewModel>

    /**
     * Only assembles producers here. The store and extras producers read the same owner, and the
     * factory producer gets both this fragment and that owner.
     */
    init {
        val ownerProducer = ViewModelOwnerSupplier(this, 7)
        val owner = com.bumptech.glide.c_2.o(LazyThreadSafetyMode.NONE, ViewModelOwnerSupplier(ownerProducer, 8))
        val viewModelClass = AuthStartViewModel::class
        val storeProducer = ViewModelOwnerLambda(owner, 4)
        val extrasProducer = ViewModelOwnerLambda(owner, 5)
        val factoryProducer = FragmentStoreLambda(19, this, owner)
        // viewModel is the ViewModelLazy itself, not a delegate, so callers read viewModel.value,
        // which creates AuthStartViewModel on first access. The casts only retype the producers as
        // the function types ViewModelLazy takes.
        viewModel = ViewModelLazy(viewModelClass, storeProducer as () -> ViewModelStore, factoryProducer as () -> ViewModelProvider.Factory, extrasProducer as () -> CreationExtras)
    }

    /**
     * Set only at the end of onCreateView, once every lookup has succeeded. Every helper that
     * reads binding depends on that having happened.
     */
    lateinit var binding: AuthStartBinding

    /**
     * Built directly in injectIfNecessary, not taken from the component, and later handed to the
     * Google sign-in button's setUp.
     */
    lateinit var ageVerificationService: AgeVerificationService

    // endregion

    // region Lifecycle

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentManager
        // If a wrapper exists from an earlier attach, its activity must be this one. Attaching the
        // same instance to another activity throws IllegalStateException here.
        dagger.hilt.internal.Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // If both onAttach overloads run for one attach, the null check in
        // initializeComponentContext and the injected flag turn the second pass into a no-op.
        initializeComponentContext()
        injectIfNecessary()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        injectIfNecessary()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(NPFog.d(2144636082), group, false)
        // Every child is required; the ID of the first missing one is reported
        var missingId = R.id.auth_continue_button
        val continueButton = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.auth_continue_button)
        if (continueButton != null) {
            missingId = R.id.auth_email_field
            val textField = ViewBindings.findChildViewById<TextField>(view, R.id.auth_email_field)
            if (textField != null) {
                missingId = R.id.auth_google_button
                val googleSignInButton = ViewBindings.findChildViewById<GoogleSignInButton>(view, R.id.auth_google_button)
                if (googleSignInButton != null) {
                    missingId = R.id.headerView
                    val headerView = ViewBindings.findChildViewById<HeaderView>(view, R.id.headerView)
                    if (headerView != null) {
                        // missingId is updated before each lookup. For example, if
                        // restore_loading_animation is absent, missingId already holds its ID when
                        // this returns null, and the thrown message names it.
                        missingId = R.id.restore_loading_animation
                        val loadingView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.restore_loading_animation)
                        if (loadingView != null) {
                            missingId = R.id.auth_separator_left
                            val separatorLeftView = ViewBindings.findChildViewById<View>(view, R.id.auth_separator_left)
                            if (separatorLeftView != null) {
                                missingId = R.id.auth_separator_right
                                val separatorRightView = ViewBindings.findChildViewById<View>(view, R.id.auth_separator_right)
                                if (separatorRightView != null) {
                                    missingId = R.id.auth_separator_text
                                    val separatorTextView = ViewBindings.findChildViewById<TextView>(view, R.id.auth_separator_text)
                                    if (separatorTextView != null) {
                                        // The layout root must be a ConstraintLayout; any other
                                        // root fails here with ClassCastException.
                                        val root = view as ConstraintLayout
                                        val newBinding = AuthStartBinding()
                                        newBinding.root = root
                                        newBinding.continueButton = continueButton
                                        newBinding.textField = textField
                                        newBinding.googleSignInButton = googleSignInButton
                                        newBinding.headerView = headerView
                                        newBinding.loadingView = loadingView
                                        newBinding.signInWithSeparatorLeftView = separatorLeftView
                                        newBinding.signInWithSeparatorRightView = separatorRightView
                                        newBinding.signInWithSeparatorTextView = separatorTextView
                                        binding = newBinding
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID into a readable
        // name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both values are the same host activity, typed once for activityResultRegistry and once
        // as FragmentActivity for setUp. requireActivity throws when the fragment is not attached.
        val componentActivity: androidx.activity.ComponentActivity = requireActivity()
        val fragmentActivity: FragmentActivity = requireActivity()
        // Wraps a reference to handleGoogleSignInResult, given by name and JVM signature, with a
        // GoogleSignInResult parameter. It is passed to setUp as its last argument.
        val signInCallback = FunctionReferenceWrapper(
            1,
            this,
            AuthStartFragment::class.java,
            "handleGoogleSignInResult",
            "handleGoogleSignInResult(Lcom/meltetia/sponge/ui/controls/google_sign_in/GoogleSignInResult;)V",
            0,
            7
        )

        (binding.googleSignInButton as GoogleSignInButton).setUp(
            componentActivity.activityResultRegistry,
            this,
            fragmentActivity,
            ageVerificationService,
            signInCallback
        )

        binding.continueButton.setOnClickListener(ActionClickListener(this, 23))

        (binding.headerView as HeaderView).setOnBackClickListener { requireActivity().finish() }
    }

    suspend fun acceptGoogleAccount(account: GoogleSignInAccount) = googleSignInCoroutine(account)

    /**
     * Navigates by a raw ID on this fragment's NavController. findNavController throws
     * IllegalStateException when the fragment is outside a navigation host.
     */
    fun showAgeRestriction() = findNavController().navigate(2131296317)

    fun navigateToAction(directions: NavDirections) = findNavController().navigate(directions)

    fun finishGoogleSignIn() = requireActivity().finish()

    /**
     * Instance shortcut to the companion hideLoading.
     */
    fun hideLoading() = hideLoading(this)

    // endregion

    // region Action response helpers

    fun showLoading() {
        // Applies c_2.n to the five sign-in controls and c_2.C to the loading view, then starts
        // the animation. hideLoading applies the opposite pairing.
        com.bumptech.glide.c_2.n(binding.continueButton as MaterialCardView)
        com.bumptech.glide.c_2.n(binding.signInWithSeparatorLeftView as View)
        com.bumptech.glide.c_2.n(binding.signInWithSeparatorRightView as View)
        com.bumptech.glide.c_2.n(binding.signInWithSeparatorTextView as TextView)
        com.bumptech.glide.c_2.n(binding.googleSignInButton as GoogleSignInButton)

        com.bumptech.glide.c_2.C(binding.loadingView as LottieAnimationView)
        (binding.loadingView as LottieAnimationView).playAnimation()
    }

    companion object {

        /**
         * Reverses showLoading: c_2.C goes to the five controls and c_2.n to the loading view, and
         * the animation is cancelled. It reads fragment.binding, so it must run after
         * onCreateView.
         */
        @JvmStatic
        fun hideLoading(fragment: AuthStartFragment) {
            com.bumptech.glide.c_2.C(fragment.binding.continueButton as MaterialCardView)
            com.bumptech.glide.c_2.C(fragment.binding.signInWithSeparatorLeftView as View)
            com.bumptech.glide.c_2.C(fragment.binding.signInWithSeparatorRightView as View)
            com.bumptech.glide.c_2.C(fragment.binding.signInWithSeparatorTextView as TextView)
            com.bumptech.glide.c_2.C(fragment.binding.googleSignInButton as GoogleSignInButton)

            com.bumptech.glide.c_2.n(fragment.binding.loadingView as LottieAnimationView)
            (fragment.binding.loadingView as LottieAnimationView).cancelAnimation()
        }
    }

    // endregion

    // region Injection

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked creation. The unlocked test skips the lock once a manager exists. The second
     * test inside the lock stops two threads that both saw null from each creating a manager.
     */
    override fun generatedComponent(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }

        return generatedComponentManager!!.generatedComponent()
    }

    /**
     * Returns null only when the framework context is null and hasRetainedContext is false;
     * otherwise it returns the wrapper. For example, after detach super.getContext() is null: with
     * the flag false callers get null, and with it true they still get the earlier wrapper.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !hasRetainedContext) {
            return null
        }
        initializeComponentContext()
        return componentManager
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // The clone carries a wrapper tied to this fragment, so onCreateView inflates against that
        // wrapper, not the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Only the first call does work. It builds the wrapper and stores the
     * isFragmentGetContextFixDisabled result that getContext consults; later calls leave both
     * unchanged.
     */
    fun initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasRetainedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * injected flips before the lookup, so a repeated onAttach skips it. The component is cast
     * through AuthStartComponent to AppEntryPoint to reach the analytics provider, whose value
     * becomes navigator.
     */
    fun injectIfNecessary() {
        if (!injected) {
            injected = true
            navigator = (generatedComponent() as AuthStartComponent as AppEntryPoint)

                .fields.analytics.get()

            ageVerificationService = AgeVerificationService()
        }
    }

    // endregion
}
