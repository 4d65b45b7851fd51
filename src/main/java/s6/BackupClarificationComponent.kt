package s6

/** Marks the component that injects the backup clarification screen. */
interface BackupClarificationComponent
