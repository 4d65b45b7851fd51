package app.notifications

/** The notification settings object that the settings screen is injected with (it reads none of its members). */
class NotificationPrefs
