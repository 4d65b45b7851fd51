package sessions

/** Whether a cleaning session is still open or has been finished. */
enum class SessionStatus {
    PENDING,
    COMPLETE
}
