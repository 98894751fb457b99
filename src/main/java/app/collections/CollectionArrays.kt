/*
 * Copies a collection's elements into an array by following its iterator, using `size` only as the
 * first guess at length. The array is filled while the iterator still has elements. It grows by
 * about half when the iterator yields more than `size`, and is trimmed when it yields fewer. The
 * second variant fills the caller's array when it is large enough, and otherwise builds a new
 * array of the same component type.
 */
package app.collections

private val EMPTY: Array<Any?> = arrayOfNulls<Any?>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = size
    // An empty collection returns the one shared zero-length array without asking for an iterator.
    if (size == 0) return EMPTY
    val iterator = iterator()
    if (!iterator.hasNext()) return EMPTY
    var result: Array<Any?> = arrayOfNulls<Any>(size)
    var i = 0
    result[i] = iterator.next()
    i++
    if (i >= result.size) {
        if (!iterator.hasNext()) {
            return result
        } else {
            // Growth example: with i = 10, (31 ushr 1) gives 15; a result not above i means the
            // arithmetic wrapped, so the length is capped at Int.MAX_VALUE - 2 instead.
            val newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                result = result.copyOf(Int.MAX_VALUE - 2)
            } else {
                result = result.copyOf(newSize)
            }
        }
    } else {
        if(!iterator.hasNext()) {
            // Fewer elements than `size` reported trims the array, e.g. size 5 with 3 elements
            // returns copyOf(3).
            return result.copyOf(i)
        }
    }
    // Each pass repeats the same checks: grow when full and more remain, trim or return when the
    // iterator is done.
    while(true){
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                // A full array with nothing left is returned without copying.
                return result
            } else {
                val newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(Int.MAX_VALUE - 2)
                } else {
                    result = result.copyOf(newSize)
                }
            }
        } else {
            if(!iterator.hasNext()) {
                return result.copyOf(i)
            }
        }
        result[i] = iterator.next()
        i++
    }
}

fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val size = size
    if (size == 0) {
        // A non-empty caller array gets null at index 0 to mark that no elements were written.
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }
    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null as T
        return array
    }
    // Reflection keeps the caller's component type, so the returned array has the same runtime
    // type as `array`.
    var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
    var i = 0
    result[i] = iterator.next() as T
    i++
    if (i >= result.size) {
        if (!iterator.hasNext()) {
            return result
        } else {
            val newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                result = result.copyOf(Int.MAX_VALUE - 2) as Array<T>
            } else {
                result = result.copyOf(newSize) as Array<T>
            }
        }
    } else {
        if(!iterator.hasNext()) {
            // When writing into the caller's array, null is placed after the last element instead
            // of trimming, e.g. length 5 with 3 elements gives [a, b, c, null, ...].
            if (result === array) {
                result[i] = null as T
                return result
            }
            return result.copyOf(i) as Array<T>
        }
    }
    while(true){
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            } else {
                val newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    result = result.copyOf(Int.MAX_VALUE - 2) as Array<T>
                } else {
                    result = result.copyOf(newSize) as Array<T>
                }
            }
        } else {
            if(!iterator.hasNext()) {
                if (result === array) {
                    result[i] = null as T
                    return result
                }
                return result.copyOf(i) as Array<T>
            }
        }
        result[i] = iterator.next() as T
        i++
    }
}
