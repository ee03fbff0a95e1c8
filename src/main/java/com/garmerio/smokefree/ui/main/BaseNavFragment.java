/*
 * Lets navigation fragments start purchases and read weekly or premium price strings through the
 * hosting MainActivity. The fragment must be attached to a MainActivity, or the casts fail.
 */
package com.garmerio.smokefree.ui.main;

import android.support.v4.app.Fragment;

import com.garmerio.smokefree.Prefs;

public abstract class BaseNavFragment extends Fragment {

    private String weeklyPrice;
    private String premiumPrice;

    protected abstract void refreshView();

    protected void buyWeekly() {
        ((MainActivity)getActivity()).buyWeekly();
    }

    protected void buyPremium() {
        ((MainActivity)getActivity()).buyPremium();
    }

    protected String getWeeklyPrice() {
        // Uses the activity's price field first and falls back to the stored preference only if
        // that is null. A null result is not cached, so the lookup runs again on the next call.
        if(weeklyPrice==null)weeklyPrice= ((MainActivity)getActivity()).weeklyPrice;
        if(weeklyPrice == null) weeklyPrice = Prefs.getWeeklyPrice(getActivity());
        return weeklyPrice;
    }

    protected String getPremiumPrice() {
        if(premiumPrice==null)premiumPrice= ((MainActivity)getActivity()).premiumPrice;
        if(premiumPrice==null) premiumPrice=Prefs.getPremiumPrice(getActivity());
        return premiumPrice;
    }
}
