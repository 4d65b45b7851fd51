package com.meltetia.sponge.ui.pages.auth.change_password

import android.app.Activity
import android.content.Context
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
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import dagger.hilt.internal.GeneratedComponentManager
import databinding.ChangePasswordBinding
import di.FragmentComponentImpl
import kotlinx.coroutines.launch
import logging.AnalyticsLogger
import ui.auth.changepassword.ChangePasswordComponent
import ui.auth.changepassword.ChangePasswordEvents
import ui.auth.changepassword.ChangePasswordViewModel
import np.NPFog

internal class ChangePasswordFragment : Fragment(), GeneratedComponentManager<Any> {

    private val viewModel: ChangePasswordViewModel by viewModels()

    init {
        // The class reference is resolved but not kept.
        ChangePasswordEvents::class
    }

    private var componentManager: FragmentContextWrapper? = null
    private var hasParentContext = false
    @Volatile
    private var componentHolder: FragmentComponentManager? = null
    private val lock = Any()
    private var injected = false

    lateinit var binding: ChangePasswordBinding

    lateinit var analytics: AnalyticsLogger

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        val contextWrapper = componentManager
        s1.y_2.c(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == context,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            analytics = ((generatedComponent() as ChangePasswordComponent) as FragmentComponentImpl)
                .appComponent.analyticsLoggerProvider.get() as AnalyticsLogger
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            analytics = ((generatedComponent() as ChangePasswordComponent) as FragmentComponentImpl)
                .appComponent.analyticsLoggerProvider.get() as AnalyticsLogger
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(savedInstanceState)
        return layoutInflater.cloneInContext(FragmentContextWrapper(layoutInflater, this))
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val rootView = inflater.inflate(NPFog.d(2144636080), container, false)
        binding = ChangePasswordBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.continueButton.setOnClickListener {
            lifecycleScope.launch {
                viewModel.resetPassword()
                hideLoading()
            }
        }
    }

    private fun hideLoading() {
        c_2.C(binding.continueButton)
        c_2.n(binding.loadingView)
        binding.loadingView.a()
    }

    internal fun initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentContextWrapper(super.getContext(), this)
            hasParentContext = android.support.v4.media.session.a_2.y(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        if (componentHolder == null) {
            synchronized(lock) {
                if (componentHolder == null) {
                    componentHolder = FragmentComponentManager(this)
                }
            }
        }
        return componentHolder!!.generatedComponent()
    }

    override fun getContext(): Context? {
        return if (super.getContext() == null && !hasParentContext) {
            null
        } else {
            initializeComponentContext()
            componentManager
        }
    }
}
