/*
 * Drives a screen that restores a purchase. onCreate binds the views, then refreshState shows a
 * loading state and either goes straight to success when the stored premium flag is set, or builds
 * a billing client and starts its connection. The two suspend handlers run a view-model call off
 * the main thread, then switch to Dispatchers.Main to show either the success state or a message.
 * showSuccess, showMessage and refreshState all write to the same binding views, so binding must
 * be assigned in onCreate before any of them runs. Analytics is injected once when the context
 * becomes available, and the component manager is created lazily under a lock.
 */
package com.meltetia.sponge.ui.pages.settings.subscription.restore

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.PendingPurchasesParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity as CompatActivity
import com.android.billingclient.api.BillingClient as BillingConnection
import com.android.billingclient.api.Purchase as PurchaseRecord
import com.google.firebase.functions.FirebaseFunctionsException as BillingException
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.ui.controls.header.HeaderView
import dagger.hilt.internal.GeneratedComponentManager as ComponentHost
import dagger.hilt.android.internal.managers.ActivityComponentManager as ComponentManager
import databinding.AuthStartBinding
import com.google.firebase.FirebaseNetworkException as ServiceException
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories as ViewModelFactories
import di.AppEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import np.NPFog
import purchases.PurchaseListener
import restore.BillingConnectionListener
import restore.RestorePurchaseViewModel
import analytics.AnalyticsLogger as Analytics
import androidx.viewbinding.ViewBindings as ViewFinder

class RestorePurchaseActivity : CompatActivity(), ComponentHost<Any> {
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a manager published by
     * another thread.
     */
    @Volatile
    private var componentManager: ComponentManager? = null
    /**
     * Monitor used only by getComponentManager's double-checked creation.
     */
    private val componentLock = Any()
    /**
     * Keeps the analytics injection to a single run even if the context-available callback fires
     * again.
     */
    private var injected = false
    /**
     * Assigned only at the end of onCreate, after every required view was found; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: AuthStartBinding
    /**
     * Reassigned on each successful setupBilling call, so every retry replaces the previous
     * client.
     */
    lateinit var billingClient: BillingConnection
    lateinit var analytics: Analytics

    companion object {
        const val ACTIVITY_VERSION = 0
    }

