/*
 * Handles onboarding button taps, with behavior chosen by the action code fixed at construction.
 * Code 0 logs a skip event and completes onboarding, and 1 advances the pager one page. Any other
 * value logs a completion event and completes onboarding.
 */
package app.ui.onboarding

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.meltetia.sponge.ui.pages.onboarding.OnboardingFragment
import androidx.core.os.bundleOf

class OnboardingClickListener(
    private val fragment: OnboardingFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(source: View) {
        when (action) {
            0 -> {
                // Skip onboarding.
                with(fragment) {
                    analytics.logEvent(bundleOf(), "onboarding_skip")
                    completeOnboarding()
                }
            }
            // With four pages, advancing from page 3 wraps to page 0, since (3 + 1) % 4 = 0.
            1 -> {
                // Navigate to next page of onboarding.
                with(fragment.binding) {
                    (pager as ViewPager2).run { setCurrentItem((currentItem + 1) % 4) }
                }
            }
            else -> {
                // Complete onboarding.
                with(fragment) {
                    analytics.logEvent(bundleOf(), "onboarding_complete")
                    completeOnboarding()
                }
            }
        }
    }
}
