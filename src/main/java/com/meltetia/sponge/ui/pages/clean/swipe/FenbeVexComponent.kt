package com.meltetia.sponge.ui.pages.clean.swipe

/** Marks the component that injects [FenbeVexFragment]. */
interface FenbeVexComponent
