package bindings

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import me.relex.circleindicator.CircleIndicator3

/** View binding of the onboarding screen's layout. */
class FragmentOnboardingBinding(
    private val rootView: ConstraintLayout,
    val indicator: CircleIndicator3,
    val logo: ImageView,
    val subtitle: TextView,
    val pager: ViewPager2,
    val skipText: TextView,
    val nextButton: MaterialButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
