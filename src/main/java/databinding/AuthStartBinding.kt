package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

/** Views of the restore purchase screen (layout activity_restore_purchase), filled in by the activity. */
class AuthStartBinding {
    lateinit var messageText: TextView
    lateinit var errorIcon: ImageView
    lateinit var loadingAnimation: LottieAnimationView
    lateinit var retryButton: MaterialButton
    lateinit var titleText: TextView
    lateinit var successAnimation: LottieAnimationView
    lateinit var closeButton: MaterialButton
    lateinit var infoLayout: ConstraintLayout
    lateinit var statusIcon: ImageView
}
