/*
 * Adapts SemaphoreSegment construction to a two-argument function reference, so a (Long,
 * SemaphoreSegment?) factory can be passed around as the shared INSTANCE object.
 */
package app.session

import kotlin.jvm.internal.FunctionReferenceImpl

class SemaphoreSegmentCreator(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags),
    Function2<Long, SemaphoreSegment?, Any?> {
    /**
     * Each call builds a new segment for index, linked to previous, with 0 as its third argument.
     */
    public override operator fun invoke(index: Long, previous: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(index, previous, 0)

    companion object {
        @JvmField
        val INSTANCE = SemaphoreSegmentCreator(
            2,
            Semaphores::class.java,
            "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
            1,
        )
    }
}
