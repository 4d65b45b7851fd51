package com.meltetia.sponge.ui.pages.settings.includedalbums

import D5.PendingSessionsBinding
import E6.IncludedAlbumsAdapter
import E6.IncludedAlbumsViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import np.NPFog
import v5.PreferencesStore

@AndroidEntryPoint

/**
 * Fragment for presenting the list of included albums.
 */

class IncludedAlbumsFragment : Fragment() {

    @Inject
    lateinit var preferences: PreferencesStore

    lateinit var binding: PendingSessionsBinding
    val viewModel: IncludedAlbumsViewModel by viewModels()

    lateinit var adapter: IncludedAlbumsAdapter
    var includedAlbums: List<IncludedAlbum> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(NPFog.d(2144636088), container, false).also {
            binding = PendingSessionsBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        c_2.C(binding.shimmer)
        c_2.n(binding.emptyBackground)

        if (preferences.isAppPro()) {
            c_2.n(binding.card)
        } else {
            c_2.C(binding.card)
        }

        lifecycleScope.launch(Dispatchers.IO) {
            loadIncludedAlbums()
        }

        binding.card.setOnClickListener {
            AppStartup(requireActivity()).toIncludeAlbumsActivity()
        }
    }
}
