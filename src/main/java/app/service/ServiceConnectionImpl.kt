/*
 * Routes one binder's connect and disconnect callbacks to one of four owner types, chosen by kind.
 * Kinds 0 and the default log the event and post a task to the owner's handler, so the work runs
 * on that handler's thread. Kind 1 resolves a ServiceInterface, stores it on a
 * MultiInstanceTracker and registers the tracker's callback to get a client id. Kind 2 stores an
 * override service on EventDispatch, marks it with state 2 and logs an event. Disconnect undoes
 * each of these, and every callback first casts target to the type its kind expects.
 */
package app.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.util.Log
import app.billing.EventConstants
import app.billing.EventDispatch
import app.remote.ConnectedRunnable
import app.remote.DisconnectedRunnable
import app.remote.HandlerHolder
import app.task.MultiInstanceTracker
import app.task.ServiceInterface
import app.task.ServiceProxy
import com.google.android.gms.internal.play_billing.zzaz
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjp
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkg
import java.util.Objects
import v4.MediaRepository

/** Service connection shared by several owners; [kind] tells which type of owner [target] is. */
class ServiceConnectionImpl : ServiceConnection {

    /** Owner notified about connection changes; its type depends on [kind]. */
    val target: Any

    /** Selects how [target] is handled. */
    val kind: Int

    /**
     * The caller must pair target with a matching kind: 0 for LoggingHolder, 1 for
     * MultiInstanceTracker, 2 for EventDispatch and any other value for HandlerHolder. A mismatch
     * only shows up as a ClassCastException when the system calls back.
     */
    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    /**
     * Fixes kind at 2, so callbacks always take the EventDispatch branch.
     */
    constructor(billingClient: EventDispatch) {
        this.target = billingClient
        this.kind = 2
    }

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        when (kind) {
            0 -> {
                val holder: LoggingHolder = target as LoggingHolder
                holder.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name)
                // The binder travels inside ConnectedTask, and the holder handles it later on its
                // handler's thread.
                holder.handler().post(ConnectedTask(this, service))
            }
            1 -> {
                // use the local implementation when the binder lives in this process
                val local: IInterface? = service.queryLocalInterface(ServiceInterface.DESCRIPTOR)
                // The binder's own object is used when queryLocalInterface returns a
                // ServiceInterface; otherwise calls go through a ServiceProxy wrapping the binder.
                val remoteService: ServiceInterface =
                    if (local != null && local is ServiceInterface) local else ServiceProxy().also { it.remote = service }

                val tracker: MultiInstanceTracker = target as MultiInstanceTracker
                // The service is stored before registration, so it stays set even if
                // registerCallback throws.
                tracker.service = remoteService
                try {
                    // On RemoteException, clientId keeps its previous value and only a warning is
                    // logged.
                    tracker.clientId = remoteService.registerCallback(tracker.callback, tracker.name)
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            2 -> {
                zzc.zzm("BillingClientTesting", "Billing Override Service connected.")
                val billingClient: EventDispatch = target as EventDispatch
                billingClient.overrideService = zzaz.zzb(service)
                // State 2 marks a connected override service; disconnect sets it back to 0.
                billingClient.overrideServiceState = 2
                val apiSuccess: zzjp = EventConstants.createEvent(26, zzjz.BROADCAST_ACTION_UNSPECIFIED)
                // Throws NullPointerException with this message if createEvent returned null, so
                // no null event reaches the logger.
                Objects.requireNonNull(apiSuccess, "ApiSuccess should not be null")
                val billingLogger: MediaRepository = billingClient.billingLogger
                try {
                    // Any Throwable is caught here, including a failed cast of logContext, so a
                    // logging failure cannot break the connect callback.
                    billingLogger.logEvent(apiSuccess, billingLogger.logContext as zzkg)
                } catch (t: Throwable) {
                    zzc.zzo("BillingLogger", "Unable to log.", t)
                }
            }
            else -> {
                val holder: HandlerHolder = target as HandlerHolder
                holder.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", name)
                val task = ConnectedRunnable(this, service)
                holder.handler().post(task)
            }
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        when (kind) {
            0 -> {
                val holder: LoggingHolder = target as LoggingHolder
                holder.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                // Kind 0 posts DisconnectedTask with argument 0, while the default kind posts
                // DisconnectedRunnable with argument 1.
                holder.handler().post(DisconnectedTask(this, 0))
            }
            1 -> {
                val tracker: MultiInstanceTracker = target as MultiInstanceTracker
                // Only the service reference is cleared; clientId keeps its last value.
                tracker.service = null
            }
            2 -> {
                zzc.zzn("BillingClientTesting", "Billing Override Service disconnected.")
                val billingClient: EventDispatch = target as EventDispatch
                billingClient.overrideService = null
                billingClient.overrideServiceState = 0
            }
            else -> {
                val holder: HandlerHolder = target as HandlerHolder
                holder.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", name)
                val task = DisconnectedRunnable(this, 1)
                holder.handler().post(task)
            }
        }
    }
}
