package ui.auth.age

/** Marks the component that serves the age-status screen. */
interface AuthAgeStatusComponent
