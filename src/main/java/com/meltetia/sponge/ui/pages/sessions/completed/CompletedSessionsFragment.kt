/*
 * Shows completed sessions: it inflates a layout with a recycler view, a shimmer and a swipe
 * button, attaches a new CompletedSessionsAdapter and a click listener, then runs loadSessions on
 * the IO dispatcher. The view model is declared through ViewModelLazy with producers built in
 * init, so it is created only when its value is first read. onAttach sets up the component context
 * and checks once that the generated component is the screen's entry point. getContext and
 * onGetLayoutInflater hand out component-aware wrappers in place of the plain contexts.
 */
package com.meltetia.sponge.ui.pages.sessions.completed

import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager as ComponentHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment as BaseFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import layoutbinding.CompletedSessionsBinding
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.lifecycle.bindings.ActionClickListener
import app.lifecycle.bindings.CompletedSessionsAdapter
import uicommon.CompletedSessionsEntryPoint
import app.lifecycle.bindings.FragmentProvider
import app.lifecycle.bindings.FragmentStoreLambda
import app.lifecycle.bindings.loadSessions
import app.lifecycle.bindings.ViewModelOwnerLambda
import androidx.viewbinding.ViewBindings as ViewFinder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories
import dagger.hilt.android.flags.FragmentGetContextFix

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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView

import np.NPFog

class CompletedSessionsFragment : BaseFragment(), ComponentHost<Any> {
    /**
     * Created once by initializeComponentContext; the Activity onAttach checks that it still
     * belongs to the attaching activity.
     */
    var contextWrapper: ContextWrapper? = null
    @Volatile
    var componentManager: ComponentManager? = null
    lateinit var binding: CompletedSessionsBinding
    /**
     * Set in onViewCreated; it is replaced each time the view is recreated.
     */
    lateinit var adapter: CompletedSessionsAdapter
    /**
     * When true, getContext returns the wrapper even while the base context is null.
     */
    var disableGetContextFix = false
    val componentManagerLock = Any()
    /**
     * Makes the entry-point check in either onAttach overload run at most once.
     */
    var injected = false
    /**
     * Built in init and resolved on first access to value, against the store, extras and factory
     * that the producers return at that moment.
     */
    val viewModelLazy: ViewModelLazy<CompletedSessionsViewModel>

    init {
        val fragmentProvider = FragmentProvider(this, 0)
        // The one ownerLazy is shared by the store, extras and factory producers, so all three
        // resolve against the same owner.
        val ownerLazy = com.bumptech.glide.c_2.o(LazyThreadSafetyMode.NONE, FragmentProvider(fragmentProvider, 1))
        val viewModelClass = CompletedSessionsViewModel::class
        val storeProducer = ViewModelOwnerLambda(ownerLazy, 0) as () -> ViewModelStore
        val extrasProducer = ViewModelOwnerLambda(ownerLazy, 1) as () -> CreationExtras
        val factoryProducer = FragmentStoreLambda(0, this, ownerLazy) as () -> ViewModelProvider.Factory
        // No view model exists yet; ViewModelLazy creates it when value is first read, after the
        // fragment is attached.
        viewModelLazy = ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // Passes on the first attach or when the wrapper's activity is this same activity;
        // re-attaching to another activity fails here.
        Preconditions.checkState(
            contextWrapper == null || ComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        if (!injected) {
            injected = true
            // The cast only checks that the component implements the entry point; nothing is read
            // from it.
            generatedComponent() as CompletedSessionsEntryPoint
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same path as the Activity overload without the activity check; the injected flag
        // prevents a second cast.
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as CompletedSessionsEntryPoint
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(NPFog.d(2144636094), container, false)
        // i holds the id being checked, so the exception names the first missing child, e.g.
        // R.id.shimmer if every earlier view was found.
        var i = R.id.homeRv
        val recyclerView = ViewFinder.findChildViewById<RecyclerView>(inflate, R.id.homeRv)
        if (recyclerView != null) {
            i = R.id.itemMain
            val itemMain = ViewFinder.findChildViewById<ConstraintLayout>(inflate, R.id.itemMain)
            if (itemMain != null) {
                i = 2131296628
                if (ViewFinder.findChildViewById<TextView>(inflate, 2131296628) != null) {
                    i = R.id.headerView
                    if (ViewFinder.findChildViewById<HeaderView>(inflate, R.id.headerView) != null) {
                        i = 2131296735
                        if (ViewFinder.findChildViewById<ImageView>(inflate, 2131296735) != null) {
                            i = R.id.shimmer
                            val shimmerFrameLayout = ViewFinder.findChildViewById<ShimmerFrameLayout>(inflate, R.id.shimmer)
                            if (shimmerFrameLayout != null) {
                                i = R.id.swipeButton
                                val materialButton = ViewFinder.findChildViewById<MaterialButton>(inflate, R.id.swipeButton)
                                if (materialButton != null) {
                                    val constraintLayout = inflate as ConstraintLayout
                                    // The binding keeps the root, list, item container, shimmer
                                    // and button; the header, text and image only have to exist.
                                    this.binding = CompletedSessionsBinding(constraintLayout, recyclerView, itemMain, shimmerFrameLayout, materialButton)
                                    return constraintLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Clones the inflater onto a component-aware wrapper so inflated views get the fragment's
        // wrapped context.
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.C(this.binding.shimmer as ShimmerFrameLayout)
        com.bumptech.glide.c_2.n(this.binding.recyclerView as RecyclerView)
        // A fresh adapter each time the view is created, so a recreated view does not reuse the
        // previous one.
        val completedSessionsAdapter = CompletedSessionsAdapter()
        this.adapter = completedSessionsAdapter
        (this.binding.recyclerView as RecyclerView).setAdapter(completedSessionsAdapter)
        (this.binding.button as MaterialButton).setOnClickListener(ActionClickListener(this, 1))
        val scope = lifecycleScope
        // Runs on Dispatchers.IO in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed, not when only its view is.
        scope.launch(Dispatchers.IO) { loadSessions() }
    }

    // Creates the context wrapper once the fragment has a base context
    fun initializeComponentContext() {
        // Runs once; later calls keep the first wrapper and flag.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = ComponentManager.createContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads each creating one.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Wraps the default factory with the Hilt fragment factory; the view model producers built in
     * init rely on this override.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Before attach the base context is null and null is returned, unless the fix flag is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }
}
