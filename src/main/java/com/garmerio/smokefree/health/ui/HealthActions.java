/*
 * Callback interface with one method that receives the View involved in sharing health progress.
 */
package com.garmerio.smokefree.health.ui;

import android.view.View;

public interface HealthActions {
   void shareHealthProgress(View view);
}
