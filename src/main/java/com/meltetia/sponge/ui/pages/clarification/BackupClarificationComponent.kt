package com.meltetia.sponge.ui.pages.clarification

/** Marks the component that injects the backup clarification screen. */
interface BackupClarificationComponent
