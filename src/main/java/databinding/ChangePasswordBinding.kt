package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.textfield.TextField

/** Views of the change-password screen: the two password fields, send button and loader. */
class ChangePasswordBinding(
    private val root: View,
    val continueButton: MaterialCardView,
    val loadingView: LottieAnimationView,
    val fourthView: TextField,
    val thirdView: TextField
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun bind(view: View) = ChangePasswordBinding(
            view,
            view.findViewById(R.id.change_password_continue),
            view.findViewById(R.id.change_password_loading),
            view.findViewById(R.id.change_password_current),
            view.findViewById(R.id.change_password_new)
        )
    }
}
