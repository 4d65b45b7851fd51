/*
 * Bundles a suspending transform with its scope, producer and caller context.
 */
package app.billing2

import kotlin.coroutines.CoroutineContext

class ScopedCallConfig<T>(
    val block: suspend (T) -> T,
    val scope: y7.t_2,
    val producer: StoreState,
    val callerContext: CoroutineContext
)
