package com.meltetia.sponge.databinding

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.meltetia.sponge.R
import com.meltetia.sponge.ui.controls.header.HeaderView
import com.meltetia.sponge.ui.controls.settings.toggle.SwitchCard

/** View binding of the customize-clean-page screen (layout activity_customize_clean_page). */
class CustomizeCleanPageBinding(
    private val rootView: LinearLayout,
    val cardProceedOnTop: SwitchCard,
    val cardShowFileInfo: SwitchCard,
    val cardShowImageStrip: SwitchCard,
    val cardShowOrganizeBar: SwitchCard,
    val header: HeaderView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CustomizeCleanPageBinding {
            val view = inflater.inflate(R.layout.activity_customize_clean_page, null, false)
            return CustomizeCleanPageBinding(
                view as LinearLayout,
                ViewBindings.findChildViewById(view, R.id.card_proceed_on_top)!!,
                ViewBindings.findChildViewById(view, R.id.card_show_file_info)!!,
                ViewBindings.findChildViewById(view, R.id.card_show_image_strip)!!,
                ViewBindings.findChildViewById(view, R.id.card_show_organize_bar)!!,
                ViewBindings.findChildViewById(view, R.id.header)!!
            )
        }
    }
}
