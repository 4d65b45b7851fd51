/*
 * Re-runs notification setup when the device finishes booting. The setup object comes from the
 * Hilt component for this receiver, fetched once under a lock and then reused on later broadcasts.
 */
package com.meltetia.sponge.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

import app.notifications.NotificationSetup
import alarms.SetupEntryPoint

import di.AppEntryPoint

class RebootBroadcastReceiver : BroadcastReceiver() {
    lateinit var notificationSetup: NotificationSetup

    /**
     * Volatile plus a second check inside the lock, so concurrent first broadcasts inject only
     * once.
     */
    @Volatile
    private var injected = false

    private val lock = Any()

    // Injects the dependencies once, on the first broadcast.
    private fun ensureInjected(context: Context, intent: Intent) {
        if (injected) return
        synchronized(lock) {
            if (injected) return
            val entryPoint = (BroadcastReceiverComponentManager.generatedComponent(context) as SetupEntryPoint) as AppEntryPoint
            // get() is called at injection time, so every later broadcast reuses this one
            // instance.
            notificationSetup = entryPoint.fields.notificationSetup.get()
            injected = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureInjected(context, intent)
        // Injection happens for any action, but setup runs only for ACTION_BOOT_COMPLETED; other
        // actions do nothing.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            notificationSetup.setup()
        }
    }
}
