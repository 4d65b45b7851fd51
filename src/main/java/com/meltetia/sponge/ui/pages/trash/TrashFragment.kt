package com.meltetia.sponge.ui.pages.trash

import di.EntryPointFragment

import app.lifecycle.bindings.ListItemDiffCallback
import com.meltetia.sponge.databinding.TrashBinding
import app.trash.MediaAdapter
import app.trash.MediaItem
import androidx.recyclerview.widget.AsyncDifferConfig
import android.app.Activity
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.meltetia.sponge.R
import dagger.hilt.android.AndroidEntryPoint
import app.review.db.MediaReviewRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for showing the trash items.
 * Handles both empty and content states.
 */
@AndroidEntryPoint
class TrashFragment : EntryPointFragment() {
  private val viewModel: TrashViewModel by viewModels()
  private lateinit var binding: TrashBinding
  private lateinit var adapter: MediaAdapter

  @Inject
  lateinit var presenter: MediaReviewRepository

  // Holds reference to the media items
  private var items: List<MediaItem>? = null

  // Launcher for a system confirmation dialog; reloads the trash when confirmed
  private val pickerLauncher =
    registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        lifecycleScope.launch(Dispatchers.IO) { loadTrash() }
      }
    }

  // Launcher for a system confirmation dialog; reloads the trash when confirmed
  private val confirmLauncher =
    registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
      if (result.resultCode == Activity.RESULT_OK) {
        lifecycleScope.launch(Dispatchers.IO) { loadTrash() }
      }
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    binding = TrashBinding.inflate(inflater, container, false)
    return binding.root
  }

  @Suppress("LongMethod")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    // Create the adapter with a diff callback
    val diffCallback = ListItemDiffCallback(3)
    adapter =
      MediaAdapter(
        AsyncDifferConfig.Builder(diffCallback).build(),
      )

    // Setup RecyclerView
    binding.recycler.layoutManager = GridLayoutManager(requireContext(), 2)
    binding.recycler.adapter = adapter

    // Load trash items off the main thread
    lifecycleScope.launch(Dispatchers.IO) {
      loadTrash()
    }
  }

  // Loads the trash items and updates the UI on the main thread
  private suspend fun loadTrash() {
    withContext(Dispatchers.Main) {
      showShimmer()
    }

    // Load items
    val items = viewModel.loadItems()
    val trashItems = items.map { MediaItem(it) }

    // Calculate the total size of all items
    val totalSize: Long = trashItems.sumOf { it.mediaStoreItem.size }

    // Format the size for display
    val sizeFormatted = Formatter.formatShortFileSize(requireContext(), totalSize)
    val count = trashItems.size

    withContext(Dispatchers.Main) {
      updateShimmer(count, trashItems, sizeFormatted)
    }
  }

  // Show empty state UI and setup actions
  private fun showEmptyState() {
    // Put adapter in non-selection mode
    adapter.setSelectionMode(false)

    // Show restore button
    binding.restoreButton.visibility = View.VISIBLE

    // Hide delete button
    binding.deleteButton.visibility = View.GONE

    // Hide make selections button
    binding.selectButton.visibility = View.GONE

    // Hide trash title
    binding.title.visibility = View.GONE

    // Update label
    binding.actionText.text = getString(R.string.done)

    // Make banner visible
    binding.bannerCard.visibility = View.VISIBLE

    // On click handler for the label
    binding.actionText.setOnClickListener {
      findNavController().navigateUp()
    }
  }

  // Show trash content UI and setup actions
  private fun showTrashContent() {
    // Put the adapter in selection mode
    adapter.setSelectionMode(true)

    // Hide the restore button
    binding.restoreButton.visibility = View.GONE

    // Make delete button visible
    binding.deleteButton.visibility = View.VISIBLE

    // Make make selections button visible
    binding.selectButton.visibility = View.VISIBLE

    // Show trash description
    binding.title.visibility = View.VISIBLE

    // Update label
    binding.actionText.text = getString(R.string.make_selections)

    // On click handler for the label
    binding.actionText.setOnClickListener {
      findNavController().navigateUp()
    }

    // Hide the banner but keep its space in the layout
    binding.bannerCard.visibility = View.INVISIBLE
  }

  // Shows shimmer while the trash is loading
  private fun showShimmer() {
    binding.shimmer.startShimmer()
  }

  // Update the UI based on the items from trash
  private fun updateShimmer(
    count: Int,
    items: List<MediaItem>,
    sizeFormatted: String,
  ) {
    this.items = items
    adapter.submitList(items)

    // Show the number of items and their total size
    binding.count.text = count.toString()
    binding.subtitle.text = sizeFormatted

    // Hide the shimmer view
    binding.shimmer.hideShimmer()

    if (count > 0) {
      showTrashContent()
    } else {
      showEmptyState()
    }
  }
}
