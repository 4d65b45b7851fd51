package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView

/** View binding of the purchase screen (layout activity_purchase_subscription). */
class ActivityPurchaseSubscriptionBinding(
    private val rootView: ConstraintLayout,
    val actionButton: MaterialButton,
    val actionTextView: TextView,
    val descriptionTextView: TextView,
    val detailsView: View,
    val errorIconImageView: ImageView,
    val headerView: HeaderView,
    val loadingLayout: View,
    val retryButton: MaterialButton,
    val statusLayout: View,
    val statusTitleTextView: TextView,
    val successAnimationView: LottieAnimationView,
    val supportLayout: View,
    val warningIconImageView: ImageView,
    val title: TextView,
    val subtitle: TextView,
    val productList: RecyclerView,
    val button: MaterialButton
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPurchaseSubscriptionBinding {
            val view = inflater.inflate(R.layout.activity_purchase_subscription, null, false)
            return ActivityPurchaseSubscriptionBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.action_button)!!,
                ViewBindings.findChildViewById(view, R.id.action_text_view)!!,
                ViewBindings.findChildViewById(view, R.id.description_text_view)!!,
                ViewBindings.findChildViewById(view, R.id.details_view)!!,
                ViewBindings.findChildViewById(view, R.id.error_icon_image_view)!!,
                ViewBindings.findChildViewById(view, R.id.headerView)!!,
                ViewBindings.findChildViewById(view, R.id.loading_layout)!!,
                ViewBindings.findChildViewById(view, R.id.purchase_retry_button)!!,
                ViewBindings.findChildViewById(view, R.id.status_layout)!!,
                ViewBindings.findChildViewById(view, R.id.status_title_text_view)!!,
                ViewBindings.findChildViewById(view, R.id.success_animation_view)!!,
                ViewBindings.findChildViewById(view, R.id.support_layout)!!,
                ViewBindings.findChildViewById(view, R.id.warning_icon_image_view)!!,
                ViewBindings.findChildViewById(view, R.id.products_title)!!,
                ViewBindings.findChildViewById(view, R.id.products_subtitle)!!,
                ViewBindings.findChildViewById(view, R.id.product_list)!!,
                ViewBindings.findChildViewById(view, R.id.buy_button)!!
            )
        }
    }
}
