package com.meltetia.sponge.ui.pages.auth.start

import A0.SortConverters
import A6.ActionClickListener
import A6.FragmentStoreLambda
import D5.AuthStartBinding
import E5.AgeVerificationService
import E6.FunctionReferenceWrapper
import J0.E_2
import U6.g_2
import U6.i_2
import W6.c_2
import a.a_2
import a7.f_2
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.e0_2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.ui.controls.google_sign_in.GoogleSignInButton
import com.meltetia.sponge.ui.controls.header.HeaderView
import com.meltetia.sponge.ui.controls.textfield.TextField
import d5.AppEntryPoint
import e5.AnalyticsLogger
import n6.ViewModelOwnerSupplier
import np.NPFog
import o0.B_2
import o0.y_2
import app.myaccount.ViewModelOwnerLambda
import auth.start.AuthStartComponent
import auth.start.AuthStartViewModel

class AuthStartFragment : y_2(), c_2 {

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

    lateinit var navigator: AnalyticsLogger

    // endregion

    // region Local variables

    val viewModel: D5.a_2

    init {
        val ownerProducer = ViewModelOwnerSupplier(this, 7)
        val owner = com.bumptech.glide.c_2.o(f_2.NONE, ViewModelOwnerSupplier(ownerProducer, 8))
        val viewModelClass = AuthStartViewModel::class
        val storeProducer = ViewModelOwnerLambda(owner, 4)
        val extrasProducer = ViewModelOwnerLambda(owner, 5)
        val factoryProducer = FragmentStoreLambda(19, this, owner)
        viewModel = D5.a_2(viewModelClass, storeProducer, factoryProducer, extrasProducer)
    }

    lateinit var binding: AuthStartBinding

    lateinit var ageVerificationService: AgeVerificationService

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
        val view = inflater.inflate(NPFog.d(2144636082), group, false)
        // Every child is required; the ID of the first missing one is reported
        var missingId = 2131296527
        val continueButton = E_2.h(view, 2131296527) as MaterialCardView?
        if (continueButton != null) {
            missingId = 2131296621
            val textField = E_2.h(view, 2131296621) as TextField?
            if (textField != null) {
                missingId = 2131296698
                val googleSignInButton = E_2.h(view, 2131296698) as GoogleSignInButton?
                if (googleSignInButton != null) {
                    missingId = 2131296714
                    val headerView = E_2.h(view, 2131296714) as HeaderView?
                    if (headerView != null) {
                        missingId = 2131296810
                        val loadingView = E_2.h(view, 2131296810) as LottieAnimationView?
                        if (loadingView != null) {
                            missingId = 2131297108
                            val separatorLeftView = E_2.h(view, 2131297108)
                            if (separatorLeftView != null) {
                                missingId = 2131297109
                                val separatorRightView = E_2.h(view, 2131297109)
                                if (separatorRightView != null) {
                                    missingId = 2131297110
                                    val separatorTextView = E_2.h(view, 2131297110) as TextView?
                                    if (separatorTextView != null) {
                                        val root = view as ConstraintLayout
                                        val newBinding = AuthStartBinding()
                                        newBinding.root = root
                                        newBinding.continueButton = continueButton
                                        newBinding.textField = textField
                                        newBinding.googleSignInButton = googleSignInButton
                                        newBinding.headerView = headerView
                                        newBinding.loadingView = loadingView
                                        newBinding.signInWithSeparatorLeftView = separatorLeftView
                                        newBinding.signInWithSeparatorRightView = separatorRightView
                                        newBinding.signInWithSeparatorTextView = separatorTextView
                                        binding = newBinding
                                        return binding.root as ConstraintLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun P(view: View) {
        val componentActivity: d.j = T()
        val fragmentActivity: B_2 = T()
        val signInCallback = FunctionReferenceWrapper(
            1,
            this,
            AuthStartFragment::class.java,
            "handleGoogleSignInResult",
            "handleGoogleSignInResult(Lcom/meltetia/sponge/ui/controls/google_sign_in/GoogleSignInResult;)V",
            0,
            7
        )

        (binding.googleSignInButton as GoogleSignInButton).setUp(
            componentActivity.q,
            this,
            fragmentActivity,
            ageVerificationService,
            signInCallback
        )

        (binding.continueButton as MaterialCardView).setOnClickListener(ActionClickListener(this, 23))

        (binding.headerView as HeaderView).setOnBackClickListener(SortConverters(this, 17))
    }

    // endregion

    // region Action response helpers

    fun showLoading() {
        com.bumptech.glide.c_2.n(binding.continueButton as MaterialCardView)
        com.bumptech.glide.c_2.n(binding.signInWithSeparatorLeftView as View)
        com.bumptech.glide.c_2.n(binding.signInWithSeparatorRightView as View)
        com.bumptech.glide.c_2.n(binding.signInWithSeparatorTextView as TextView)
        com.bumptech.glide.c_2.n(binding.googleSignInButton as GoogleSignInButton)

        com.bumptech.glide.c_2.C(binding.loadingView as LottieAnimationView)
        (binding.loadingView as LottieAnimationView).e()
    }

    companion object {

        @JvmStatic
        fun hideLoading(fragment: AuthStartFragment) {
            com.bumptech.glide.c_2.C(fragment.binding.continueButton as MaterialCardView)
            com.bumptech.glide.c_2.C(fragment.binding.signInWithSeparatorLeftView as View)
            com.bumptech.glide.c_2.C(fragment.binding.signInWithSeparatorRightView as View)
            com.bumptech.glide.c_2.C(fragment.binding.signInWithSeparatorTextView as TextView)
            com.bumptech.glide.c_2.C(fragment.binding.googleSignInButton as GoogleSignInButton)

            com.bumptech.glide.c_2.n(fragment.binding.loadingView as LottieAnimationView)
            (fragment.binding.loadingView as LottieAnimationView).a()
        }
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

    fun injectIfNecessary() {
        if (!injected) {
            injected = true
            navigator = (c() as AuthStartComponent as AppEntryPoint)
                .singletonComponent.analyticsLoggerProvider.get() as AnalyticsLogger
            ageVerificationService = AgeVerificationService()
        }
    }

    // endregion
}
