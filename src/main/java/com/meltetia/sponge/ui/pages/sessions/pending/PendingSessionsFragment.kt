/*
 * Shows pending sessions: it inflates a layout with an empty-state view, a recycler view, a
 * shimmer and a card, and creates the view model before loading. It attaches a new
 * PendingItemsAdapter with a diff callback, wires the card click and starts PendingSessionsLoader
 * on the IO dispatcher. It then sets the adapter's item callback to ResumeSessionClick. The view
 * model comes from ViewModelLazy producers built in init; onAttach sets up the component context
 * and checks the entry point once before any of this runs.
 */
package com.meltetia.sponge.ui.pages.sessions.pending

import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.GeneratedComponentManager as ComponentHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment as BaseFragment
import app.query.ResumeSessionClick
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import layoutbinding.PendingSessionsBinding
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.PendingItemsAdapter
import pendingui.PendingSessionsEntryPoint
import app.common.PendingSessionsLoader
import app.common.PendingSessionsViewModel
import app.lifecycle.bindings.ActionClickListener
import app.lifecycle.bindings.CompletedSessionsAdapter
import app.lifecycle.bindings.FragmentProvider
import app.lifecycle.bindings.FragmentStoreLambda
import app.lifecycle.bindings.ListItemDiffCallback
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
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView

import np.NPFog

class PendingSessionsFragment : BaseFragment(), ComponentHost<Any> {
    /**
     * Created once by initializeComponentContext; the Activity onAttach checks that it still
     * belongs to the attaching activity.
     */
    var contextWrapper: ContextWrapper? = null
    @Volatile
    var componentManager: ComponentManager? = null
    lateinit var binding: PendingSessionsBinding
    /**
     * Replaced in every onViewCreated, so its callback must be set again each time, as the last
     * step there does.
     */
    lateinit var pendingSessionsAdapter: PendingItemsAdapter
    /**
     * When true, getContext returns the wrapper even while the base context is null.
     */
    var disableGetContextFix = false
    val componentManagerLock = Any()
    /**
     * Makes the entry-point check in either onAttach overload run at most once.
     */
    var injected = false
    val viewModelLazy: ViewModelLazy<PendingSessionsViewModel>

    init {
        val fragmentProvider = FragmentProvider(this, 2)
        // ownerLazy is shared by the store, extras and factory producers, so all three resolve
        // against the same owner.
        val ownerLazy = com.bumptech.glide.c_2.o(LazyThreadSafetyMode.NONE, FragmentProvider(fragmentProvider, 3))
        val viewModelClass = PendingSessionsViewModel::class
        val storeProducer = ViewModelOwnerLambda(ownerLazy, 2) as () -> ViewModelStore
        val extrasProducer = ViewModelOwnerLambda(ownerLazy, 3) as () -> CreationExtras
        val factoryProducer = FragmentStoreLambda(1, this, ownerLazy) as () -> ViewModelProvider.Factory
        // Creation is deferred until value is read; onViewCreated reads it first.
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
            generatedComponent() as PendingSessionsEntryPoint
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Same path as the Activity overload without the activity check; the injected flag
        // prevents a second cast.
        initializeComponentContext()
        if (!injected) {
            injected = true
            generatedComponent() as PendingSessionsEntryPoint
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(NPFog.d(2144636067), container, false)
        // i holds the id being checked, so the exception names the first missing child, e.g.
        // R.id.shimmerMain if only the card is absent.
        var i = R.id.itemsEmptyView
        val itemsEmptyView = ViewFinder.findChildViewById<ConstraintLayout>(inflate, R.id.itemsEmptyView)
        if (itemsEmptyView != null) {
            i = R.id.headerView
            if (ViewFinder.findChildViewById<HeaderView>(inflate, R.id.headerView) != null) {
                i = R.id.pendingItemsRecyclerView
                val recyclerView = ViewFinder.findChildViewById<RecyclerView>(inflate, R.id.pendingItemsRecyclerView)
                if (recyclerView != null) {
                    i = R.id.shimmer
                    val shimmerFrameLayout = ViewFinder.findChildViewById<ShimmerFrameLayout>(inflate, R.id.shimmer)
                    if (shimmerFrameLayout != null) {
                        i = R.id.shimmerMain
                        val materialCardView = ViewFinder.findChildViewById<MaterialCardView>(inflate, R.id.shimmerMain)
                        if (materialCardView != null) {
                            i = 2131297106
                            if (ViewFinder.findChildViewById<TextView>(inflate, 2131297106) != null) {
                                val constraintLayout = inflate as ConstraintLayout
                                // The header and the text view only have to exist; the binding
                                // keeps the root, empty view, list, shimmer and card.
                                this.binding = PendingSessionsBinding(constraintLayout, itemsEmptyView, recyclerView, shimmerFrameLayout, materialCardView)
                                return constraintLayout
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
        // Reading value creates the view model, or reuses it from the store, before the load
        // coroutine starts.
        val pendingSessionsViewModel = this.viewModelLazy.value
        com.bumptech.glide.c_2.C(this.binding.shimmerLayout)
        com.bumptech.glide.c_2.n(this.binding.listContainer)
        // The diff callback lets the adapter compare old and new items when the list changes.
        val pendingItemsAdapter = PendingItemsAdapter(ListItemDiffCallback(1), 0)
        this.pendingSessionsAdapter = pendingItemsAdapter
        this.binding.recyclerView.setAdapter(pendingItemsAdapter)
        CompletedSessionsAdapter()
        // The card gets its own click action, built from this fragment and 2.
        this.binding.cardView.setOnClickListener(ActionClickListener(this, 2))
        val scope = lifecycleScope
        // Runs on Dispatchers.IO in the fragment's lifecycleScope, so it is cancelled with the
        // fragment rather than its view.
        scope.launch(Dispatchers.IO) { PendingSessionsLoader(this@PendingSessionsFragment).load() }
        // Set after the launch; the new adapter would otherwise have no handler for item clicks.
        this.pendingSessionsAdapter.callback = ResumeSessionClick(this, 1)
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
     * Wraps the default factory with the Hilt fragment factory, which the view model producers
     * from init rely on.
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
