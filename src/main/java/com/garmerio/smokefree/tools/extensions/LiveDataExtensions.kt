/*
 * Observes a LiveData until it delivers one value, then removes the observer.
 */
package com.garmerio.smokefree.tools.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeForeverOnce(onObserve: (T) -> Unit) {
    observeForever(object : Observer<T> {
        override fun onChanged(value: T) {
            // Null values are skipped, so the observer stays registered until a non-null value
            // arrives.
            value?.let {
                onObserve(value)
                removeObserver(this)
            }
        }
    })
}

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, onObserve: (T) -> Unit) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            onObserve(t)
            // Unlike observeForeverOnce, this removes the observer after the first value even when
            // it is null.
            removeObserver(this)
        }
    })
}
