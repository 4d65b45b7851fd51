/*
 * Shows a backup clarification screen. onCreateView requires nine child views but keeps only the
 * root, title, button and countdown text in a BackupClarificationBinding. onViewCreated sets
 * listeners on the title, button and root. Each resume then replaces the root's listener, tints
 * the root and starts a new CountdownTimer, which onPause cancels. A per-fragment component, built
 * lazily on attach, supplies the PreferencesStore held in navigator.
 */
package com.meltetia.sponge.ui.pages.clarification

import com.meltetia.sponge.databinding.BackupClarificationBinding
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.Preconditions
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView
import di.AppEntryPoint
import np.NPFog
import androidx.fragment.app.Fragment
import preferences.PreferencesStore

class BackupClarificationFragment : Fragment(), GeneratedComponentManager<Any> {

    // region Injected fields

    var componentManager: ContextWrapper? = null

    /**
     * Volatile for the unlocked first read in generatedComponent; it stays null until that method
     * first runs.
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

    lateinit var navigator: PreferencesStore

    // endregion

    // region Local

    lateinit var binding: BackupClarificationBinding

    /**
     * Null until the first resume. After that, each onResume replaces it with a newly started
     * timer, and onPause cancels it.
     */
    private var timer: CountdownTimer? = null

    // endregion

    // region Lifecycle

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val context = componentManager
        // Attaching this instance to an activity other than the one behind an existing wrapper
        // throws IllegalStateException.
        Preconditions.checkState(
            context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        // If both onAttach overloads run, the second pass does nothing, because of the wrapper
        // null check and the injected flag.
        initializeComponentContext()
        injectIfNecessary()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        injectIfNecessary()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(NPFog.d(2144636083), group, false)
        // Every child is required; the ID of the first missing one is reported
        var missingId = R.id.clarification_text
        // missingId is set before each lookup, so a failed lookup is reported by its own ID. For
        // example, if the button lookup fails, the message names clarification_button.
        if ((ViewBindings.findChildViewById<View>(view, R.id.clarification_text) as TextView?) != null) {
            missingId = R.id.clarification_title
            val titleView = ViewBindings.findChildViewById<View>(view, R.id.clarification_title) as TextView?
            if (titleView != null) {
                missingId = R.id.headerView
                if ((ViewBindings.findChildViewById<View>(view, R.id.headerView) as HeaderView?) != null) {
                    missingId = R.id.clarification_frame
                    if ((ViewBindings.findChildViewById<View>(view, R.id.clarification_frame) as FrameLayout?) != null) {
                        missingId = R.id.clarification_points
                        if ((ViewBindings.findChildViewById<View>(view, R.id.clarification_points) as LinearLayout?) != null) {
                            missingId = R.id.clarification_button
                            val button = ViewBindings.findChildViewById<View>(view, R.id.clarification_button) as MaterialButton?
                            if (button != null) {
                                missingId = R.id.countdown_text
                                val textView = ViewBindings.findChildViewById<View>(view, R.id.countdown_text) as TextView?
                                if (textView != null) {
                                    missingId = R.id.clarification_note
                                    if ((ViewBindings.findChildViewById<View>(view, R.id.clarification_note) as TextView?) != null) {
                                        missingId = R.id.title
                                        if ((ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?) != null) {
                                            val layout = view as ConstraintLayout
                                            // Six of the nine children found above are only
                                            // checked for presence and are not stored.
                                            binding = BackupClarificationBinding(layout, titleView, button, textView)
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()

        // The null-aware call covers a pause with no timer yet. The cancelled timer stays in the
        // field until the next resume replaces it.
        timer?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // onResume runs after onViewCreated, so this listener replaces the root listener set there
        // with 2.
        binding.root.setOnClickListener(ClarificationClickListener(this, 3))

        // The tint is a single-colour ColorStateList built from what c_2.x returns for the
        // fragment's context. requireContext throws when the fragment is not attached.
        binding.root.setBackgroundTintList(
            ColorStateList.valueOf(com.bumptech.glide.c_2.x(requireContext(), 2130903453))
        )

        timer = CountdownTimer(this)
        timer?.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each listener gets this fragment and a distinct number, 0, 1 or 2.
        binding.titleView.setOnClickListener(ClarificationClickListener(this, 0))

        binding.button.setOnClickListener(ClarificationClickListener(this, 1))

        binding.root.setOnClickListener(ClarificationClickListener(this, 2))
    }

    // endregion

    // region Injection

    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Double-checked creation under componentLock, so concurrent first calls still build only one
     * FragmentComponentManager.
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
     * Returns null only when there is no framework context and hasRetainedContext is false;
     * otherwise it returns the wrapper, building it if needed.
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
        // The clone carries a wrapper tied to this fragment, which onCreateView inflates against.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    /**
     * Builds the wrapper and records the flag on the first call only; later calls do nothing.
     */
    fun initializeComponentContext() {
        if (componentManager == null) {
            componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            hasRetainedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * injected flips before the lookup, so a repeated onAttach skips it. navigator gets its value
     * from the component's preferences provider.
     */
    private fun injectIfNecessary() {
        if (!injected) {
            injected = true

            navigator = (generatedComponent() as BackupClarificationComponent as AppEntryPoint)
                .fields.preferences.get()
        }
    }

    // endregion
}
