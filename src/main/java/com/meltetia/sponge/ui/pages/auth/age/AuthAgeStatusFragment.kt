/*
 * Shows an age-check status screen from a fragment that keeps its own context wrapper and
 * dependency component. Attaching creates both once, and getContext and the cloned inflater then
 * hand the wrapper on. onViewCreated starts collecting the view model's retryRequests. showContent
 * fills the bound views, so it needs onCreateView to have run first.
 */
package com.meltetia.sponge.ui.pages.auth.age

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponentManager
import databinding.AuthAgeBinding
import kotlinx.coroutines.launch
import ui.auth.age.AuthAgeStateObserver
import ui.auth.age.AuthAgeStatusComponent
import ui.auth.age.AuthAgeViewModel
import np.NPFog

class AuthAgeStatusFragment : Fragment(), GeneratedComponentManager<Any> {
    /**
     * Wrapped context, created at most once by initializeComponentContext and returned by
     * getContext. onAttach(Activity) compares its activity with the one now attaching.
     */
    private var componentManager: ContextWrapper? = null
    /**
     * Read from FragmentGetContextFix. When true, getContext still returns the wrapper after
     * super.getContext() has become null.
     */
    private var hasParentContext = false
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a holder that another thread
     * wrote under the lock.
     */
    @Volatile
    private var componentHolder: FragmentComponentManager? = null
    private val lock = Any()
    /**
     * Limits the component lookup to the first attach, whichever onAttach overload runs.
     */
    private var injected = false

    /**
     * A Lazy that collectState reads through .value. The model is built on first read with
     * defaultViewModelProviderFactory.
     */
    val viewModel = viewModels<AuthAgeViewModel>()

    lateinit var binding: AuthAgeBinding

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        val contextWrapper = componentManager
        // Throws IllegalStateException when a wrapper already exists and its activity differs from
        // the one now attaching.
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == context,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // Nothing to inject; the cast only checks the component type.
            generatedComponent() as AuthAgeStatusComponent
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            // Nothing to inject; the cast only checks the component type.
            generatedComponent() as AuthAgeStatusComponent
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through the returned inflater receive the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false, so the container only supplies layout parameters for the view.
        val rootView = inflater.inflate(NPFog.d(2144636085), container, false)
        binding = AuthAgeBinding.bind(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectState()
    }

    fun collectState() {
        lifecycleScope.launch {
            // collect suspends for as long as lifecycleScope lives. Each emission creates a fresh
            // AuthAgeStateObserver for this fragment and calls observe on it.
            viewModel.value.retryRequests.collect { AuthAgeStateObserver(this@AuthAgeStatusFragment).observe() }
        }
    }

    internal fun initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            // Double-checked locking: the second check under the lock keeps two threads from
            // creating separate holders.
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Null only when there is no host context and hasParentContext is false. Otherwise the
        // wrapper is returned, created if it is missing.
        return if (super.getContext() == null && !hasParentContext) {
            null
        } else {
            initializeComponentContext()
            componentManager
        }
    }

    /**
     * Loading views are passed to c_2.n and header, content and text views to c_2.C. Title and
     * message are then set exactly as given.
     */
    fun showContent(
        title: String?,
        message: String?,
        action: (() -> Unit)? = null,
    ) {
        c_2.n(binding.loadingContainer)
        c_2.C(binding.header)
        c_2.C(binding.contentLayout)
        c_2.C(binding.statusImage)
        c_2.n(binding.loadingImage)
        c_2.n(binding.loadingAnimation)
        c_2.C(binding.titleText)
        binding.titleText.setText(title)
        c_2.C(binding.subtitleText)
        binding.subtitleText.setText(message)
        // With an action, the button runs it on click and is passed to c_2.C while fallbackLayout
        // goes to c_2.n. With a null action, the two are swapped.
        action?.let { click ->
            binding.actionButton.setOnClickListener { click() }
            c_2.C(binding.actionButton)
            c_2.n(binding.fallbackLayout)
        } ?: run {
            c_2.n(binding.actionButton)
            c_2.C(binding.fallbackLayout)
        }
    }

}
