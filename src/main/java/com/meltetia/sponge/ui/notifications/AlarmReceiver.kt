/*
 * Handles an alarm broadcast by injecting two repositories from an entry point on the first
 * broadcast, then running AlarmWork on a new coroutine job. goAsync hands the broadcast's
 * PendingResult to ReceiverWork so the work can continue after onReceive returns. Injection runs
 * before AlarmWork is built, so the receiver passed to it already has both lateinit fields set.
 */
package com.meltetia.sponge.ui.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.a_2

import alarms.AlarmWork
import alarms.EntryPoint

import background.CoroutineLauncher

import core.ComponentFields

import coroutines.EmptyContext

import app.review.db.ReviewedMediaRepository

import receivers.ReceiverWork

import v4.MediaRepository

class AlarmReceiver : BroadcastReceiver() {
    lateinit var alarmSetup: MediaRepository

    lateinit var notificationHelper: ReviewedMediaRepository

    /**
     * Volatile so a thread that skips the lock still sees a flag set inside it; the second check
     * under the lock keeps the entry point from being queried twice.
     */
    @Volatile
    private var injected = false

    private val lock = Any()

    // Injects the dependencies once, on the first broadcast.
    private fun ensureInjected(context: Context, intent: Intent) {
        if (injected) return
        synchronized(lock) {
            if (injected) return
            val entryPoint = (a_2.m(context) as EntryPoint) as ComponentFields
            alarmSetup         = entryPoint.mediaRepository()
            notificationHelper = entryPoint.categoryItemBinding()
            injected = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        ensureInjected(context, intent)
        val work = AlarmWork(context, this, null)
        // Taken inside onReceive, as goAsync requires, and passed on together with the work.
        val pendingResult = goAsync()
        CoroutineLauncher.launch(CoroutineLauncher.scope(CoroutineLauncher.newJob()),
            EmptyContext.INSTANCE,
            ReceiverWork(work, pendingResult, null), 2)
    }
}
