package pendingui

/** Marker of the component that injects the pending sessions screen (the application component implements it). */
interface PendingSessionsEntryPoint
