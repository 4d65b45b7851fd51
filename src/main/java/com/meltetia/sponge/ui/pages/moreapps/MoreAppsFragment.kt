/*
 * Lists other apps read from remote config, and shows an empty-state text when there are none. The
 * fragment hosts its own Hilt component: attaching creates the context wrapper and component and
 * injects the analytics logger once. The wrapped view-model factory lets viewModels() supply the
 * Hilt-built MoreAppsViewModel, whose repository provides the JSON decoder and the config.
 * onCreateView binds the empty view and the list, then onViewCreated fills them, so the two must
 * run in that order.
 */
package com.meltetia.sponge.ui.pages.moreapps

import analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle.bindings.ListItemDiffCallback
import dagger.hilt.internal.Preconditions as StateChecks
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView
import app.common.PendingItemsAdapter
import dagger.hilt.android.flags.FragmentGetContextFix as ContextFixes
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import app.config.moreapps.MoreAppConfig
import di.AppEntryPoint
import app.util.gone as hide
import app.util.visible as show
import androidx.fragment.app.Fragment as BaseFragment
import dagger.hilt.internal.GeneratedComponentManager as ComponentHost
import app.settings.includedalbums.FunctionReferenceWrapper
import kotlinx.serialization.builtins.ListSerializer
import databinding.FragmentMoreAppsBinding
import moreapps.MoreAppItem
import np.NPFog
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory as viewModelStoreOf
import androidx.viewbinding.ViewBindings as ViewFinder

class MoreAppsFragment : BaseFragment(), ComponentHost<Any> {

    /**
     * Created lazily by ensureComponent and reused for the rest of the fragment's lifetime.
     */
    private var componentContext: ContextWrapper? = null
    private var needsContext = false
    private val componentLock = Any()
    /**
     * Stays true after the first attach, so the second onAttach overload call for the same attach
     * does not inject again.
     */
    private var injected = false

    @Volatile
    private var componentManager: ComponentManager? = null

    private lateinit var binding: FragmentMoreAppsBinding

    private lateinit var adapter: PendingItemsAdapter
    lateinit var analytics: AnalyticsLogger

    /**
     * Resolved through defaultViewModelProviderFactory below, so the Hilt-wrapped factory is what
     * builds it.
     */
    private val viewModel: MoreAppsViewModel by viewModels()

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Throws IllegalStateException when the earlier wrapper's activity is not the one now
        // attaching, i.e. a retained instance moved to another activity.
        StateChecks.checkState(
            context == null || ComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponent()
        if (!injected) {
            injected = true
            val c = generatedComponent() as MoreAppsComponent
            val fields = (c as AppEntryPoint).fields
            @Suppress("UNCHECKED_CAST")
            analytics = fields.analytics.get() as AnalyticsLogger
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureComponent()
        if (!injected) {
            injected = true
            val c = generatedComponent() as MoreAppsComponent
            val fields = (c as AppEntryPoint).fields
            @Suppress("UNCHECKED_CAST")
            analytics = fields.analytics.get() as AnalyticsLogger
        }
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val defaultLf = super.onGetLayoutInflater(bundle)
        return defaultLf.cloneInContext(ComponentManager.createContextWrapper(defaultLf, this))
    }

    override val defaultViewModelProviderFactory
        get() = viewModelStoreOf(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Returns null only when there is no base context and the Hilt fix flag was off; otherwise
        // it returns the component wrapper.
        return if (super.getContext() != null || needsContext) {
            ensureComponent()
            componentContext
        } else {
            null
        }
    }

    fun ensureComponent() {
        if (componentContext == null) {
            componentContext = ComponentManager.createContextWrapper(super.getContext(), this)
            // Read once, together with the wrapper, from whatever base context exists at that
            // moment.
            needsContext = ContextFixes.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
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
        val view = inflater.inflate(NPFog.d(2144636068), container, false)

        val emptyView = ViewFinder.findChildViewById<TextView>(view, R.id.empty_view)
        // Tracks the ID of the most recent lookup; if recycler_view is absent, the thrown message
        // names recycler_view rather than an earlier view.
        var viewId = R.id.empty_view
        
        if (emptyView != null) {
            val devToolsIcon = ViewFinder.findChildViewById<HeaderView>(view, R.id.devToolsIcon)
            viewId = R.id.devToolsIcon

            if (devToolsIcon != null) {
                val recyclerView = ViewFinder.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                viewId = R.id.recycler_view

                if (recyclerView != null) {
                    val rootCl = view as ConstraintLayout
                    binding = FragmentMoreAppsBinding(rootCl, emptyView, recyclerView)
                    return rootCl
                }
            }
        }
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Logged on every view creation, including when the view is recreated after coming back
        // from the back stack.
        analytics.logEvent(Bundle.EMPTY, "more_apps_screen_view")

        // A new adapter is built each time the view is created, so no list from a previous view
        // carries over.
        adapter = PendingItemsAdapter(ListItemDiffCallback(12), 7).apply {
            callback = FunctionReferenceWrapper(1, this@MoreAppsFragment, MoreAppsFragment::class.java, "openAppLink", "openAppLink(Lmoreapps/MoreAppItem;)V", 0, 13) as (Any) -> Unit
        }
        binding.recyclerView.adapter = adapter

        // The app list comes from the "more_apps" remote config entry; unreadable data yields an empty list
        val repository = viewModel.repository
        // Any failure while reading or decoding, such as malformed JSON or a value that is not an
        // array, is caught here so the screen still opens.
        val configs: List<MoreAppConfig> = try {
            val json = repository.json
            val moreAppsJson = repository.remoteConfig.getString("more_apps")
            json.decodeFromString(ListSerializer(MoreAppConfig.serializer()), moreAppsJson)
        } catch (e: Exception) {
            emptyList()
        }
        // Each config becomes one item, copying id, title, description, icon URL and link, and the
        // item order follows the JSON array.
        val appItems = configs.map {
            MoreAppItem(it.id, it.title, it.description, it.iconUrl, it.url)
        }

        // An empty JSON array and a decoding failure both land in the else branch, which shows the
        // empty-state text instead of the list.
        if (appItems.isNotEmpty()) {
            adapter.submitList(appItems)
            binding.recyclerView.show()
            binding.emptyView.hide()
        } else {
            binding.recyclerView.hide()
            binding.emptyView.show()
        }
    }
}
