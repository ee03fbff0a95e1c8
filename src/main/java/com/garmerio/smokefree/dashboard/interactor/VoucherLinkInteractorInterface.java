/*
 * Suspend-style contract that turns a code into a VoucherLinkResult, delivered through the Kotlin
 * Continuation parameter.
 */
package com.garmerio.smokefree.dashboard.interactor;

import com.garmerio.smokefree.dashboard.model.VoucherLinkResult;

import kotlin.coroutines.Continuation;

public interface VoucherLinkInteractorInterface {
    Object getVoucherUrl(String code, Continuation<? super VoucherLinkResult> continuation);
}
