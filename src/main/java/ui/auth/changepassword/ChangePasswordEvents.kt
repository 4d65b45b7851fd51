package ui.auth.changepassword

/** Events of the change-password screen (the screen only names the class). */
class ChangePasswordEvents
