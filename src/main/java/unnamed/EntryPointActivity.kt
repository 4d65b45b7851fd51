package unnamed

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Base of the @AndroidEntryPoint activities without Hilt code of their own: hands their screens the app's component, as Hilt's generated base does. */
open class EntryPointActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    override fun componentManager(): GeneratedComponentManager<*> = application as GeneratedComponentManager<*>

    override fun generatedComponent(): Any = componentManager().generatedComponent()!!
}
