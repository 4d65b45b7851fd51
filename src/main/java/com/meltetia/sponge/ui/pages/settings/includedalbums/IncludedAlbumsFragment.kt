/*
 * Builds the included-albums settings screen. onCreateView inflates the layout by resource id and
 * keeps a binding to it, and onViewCreated then uses that binding to prepare the shimmer, the
 * empty background and the card. The card is handled one of two ways depending on the stored
 * premium flag, and album setup then runs in a background coroutine.
 */
package com.meltetia.sponge.ui.pages.settings.includedalbums

import di.EntryPointFragment

import com.meltetia.sponge.databinding.IncludedAlbumsBinding
import app.settings.includedalbums.AlbumAdapter as IncludedAlbumsAdapter
import app.settings.includedalbums.IncludedAlbumsViewModel
import app.settings.includedalbums.Album as IncludedAlbum
import app.settings.includedalbums.setUpAlbums
import app.lifecycle.bindings.ActionClickListener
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
import preferences.PreferencesStore

@AndroidEntryPoint

/**
 * Fragment for presenting the list of included albums.
 */

class IncludedAlbumsFragment : EntryPointFragment() {

    @Inject
    lateinit var preferences: PreferencesStore

    lateinit var binding: IncludedAlbumsBinding
    val viewModel: IncludedAlbumsViewModel by viewModels()

    lateinit var adapter: IncludedAlbumsAdapter
    /**
     * Starts as an empty list, so reading it before any albums are loaded yields no entries.
     */
    var includedAlbums: List<IncludedAlbum> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated view is bound before it is returned, so binding is already set when
        // onViewCreated runs.
        return inflater.inflate(NPFog.d(2144636088), container, false).also {
            binding = IncludedAlbumsBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        c_2.C(binding.shimmer)
        c_2.n(binding.emptyBackground)

        if (preferences.getPremium()) {
            c_2.n(binding.card)
        } else {
            c_2.C(binding.card)
        }

        // Launched in the fragment's lifecycleScope on Dispatchers.IO, so album setup runs off the
        // main thread and is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            setUpAlbums()
        }

        binding.card.setOnClickListener(ActionClickListener(this, 3))
    }
}
