/*
 * Keeps at most _maxSize elements and drops the oldest on overflow; getArray returns a
 * newest-first copy.
 */
package com.garmerio.smokefree.tools.custom.struct

class SizedQueue<E> (private val _maxSize : Int = Int.MAX_VALUE) {

   private val _elementsArray: ArrayList<E> = ArrayList()

  // Drops the oldest element
  private fun pop() { _elementsArray.removeAt( 0 ) }

  fun add ( element: E ) {
    _elementsArray.add( element )
    // With a limit of 3, adding a fourth element removes the one at index 0.
    if ( _elementsArray.size > _maxSize ) { pop() }
  }

  fun clear(){ _elementsArray.clear() }

  fun getArray(): List<E> = _elementsArray.reversed()

  fun getSize() = _elementsArray.size
}
