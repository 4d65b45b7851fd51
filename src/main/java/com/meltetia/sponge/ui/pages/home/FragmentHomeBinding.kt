package com.meltetia.sponge.ui.pages.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.meltetia.sponge.R

/** View binding of Home's layout (res/layout/fragment_home.xml). */
class FragmentHomeBinding private constructor(val drawer: DrawerLayout) : ViewBinding {
    val navigationView: NavigationView = drawer.findViewById(R.id.nav_view)
    val menuButton: ImageButton = drawer.findViewById(R.id.menu_button)
    val summaryTitle: TextView = drawer.findViewById(R.id.summary_title)
    val summaryValue: TextView = drawer.findViewById(R.id.summary_value)
    val percentText: TextView = drawer.findViewById(R.id.percent_text)
    val summaries: RecyclerView = drawer.findViewById(R.id.summaries)
    val startButton: MaterialButton = drawer.findViewById(R.id.start_button)
    val ratingBanner: View = drawer.findViewById(R.id.rating_banner)
    val ratingBannerClose: View = drawer.findViewById(R.id.rating_banner_close)

    override fun getRoot(): DrawerLayout = drawer

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attach) as DrawerLayout)
    }
}
