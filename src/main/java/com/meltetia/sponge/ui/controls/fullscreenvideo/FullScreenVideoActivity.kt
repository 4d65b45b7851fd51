/*
 * Shows one video full screen with system playback controls, plus a close card that ends the
 * activity. onCreate inflates the layout and checks that the close card and the video view both
 * exist, then builds the binding from them and sets the layout as content. A window-insets
 * listener then pads the root so content stays clear of the system bars under edge-to-edge
 * drawing. Playback is set up only when the launching intent carries a "mediaUri" string extra;
 * without it the video view stays empty and only the close card does anything.
 */
package com.meltetia.sponge.ui.controls.fullscreenvideo

import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.MediaController
import android.widget.VideoView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings

import bindings.ActivityFullScreenVideoBinding

import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R

import np.NPFog

import video.PreparedListener

class FullScreenVideoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFullScreenVideoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        val view = layoutInflater.inflate(NPFog.d(2144636136), null, false)
        // If either required child is absent, this throws NullPointerException naming the
        // resource, before any content is set.
        val closeButton = ViewBindings.findChildViewById<MaterialCardView>(view, 2131296507)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296507))
        val layout = view as FrameLayout
        ViewBindings.findChildViewById<VideoView>(view, R.id.videoView)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.videoView))
        binding = ActivityFullScreenVideoBinding(6, layout, closeButton)
        setContentView(layout)

        // Handle insets
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(NPFog.d(2144440002))) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The padding matches each system bar inset, for example 24px on top for a 24px status
            // bar, and returning the insets unconsumed lets child views still receive them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Get video URI from intent
        val videoView = findViewById<VideoView>(R.id.videoView)
        // Null only when the extra is missing; Uri.parse does not validate, so a malformed string
        // still reaches setVideoURI.
        val videoUri = intent.getStringExtra("mediaUri")?.let { Uri.parse(it) }
        if (videoUri != null) {
            val orientation = intent.getIntExtra("orientation", 90)

            // Set up MediaController
            val mediaController = MediaController(this)
            // Anchoring the controller to the video view places its controls over the video.
            mediaController.setAnchorView(videoView)
            videoView.setMediaController(mediaController)

            // Request transient audio focus for playback
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)

            // Set the video URI
            videoView.setVideoURI(videoUri)
            // VideoView prepares the source asynchronously after setVideoURI, so attaching the
            // listener here still comes before the prepared callback.
            videoView.setOnPreparedListener(PreparedListener())
        }

        // The close card is wired whether or not a URI was supplied.
        binding.btnClose.setOnClickListener {finish()}
    }
}
