/*
 * Runs one of three completion actions chosen by switchId, and receiver and payload supply the
 * objects that action needs. Action 0 forwards the outcome of a deferred computation into a
 * PendingResult's waiter future. Action 1 signals a queue when a reported name matches a file's
 * name. The remaining action closes a channel-backed binding and drains the elements it still
 * holds. Every action returns Unit, and value is read per action: an optional Throwable for 0 and
 * the default, a nullable String for 1.
 */
package app.util

import channel.BlockingSend
import channel.BufferQueue
import channel.ChannelConstants
import channel.ClosedResult
import channel.FailedResult
import channel.ImageLoadContinuation
import channel.QueueResult
import channel.QueueSegment

import delivery.UndeliveredHandlers

import java.io.File
import java.util.concurrent.CancellationException

import pending.PendingResult

import contexts.EmptyContext

import coroutine.Builders
import coroutine.DeferredValue
import coroutine.SuspendedWaiter

import binding.ChipCardBinding

import closing.CloseHandler

import symbol.Marker

class CompletionCallback(val switchId: Int, val receiver: Any?, val payload: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (switchId) {
            0 -> {
                // A null error means success; a CancellationException cancels the waiter's future
                // with interruption, and any other error fails it.
                val error = value as Throwable?
                val pending = receiver as PendingResult
                if (error != null) {
                    if (error is CancellationException) {
                        // attempted is set before the future is touched, and it stays set even
                        // when there is no waiter or the future was already complete.
                        pending.attempted = true
                        val waiter = pending.waiter
                        if (waiter != null && waiter.future.cancel(true)) {
                            // The references are cleared only when this call actually completed
                            // the future; if the future was already done, they are left as they
                            // were.
                            pending.tag = null
                            pending.waiter = null
                            pending.cancellation = null
                        }
                    } else {
                        pending.attempted = true
                        val waiter = pending.waiter
                        if (waiter != null && waiter.future.setException(error)) {
                            pending.tag = null
                            pending.waiter = null
                            pending.cancellation = null
                        }
                    }
                } else {
                    // completedValue is read only on the success path, where the deferred finished
                    // without an error.
                    val result = (payload as DeferredValue).completedValue()
                    pending.attempted = true
                    val waiter = pending.waiter
                    if (waiter != null && waiter.future.set(result)) {
                        pending.tag = null
                        pending.waiter = null
                        pending.cancellation = null
                    }
                }
                return Unit
            }
            1 -> {
                // A null value never matches, because a File name is a non-null String.
                val matches = (value as String?) == (receiver as File).name
                val unit = Unit
                if (matches) {
                    val sendQueue = payload as ImageLoadContinuation
                    // trySend does not wait; a FailedResult means the element could not be placed
                    // right away.
                    val attempt = sendQueue.trySend(unit)
                    if (attempt !is FailedResult) {
                        val sent = attempt as Unit
                    } else {
                        // immediate send failed, fall back to a blocking send
                        val blockingSend = BlockingSend(sendQueue, null)
                        // runBlocking holds the calling thread until the blocking send finishes.
                        val blockingResult =
                            (Builders.runBlocking(EmptyContext.INSTANCE, blockingSend) as QueueResult).value
                    }
                }
                return unit
            }
            else -> {
                // The close handler receives the error first, and then the queue is closed with
                // that same error before anything is drained.
                val error = value as Throwable?
                (receiver as CloseHandler).invoke(error)
                val binding = payload as ChipCardBinding
                (binding.queue as BufferQueue).closeWith(false, error)
                var handled: Unit?
                // drain the remaining elements and hand each one to the undelivered handler
                do {
                    val queue = binding.queue as BufferQueue
                    val receivers = BufferQueue.RECEIVERS
                    val received = receivers.get(queue)
                    val senders = BufferQueue.SENDERS
                    val sent = senders.get(queue)
                    var element: Any?
                    if (queue.isClosed(sent, true)) {
                        // Once the queue counts as closed, this pass yields a ClosedResult that
                        // wraps the receive exception instead of reading a cell.
                        element = ClosedResult(queue.receiveException())
                    } else {
                        element = QueueResult.FAILED
                        // Cells are read only while the receiver counter is below the low 60 bits
                        // of the sender counter; otherwise element stays QueueResult.FAILED.
                        if (received < (sent and 0xfffffffffffffffL)) {
                            val marker: Marker = ChannelConstants.WAITER_MARKER
                            var segment = BufferQueue.RECEIVE_SEGMENT.get(queue) as QueueSegment
                            while (true) {
                                if (queue.isClosed(senders.get(queue), true)) {
                                    element = ClosedResult(queue.receiveException())
                                    break
                                }
                                // getAndIncrement claims this index even if a later step retries,
                                // so a retry moves on to the next index rather than revisiting
                                // this one.
                                val index = receivers.getAndIncrement(queue)
                                val segmentSize = ChannelConstants.SEGMENT_SIZE
                                // The global index splits into a segment id and a cell position;
                                // with a segment size of 32, index 70 maps to segment 2, cell 6.
                                val segmentId = index / segmentSize
                                val cell = (index % segmentSize).toInt()
                                val target: QueueSegment
                                if (segment.id != segmentId) {
                                    // If the segment for that id cannot be found, the claimed
                                    // index is abandoned and the loop tries the next one.
                                    target = queue.findSegment(segmentId, segment) ?: continue
                                } else {
                                    target = segment
                                }
                                val outcome = queue.updateCell(target, cell, index, marker)
                                // A suspended cell attaches the marker as a waiter when the marker
                                // is one, waits for expansion and ends the search with element
                                // still FAILED.
                                if (outcome === ChannelConstants.SUSPENDED) {
                                    val waiter = (marker as Any) as? SuspendedWaiter
                                    waiter?.attach(target, cell)
                                    queue.awaitExpansion(index)
                                    target.onWaiterInstalled()
                                    break
                                }
                                if (outcome === ChannelConstants.FAILED) {
                                    // A failed cell releases the previous segment only when the
                                    // sender count is already past this index, and the search
                                    // continues from the segment just used.
                                    if (index < queue.sendersCount()) {
                                        target.releasePrevious()
                                    }
                                    segment = target
                                    continue
                                }
                                if (outcome === ChannelConstants.SUSPENDED_NO_WAITER) {
                                    throw IllegalStateException("unexpected")
                                }
                                target.releasePrevious()
                                // Any other outcome is the element itself.
                                element = outcome
                                break
                            }
                        }
                    }
                    handled = null
                    // A FailedResult counts as no element, which ends the loop.
                    if (element is FailedResult) {
                        element = null
                    }
                    if (element != null) {
                        // Each drained element, a ClosedResult included, goes to the undelivered
                        // handler together with the close error, and the loop repeats until a pass
                        // produces no element.
                        UndeliveredHandlers.HANDLER.invoke(element, error)
                        handled = Unit
                    }
                } while (handled != null)
                return Unit
            }
        }
    }
}
