package ui.auth.changepassword

/** Marks the component that serves the change-password screen. */
interface ChangePasswordComponent
