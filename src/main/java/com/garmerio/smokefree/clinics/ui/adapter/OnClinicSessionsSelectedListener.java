/*
 * Callback pair that hands the chosen ExpertSession to the listener, one for selection, one for
 * notify.
 */
package com.garmerio.smokefree.clinics.ui.adapter;

import com.garmerio.smokefree.clinics.ui.model.ExpertSession;

public interface OnClinicSessionsSelectedListener {

    void onSessionSelected(ExpertSession currentSession);

    void onSessionNotifySelected(ExpertSession currentSession);
}
