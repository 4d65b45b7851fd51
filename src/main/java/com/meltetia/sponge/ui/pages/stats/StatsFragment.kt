package com.meltetia.sponge.ui.pages.stats

import di.EntryPointFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.lifecycle.bindings.ActionClickListener
import app.stats.StatsStateHandler
import com.meltetia.sponge.databinding.FragmentStatsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The statistics screen: what the completed sessions freed and how the user cleans (details for premium users). */
@AndroidEntryPoint
class StatsFragment : EntryPointFragment() {
    lateinit var binding: FragmentStatsBinding

    val viewModel: Lazy<StatsViewModel> = viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.unlockButton.setOnClickListener(ActionClickListener(this, 7))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.value.state.collect(StatsStateHandler(this@StatsFragment, 0))
        }
    }

    /** Splits the proportion bar between photos, videos, audio and files. */
    fun updateProportionBar(photos: Float, videos: Float, audio: Float, files: Float) {
        listOf(binding.photosBar to photos, binding.videosBar to videos, binding.audioBar to audio, binding.filesBar to files)
            .forEach { (bar, share) -> bar.layoutParams = (bar.layoutParams as LinearLayout.LayoutParams).apply { weight = share } }
    }
}
