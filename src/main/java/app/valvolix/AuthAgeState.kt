package app.valvolix

/** Outcome of the age check: its status and, for [AuthAgeStatus.ERROR], the reason. */
data class AuthAgeState(val status: AuthAgeStatus, val error: AuthAgeError? = null)

enum class AuthAgeStatus { ALLOW, PENDING, DENY, ERROR }

enum class AuthAgeError {
    UNKNOWN_ERROR,
    APP_UPDATE_REQUIRED,
    APP_NOT_OWNED,
    PLAY_SERVICES_UPDATE_REQUIRED,
    PLAY_STORE_UPDATE_REQUIRED,
    PLAY_SERVICES_NOT_FOUND,
    NETWORK_ERROR,
    PLAY_STORE_NOT_FOUND,
    PENDING_VERIFICATION
}
