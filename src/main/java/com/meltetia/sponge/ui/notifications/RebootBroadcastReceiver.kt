package com.meltetia.sponge.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.a_2

import alarms.NotificationSetup
import alarms.SetupEntryPoint

import core.ComponentFields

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
            val entryPoint = (a_2.m(context) as SetupEntryPoint) as ComponentFields
            notificationSetup = entryPoint.notificationSetupProvider.get() as NotificationSetup
            injected = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureInjected(context, intent)
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            notificationSetup.setUp()
        }
    }
}
