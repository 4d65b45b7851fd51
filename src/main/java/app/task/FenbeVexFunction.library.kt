// Library internals that R8 merged into FenbeVexFunction; kept out of the build (README).
// Kind 0 closes a Room database (obfuscated RoomDatabase / InvalidationTracker / MultiInstanceInvalidationClient
// internals); kinds 4 and 5 call an obfuscated library object (d.x_2). Nothing in the app builds these kinds.
package app.task

import android.os.RemoteException
import android.util.Log
import kotlinx.coroutines.cancel

class FenbeVexFunction(val switchId: Int, val receiver: Any?) {
    fun invoke(): Any? {
        return when (switchId) {
            0 -> {
                // Cancels the database scope, stops multi-instance invalidation and closes the connections
                val database = receiver as J0.A_2
                database.a.cancel()
                val client = database.e().i
                if (client != null) {
                    var shouldSync = false
                    if (client.e.compareAndSet(false, true)) {
                        val tracker = client.b
                        val observer = client.i
                        val lock = tracker.e
                        lock.lock()
                        val removed: J0.s_2?
                        try {
                            removed = tracker.d.remove(observer) as J0.s_2?
                        } finally {
                            lock.unlock()
                        }
                        if (removed != null) {
                            val counter = tracker.c.h
                            val tableIds = removed.b
                            val counterLock = counter.a
                            counterLock.lock()
                            try {
                                var changed = false
                                for (tableId in tableIds) {
                                    if (counter.b[tableId]-- == 1L) {
                                        counter.d = true
                                        changed = true
                                    }
                                }
                                if (changed || counter.d || counter.f) {
                                    shouldSync = true
                                }
                            } finally {
                                counterLock.unlock()
                            }
                            if (shouldSync) {
                                J0.E_2.y(J0.i_2(tracker, null))
                            }
                        }
                        try {
                            client.g?.C(client.j, client.f)
                        } catch (e: RemoteException) {
                            Log.w("ROOM", "Cannot unregister multi-instance invalidation callback", e)
                        }
                        client.c.unbindService(client.k_2)
                    }
                }
                val connectionManager = database.d
                (connectionManager.f as L0.b_2).close()
                (connectionManager.g as S0.b_2?)?.close()
                Unit
            }
            4 -> {
                (receiver as d.x_2).e()
                Unit
            }
            5 -> {
                (receiver as d.x_2).e()
                Unit
            }
            else -> Unit
        }
    }
}
