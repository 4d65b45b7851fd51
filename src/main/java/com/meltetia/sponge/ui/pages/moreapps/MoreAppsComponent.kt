package com.meltetia.sponge.ui.pages.moreapps

/** Marker of the component that injects the more-apps screen (the application component implements it). */
interface MoreAppsComponent
