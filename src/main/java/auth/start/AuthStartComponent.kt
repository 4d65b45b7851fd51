package auth.start

/** Marks the component that serves the sign-in start screen. */
interface AuthStartComponent
