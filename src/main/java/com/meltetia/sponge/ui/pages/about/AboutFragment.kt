/*
 * Shows the about screen: it inflates the layout, checks that ten views exist, keeps some of them
 * in a binding, then fills the header menu with three action items, sets a formatted version label
 * and adds click and long-click listeners to two link views. Alongside this it does Hilt fragment
 * wiring: a lazily created component manager, a context wrapper returned by getContext and used
 * for inflation, and a one-time component lookup in onAttach. onCreateView must assign binding
 * before onViewCreated reads it.
 */
package com.meltetia.sponge.ui.pages.about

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

import aboutpage.AboutComponent
import aboutpage.MenuAction

import dagger.hilt.internal.Preconditions

import app.lifecycle.bindings.ActionClickListener



import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView

import app.task.FenbeVexFunction
import androidx.viewbinding.ViewBindings as ViewFinder

import androidx.appcompat.content.res.AppCompatResources as DrawableLoader

import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager as ComponentManager

import androidx.fragment.app.Fragment as BaseFragment

import dagger.hilt.internal.GeneratedComponentManager

import longclicks.LongClickListener

import menu.ActionItem
import headers.MenuModel as ActionMenu

import np.NPFog

import viewbinding.FragmentAboutBinding

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories

class AboutFragment : BaseFragment(), GeneratedComponentManager<Any> {

    /**
     * Created lazily in generatedComponent with a double check under componentLock, so each
     * fragment instance has one manager.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    /**
     * Built on the first attach and kept across later attaches.
     */
    private var contextWrapper: ContextWrapper? = null
    /**
     * Holds the result of isFragmentGetContextFixDisabled; when it is true, getContext keeps
     * returning the wrapper even after the base context is null.
     */
    private var contextInjected = false
    /**
     * Shared by both onAttach overloads and never reset, so the component lookup happens once per
     * instance.
     */
    private var injected = false
    private val componentLock = Any()
    lateinit var binding: FragmentAboutBinding

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = contextWrapper
        // Fails if the fragment is attached again to a different activity than the one its wrapper
        // was built from.
        Preconditions.checkState(
            wrapper == null ||
            ComponentManager.findActivity(wrapper) === activity,
            "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained."
        )
        initContextWrapper()
        // After the first attach this returns early; otherwise the component is fetched and cast
        // to AboutComponent, which throws ClassCastException on a mismatch.
        if (injected) return
        injected = true
        (generatedComponent() as AboutComponent).javaClass
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        if (injected) return
        injected = true
        (generatedComponent() as AboutComponent).javaClass
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so container only supplies layout parameters and the fragment
        // manager adds the view.
        val root = inflater.inflate(NPFog.d(2144636084), container, false)
        val descriptionTextView = ViewFinder.findChildViewById<TextView>(root, R.id.description_text_view)
        val licence_textView = ViewFinder.findChildViewById<TextView>(root, R.id.licence_text_view)
        val termsTextView = ViewFinder.findChildViewById<TextView>(root, R.id.terms_text_view)
        val privacyTextView = ViewFinder.findChildViewById<TextView>(root, R.id.privacy_text_view)
        val infoHeaderView = ViewFinder.findChildViewById<HeaderView>(root, R.id.info_header_view)
        val creditsCardView = ViewFinder.findChildViewById<MaterialCardView>(root, R.id.credits_card_view)
        val creditsImageView = ViewFinder.findChildViewById<ImageView>(root, R.id.credits_image_view)
        val appVersionTextView = ViewFinder.findChildViewById<TextView>(root, R.id.version_text_view)
        val aboutRootView = ViewFinder.findChildViewById<ConstraintLayout>(root, R.id.about_root_view)
        val headerTextView = ViewFinder.findChildViewById<TextView>(root, R.id.header_text_view)

