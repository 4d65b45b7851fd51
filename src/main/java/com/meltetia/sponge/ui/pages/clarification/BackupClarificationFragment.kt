package com.meltetia.sponge.ui.pages.clarification

import D5.BackupClarificationBinding
import J0.E_2
import U6.g_2
import U6.i_2
import W6.c_2
import a.a_2
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.e0_2
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.ui.controls.header.HeaderView
import d5.AppEntryPoint
import np.NPFog
import o0.y_2
import s6.BackupClarificationComponent
import s6.ClarificationClickListener
import s6.CountdownTimer
import v5.PreferencesStore

class BackupClarificationFragment : y_2(), c_2 {

    // region Injected fields

    var componentManager: i_2? = null

    @Volatile
    var generatedComponentManager: g_2? = null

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

    private lateinit var binding: BackupClarificationBinding

    private var timer: CountdownTimer? = null

    // endregion

    // region Lifecycle

    override fun B(activity: Activity) {
        N = true
        val context = componentManager
        s1.y_2.c(
            context == null || g_2.d(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initializeComponentContext()
        injectIfNecessary()
    }

    override fun C(context: Context) {
        super.C(context)
        initializeComponentContext()
        injectIfNecessary()
    }

    override fun E(inflater: LayoutInflater, group: ViewGroup?): View {
        val view = inflater.inflate(NPFog.d(2144636083), group, false)
        // Every child is required; the ID of the first missing one is reported
        var missingId = 2131296578
        if ((E_2.h(view, 2131296578) as TextView?) != null) {
            missingId = 2131296674
            val titleView = E_2.h(view, 2131296674) as TextView?
            if (titleView != null) {
                missingId = 2131296714
                if ((E_2.h(view, 2131296714) as HeaderView?) != null) {
                    missingId = 2131296730
                    if ((E_2.h(view, 2131296730) as FrameLayout?) != null) {
                        missingId = 2131296804
                        if ((E_2.h(view, 2131296804) as LinearLayout?) != null) {
                            missingId = 2131296938
                            val button = E_2.h(view, 2131296938) as MaterialButton?
                            if (button != null) {
                                missingId = 2131297086
                                val textView = E_2.h(view, 2131297086) as TextView?
                                if (textView != null) {
                                    missingId = 2131297242
                                    if ((E_2.h(view, 2131297242) as TextView?) != null) {
                                        missingId = 2131297250
                                        if ((E_2.h(view, 2131297250) as TextView?) != null) {
                                            val layout = view as ConstraintLayout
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

    override fun K() {
        N = true

        timer?.cancel()
    }

    override fun L() {
        N = true

        binding.root.setOnClickListener(ClarificationClickListener(this, 3))

        binding.root.setBackgroundTintList(
            ColorStateList.valueOf(com.bumptech.glide.c_2.x(U(), 2130903453))
        )

        timer = CountdownTimer(this)
        timer?.start()
    }

    override fun P(view: View) {
        binding.titleView.setOnClickListener(ClarificationClickListener(this, 0))

        binding.button.setOnClickListener(ClarificationClickListener(this, 1))

        binding.root.setOnClickListener(ClarificationClickListener(this, 2))
    }

    // endregion

    // region Injection

    override fun d(): e0_2 {
        return a_2.t(this, super.d())
    }

    override fun c(): Any {
        if (generatedComponentManager == null) {
            synchronized(componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = g_2(this)
                }
            }
        }

        return generatedComponentManager!!.c()
    }

    override fun o(): Context? {
        if (super.o() == null && !hasRetainedContext) {
            return null
        }
        initializeComponentContext()
        return componentManager
    }

    override fun I(bundle: Bundle?): LayoutInflater {
        val inflater = super.I(bundle)
        return inflater.cloneInContext(i_2(inflater, this))
    }

    fun initializeComponentContext() {
        if (componentManager == null) {
            componentManager = i_2(super.o(), this)
            hasRetainedContext = android.support.v4.media.session.a_2.y(super.o())
        }
    }

    private fun injectIfNecessary() {
        if (!injected) {
            injected = true

            navigator = (c() as BackupClarificationComponent as AppEntryPoint)
                .singletonComponent.preferencesStoreProvider.get() as PreferencesStore
        }
    }

    // endregion
}
