/*
 * Holds the inflated ConstraintLayout root of one onboarding page.
 */
package app.ui.onboarding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

class OnboardingViewHolder(val layout: ConstraintLayout) : RecyclerView.ViewHolder(layout)
