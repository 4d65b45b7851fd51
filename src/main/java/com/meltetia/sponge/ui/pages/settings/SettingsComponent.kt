package com.meltetia.sponge.ui.pages.settings

/** Marker of the component that injects the settings screen (the application component implements it). */
interface SettingsComponent
