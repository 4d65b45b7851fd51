/*
 * Supplies a Random that is kept in a ValueHolder and cast from its untyped value on each call.
 */
package app.random

import app.util.ValueHolder
import java.util.Random

class RandomProvider : RandomSource() {
    private val randomHolder: ValueHolder<Any> = ValueHolder(6)

    override fun getRandom(): Random {
        val result = randomHolder.get() as Random
        return result
    }
}
