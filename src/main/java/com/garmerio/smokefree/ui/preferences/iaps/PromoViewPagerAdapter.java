/*
 * Supplies six promo pages for the paid-tier pager, two of them filled with figures from the
 * user's daily smoking spend. Page 0 turns the app price into the time the user's smoking takes to
 * spend it and keeps its text view, so setPremiumAccountPrice can redo that sum once the store
 * price arrives. Page 1 shows a month's spend, and every page is inflated on demand and removed
 * when the pager destroys it.
 */
package com.garmerio.smokefree.ui.preferences.iaps;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;

public class PromoViewPagerAdapter extends PagerAdapter  {

    /**
     * Price shown until setPremiumAccountPrice supplies the store price.
     */
    private float appPrice = 2.99f;
    private Context context;
    /**
     * Page 0's text view, kept for price updates; null until that page is first instantiated.
     */
    private TextView goingProTextView;

    public PromoViewPagerAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page's key is its own view, since instantiateItem returns the view it added.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;

        switch (position) {
            case 0:
                view = inflater.inflate(R.layout.view_iaps_promo_page_double_chancess, container, false);
                goingProTextView = (TextView) view.findViewById(R.id.going_pro_textView);
                // Price over spend per minute gives minutes of smoking; for example a daily spend
                // of 10 and price 2.99 gives 10/1440 per minute, 430 whole minutes, shown as 7
                // hours 10 minutes.
                float dailySpend = SmokingUtils.getDailySpend(this.context);
                float hourSpend = dailySpend / 24;
                float minuteSpend = hourSpend / 60;
                int totalMinutes = (int)(this.appPrice / minuteSpend);
                int hours = (int)(totalMinutes / 60f);
                int minutes = totalMinutes - (hours * 60);
                String text = String.format(context.getString(R.string.promo_going_pro_cost), hours, minutes);
                goingProTextView.setText(text);
                break;
            case 1:
                view = inflater.inflate(R.layout.view_iaps_promo_page_missions, container, false);
                TextView missionsText = (TextView) view.findViewById(R.id.missions_help_you_textView);
                Currency currency = SmokingUtils.getPreferredCurrency(this.context);
                String shortCurrencyName = Currency.getCurrencyShortName(currency.getIndex());
                // 30.416666 is 365/12 days, an average month; a daily spend of 10 gives 304 after
                // truncation.
                int price = (int)(SmokingUtils.getDailySpend(this.context) * 30.416666f);
                String missionsHealthText = String.format(context.getString(R.string.promo_the_missions_help_you), shortCurrencyName, price);
                missionsText.setText(missionsHealthText);
                break;
            case 2:
                view = inflater.inflate(R.layout.view_iaps_promo_page_what_you_get, container, false);
                break;
            case 3:
                view = inflater.inflate(R.layout.view_iaps_promo_page_cravings, container, false);
                break;
            case 4:
                view = inflater.inflate(R.layout.view_iaps_promo_page_missions_work, container, false);
                break;
            case 5:
                view = inflater.inflate(R.layout.view_iaps_promo_page_badges, container, false);
                break;
        }
        // All six positions inflate a view, so view is set for every index below getCount.
        container.addView(view);

        return view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // Raises the current page above its neighbours in the container's drawing order.
        if(object instanceof View) {
            View view = (View) object;
            if (view != null) {
                view.bringToFront();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Repeats page 0's sum with the new price; if page 0 is not built yet only the field changes,
     * and the page uses it when it is instantiated.
     */
    public void setPremiumAccountPrice(float appPrice) {
        this.appPrice = appPrice;
        float dailySpend = SmokingUtils.getDailySpend(this.context);
        float hourSpend = dailySpend / 24;
        float minuteSpend = hourSpend / 60;
        int totalMinutes = (int)(this.appPrice / minuteSpend);
        int hours = (int)(totalMinutes / 60f);
        int minutes = totalMinutes - (hours * 60);
        String text = String.format(context.getString(R.string.promo_going_pro_cost), hours, minutes);
        if(goingProTextView != null)
            goingProTextView.setText(text);
    }
}
