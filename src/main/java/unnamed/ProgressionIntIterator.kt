/*
 * Yields Int values from first, advancing by step in ন, and ends after returning the value equal
 * to last; hasNextValue and next carry the state between calls.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.SinceKotlin
import kotlin.collections.u973
import kotlin.u1f4b
import kotlin.u30a9

@SinceKotlin("1.3")
private class ProgressionIntIterator(first: Int, last: Int, step: Int) : u973() {
    private val finalElement: Int = last
    private var hasNextValue: Boolean = if (step > 0) u1f4b.Ḕ(first, last) <= 0 else u1f4b.Ḕ(first, last) >= 0
    private val step: Int = u30a9.ⶭ(step)
    private var next = if (hasNextValue) first else finalElement

    override fun hasNext(): Boolean = hasNextValue

    override fun ন(): Int {
        val value = next
        // Reaching finalElement returns it once and clears hasNextValue, so any later call throws.
        if (value == finalElement) {
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            next = u30a9.ⶭ(value + step)
        }
        return value
    }
}
