/*
 * Implements several unrelated callback interfaces in one class, and the integer kind picks which
 * branch of create, dispatch, onApplyInsets and then runs. create returns dependency-injection
 * components, mostly by passing the given ComponentLookup to registrar functions. dispatch
 * forwards an event payload to one of the target's methods. onApplyInsets copies system insets
 * into a view's padding, and then turns a settings result into an already completed task. apply,
 * onFailure, get and the empty update and result listeners do not look at kind.
 */
package app.callback

import proto.ImageLoadContinuation

import component.ComponentLookup

import insets.InsetsListener
import insets.InsetsSnapshot

import geometry.InsetsBox

import registry.InstanceFactory
import registry.LazyValue
import registry.QualifiedKey

import events.EventDispatch
import events.EventPayload
import events.EventTarget

import results.ResultInfo
import results.ResultListener

import providers.ValueProvider

import listeners.UpdateInfo
import listeners.UpdateListener

import agent.AgentPublisher
import agent.ChipBinding
import agent.VersionEntry

import executor.ImmediateExecutor

import settings.SettingsResult
import settings.SettingsSnapshot

import android.util.Log
import android.view.View

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.meltetia.sponge.ui.controls.fullscreenvideo.FullScreenVideoActivity

import java.io.IOException
import java.util.concurrent.ScheduledExecutorService

/**
 * Shared callback implementation; [kind] selects the behaviour of each callback method.
 */
class MultiCallback(val kind: Int) : ValueFunction, InstanceFactory, ResultListener, ValueProvider,
    InsetsListener, UpdateListener, SuccessContinuation<Any?, Any?>, OnFailureListener, EventDispatch {

    override fun onUpdate(update: UpdateInfo) {
    }

    // serializes the message into a byte array of exactly its serialized size
    override fun apply(value: Any?): Any? {
        // The cast fails with ClassCastException for anything other than an ImageLoadContinuation,
        // before any array is allocated.
        val message: com.google.protobuf.p_2 = value as ImageLoadContinuation
        try {
            val size = message.h(null)
            val bytes = ByteArray(size)
            val output = com.google.protobuf.f_2(bytes, size)
            message.i(output)
            // Any nonzero difference between size and output.f means the array was not filled
            // exactly, so an exception is thrown instead of returning a partly written buffer.
            if (size - output.f != 0) {
                throw IllegalStateException("Did not write as much data as expected.")
            }
            return bytes
        } catch (e: IOException) {
            // IOException is checked, so it is wrapped in an unchecked RuntimeException that keeps
            // the original as its cause.
            throw RuntimeException(
                "Serializing " + ImageLoadContinuation::class.java.name +
                    " to a byte array threw an IOException (should never happen).", e
            )
        }
    }

    override fun onResult(result: ResultInfo, list: List<*>) {
    }

    override fun create(container: ComponentLookup): Any? {
        when (kind) {
            1 -> {
                return FirebasePerfRegistrar.a(container)
            }

            7 -> {
                return AbtRegistrar.a(container)
            }

            10 -> {
                // The publisher receives the whole VersionEntry collection gathered from the
                // container rather than a single entry.
                val versions = container.allOf(QualifiedKey.of(VersionEntry::class.java))
                // The unlocked read skips the lock once ChipBinding.instance is set, and the
                // second read inside the lock stops a thread that waited on the lock from building
                // another instance after the first thread stored one.
                return AgentPublisher(versions, ChipBinding.instance ?: synchronized(ChipBinding::class.java) {
                    ChipBinding.instance ?: ChipBinding(0).also { ChipBinding.instance = it }
                })
            }

            16 -> {
                // Kinds 16, 17 and 18 each read a different lazily held executor and cast it, so a
                // value that is not a ScheduledExecutorService throws ClassCastException.
                return ExecutorsRegistrar.a.get() as ScheduledExecutorService
            }

            17 -> {
                return ExecutorsRegistrar.c.get() as ScheduledExecutorService
            }

            18 -> {
                return ExecutorsRegistrar.b.get() as ScheduledExecutorService
            }

            19 -> {
                val lazyExecutor: LazyValue = ExecutorsRegistrar.a
                // Returns the shared immediate executor without consulting the container.
                return ImmediateExecutor.INSTANCE
            }

            23 -> {
                return FirebaseSessionsRegistrar.b(container)
            }

            else -> {
                // Every kind not listed above falls through to this registrar call, including
                // kinds meant for the other interfaces, so an unexpected kind yields a component
                // instead of an error.
                return FirebaseSessionsRegistrar.a(container)
            }
        }
    }

    override fun dispatch(target: EventTarget, payload: EventPayload, flag: Boolean) {
        when (kind) {
            25 -> {
                target.onAdded(payload)
            }
            26 -> {
                target.onChanged(payload)
            }
            27 -> {
                target.onRemoved(payload)
            }
            28 -> {
                target.onCleared()
            }
            else -> {
                // Kinds other than 25 to 28 reset the target, and neither this call nor onCleared
                // receives the payload.
                target.onReset()
            }
        }
    }

    override fun get(): Any {
        // Always throws, so this provider must not be asked for a value.
        throw IllegalStateException()
    }

    override fun onApplyInsets(view: View, windowInsets: InsetsSnapshot): InsetsSnapshot {
        when (kind) {
            9 -> {
                // Kind 9 applies the left, right and bottom insets but sets the top padding to
                // zero, discarding any earlier top padding; other kinds pad all four sides.
                val insets: InsetsBox = windowInsets.impl.getInsets(519)
                view.setPadding(insets.left, 0, insets.right, insets.bottom)
                // The insets are returned unchanged rather than consumed.
                return windowInsets
            }
            else -> {
                val screenFlags = FullScreenVideoActivity.screenFlags
                val insets: InsetsBox = windowInsets.impl.getInsets(519)
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                return windowInsets
            }
        }
    }

    override fun onFailure(e: Exception) {
        // Only logs; the failure is not rethrown or reported further.
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            // Both branches only check the result's type by casting and then resolve immediately
            // with null, so the settings content is not passed along.
            14 -> {
                val snapshot = result as SettingsSnapshot
                return Tasks.forResult(null)
            }
            else -> {
                val settingsResult = result as SettingsResult
                return Tasks.forResult(null)
            }
        }
    }
}
