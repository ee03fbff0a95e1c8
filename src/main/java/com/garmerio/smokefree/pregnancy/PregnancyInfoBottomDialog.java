/*
 * Bottom sheet with no logic of its own, only handing the fragment_pregnancy_info layout to its
 * base class.
 */
package com.garmerio.smokefree.pregnancy;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.ui.BaseBottomSheetFragment;

public final class PregnancyInfoBottomDialog extends BaseBottomSheetFragment {
    public PregnancyInfoBottomDialog() {
        super(R.layout.fragment_pregnancy_info);
    }
}
