/*
 * Keeps HeapEntry objects in a growable array as a binary min-heap, where each entry stores its
 * owner and current slot so it can be removed from the middle. enqueue appends and sifts up.
 * removeAt swaps the target with the last slot, then sifts the moved entry up or down. swap keeps
 * every entry's index field matching its slot. The size is a volatile field written through an
 * atomic field updater, and only remove takes the heap's lock.
 */
package app.coroutines.core

import coroutines.HeapEntry
import coroutines.SizeCandidates
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class TaskHeap {

	@Volatile
	private var `_size$volatile` = 0
	private var size: Int
		get() = `_size$volatile`
		set(value) { sizeUpdater[this] = value }
	@JvmField
	var array: Array<HeapEntry?>? = null

	fun enqueue(element: HeapEntry) {
		element.owner = this as SizeCandidates
		val a = array
		val newArray = if (a == null) {
			arrayOfNulls<HeapEntry?>(4).also { array = it }
		} else {
			// When the array is full it doubles, e.g. a size of 4 copies into an array of 8.
			if (size >= a.size) a.copyOf(size * 2).also { array = it } else a
		}
		val index = size
		size = index + 1
		newArray[index] = element
		element.index = index
		siftUp(index)
	}

	fun remove(element: HeapEntry) {
		synchronized(this) {
			// removeAt sets owner to null, so a second remove of the same entry does nothing.
			if (element.owner != null) removeAt(element.index)
		}
	}

	fun removeAt(index: Int): HeapEntry {
		val a = array!!
		size--
		if(index < size) {
			swap(index, size)
			var i = index
			// Parent slot: for i = 5 the parent is (5-1)/2 = 2.
			val j = (i - 1) / 2
			// The former last entry now sits at i. If it is smaller than its parent it sifts up;
			// otherwise it sifts down.
			if(i > 0 && a[i]!!.compareTo(a[j]!!) < 0) {
				swap(i, j)
				siftUp(j)
			} else while (true) {
				val left = 2 * i + 1
				if(left >= size) break
				val right = left + 1
				// Picks the smaller child so the parent stays no greater than both children.
				val min = if(right < size && a[right]!!.compareTo(a[left]!!) < 0) right else left
				if(a[i]!!.compareTo(a[min]!!) <=0) break
				swap(i, min)
				i = min
			}
		}
		// After the swap, the removed entry sits in the old last slot. It is detached, and the
		// slot is cleared.
		val result = a[size]!!
		result.owner = null
		result.index = -1
		a[size] = null
		return result
	}

	// Moves the entry at index towards the root while its parent is greater.
	fun siftUp(index: Int) {
		var i = index
		while(i > 0) {
			val a = array!!
			val j = (i - 1) / 2
			if(a[j]!! > a[i]!!) {
				swap(i, j)
				i = j
			} else break
		}
	}

	fun swap(indexA: Int, indexB: Int) {
		val a = array!!
		val tmp = a[indexB]!!
		val tmp2 = a[indexA]!!
		a[indexA] = tmp
		a[indexB] = tmp2
		tmp.index = indexA
		tmp2.index = indexB
	}

	companion object {

		@JvmField
		val sizeUpdater: AtomicIntegerFieldUpdater<TaskHeap> =
			AtomicIntegerFieldUpdater.newUpdater(TaskHeap::class.java, "_size\$volatile")
	}

}
