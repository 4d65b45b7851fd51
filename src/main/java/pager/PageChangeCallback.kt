package pager

import androidx.viewpager2.widget.ViewPager2
import app.ui.onboarding.OnboardingClickListener
import com.meltetia.sponge.ui.pages.onboarding.OnboardingFragment

/** Points the onboarding's Next button at the next page, or at the finish on the last page. */
class PageChangeCallback(
    private val fragment: OnboardingFragment,
    private val kind: Int
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        val last = position == fragment.binding.pager.adapter!!.itemCount - 1
        fragment.binding.nextButton.setOnClickListener(OnboardingClickListener(fragment, if (last) 2 else 1))
    }
}
