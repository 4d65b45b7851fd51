package com.meltetia.sponge.ui.pages.home

/** Marks the component that injects [HomeFragment]. */
interface HomeComponent
