package di


/** Hands a screen the providers of the application component that it injects from. */
interface AppEntryPoint {
    val fields: AppComponent
}
