package app.billing2

class ItemCollector<T>(val items: List<T>) : suspend (InitializerScope) -> Unit {

    /**
     * Runs [items] against the given [scope].
     */
    override suspend fun invoke(scope: InitializerScope) {
        I3.b_2.b(items, scope)
    }
}
