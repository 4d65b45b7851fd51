package com.meltetia.sponge.ui.pages.onboarding

/** Marks the component that injects [OnboardingFragment]. */
interface OnboardingComponent
