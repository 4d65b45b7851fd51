/*
 * Shows a screen asking for the media-read permissions that the running Android version needs,
 * launches the system request once the view exists, and follows the task action once every
 * permission is granted. The Hilt plumbing runs from onAttach before any view work: it sets up the
 * context wrapper, builds the component manager lazily and injects once. That order ensures the
 * analytics logger is set before onDestroyView reports whether the user left with all permissions
 * granted. getRequiredPermissions supplies the same list to the launch, the resume check and the
 * exit report.
 */
package com.meltetia.sponge.ui.pages.permissions

import analytics.AnalyticsLogger
import bindings.FragmentPermissionsBinding
import androidx.core.os.bundleOf
import app.settings.PermissionResultHandler as PermissionsCallback
import dagger.hilt.internal.Preconditions
import androidx.core.content.ContextCompat as ContextHelper
import dagger.hilt.internal.GeneratedComponentManager
import androidx.activity.result.contract.ActivityResultContracts
import di.AppEntryPoint
import injectors.PermissionsInjector
import androidx.fragment.app.Fragment as BaseFragment
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import app.lifecycle.bindings.ActionClickListener
import androidx.viewbinding.ViewBindings as ViewFinder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R

import np.NPFog

class PermissionsFragment : BaseFragment(), GeneratedComponentManager<Any> {

    /**
     * Created once by initializeComponentContext and returned by getContext in place of the base
     * context; the Activity onAttach compares its activity with the new one.
     */
    var contextWrapper: ContextWrapper? = null
    /**
     * Volatile so the double-checked lock in generatedComponent sees a manager that another thread
     * has already published.
     */
    @Volatile
    var componentManager: ComponentManager? = null
    lateinit var binding: FragmentPermissionsBinding
    /**
     * Sent as is_request_clicked in the onDestroyView analytics event.
     */
    var requestClicked = false

    lateinit var analytics: AnalyticsLogger
    /**
     * Read from the flag when the wrapper is created; when true, getContext skips its null-base
     * early return and hands back the stored wrapper.
     */
    var disableGetContextFix = false
    val componentManagerLock = Any()
    /**
     * Guards the one-time injection, so attaching again keeps the first logger.
     */
    var injected = false
    /**
     * Registered as a field initializer because the activity-result API requires registration
     * before the fragment is started; the result map of permission to granted goes to the
     * PermissionsCallback built with this fragment and 3.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionsCallback(this, 3) as ActivityResultCallback<Map<String, Boolean>>) as ActivityResultLauncher<Array<String>>

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // Passes on the first attach (no wrapper yet) or when the wrapper's activity is this same
        // activity; a fragment re-attached to another activity would still hold the old wrapper,
        // so it fails here.
        Preconditions.checkState(
            contextWrapper == null || ComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()

        if (!injected) {
            injected = true
            // Both casts must succeed, so the generated component must implement both interfaces;
            // get() is called once per fragment instance.
            analytics = (generatedComponent() as PermissionsInjector as AppEntryPoint).fields.analytics.get()
        }
    }

    /**
     * Same injection path as the Activity overload but without the activity check; the injected
     * flag stops a second injection when both overloads run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()

        if (!injected) {
            injected = true
            analytics = (generatedComponent() as PermissionsInjector as AppEntryPoint).fields.analytics.get()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own inflater, which is the wrapped clone from
        // onGetLayoutInflater, instead of the parameter.
        var layoutInflater: LayoutInflater? = getLayoutInflater()
        if (layoutInflater == null) {
            layoutInflater = onGetLayoutInflater(null)
        }
        val view = layoutInflater.inflate(NPFog.d(2144636064), container, false)
        // i holds the id being checked, so that the exception names the first missing child; each
        // nested check sets it before looking.
        var i = R.id.desc
        if (ViewFinder.findChildViewById<TextView>(view, R.id.desc) != null) {
            i = 2131296729
            if (ViewFinder.findChildViewById<ImageView>(view, 2131296729) != null) {
                i = R.id.title
                if (ViewFinder.findChildViewById<TextView>(view, R.id.title) != null) {
                    i = R.id.btn
                    val button = ViewFinder.findChildViewById<MaterialButton>(view, R.id.btn)
                    if (button != null) {
                        i = R.id.msg
                        if (ViewFinder.findChildViewById<TextView>(view, R.id.msg) != null) {
                            val rootView = view as ConstraintLayout
                            // Only the button and the root are kept in the binding; the text and
                            // image views only have to exist.
                            this.binding = FragmentPermissionsBinding(5, button, rootView)
                            return rootView
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(i)
        // Example: if R.id.title is absent, i is still R.id.title here and the message carries
        // that resource name.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Starts as enabled and switches on the first permission that is not granted
        // (checkSelfPermission returns 0 for granted); one missing permission is enough.
        var event = "permission_enabled"
        for (permission in getRequiredPermissions()) {
            if (ContextHelper.checkSelfPermission(requireContext(), permission) != 0) {
                event = "permission_left_disabled"
                break
            }
        }
        analytics.logEvent(bundleOf(Pair("is_request_clicked", requestClicked)), event)
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        // Clones the inflater onto a component-aware wrapper, so views inflated through it get the
        // fragment's wrapped context.
        return inflater.cloneInContext(ComponentManager.createContextWrapper(inflater, this))
    }

    override fun onResume() {
        super.onResume()

        // Returns while any permission is missing, so navigation follows only a full grant, e.g.
        // on returning from the system dialog.
        for (permission in getRequiredPermissions()) {
            if (ContextHelper.checkSelfPermission(requireContext(), permission) != 0) {
                return
            }
        }
        // All permissions granted: move on if the current destination allows it
        val args = bundleOf()
        val navController = NavigationHelper.findNavController(this)
        val destination = navController.currentDestination
        // Navigates only if the current destination defines the task action, so a later resume on
        // another destination neither navigates nor throws.
        if (destination != null && destination.getAction(R.id.task) != null) {
            navController.navigate(R.id.task, args)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.binding.button.setOnClickListener(ActionClickListener(this, 27))
        // Requests again every time the view is created, with no launch options.
        permissionLauncher.launch(getRequiredPermissions(), null)
    }

    // Creates the context wrapper once the fragment has a base context
    fun initializeComponentContext() {
        // Runs only once; later calls keep the first wrapper and flag.
        if (contextWrapper == null) {
            val context = super.getContext()
            contextWrapper = ComponentManager.createContextWrapper(context, this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the unlocked check avoids the lock once the manager exists, and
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
     * Wraps the default factory with the Hilt fragment factory so the fragment's view models can
     * be injected.
     */
    override val defaultViewModelProviderFactory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // Before attach the base context is null and null is returned, unless the fix flag is set.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return contextWrapper
    }

    companion object {
        // Media permissions on API 33+, storage permission before that
        @JvmStatic
        fun getRequiredPermissions(): Array<String> {
            // API 33 and later use separate image and video read permissions, e.g. API 34 requests
            // two permissions and API 32 requests one.
            return if (Build.VERSION.SDK_INT >= 33)
                arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
            else
                arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
    }
}
