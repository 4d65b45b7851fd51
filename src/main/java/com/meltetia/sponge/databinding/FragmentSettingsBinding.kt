package com.meltetia.sponge.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import com.meltetia.sponge.ui.controls.settings.navigate.NavigationCard
import com.meltetia.sponge.ui.controls.settings.radio.RadioCard
import com.meltetia.sponge.ui.controls.settings.toggle.SwitchCard

/** View binding of the settings screen (layout fragment_settings), views in id order. */
class FragmentSettingsBinding(
    private val rootView: ConstraintLayout,
    val cardEmail: NavigationCard,
    val itemCustomShareText: SwitchCard,
    val cardAppIcon: NavigationCard,
    val cardContactUs: NavigationCard,
    val itemEnableBtnAnimation: SwitchCard,
    val cardHowToModes: NavigationCard,
    val itemLevel: NavigationCard,
    val itemPushLimitedSession: SwitchCard,
    val itemPushMonthly: SwitchCard,
    val itemUnmuteVideos: SwitchCard,
    val tvSubscriptionSubtitle: TextView,
    val cardManageSubscription: MaterialCardView,
    val cardRemoveAd: NavigationCard,
    val bannerView: NavigationCard,
    val itemPlaybackBehavior: NavigationCard,
    val itemProtectedAppsPattern: RadioCard,
    val itemTheme: RadioCard,
    val tvSubscriptionTitle: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
