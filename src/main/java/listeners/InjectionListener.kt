package listeners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import com.meltetia.sponge.ui.pages.settings.subscription.purchase.PurchaseSubscriptionActivity
import di.AppEntryPoint

/** Injects the purchase screen (kind 2) once its context is available, as Hilt's generated activity does. */
class InjectionListener(val activity: Any, val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        val target = activity as PurchaseSubscriptionActivity
        if (!target.injected) {
            target.injected = true
            target.analytics = (target.generatedComponent() as AppEntryPoint).fields.analytics.get()
        }
    }
}
