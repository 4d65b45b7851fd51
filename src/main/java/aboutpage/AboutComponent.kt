package aboutpage

/** Marks the component that serves the About screen. */
interface AboutComponent
