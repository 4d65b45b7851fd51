/*
 * Runs the subscription purchase screen. View setup builds a billing client, then refreshProducts
 * starts loadProducts on the lifecycle scope. loadProducts shows the loading layout, fetches
 * products through the view model's repository and may start an immediate app update. On failure
 * it shows an error state whose retry button calls refreshProducts again. A purchaseInProgress
 * flag gates the purchase button, and the purchases listener clears it and reloads. showStatus
 * turns a billing response code into the success or error layout.
 */
package com.meltetia.sponge.ui.pages.settings.subscription.purchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import billing.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import databinding.PurchaseMembershipBinding
import extensions.hide
import extensions.show
import features.FeatureItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import preferences.AppPreferences
import purchase.PurchaseSubscriptionFragmentArgs
import java.util.concurrent.atomic.AtomicBoolean

class PurchaseSubscriptionFragment : BaseFragment(2) {
    private lateinit var binding: PurchaseMembershipBinding
    private lateinit var billingClient: BillingClient
    lateinit var preferences: AppPreferences

    val viewModel: PurchaseSubscriptionViewModel by viewModels()
    private val args: PurchaseSubscriptionFragmentArgs by navArgs()

    /**
     * Set by a purchase-button tap and cleared only by purchasesUpdatedListener, so taps while it
     * is set have no effect.
     */
    private val purchaseInProgress = AtomicBoolean(false)
    /**
     * Ignores the result and the purchase list: every update, whatever its code, clears the flag
     * and reloads products.
     */
    private val purchasesUpdatedListener = PurchasesUpdatedListener { _, _ ->
        purchaseInProgress.set(false)
        refreshProducts()
    }

    /**
     * Inflates without attaching and stores the binding, which every show method reads, so this
     * must run before any of them.
     */
    override fun C(inflater: LayoutInflater, group: ViewGroup?): View {
        binding = PurchaseMembershipBinding.inflate(inflater, group, false)
        return binding.root
    }

    /**
     * The client is built with the listener above, so purchase updates reach purchaseInProgress
     * only after this has run.
     */
    override fun N(view: View) {
        val context = S()
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        refreshProducts()

        binding.purchaseButton.setOnClickListener {
            // compareAndSet lets exactly one tap through per cycle: a first tap flips false to
            // true and shows loading, and a second quick tap fails the swap and does nothing.
            if (purchaseInProgress.compareAndSet(false, true)) {
                showLoading()
            }
        }
    }

    // Returns the available products, or null after an error has been shown.
    private suspend fun loadProducts(): List<*>? {
        Logger.log()
        try {
            // View changes are wrapped in Dispatchers.Main so they happen on the main thread
            // whatever context runs this suspend function.
            withContext(Dispatchers.Main) {
                showLoading()
            }
            val result = viewModel.repository.fetchProducts()
            // The update check does not stop the load; the fetched products are still returned
            // below.
            if (result.updateRequired) {
                checkForAppUpdate()
            }
            Logger.log()
            return result.products
        } catch (e: BillingException) {
            withContext(Dispatchers.Main) {
                showError("Billing unavailable", "Google Play billing is not available right now.") {
                    refreshProducts()
                }
            }
            return null
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showError("Something went wrong", "Please try again.") {
                    refreshProducts()
                }
            }
            return null
        }
    }

    private fun showError(title: String, message: String, onRetry: () -> Unit) {
        // Each call replaces the previous retry listener, so only the latest onRetry runs.
        binding.retryButton.setOnClickListener { onRetry() }
        binding.retryButton.isVisible = true
        binding.supportLayout.isVisible = false
        binding.detailsView.isVisible = false
        binding.statusLayout.isVisible = true
        binding.errorIconImageView.isVisible = true
        binding.warningIconImageView.isVisible = false
        binding.successAnimationView.isVisible = false
        binding.statusTitleTextView.isVisible = true
        binding.descriptionTextView.isVisible = true
        binding.loadingLayout.isVisible = false
        binding.headerView.isVisible = true
        binding.statusTitleTextView.text = title
        binding.descriptionTextView.text = message
    }

    /**
     * Only these four views change; icons and texts inside statusLayout keep whatever showError or
     * showSuccess last set.
     */
    private fun showLoading() {
        binding.loadingLayout.show()
        binding.headerView.hide()
        binding.detailsView.hide()
        binding.statusLayout.hide()
    }

    /**
     * Mirrors showError but hides the retry button and shows the success animation instead of the
     * error icon.
     */
    private fun showSuccess(title: String, message: String) {
        binding.retryButton.isVisible = false
        binding.errorIconImageView.isVisible = false
        binding.warningIconImageView.isVisible = false
        binding.statusTitleTextView.isVisible = true
        binding.descriptionTextView.isVisible = true
        binding.loadingLayout.isVisible = false
        binding.successAnimationView.isVisible = true
        binding.successAnimationView.e()
        binding.supportLayout.isVisible = false
        binding.detailsView.isVisible = false
        binding.statusLayout.isVisible = true
        binding.headerView.isVisible = true
        binding.statusTitleTextView.text = title
        binding.descriptionTextView.text = message
    }

    fun checkForAppUpdate() {
        // A new manager is created per call, and the immediate update flow starts only when
        // availability is UPDATE_AVAILABLE. requireActivity throws if the fragment is detached
        // when the success listener fires.
        val appUpdateManager = AppUpdateManagerFactory.create(S())
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    requireActivity(),
                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                )
            }
        }
    }

    /**
     * Calls are not merged: two quick retries launch two separate fetches.
     */
    fun refreshProducts() {
        lifecycleScope.launch {
            loadProducts()
        }
    }

    fun showStatus(responseCode: Int, title: String, message: String) {
        lifecycleScope.launch {
            // For example, OK shows the success layout, while any other code, such as
            // USER_CANCELED, shows the error layout with a retry that reloads products.
            if (responseCode == BillingClient.BillingResponseCode.OK) {
                showSuccess(title, message)
            } else {
                showError(title, message) {
                    refreshProducts()
                }
            }
        }
    }

    companion object {
        /**
         * Four fixed feature labels, held in the companion and shared by every instance.
         */
        val premiumFeatures = listOf(
            FeatureItem("Album wise cleaning"),
            FeatureItem("Sort images by name, date or size"),
            FeatureItem("Share images while cleaning"),
            FeatureItem("Exciting future premium features...")
        )
    }
}
