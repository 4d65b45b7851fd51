/*
 * Drives a screen that restores a previous purchase and reports the outcome. Once the view exists,
 * showLoadingState hides every result view and launches a coroutine that takes the latest purchase
 * from the view model, passes its token and product id to the purchase repository and refreshes
 * the subscription. restorePurchase then switches to the main thread and calls showSuccessState or
 * showPurchaseResult, which each set the visibility of the same group of binding views. Retry
 * repeats this path, and the support button opens the support categories.
 */
package com.meltetia.sponge.ui.pages.settings.subscription.restore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.meltetia.sponge.HomeNavigationDirections

import core.PurchaseRestoreException
import core.RestorePurchaseBinding

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class RestorePurchaseFragment : Fragment() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated, so every later use finds it set.
     */
    private lateinit var binding: RestorePurchaseBinding

    private val viewModel: RestorePurchaseViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RestorePurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each time the view is created, a restore starts straight away with no user action.
        showLoadingState()

        // Retry re-runs the whole find-and-restore path; showLoadingState hides this button first,
        // so it cannot be tapped again until a result arrives.
        binding.retryButton.setOnClickListener {
            showLoadingState()
        }

        binding.supportButton.setOnClickListener {
            findNavController().navigate(
                HomeNavigationDirections.globalToSupportCategories(from = null)
            )
        }
    }

    /**
     * Resets the screen to only the loading animation, then launches the restore in lifecycleScope
     * so it is cancelled when the fragment's lifecycle ends.
     */
    private fun showLoadingState() {
        binding.loadingView.isVisible = true
        binding.loadingView.playAnimation()
        binding.supportLayout.isVisible = false
        binding.successAnimationView.isVisible = false
        binding.retryButton.isVisible = false
        binding.statusTitleTextView.isVisible = false
        binding.descriptionTextView.isVisible = false
        binding.errorIconImageView.isVisible = false
        binding.warningIconImageView.isVisible = false
        lifecycleScope.launch {
            // This call sits outside restorePurchase's try block, so an exception thrown here
            // reaches none of its handlers.
            val purchase = viewModel.findLatestPurchase()
            restorePurchase(purchase.purchaseToken, purchase.productId)
        }
    }

    // Restores the purchase, refreshes the subscription and updates the UI on the main thread.
    private suspend fun restorePurchase(purchaseToken: String, productId: String) {
        try {
            viewModel.purchaseRepository.restorePurchase(purchaseToken, productId)
            viewModel.refreshSubscription()
            withContext(Dispatchers.Main) {
                showSuccessState()
            }
        } catch (e: PurchaseRestoreException) {
            withContext(Dispatchers.Main) {
                showPurchaseResult(e.title, e.message.orEmpty(), false)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showPurchaseResult("Something went wrong", e.message.orEmpty(), true)
            }
        }
    }

    private fun showSuccessState() {
        binding.loadingView.cancelAnimation()
        binding.loadingView.isVisible = false
        binding.successAnimationView.isVisible = true
        binding.successAnimationView.playAnimation()

        binding.statusTitleTextView.text = "Welcome back"
        binding.statusTitleTextView.isVisible = true

        binding.descriptionTextView.text = "Your premium access has been enabled successfully."
        binding.descriptionTextView.isVisible = true

        binding.errorIconImageView.isVisible = false
        binding.warningIconImageView.isVisible = false
        binding.supportLayout.isVisible = false

        binding.retryButton.isVisible = false
    }

    /**
     * Both branches show the error icon and hide the warning icon; showRetry only chooses between
     * the retry button and the support layout.
     */
    private fun showPurchaseResult(title: String, description: String, showRetry: Boolean) {
        binding.loadingView.cancelAnimation()
        binding.loadingView.isVisible = false
        binding.successAnimationView.isVisible = false

        binding.statusTitleTextView.text = title
        binding.statusTitleTextView.isVisible = true

        binding.descriptionTextView.text = description
        binding.descriptionTextView.isVisible = true

        if (showRetry) {
            binding.errorIconImageView.isVisible = true
            binding.warningIconImageView.isVisible = false
            binding.supportLayout.isVisible = false
            binding.retryButton.isVisible = true
        } else {
            binding.errorIconImageView.isVisible = true
            binding.warningIconImageView.isVisible = false
            binding.retryButton.isVisible = false
            binding.supportLayout.isVisible = true
        }
    }
}
