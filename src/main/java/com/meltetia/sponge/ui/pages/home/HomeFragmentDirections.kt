package com.meltetia.sponge.ui.pages.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meltetia.sponge.R

/** Navigation actions that leave Home (res/navigation/nav_graph.xml). */
class HomeFragmentDirections private constructor() {
    companion object {
        fun actionHomeToContact(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_contact)
        fun actionHomeToAbout(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_about)
        fun actionHomeToAlltime(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_alltime)
        fun actionHomeToLanguages(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_languages)
        fun actionHomeToProducts(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_products)
        fun actionHomeToSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_settings)
        fun actionHomeToSpending(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_spending)
        fun actionHomeToStatistics(): NavDirections = ActionOnlyNavDirections(R.id.action_home_to_statistics)
    }
}
