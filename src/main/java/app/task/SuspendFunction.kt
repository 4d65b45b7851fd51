/*
 * Implements a two-argument function reference that branches on switchId. Ids 0 and 1 take the
 * same path, passing the receiver, p1 and p2 to a_2.h and returning its result. Every other id
 * computes a Boolean from p1 at index p2, stores it in the receiver's b and returns it.
 */
package app.task

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class SuspendFunction(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchId: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (switchId) {
            0 -> return android.support.v4.media.session.a_2.h(
                receiver as J0.A_2,
                p1 as Function1<Any?, Any?>,
                p2 as Continuation<Any?>
            )

            1 -> return android.support.v4.media.session.a_2.h(
                receiver as J0.A_2,
                p1 as Function1<Any?, Any?>,
                p2 as Continuation<Any?>
            )

            else -> {
                val descriptor = p1 as L7.f_2
                val intValue = (p2 as Number).toInt()
                val missingNullable: Boolean
                (receiver as P7.k).run {
                    // True only when j(intValue) is false and g() on i(intValue) is true; i is
                    // never called when j returns true.
                    missingNullable = !descriptor.j(intValue) && descriptor.i(intValue).g()
                    b = missingNullable
                }
                return missingNullable
            }
        }
    }
}
