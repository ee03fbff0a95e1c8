/*
 * Launches coroutines in lifecycleScope that run a block once the lifecycle reaches a given state,
 * and checks whether the state has reached CREATED.
 */
package com.garmerio.smokefree.tools.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Every state is at least DESTROYED, so the second operand is always false and the result is true
 * only from CREATED upward.
 */
fun LifecycleOwner.isSafeToProceed() = (this.lifecycle as LifecycleRegistry).currentState.isAtLeast(Lifecycle.State.CREATED) || !(this.lifecycle as LifecycleRegistry).currentState.isAtLeast(
    Lifecycle.State.DESTROYED
)

fun LifecycleOwner.launchWhenCreated(block: suspend CoroutineScope.() -> Unit) {
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            block()
            // Cancelling the outer coroutine stops repeatOnLifecycle from rerunning the block when
            // the lifecycle re-enters the state.
            this@launch.cancel()
        }
    }
}

/**
 * Same as launchWhenCreated, but tied to STARTED; the returned job cancels it.
 */
fun LifecycleOwner.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
            this@launch.cancel()
        }
    }
