package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.meltetia.sponge.R

/** Views of the age-status screen: loading state, header, and the result with its action. */
class AuthAgeBinding(
    private val root: View,
    val loadingContainer: View,
    val header: View,
    val contentLayout: View,
    val statusImage: View,
    val loadingImage: View,
    val loadingAnimation: View,
    val titleText: TextView,
    val subtitleText: TextView,
    val actionButton: View,
    val fallbackLayout: View
) : ViewBinding {
    val loadingLayout: View get() = loadingContainer
    val headerView: View get() = header
    val statusLayout: View get() = contentLayout

    override fun getRoot(): View = root

    companion object {
        fun bind(view: View) = AuthAgeBinding(
            view,
            view.findViewById(R.id.age_loading_container),
            view.findViewById(R.id.age_header),
            view.findViewById(R.id.age_content_layout),
            view.findViewById(R.id.age_status_image),
            view.findViewById(R.id.age_loading_image),
            view.findViewById(R.id.age_loading_animation),
            view.findViewById(R.id.age_title_text),
            view.findViewById(R.id.age_subtitle_text),
            view.findViewById(R.id.age_action_button),
            view.findViewById(R.id.age_fallback_layout)
        )
    }
}
