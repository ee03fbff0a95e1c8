package com.garmerio.smokefree.community.interactor;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup of the community token for a nickname.
 */
public interface CommunityAuthInteractorInterface {
    Object getToken(String nickName, Continuation<? super Map<?, ?>> continuation);
}