    /**
     * The callback fires inside ComponentActivity's onCreate, which injectComponent calls, so
     * analytics is set before the layout is built or any handler can log.
     */
    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                // The cast requires the generated component to implement AppEntryPoint; any other
                // type throws ClassCastException here.
                analytics = (generatedComponent() as AppEntryPoint).fields.analytics.get()
            }
        }
    }

    /**
     * viewModels() uses the overridden defaultViewModelProviderFactory below, so the view model is
     * created through the Hilt-wrapped factory.
     */
    val viewModel: RestorePurchaseViewModel by viewModels()

    /**
     * Built once per activity instance and installed as the purchases listener on every client
     * that setupBilling builds.
     */
    val purchaseListener = PurchaseListener(this, 2)

    /**
     * Each failure path ends in showMessage with true, which shows the retry button and hides
     * infoLayout; the success path shows the success state instead.
     */
    suspend fun handleRestore(purchaseToken: String, productId: String) {
        try {
            viewModel.refreshSubscription(purchaseToken, productId)
            withContext(Dispatchers.Main) {
                showSuccess()
            }
        } catch (e: ServiceException) {
            withContext(Dispatchers.Main) {
                showMessage(getString(NPFog.d(2144046185)), getString(NPFog.d(2144046354)), true)
            }
        } catch (e: BillingException) {
            // Some billing error codes are not reported to analytics
            val ordinal = e.code.ordinal
            // The check uses the enum's ordinal, so reordering the code enum would change which
            // codes are skipped.
            if (ordinal != 1 && ordinal != 4 && ordinal != 13 && ordinal != 14) {
                analytics.logException(e)
            }
            withContext(Dispatchers.Main) {
                // A null exception message becomes an empty body, while the title still comes from
                // a fixed resource.
                showMessage(getString(NPFog.d(2144046185)), e.message.orEmpty(), true)
            }
        } catch (e: Exception) {
            // Logger.error takes no arguments here, so the exception details reach only analytics.
            Logger.error()
            analytics.logException(e)
            withContext(Dispatchers.Main) {
                showMessage(getString(NPFog.d(2144046185)), getString(NPFog.d(2144046354)), true)
            }
        }
    }

    /**
     * A false result calls showMessage with false, which hides retry and shows infoLayout; a
     * thrown exception calls it with true, which shows retry.
     */
    suspend fun handlePurchaseVerification(purchase: PurchaseRecord) {
        try {
            val verified = viewModel.restorePurchases(purchase)
            withContext(Dispatchers.Main) {
                if (verified) {
                    showSuccess()
                } else {
                    showMessage(getString(NPFog.d(2144046185)), getString(NPFog.d(2144046354)), false)
                }
            }
        } catch (e: Exception) {
            Logger.error()
            analytics.logException(e)
            withContext(Dispatchers.Main) {
                showMessage(getString(NPFog.d(2144046185)), getString(NPFog.d(2144046354)), true)
            }
        }
    }

    /**
     * Pauses the loading animation rather than cancelling it, starts the success animation, and
     * fills both texts from fixed resources.
     */
    fun showSuccess() {
        c_2.n(binding.retryButton)
        c_2.n(binding.errorIcon)
        c_2.n(binding.statusIcon)
        c_2.C(binding.titleText)
        c_2.C(binding.messageText)
        c_2.n(binding.loadingAnimation)
        c_2.C(binding.successAnimation)
        val loadingAnimation = binding.loadingAnimation
        loadingAnimation.pauseAnimation()
        binding.successAnimation.playAnimation()
        c_2.n(binding.infoLayout)
        binding.titleText.text = getString(NPFog.d(2144046789))
        binding.messageText.text = getString(NPFog.d(2144046422))
    }

    /**
     * closeActivity only picks which control is visible. With true, retry is shown and infoLayout
     * is gone; with false, the reverse. Only the close button's listener in onCreate finishes the
     * activity.
     */
    fun showMessage(errorTitle: String, errorMessage: String, closeActivity: Boolean) {
        binding.retryButton.visibility = if (closeActivity) View.VISIBLE else View.GONE
        binding.infoLayout.visibility = if (!closeActivity) View.VISIBLE else View.GONE
        c_2.C(binding.errorIcon)
        c_2.n(binding.statusIcon)
        c_2.n(binding.successAnimation)
        c_2.C(binding.titleText)
        c_2.C(binding.messageText)
        c_2.n(binding.loadingAnimation)
        val loadingAnimation = binding.loadingAnimation
        loadingAnimation.pauseAnimation()
        binding.titleText.text = errorTitle
        binding.messageText.text = errorMessage
    }

    /**
     * Delegates to the lazily created manager, so the first call also creates it.
     */
    final override fun generatedComponent(): Any {
        return getComponentManager().generatedComponent()
    }

    /**
     * Wraps the default factory so that the view model delegate can build view models through
     * Hilt.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * injectComponent must come first, because it runs super.onCreate, which also triggers the
     * analytics injection, before any layout work.
     */
    override final fun onCreate(savedInstanceState: Bundle?) {
        injectComponent(savedInstanceState)
        val view = layoutInflater.inflate(2131492897, null, false)
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view that was not found. For example, if errorIcon is absent, missingId is left at
        // 2131296641.
        var missingId = 2131296572
        val messageText: TextView? = ViewFinder.findChildViewById(view, 2131296572)
        if (messageText != null) {
            missingId = 2131296641
            val errorIcon: ImageView? = ViewFinder.findChildViewById(view, 2131296641)
            if (errorIcon != null) {
                missingId = 2131296714
                // Only the presence of this view is checked; it is not stored in the binding, and
                // neither are the two checked at the next levels.
                if (ViewFinder.findChildViewById<HeaderView>(view, 2131296714) != null) {
                    missingId = 2131296730
                    if (ViewFinder.findChildViewById<FrameLayout>(view, 2131296730) != null) {
                        missingId = 2131296810
                        val loadingAnimation: LottieAnimationView? = ViewFinder.findChildViewById(view, 2131296810)
                        if (loadingAnimation != null) {
                            missingId = 2131296920
                            if (ViewFinder.findChildViewById<TextView>(view, 2131296920) != null) {
                                missingId = 2131297051
                                val retryButton: MaterialButton? = ViewFinder.findChildViewById(view, 2131297051)
                                if (retryButton != null) {
                                    missingId = 2131297180
                                    val titleText: TextView? = ViewFinder.findChildViewById(view, 2131297180)
                                    if (titleText != null) {
                                        missingId = 2131297190
                                        val successAnimation: LottieAnimationView? = ViewFinder.findChildViewById(view, 2131297190)
                                        if (successAnimation != null) {
                                            missingId = 2131297196
                                            val closeButton: MaterialButton? = ViewFinder.findChildViewById(view, 2131297196)
                                            if (closeButton != null) {
                                                missingId = 2131297197
                                                val infoLayout: ConstraintLayout? = ViewFinder.findChildViewById(view, 2131297197)
                                                if (infoLayout != null) {
                                                    missingId = 2131297313
                                                    val statusIcon: ImageView? = ViewFinder.findChildViewById(view, 2131297313)
                                                    if (statusIcon != null) {
                                                        // Assumes the inflated root is a ConstraintLayout;
                                                        // any other root throws ClassCastException.
                                                        val root = view as ConstraintLayout
                                                        val inflated = AuthStartBinding()
                                                        inflated.messageText = messageText
                                                        inflated.errorIcon = errorIcon
                                                        inflated.loadingAnimation = loadingAnimation
                                                        inflated.retryButton = retryButton
                                                        inflated.titleText = titleText
                                                        inflated.successAnimation = successAnimation
                                                        inflated.closeButton = closeButton
                                                        inflated.infoLayout = infoLayout
                                                        inflated.statusIcon = statusIcon
                                                        this.binding = inflated
                                                        d_2.p(this, root)
                                                        // Runs the initial check; retry reruns the same
                                                        // flow, which may build a new billing client each
                                                        // time.
                                                        refreshState()
                                                        binding.retryButton.setOnClickListener {
                                                            refreshState()
                                                        }
                                                        binding.closeButton.setOnClickListener {
                                                            finish()
                                                        }
                                                        return
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the fully bound path returns early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override final fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, using the same manager that injectComponent initialised.
        getComponentManager().clearSavedStateHandleHolders()
    }

    /**
     * A failure while building the client is logged and shown with retry, and no connection is
     * started; isRestore is passed only to the connection listener, and refreshState always passes
     * false.
     */
    fun setupBilling(isRestore: Boolean) {
        val client: BillingConnection
        try {
            val builder = BillingConnection.newBuilder(this)
            builder.setListener(purchaseListener)
            // Enables pending purchases for one-time products, which the builder is given before
            // build is called.
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            client = builder.build()
            this.billingClient = client
        } catch (th: Throwable) {
            Logger.error()
            analytics.logException(th)
            val statusText = getString(NPFog.d(2144046185))
            val detailText = getString(NPFog.d(2144046354))
            showMessage(statusText, detailText, true)
            return
        }
        client.startConnection(BillingConnectionListener(this, isRestore, 0))
    }

    /**
     * The outer check skips the lock once the manager exists; the inner check stops two racing
     * threads from each creating one.
     */
    fun getComponentManager(): ComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager as ComponentManager
    }

    /**
     * Resets the screen to the loading state before deciding. A stored premium flag skips billing
     * entirely.
     */
    fun refreshState() {
        c_2.n(binding.retryButton)
        c_2.n(binding.titleText)
        c_2.n(binding.messageText)
        c_2.n(binding.successAnimation)
        c_2.n(binding.errorIcon)
        c_2.n(binding.statusIcon)
        c_2.C(binding.loadingAnimation)
        binding.loadingAnimation.playAnimation()
        c_2.n(binding.infoLayout)
        if (viewModel.preferences.getPremium()) {
            // Runs in the activity's lifecycle scope, so it is cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                showSuccess()
            }
        } else {
            setupBilling(false)
        }
    }

    /**
     * Despite its name, this calls super.onCreate, then initialises the manager's saved-state
     * holders, which onDestroy later clears.
     */
    fun injectComponent(bundle: Bundle?) {
        super.onCreate(bundle)
        getComponentManager().initSavedStateHandleHolders()
    }
}
