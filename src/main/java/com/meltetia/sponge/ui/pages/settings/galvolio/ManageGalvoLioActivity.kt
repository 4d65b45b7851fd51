/*
 * Shows an album list and lets the user add albums and save the list. onCreate binds the layout,
 * then loads the albums on an IO coroutine and builds the adapter on the main thread. The add
 * button opens an input dialog whose valid entry runs CreateAlbumJob and then LoadAlbumsJob.
 * Confirm saves the adapter's albums keyed by position before finishing. The adapter exists only
 * after loading reaches the main thread, and the confirm and select-all handlers read it.
 */
package com.meltetia.sponge.ui.pages.settings.galvolio

import android.os.Bundle
import androidx.activity.viewModels
import di.EntryPointActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.d_2
import com.meltetia.sponge.databinding.ActivityManageGalvoLioBinding
import dagger.hilt.android.AndroidEntryPoint
import menu.ActionItem
import headers.MenuModel as HeaderMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import galvolio.GalvoLioAdapter
import app.galvolio.CreateAlbumJob
import app.galvolio.GalvoLioViewModel
import app.galvolio.InputDialog
import app.galvolio.LoadAlbumsJob
import app.galvolio.SaveAlbumEntriesJob
import np.NPFog

/**
 * Activity to manage the "Move To Albums" settings.
 */
@AndroidEntryPoint
class ManageGalvoLioActivity : EntryPointActivity() {

    /**
     * Created lazily on first access and scoped to this activity.
     */
    val viewModel: GalvoLioViewModel by viewModels()

    lateinit var binding: ActivityManageGalvoLioBinding

    /**
     * Assigned inside the load coroutine, not in onCreate itself.
     */
    lateinit var adapter: GalvoLioAdapter

    /**
     * Called when the activity is starting.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent.
        binding = ActivityManageGalvoLioBinding.bind(layoutInflater.inflate(NPFog.d(2144636118), null, false))
        val root = binding.root
        d_2.p(this, root)

        lifecycleScope.launch(Dispatchers.IO) {
            val albums = viewModel.loadAlbums()
            // Views may only be touched on the main thread, so the adapter is attached after
            // switching back.
            withContext(Dispatchers.Main) {
                adapter = GalvoLioAdapter(albums)
                binding.albumsList.adapter = adapter
            }
        }

        binding.addButton.setOnClickListener {
            val dialog = InputDialog(this)
            // The name field is mandatory: an empty name shows its error and nothing is added
            dialog.button.setOnClickListener {
                if (dialog.textField.validate()) lifecycleScope.launch(Dispatchers.IO) {
                    CreateAlbumJob(this@ManageGalvoLioActivity, dialog) {
                        // Runs after album creation, starting a separate IO coroutine for the
                        // reload.
                        lifecycleScope.launch(Dispatchers.IO) { LoadAlbumsJob(this@ManageGalvoLioActivity).run() }
                    }.run()
                }
            }
            dialog.show()
        }
        binding.confirmButton.setOnClickListener {
            lifecycleScope.launch(Dispatchers.IO) {
                // Keys are list positions, so albums [A, B] are saved as {0=A, 1=B}.
                SaveAlbumEntriesJob(this@ManageGalvoLioActivity, adapter.albums.withIndex().associate { it.index to it.value }).run()
                // Waits for the save to complete, so the screen closes only afterwards.
                withContext(Dispatchers.Main) { finish() }
            }
        }

        val uu = arrayListOf(
            ActionItem(
                2131951651,
                ContextCompat.getDrawable(this, 2131165366)!!,
                false
            ) { viewModel.selectAll(); adapter.notifyDataSetChanged() }
        )

        // Only one header action is given, and the second list is empty.
        binding.headerView.menu =
            HeaderMenu(uu, emptyList())
    }
}
