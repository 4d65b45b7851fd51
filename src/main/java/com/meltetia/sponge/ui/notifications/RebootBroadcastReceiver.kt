package com.meltetia.sponge.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager as a_2

import app.notifications.NotificationSetup
import alarms.SetupEntryPoint

import di.AppEntryPoint as ComponentFields

class RebootBroadcastReceiver : BroadcastReceiver() {
    lateinit var notificationSetup: NotificationSetup

    @Volatile
    private var injected = false

    private val lock = Any()

    // Injects the dependencies once, on the first broadcast.
    private fun ensureInjected(context: Context, intent: Intent) {
        if (injected) return
        synchronized(lock) {
            if (injected) return
            val entryPoint = (a_2.generatedComponent(context) as SetupEntryPoint) as ComponentFields
            notificationSetup = entryPoint.fields.notificationSetup.get() as NotificationSetup
            injected = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureInjected(context, intent)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            notificationSetup.setup()
        }
    }
}
