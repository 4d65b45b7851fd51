/*
 * Runs a change-password screen from a fragment that keeps its own context wrapper and dependency
 * component. On the first attach it builds the component and takes an AnalyticsLogger from it.
 * onCreateView binds the layout and onViewCreated wires the continue button. Each press launches a
 * coroutine that calls resetPassword on the view model and then hideLoading.
 */
package com.meltetia.sponge.ui.pages.auth.change_password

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
import databinding.ChangePasswordBinding
import di.AppEntryPoint
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import ui.auth.changepassword.ChangePasswordComponent
import ui.auth.changepassword.ChangePasswordEvents
import ui.auth.changepassword.ChangePasswordViewModel
import np.NPFog

class ChangePasswordFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Delegated to viewModels(), so the model is made on first access with
     * defaultViewModelProviderFactory.
     */
    val viewModel: ChangePasswordViewModel by viewModels()

    init {
        // The class reference is resolved but not kept.
        ChangePasswordEvents::class
    }

    private var componentManager: ContextWrapper? = null
    private var hasParentContext = false
    /**
     * Volatile, so generatedComponent's unlocked null check sees a holder set by another thread.
     */
    @Volatile
    private var componentHolder: FragmentComponentManager? = null
    private val lock = Any()
    /**
     * Limits the analytics lookup to the first attach, whichever onAttach overload runs.
     */
    private var injected = false

    lateinit var binding: ChangePasswordBinding

    /**
     * Assigned in onAttach from the component's provider. Reading it before attach throws.
     */
    lateinit var analytics: AnalyticsLogger

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        val contextWrapper = componentManager
        // Fails with IllegalStateException when re-attached to an activity other than the existing
        // wrapper's.
        dagger.hilt.internal.Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == context,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The component must implement both ChangePasswordComponent and AppEntryPoint, or the
            // casts throw ClassCastException.
            analytics = ((generatedComponent() as ChangePasswordComponent) as AppEntryPoint)
                .fields.analytics.get()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            analytics = ((generatedComponent() as ChangePasswordComponent) as AppEntryPoint)
                .fields.analytics.get()
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned so the views it inflates receive the wrapped context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // attachToRoot is false, so the container only lends layout parameters.
        val rootView = inflater.inflate(NPFog.d(2144636080), container, false)
        binding = ChangePasswordBinding.bind(rootView)
        // binding.root is the same view as rootView.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.continueButton.setOnClickListener {
            lifecycleScope.launch {
                viewModel.resetPassword()
                // Runs only after resetPassword returns. If resetPassword throws, hideLoading is
                // skipped.
                hideLoading()
            }
        }
    }

    /**
     * Passes continueButton to c_2.C and loadingView to c_2.n, then stops the loading animation.
     */
    fun hideLoading() {
        c_2.C(binding.continueButton)
        c_2.n(binding.loadingView)
        binding.loadingView.cancelAnimation()
    }

    internal fun initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())

        }
    }

    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            // Double-checked locking keeps concurrent callers from creating two holders.
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null only when the host context is gone and hasParentContext is false. Otherwise
        // it returns the wrapper, created if missing.
        return if (super.getContext() == null && !hasParentContext) {
            null
        } else {
            initializeComponentContext()
            componentManager
        }
    }
}
