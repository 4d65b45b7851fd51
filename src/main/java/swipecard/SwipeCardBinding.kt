package swipecard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** View binding of a swipe card (res/layout/swipe_card.xml). */
class SwipeCardBinding private constructor(val motionLayout: MotionLayout) : ViewBinding {
    val imageView: ImageView = motionLayout.findViewById(R.id.card_image)
    val videoView: VideoView = motionLayout.findViewById(R.id.card_video)

    override fun getRoot(): MotionLayout = motionLayout

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup) =
            SwipeCardBinding(inflater.inflate(R.layout.swipe_card, parent, false) as MotionLayout).also { parent.addView(it.root) }
    }
}
