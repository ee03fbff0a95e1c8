package com.garmerio.smokefree.survey.interfaces;

import com.garmerio.smokefree.data.remote.entity.firebase.AccountEntity;
import com.garmerio.smokefree.survey.model.Certificates;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface CertificateInteractorInterface {
    /**
     * Plain call, unlike the two below, which return their results through the continuation.
     */
    String wheelOfFortuneLink(AccountEntity account,String languageCode);

    Object certificates(Continuation<? super List<Certificates>> $completion);

    /**
     * Takes a month number and yields a pair of strings.
     */
    Object certificateDownloadLink(int month, Continuation<? super Pair<String, String>> $completion);
}
