package com.meltetia.sponge.ui.pages.settings.subscription.purchase

import dagger.hilt.android.internal.managers.ActivityComponentManager as b_2
import android.os.Bundle
import androidx.activity.viewModels
import com.android.billingclient.api.PendingPurchasesParams
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.subscription.purchase.PurchaseCheckCoroutine
import app.ui.NfMessageDialog
import app.ui.adapter.CategoryModel
import billing.model.Product
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.meltetia.sponge.R
import databinding.ActivityPurchaseSubscriptionBinding
import errors.SubscriptionException
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.InjectionListener
import logging.Logger
import np.NPFog
import prompt.PromptSpec
import com.android.billingclient.api.BillingClient as a_2
import com.android.billingclient.api.ProductDetails as i_2
import subscription.BillingCallbacks
import app.subscription.purchase.ActionClickListener as ClickListener
import app.subscription.purchase.SubscriptionViewModel
import analytics.AnalyticsLogger
import updates.AppUpdateCallback

class PurchaseSubscriptionActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    @Volatile
    var handler: b_2? = null

    val lock = Any()

    var injected = false

    lateinit var analytics: AnalyticsLogger
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    init {
        addOnContextAvailableListener(
            InjectionListener(this, 2)
        )
    }

    private val viewModel: SubscriptionViewModel by viewModels()

    val categories: MutableList<CategoryModel> = mutableListOf<CategoryModel>(
        CategoryModel(R.string.subscription_purchase_skintones),
        CategoryModel(R.string.subscription_purchase_expressions),
        CategoryModel(R.string.subscription_purchase_contextual),
        CategoryModel(R.string.subscription_purchase_couples),
        CategoryModel(R.string.subscription_purchase_ai),
        CategoryModel(R.string.subscription_purchase_exclusive_sets),
        CategoryModel(R.string.subscription_purchase_style)
    )

    lateinit var binding: ActivityPurchaseSubscriptionBinding

    lateinit var billingClient: a_2

    val checking: AtomicBoolean = AtomicBoolean(false)

    val resultCallback = BillingCallbacks(this, 1)

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Create
     */
    override fun onCreate(bundle: Bundle?) {
        /** init */
        performBaseCreate(bundle)

        /** Bind */
        binding = ActivityPurchaseSubscriptionBinding.inflate(layoutInflater)

        d_2.p(this, binding.root)

        /** Consume Inbound Intents */
        intent.getStringExtra("source")
        Logger.debug()

        /** Initialize with full background. */
        binding.root.setBackgroundResource(2131165578)

        showLoading()

        if (initBillingClient()) startLoading()

        binding.actionTextView.setOnClickListener(ClickListener(this, 1))
        binding.actionButton.setOnClickListener(ClickListener(this, 0))
    }

    /**
     * Destroy
     */
    override fun onDestroy() {
        /** On Destroy */
        super.onDestroy()

        componentManager().clearSavedStateHandleHolders()
    }

    /**
     * Check if app install is eligible for update.
     */
    fun checkForAppUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfo = appUpdateManager.appUpdateInfo

        appUpdateInfo.addOnSuccessListener(AppUpdateCallback(appUpdateManager, this))
    }

    /**
     * Loads the given trial in the lifecycle scope.
     */
    fun loadTrial(trial: i_2) {
        lifecycleScope.launch {
            currentViewModel().load(
                this@PurchaseSubscriptionActivity, trial
            )
        }
    }

    /**
     * Starts the purchase of the given product in the lifecycle scope.
     */
    fun launchPurchase(product: i_2, offerToken: String) {
        lifecycleScope.launch {
            currentViewModel().purchase(this@PurchaseSubscriptionActivity, product, offerToken)
        }
    }

    /**
     * Lazy loaded singleton pattern. Instantiates or returns the existing component manager.
     *
     * @return Return the current or necessary instance of b_2
     */
    fun componentManager(): b_2 {
        if (handler == null) {
            synchronized(lock) {
                if (handler == null) {
                    handler = b_2(
                        this
                    )
                }
            }
        }
        return handler!!
    }

    /**
     * App wide analytics logger.
     *
     * @return Provides an instance of the app wide analytics helper
     */
    fun analyticsLogger(): AnalyticsLogger {
        return analytics
    }

    /**
     * Bind to the tied to activity view model
     */
    fun currentViewModel(): SubscriptionViewModel {
        return viewModel
    }

    /**
     * Builds the billing client; shows an error with a retry action if that fails.
     */
    fun initBillingClient(): Boolean {
        return try {
            val builder = a_2.newBuilder(
                this
            )
            builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            builder.setListener(resultCallback)
            billingClient = builder.build()

            true
        } catch (e: Throwable) {
            Logger.warn()
            analyticsLogger().logException(
                e
            )

            showError(
                headline = getString(NPFog.d(2144046185)),
                body = getString(NPFog.d(2144046354)),
                onRestore = { if (initBillingClient()) startLoading() }
            )

            false
        }
    }

    /**
     * Runs the base creation and prepares the component manager.
     */
    fun performBaseCreate(bundle: Bundle?) {
        /** On Create */
        super.onCreate(bundle)

        componentManager().initSavedStateHandleHolders()
    }

    companion object Helpers {
        /**
         * Fetches the subscription state; on failure switches the UI on the main thread and returns null.
         */
        @JvmStatic
        suspend fun fetchSubscriptionState(activity: PurchaseSubscriptionActivity): List<Product>? {
            Logger.debug()
            try {
                withContext(Dispatchers.Main) {
                    activity.showLoading()
                }
                val status = activity.currentViewModel().localRepository.fetchPurchasableProducts()
                if (status.recommendUpdate) {
                    activity.checkForAppUpdate()
                }
                Logger.debug()
                return status.products
            } catch (e: SubscriptionException) {
                withContext(Dispatchers.Main) {
                    activity.showDetails()
                }
                return null
            } catch (e: Exception) {
                Logger.error()
                activity.analyticsLogger().logException(
                    e
                )
                withContext(Dispatchers.Main) {
                    activity.showDetails()
                }
                return null
            }
        }

        /**
         * Shows the success state with the given headline and body.
         */
        @JvmStatic
        fun showSuccess(activity: PurchaseSubscriptionActivity, headline: String, body: String) {

            // 1. Hide the loading, details, icons, retry button and support views.
            activity.binding.apply {
                c_2.n(loadingLayout)
                c_2.n(detailsView)

                c_2.n(errorIconImageView)
                c_2.n(warningIconImageView)

                c_2.n(retryButton)
                c_2.n(supportLayout)
            }

            // 2. Populate the Status Text Views
            activity.binding.apply {
                // 1. Header
                statusTitleTextView.text = headline

                // 2. Body
                descriptionTextView.text = body

                c_2.C(statusTitleTextView)
                c_2.C(descriptionTextView)

                // 3. Lottie
                c_2.C(successAnimationView)
                successAnimationView.playAnimation() // Start animation immediately

                c_2.C(headerView)

                c_2.C(statusLayout)
            }
        }
    }

    /**
     * Shows the loading state and runs the purchase checks in the lifecycle scope: age, premium, products.
     */
    fun startLoading() {
        showLoading()
        lifecycleScope.launch {
            PurchaseCheckCoroutine(this@PurchaseSubscriptionActivity).run()
        }
    }

    /**
     * Hides loading and status views and shows the header and the details.
     */
    fun showDetails() {
        binding.apply {
            c_2.n(loadingLayout)
            c_2.n(statusLayout)
            successAnimationView.cancelAnimation()
            c_2.n(successAnimationView)

            c_2.n(errorIconImageView)
            c_2.n(warningIconImageView)
            c_2.n(retryButton)
            c_2.n(supportLayout)
            c_2.n(statusTitleTextView)
            c_2.n(descriptionTextView)

            c_2.C(headerView)
            c_2.C(detailsView)
        }
    }

    /**
     * Shows the error state; with a retry action the retry button is shown, else the support views.
     */
    fun showError(
        headline: String,
        body: String,
        onRestore: (() -> Unit)?
    ) {
        // 1. Hide the loading, details, animation and warning views and show the error icon.
        binding.apply {
            c_2.n(loadingLayout)
            c_2.n(detailsView)

            successAnimationView.apply {
                cancelAnimation()
                c_2.n(this)
            }

            c_2.n(warningIconImageView)

            c_2.C(errorIconImageView)
        }

        // 2. Populate the Status Text Views
        binding.apply {
            // 1. Header
            statusTitleTextView.text = headline

            // 2. Body
            descriptionTextView.text = body

            c_2.C(statusTitleTextView)
            c_2.C(descriptionTextView)

            /**
             * Special handler for UI error that need to invoke a retry.
             */
            if (onRestore != null) {
                this.retryButton.setOnClickListener { onRestore() }
                c_2.C(this.retryButton)

                c_2.n(this.supportLayout)
            }
            /**
             * Standard error for UI that doesn't require a retry
             */
            else {
                c_2.n(this.retryButton)

                c_2.C(this.supportLayout)
            }

            c_2.C(headerView)
            c_2.C(statusLayout)
        }
    }

    /**
     * Shows the error state and, over it, the app's message sheet; its button runs [action].
     */
    fun showDialog(title: String, message: String, action: ((Any?, Any?) -> Any?)?) {
        showError(title, message, null)
        val spec = PromptSpec(this)
        spec.accentColor = c_2.x(this, 2130903976)
        spec.title = title
        spec.message = message
        spec.positiveLabel = getString(android.R.string.ok)
        spec.onPositive = action
        NfMessageDialog(spec, 21).show()
    }

    /**
     * Shows a message in the status area with the warning icon: a pending purchase, or premium already owned.
     */
    fun showMessage(headline: String, body: String) {
        showError(headline, body, null)
        c_2.n(binding.errorIconImageView)
        c_2.C(binding.warningIconImageView)
    }

    /**
     * Shows the loading layout and hides all other components.
     */
    fun showLoading() {
        binding.apply {
            c_2.C(loadingLayout)

            c_2.n(headerView)
            c_2.n(detailsView)
            c_2.n(statusLayout)
            successAnimationView.cancelAnimation()
            c_2.n(successAnimationView)

            c_2.n(errorIconImageView)
            c_2.n(warningIconImageView)
            c_2.n(retryButton)
            c_2.n(supportLayout)

            c_2.n(statusTitleTextView)
            c_2.n(descriptionTextView)
        }
    }
}