        // The checks run in declaration order, so when both terms_text_view and credits_card_view
        // are missing the message names terms_text_view.
        if (descriptionTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.description_text_view)}")
        }
        if (licence_textView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.licence_text_view)}")
        }
        if (termsTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.terms_text_view)}")
        }
        if (privacyTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.privacy_text_view)}")
        }
        if (infoHeaderView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.info_header_view)}")
        }
        if (creditsCardView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.credits_card_view)}")
        }
        if (creditsImageView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.credits_image_view)}")
        }
        if (appVersionTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.version_text_view)}")
        }
        if (aboutRootView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.about_root_view)}")
        }
        if (headerTextView == null) {
            throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.header_text_view)}")
        }

        // Only these views are kept; the rest are just checked for presence.
        binding = FragmentAboutBinding(
            root as ConstraintLayout,
            termsTextView,
            privacyTextView,
            infoHeaderView,
            appVersionTextView,
            2
        )
        // The same root view stored in binding is returned.
        return root
    }

    /**
     * The inflater is cloned onto a Hilt wrapper, so views inflated for this fragment see the
     * wrapped context.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(bundle)
        return inflater.cloneInContext(
            ComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! throws NullPointerException when the drawable cannot be loaded.
        val menuItem0 = DrawableLoader.getDrawable(requireContext(), 2131165390)!!
        val title0 = 2131951733
        // The credits entry refers to navigateToCredits by name and signature, while the terms and
        // privacy entries use MenuAction with this fragment and the distinct indexes 0 and 1.
        val listener0 = FenbeVexFunction(0, this, AboutFragment::class.java, "navigateToCredits", "navigateToCredits()V", 0, 6)
        val creditsItem = ActionItem(title0, menuItem0, false, listener0)

        val menuItem1 = DrawableLoader.getDrawable(requireContext(), 2131165479)!!
        val title1 = 2131952148
        val listener1 = MenuAction(this, 0)
        val termsItem = ActionItem(title1, menuItem1, false, listener1)

        val menuItem2 = DrawableLoader.getDrawable(requireContext(), 2131165458)!!
        val title2 = 2131952036
        val listener2 = MenuAction(this, 1)
        val privacyItem = ActionItem(title2, menuItem2, false, listener2)

        // The menu shows the items in this order; they go in as the second argument, with an empty
        // list as the first.
        val items = listOf(creditsItem, termsItem, privacyItem)
        val emptyList = emptyList<ActionItem>()
        val menu = ActionMenu(emptyList, items)
        (binding.headerView as HeaderView).menu = menu
        // The version is a literal passed as the format argument, not read from the package.
        val versionName = getString(2131952169, "2.9.0")
        (binding.labelView as TextView).setText(versionName)

        // Each view gets its own listener instance, built with the same arguments; the long-click
        // listeners below follow the same pattern.
        val clickListener0 = ActionClickListener(this, 19)
        val clickListener1 = ActionClickListener(this, 19)
        (binding.firstLinkView as TextView).setOnClickListener(clickListener0)
        (binding.secondLinkView as TextView).setOnClickListener(clickListener1)

        val longClickListener0 = LongClickListener(1, this)
        val longClickListener1 = LongClickListener(1, this)
        (binding.firstLinkView as TextView).setOnLongClickListener(longClickListener0)
        (binding.secondLinkView as TextView).setOnLongClickListener(longClickListener1)
    }

    /**
     * Only the first call builds the wrapper, so a later attach reuses it, which is why
     * onAttach(Activity) checks that the activity matches.
     */
    private fun initContextWrapper() {
        if (contextWrapper == null) {
            val baseContext = super.getContext()
            contextWrapper = ComponentManager.createContextWrapper(baseContext, this)
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Returns null before attach unless contextInjected is set; otherwise it returns the wrapper,
     * so requireContext also yields the Hilt-wrapped context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !contextInjected) return null
        initContextWrapper()
        return contextWrapper
    }

    /**
     * Wraps the superclass factory with Hilt's fragment factory.
     */
    override val defaultViewModelProviderFactory
        get() = ViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Can be first reached from onAttach; each later call reuses the same manager's component.
     */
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
}
