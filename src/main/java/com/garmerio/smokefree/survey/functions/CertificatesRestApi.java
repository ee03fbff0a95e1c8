/*
 * Fetches a certificate download link as a suspending call: the Response<String> is either
 * returned or delivered through the Continuation.
 */
package com.garmerio.smokefree.survey.functions;

import com.garmerio.smokefree.tools.custom.struct.Response;

import kotlin.coroutines.Continuation;

public interface CertificatesRestApi {
    Object getDownloadLink(CertificateRequestModel certificateRequest, Continuation<? super Response<String>> $completion);
}
