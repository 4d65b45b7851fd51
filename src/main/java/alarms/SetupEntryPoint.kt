package alarms

/** Marks the component that injects the reboot receiver. */
interface SetupEntryPoint
