package C6

/** Marker of the component that injects the settings screen (the application component implements it). */
interface FragmentComponent
