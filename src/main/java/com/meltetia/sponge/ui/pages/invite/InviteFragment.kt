/*
 * Shows an invite screen whose button gets a click handler carrying a formatted store link. The
 * fragment is its own Hilt component host. Attaching builds a context wrapper and the component,
 * then injects the analytics logger once. The wrapped inflater and context let inflated views
 * reach that component. onCreateView must run before onViewCreated, because onViewCreated reads
 * the binding that onCreateView assigns.
 */
package com.meltetia.sponge.ui.pages.invite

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
import dagger.hilt.internal.Preconditions as StateChecks
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView
import app.common.ActionClickListener
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import databinding.InviteBinding
import di.AppEntryPoint
import androidx.fragment.app.Fragment as BaseFragment
import dagger.hilt.internal.GeneratedComponentManager
import np.NPFog
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory as viewModelStoreOf
import androidx.viewbinding.ViewBindings as ViewFinder

class InviteFragment : BaseFragment(), GeneratedComponentManager<Any> {

    /**
     * Hilt-wrapped context, created once by ensureComponent and never cleared here, so getContext
     * keeps handing back the same wrapper.
     */
    private var componentContext: ContextWrapper? = null
    /**
     * Set from the Hilt flag check; when true, getContext returns the wrapper even while the base
     * context is null.
     */
    private var needsContext = false
    private val componentLock = Any()
    /**
     * Lets analytics be assigned only once, since the framework's onAttach(Context) can also call
     * the deprecated onAttach(Activity) for the same attach.
     */
    private var injected = false

    @Volatile
    private var componentManager: ComponentManager? = null

    private lateinit var binding: InviteBinding
    lateinit var analytics: AnalyticsLogger

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentContext
        // Fails when a wrapper from an earlier attach belongs to another activity, which only
        // happens if this instance is reattached to a new host.
        StateChecks.checkState(
            context == null || ComponentManager.findActivity(context) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureComponent()
        if (!injected) {
            injected = true
            val c = generatedComponent() as InviteComponent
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
            val c = generatedComponent() as InviteComponent
            val fields = (c as AppEntryPoint).fields
            @Suppress("UNCHECKED_CAST")
            analytics = fields.analytics.get() as AnalyticsLogger
        }
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val defaultLf = super.onGetLayoutInflater(bundle)
        // Cloning the inflater with a Hilt wrapper lets views inflated for this fragment find its
        // component through their context.
        return defaultLf.cloneInContext(ComponentManager.createContextWrapper(defaultLf, this))
    }

    override val defaultViewModelProviderFactory
        get() = viewModelStoreOf(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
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
            needsContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once
        // set, and the second check inside stops two threads from each creating a manager.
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
        val view = inflater.inflate(NPFog.d(2144636089), container, false)

        val abTesting = ViewFinder.findChildViewById<TextView>(view, R.id.ab_testing)
        // viewId always holds the ID of the latest lookup, so when one returns null the exception
        // below names exactly that view; a missing button, for example, leaves viewId at
        // R.id.button.
        var viewId = R.id.ab_testing

        if (abTesting != null) {
            val devToolsIcon = ViewFinder.findChildViewById<HeaderView>(view, R.id.devToolsIcon)
            viewId = R.id.devToolsIcon

            if (devToolsIcon != null) {
                val headerIcon = ViewFinder.findChildViewById<ImageView>(view, R.id.headerIcon)
                viewId = R.id.headerIcon

                if (headerIcon != null) {
                    val button = ViewFinder.findChildViewById<MaterialButton>(view, R.id.button)
                    viewId = R.id.button

                    if (button != null) {
                        val headerTitle = ViewFinder.findChildViewById<TextView>(view, R.id.headerTitle)
                        viewId = R.id.headerTitle

                        if (headerTitle != null) {
                            val inviteContainer =
                                ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.invite_container)
                            viewId = R.id.invite_container

                            if (inviteContainer != null) {
                                val rootCl = view as ConstraintLayout
                                // Only the root and the button are kept in the binding; the other
                                // lookups serve purely as presence checks.
                                binding = InviteBinding(7, rootCl, button)
                                return rootCl
                            }
                        }
                    }
                }
            }
        }
        val missingId = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The string resource acts as a format pattern into which the store listing link is
        // substituted.
        val playStoreUrl = String.format(
            getString(R.string.play_store_url),
            "https://play.google.com/store/apps/details?id=com.meltetia.sponge"
        )
        // Needs the binding from onCreateView; the listener is given this fragment and the
        // finished link.
        binding.button.setOnClickListener(
            ActionClickListener(
                12,
                this@InviteFragment,
                playStoreUrl
            )
        )
    }
}
