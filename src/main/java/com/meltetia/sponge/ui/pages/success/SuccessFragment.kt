/*
 * Shows a result screen built from navigation arguments: onCreateView inflates the layout, then
 * onViewCreated fills the size and item-count text from those arguments and attaches the button's
 * click listener.
 */
package com.meltetia.sponge.ui.pages.success

import databinding.FragmentSuccessBinding
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.meltetia.sponge.R
import dagger.hilt.android.AndroidEntryPoint
import analytics.AnalyticsLogger
import app.lifecycle.bindings.ActionClickListener
import javax.inject.Inject

@AndroidEntryPoint
class SuccessFragment : Fragment() {
  @Inject
  lateinit var analyticsLogger: AnalyticsLogger
  private lateinit var binding: FragmentSuccessBinding
  /**
   * Read lazily from the fragment's arguments bundle; navArgs throws if the fragment was started
   * without arguments.
   */
  private val args: SuccessFragmentArgs by navArgs()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = FragmentSuccessBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    // args.size is a byte count; formatShortFileSize renders it in rounded, locale-aware units, so
    // 1536000 shows as about 1.5 MB.
    val sizeText = Formatter.formatShortFileSize(requireContext(), args.size)
    binding.size.text = sizeText

    val description = getString(R.string.chosen_items, args.count)
    binding.description.text = description

    binding.button.setOnClickListener(ActionClickListener(this, 8))
  }
}
