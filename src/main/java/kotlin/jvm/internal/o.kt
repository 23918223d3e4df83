/*
 * Copies a collection's elements into an array. a() always builds a new Object array, while b()
 * reuses the caller's array when it is large enough. Both treat the reported size only as a
 * starting capacity and follow the iterator to the end. They grow the array when the iterator
 * yields more elements than the size, and trim it when it yields fewer. For an empty input, a()
 * returns the shared empty array a and b() returns the caller's array.
 */
package kotlin.jvm.internal

import java.util.Arrays

object o {
   /**
    * This zero-length array is shared by every empty result of a(), so empty inputs allocate
    * nothing.
    */
   @JvmField
   val a: Array<Any?> = arrayOfNulls<Any>(0)

   /**
    * The length of the result comes from iteration, not from size. For example, a size of 4 with
    * only 2 elements produces a copy of length 2.
    */
   @JvmStatic
   fun a(collection: Collection<*>): Array<Any?> {
      val size = collection.size
      if(size == 0) {
         return a
      } else {
         val iterator = collection.iterator()
         // This is checked again because the reported size can disagree with what the iterator
         // actually yields.
         if(!iterator.hasNext()) {
            return a
         } else {
            var result = arrayOfNulls<Any>(size)
            var index = 0

            while(true) {
               val next = index + 1
               result[index] = iterator.next()
               // The array is full, so the method either finishes or grows the array if more
               // elements remain.
               if(next >= result.size) {
                  if(!iterator.hasNext()) {
                     return result
                  }

                  // grow by roughly half, capped just below the maximum array size
                  var newSize = (next * 3 + 1) ushr 1
                  // For example, next = 4 gives 13 ushr 1 = 6. A product that wraps far enough
                  // halves to no more than next, so the cap is used instead. A full array already
                  // at the cap cannot grow.
                  if(newSize <= next) {
                     newSize = 2147483645
                     if(next >= 2147483645) {
                        throw OutOfMemoryError()
                     }
                  }

                  result = Arrays.copyOf(result, newSize)
               } else {
                  if(!iterator.hasNext()) {
                     // The iterator ended before the array was full, so the result is trimmed to
                     // the count actually written.
                     return Arrays.copyOf(result, next)
                  }
               }

               index = next
            }
         }
      }
   }

   /**
    * This follows the Collection.toArray(T[]) contract. It fills the caller's array when it fits,
    * and otherwise allocates an array of the same component type.
    */
   @JvmStatic
   fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
      val size = collection.size
      var index = 0
      // For an empty collection, a null at index 0 marks that there are no contents, and the
      // caller's array is returned.
      if(size == 0) {
         if(array.size > 0) {
            array[0] = null
            return array
         }
      } else {
         val iterator = collection.iterator()
         if(iterator.hasNext()) {
            var result: Array<Any?>
            if(size <= array.size) {
               result = array
            } else {
               @Suppress("UNCHECKED_CAST")
               result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
            }

            while(true) {
               val next = index + 1
               result[index] = iterator.next()
               if(next >= result.size) {
                  if(!iterator.hasNext()) {
                     return result
                  }

                  // grow by roughly half, capped just below the maximum array size
                  var newSize = (next * 3 + 1) ushr 1
                  if(newSize <= next) {
                     newSize = 2147483645
                     if(next >= 2147483645) {
                        throw OutOfMemoryError()
                     }
                  }

                  result = Arrays.copyOf(result, newSize)
               } else {
                  if(!iterator.hasNext()) {
                     // the caller's array was large enough: terminate the contents with null
                     if(result === array) {
                        array[next] = null
                        return array
                     }

                     return Arrays.copyOf(result, next)
                  }
               }

               index = next
            }
         }

         // The iterator was empty despite a nonzero size, so the same null marker as the empty
         // case is written.
         if(array.size > 0) {
            array[0] = null
         }
      }

      return array
   }
}
