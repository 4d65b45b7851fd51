package di

import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** Base of the @AndroidEntryPoint activities without Hilt code of their own: hands their screens the app's component and Hilt's view-model factory, as Hilt's generated base does. */
open class EntryPointActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    override fun componentManager(): GeneratedComponentManager<*> = application as GeneratedComponentManager<*>

    override fun generatedComponent(): Any = componentManager().generatedComponent()!!

    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
