/*
 * A singleton coroutine context element that serves as its own key. fold applies the operation
 * once with this element, while get, minusKey and plus pass this element to shared helper
 * functions.
 */
package app.task;

public final class EmptyContext implements contexts.CoroutineContextElement, contexts.ContextKeyType {

    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object obj, functions.FoldOperation operation) {
        return operation.invoke(obj, this);
    }

    @Override
    public final contexts.CoroutineContextElement get(contexts.ContextKeyType key) {
        return com.bumptech.glide.c_2.h(this, key);
    }

    @Override
    public final contexts.ContextKeyType getKey() {
        // Returning the singleton makes this element its own key, so lookups by INSTANCE find it.
        return INSTANCE;
    }

    @Override
    public final contexts.CoroutineContext minusKey(contexts.ContextKeyType key) {
        return com.bumptech.glide.c_2.r(this, key);
    }

    @Override
    public final contexts.CoroutineContext plus(contexts.CoroutineContext coroutineContext) {
        return com.bumptech.glide.c_2.u(this, coroutineContext);
    }
}
