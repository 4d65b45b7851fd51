package uicommon

/** Marker of the component that injects the completed sessions screen (the application component implements it). */
interface CompletedSessionsEntryPoint
