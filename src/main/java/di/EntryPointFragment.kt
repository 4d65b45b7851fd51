package di

import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/** Base of the @AndroidEntryPoint fragments without Hilt code of their own: their component and Hilt's view-model factory, as Hilt's generated base gives them. */
open class EntryPointFragment : Fragment(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = FragmentComponentManager(this).generatedComponent()

    override val defaultViewModelProviderFactory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
