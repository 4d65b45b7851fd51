package injectors

/** Marks the component that injects the permission screen. */
interface PermissionsInjector
