/*
 * Switches the restore screen into a status state for a pending purchase. The retry button, info
 * layout, error icon and loading animation are hidden, and the animation is paused. The status
 * icon, title and message become visible, with their texts taken from string resources.
 */
package restore

import android.view.View

import com.meltetia.sponge.ui.pages.settings.subscription.restore.RestorePurchaseActivity

import np.NPFog

fun RestorePurchaseActivity.ShowRestoreLoadingCoroutine() {
    val errorTitle = getString(NPFog.d(2_144_046_434))
    val errorMessage = getString(NPFog.d(2_144_046_208))

    binding.retryButton.visibility = View.INVISIBLE
    binding.infoLayout.visibility = View.INVISIBLE
    binding.errorIcon.visibility = View.INVISIBLE
    binding.statusIcon.visibility = View.VISIBLE
    binding.loadingAnimation.visibility = View.INVISIBLE
    binding.titleText.visibility = View.VISIBLE
    binding.messageText.visibility = View.VISIBLE

    binding.loadingAnimation.visibility = View.INVISIBLE
    val animationView = binding.loadingAnimation
    animationView.pauseAnimation()

    binding.titleText.text = errorTitle
    binding.messageText.text = errorMessage
}
