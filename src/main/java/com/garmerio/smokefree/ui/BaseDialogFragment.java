/*
 * Base dialog fragment sharing a request-code argument key and a result type that carries that
 * code.
 */
package com.garmerio.smokefree.ui;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
  protected static final String ARG_REQUEST_CODE = "ARG_REQUEST_CODE";

  public static class DialogResult {
    private final int requestCode;
    public DialogResult(int requestCode) {
      this.requestCode = requestCode;
    }
  }
}
