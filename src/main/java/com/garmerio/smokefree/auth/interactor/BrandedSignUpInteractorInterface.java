package com.garmerio.smokefree.auth.interactor;

import com.garmerio.smokefree.auth.ui.model.BaseAnswer;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Methods that end in a Continuation are Kotlin suspend functions returning Object. The Function0
 * and Function1 arguments are passed in as callbacks.
 */
public interface BrandedSignUpInteractorInterface {
    /**
     * Takes three strings, the answers list, a string map, two callbacks and a flag.
     */
    Object createAccountAndThenSignInWith(String str, String str2, String str3, List<? extends BaseAnswer> list, Map<String, String> map, Function0 function0, Function1 function1, boolean z, Continuation<? super Unit> continuation);

    Object createAccountWithData(Map<String, ? extends Object> map, String str, Map<String, String> map2, Function0 function0, Function1 function1, boolean z, Continuation<? super Unit> continuation);

    String getCurrentEmail();

    void logBrandedSignUpFormEvent(boolean z);

    void logRedeemCode();

    void logViewCodeEvent();

    boolean requiresPhoneNumberVerification();

    boolean shouldSignUpWithEmail();

    Object signIn(Function0 function0, Function1 function1, Continuation<? super Unit> continuation);

    Object validateCode(String str, Function1 function1, Function1 function12, boolean z, Continuation<? super Unit> continuation);

    Object verifyPhoneNumber(String str, Function1 function1, Function1 function12, Continuation<? super Unit> continuation);
}
