/*
 * Fixed-capacity last-in-first-out pool: release pushes onto the array and acquire pops the most
 * recently released object.
 */
package app.pool

import androidx.core.util.Pools.Pool

open class ObjectPool(maxSize: Int) : Pool<Any> {
    private val items: Array<Any?>
    private var count: Int

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxSize)
        count = 0
    }

    override fun acquire(): Any? {
        return if (count > 0) {
            val next = items[--count]
            // Clears the slot so the pool keeps no reference to an object it has handed out.
            items[count] = null
            next
        } else {
            null
        }
    }

    override fun release(instance: Any): Boolean {
        // Compares by identity; releasing an object that is already pooled throws
        // IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }

        // With maxSize 2 and two objects pooled, a third release returns false and that object
        // isn't kept.
        return if (count < items.size) {
            items[count++] = instance
            true
        } else {
            false
        }
    }

    private fun contains(`object`: Any): Boolean {
        for (i in 0..<count) {
            if (items[i] === `object`) {
                return true
            }
        }
        return false
    }
}
