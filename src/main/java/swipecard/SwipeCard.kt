package swipecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import app.media.review.CleanupAction
import com.bumptech.glide.Glide
import com.meltetia.sponge.R
import direction.SwipeDirection
import fenbevex.SwipeDecision
import preferences.PreferencesStore

/** One card of the swipe stack: the photo or video of an item, flown off screen (or back, on undo) by its MotionLayout. */
class SwipeCard(context: Context) : FrameLayout(context) {
    val binding = SwipeCardBinding.inflate(LayoutInflater.from(context), this)
    var lastDecision: SwipeDecision? = null
    private var state: SwipeCardState? = null
    private var onSwipeComplete: ((CleanupAction) -> Unit)? = null
    private var onUndoComplete: ((CleanupAction) -> Unit)? = null

    init {
        binding.motionLayout.setTransitionListener(object : TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: MotionLayout, currentId: Int) {
                val decision = lastDecision
                if (decision != null) {
                    // A card brought back by undo has reached the middle again
                    if (currentId == R.id.sc_center) {
                        lastDecision = null
                        onUndoComplete?.invoke(decision.action)
                    }
                } else if (currentId == R.id.sc_left || currentId == R.id.sc_right) {
                    val side = if (currentId == R.id.sc_left) SwipeDirection.LEFT else SwipeDirection.RIGHT
                    onSwipeComplete?.invoke(if (side == state?.orientation) CleanupAction.DELETE else CleanupAction.KEEP)
                }
            }
        })
    }

    fun setOnSwipeComplete(callback: (CleanupAction) -> Unit) {
        onSwipeComplete = callback
    }

    fun setOnUndoComplete(callback: (CleanupAction) -> Unit) {
        onUndoComplete = callback
    }

    fun bind(state: SwipeCardState, position: SwipeCardPosition) {
        this.state = state
        Glide.with(binding.imageView).load(state.cardMedia.contentUri).into(binding.imageView)
        when (position) {
            SwipeCardPosition.CENTER -> {
                binding.motionLayout.setTransition(R.id.trans_sc_left)
                binding.motionLayout.progress = 0f
            }
            SwipeCardPosition.OFF_SCREEN_LEFT -> binding.motionLayout.setTransition(R.id.trans_sc_undo_left)
            SwipeCardPosition.OFF_SCREEN_RIGHT -> binding.motionLayout.setTransition(R.id.trans_sc_undo_right)
        }
    }

    /** Only the top card can be dragged. */
    fun setActive(active: Boolean) {
        binding.motionLayout.isInteractionEnabled = active
    }

    fun playVideo(position: Int) {
        val item = state?.cardMedia ?: return
        // Muted unless Settings' video sound is on
        val volume = if (PreferencesStore(context).sharedPreferences.getBoolean("video_play_sound", false)) 1f else 0f
        binding.videoView.setOnPreparedListener { it.setVolume(volume, volume) }
        binding.videoView.visibility = View.VISIBLE
        binding.videoView.setVideoURI(item.contentUri)
        binding.videoView.seekTo(position)
        binding.videoView.start()
    }

    /** Shows the still image again (the video view is hidden). */
    fun reset() {
        binding.videoView.visibility = View.GONE
    }
}
