/*
 * Backs an AdapterView questionnaire with a list of SmokeFreeItem rows. getView inflates a new row
 * for each item according to its type and wires each input's listener to write the answer straight
 * back into that item; the two spinners write into shared preferences instead. The list is held by
 * reference, so rows inserted or removed by setQuestionsForLastMonthSmoked also change the
 * caller's list, and no change notification is sent after those edits. allRequiredFieldsFilled,
 * getValueForHeaderId and getValuesForHeaderId read the answered item state afterwards, and
 * untickAllInCategory clears tick flags by headerId.
 */
package com.garmerio.smokefree.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.ui.SeekBarWithIntervals;
import com.garmerio.smokefree.ui.setup.SystemCurrencyRepository;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmokeFreeAdapter extends BaseAdapter {

    private final LayoutInflater mViewInflater;
    private List<SmokeFreeItem> mItems = new ArrayList<>();
    /**
     * Joda pattern used to print DATE_ENTRY dates; a change through setDateFormatString shows only
     * in rows built after it.
     */
    private String mDateFormatString = "dd MMM yyyy HH:mm";
    private SmokeFreeAdapterNumberFormatter mSmokeFreeItemUpdater = new SmokeFreeAdapterNumberFormatter();
    /**
     * True while the extra rows from setQuestionsForLastMonthSmoked sit in mItems, so repeated
     * enable or disable calls do nothing.
     */
    private boolean isEnabledQuestionsForSmokedLastMonth = false;
    /**
     * Number of rows last inserted, so removal takes back exactly that many.
     */
    private int additionalQuestionItemsSize = 0;

    /**
     * Stores the given list itself rather than a copy, so later insertions and removals here are
     * visible to whoever passed it in.
     */
    public SmokeFreeAdapter(Context context, List<SmokeFreeItem> items) {
        mViewInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mItems = items;
        notifyDataSetChanged();
    }

    public void setDateFormatString(String dateFormat) {
        mDateFormatString = dateFormat;
    }

    /**
     * An item fails when it is required, is not a header and its value is still 0. The second
     * branch fails a required text option when no item sharing its headerId is ticked. The scan
     * stops at the first failure, and an empty list passes.
     */
    public boolean allRequiredFieldsFilled() {
        boolean allFilled = true;
        for (SmokeFreeItem candidate : mItems) {
            if (candidate.isRequired && candidate.value == 0 && candidate.type != SmokeFreeItemType.HEADER) {
                allFilled = false;
                break;
            } else if (candidate.type == SmokeFreeItemType.TEXT_OPTION && candidate.isRequired) {
                boolean ticked = false;
                for (SmokeFreeItem item : mItems) {
                    if (candidate.headerId == item.headerId && item.ticked) {
                        ticked = true;
                        break;
                    }
                }
                if (!ticked) {
                    allFilled = false;
                    break;
                }
            }
        }

        return allFilled;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SmokeFreeItem item = (SmokeFreeItem) getItem(position);
        View answerView = null;
        if (item.type == SmokeFreeItemType.HEADER) {
            answerView = mViewInflater.inflate(R.layout.adapter_header,
                    parent,
                    false);
            TextView textView = (TextView) answerView.findViewById(R.id.textview);
            textView.setText(Utils.getSpannableWithRequiredIndicator(item.text, item.isRequired));
        } else if (item.type == SmokeFreeItemType.SPINNER_SELECT) {
            // A spinner with headerId 0 lists currencies; any other spinner lists the wake-up
            // smoking choices.
            if (item.headerId == 0) {
                answerView = mViewInflater.inflate(R.layout.adapter_question_spinner,
                        parent,
                        false);

                TextView textView = (TextView) answerView.findViewById(R.id.textview);
                textView.setText(Utils.getSpannableWithRequiredIndicator(item.text, item.isRequired));

                List<Currency> currencyList = SystemCurrencyRepository.currencyRepository().getUniqueCurrencies();
                // Kept as a final array so the selection listener can map a spinner position back
                // to a Currency.
                final Currency[] currencies = currencyList.toArray(new Currency[currencyList.size()]);

                ArrayAdapter<Currency> adapter = new CurrencyAdapter(answerView.getContext(), currencies);


                Spinner currencyView = (Spinner) answerView.findViewById(R.id.spinner);
                currencyView.setAdapter(adapter);

                Currency preferredCurrency = SmokingUtils.getPreferredCurrency(currencyView.getContext());
                // Finds the preferred currency by identity (==) rather than equals; for example,
                // if it is the third entry the loop stops with currencyPosition 2.
                int currencyPosition = 0;
                for (Currency currency : currencies) {
                    if (currency == preferredCurrency)
                        break;

                    currencyPosition++;
                }
                currencyView.setSelection(currencyPosition);

                // Each selection is saved at once, storing the currency's own index rather than
                // its spinner position.
                currencyView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Currency currency = currencies[position];
                        SharedPreferences prefs = Prefs.getPrefs(view.getContext());
                        prefs.edit().putInt("preference_currency", currency.getIndex()).apply();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            } else {
                answerView = mViewInflater.inflate(R.layout.adapter_question_spinner, parent,
                        false);
                TextView textView = (TextView) answerView.findViewById(R.id.textview);
                textView.setText(Utils.getSpannableWithRequiredIndicator(item.text, item.isRequired));

                CharSequence[] timesSmoked = answerView.getContext().getResources().getTextArray(
                        R.array.wake_up_smoking_array);
                TimesAdapter adapter = new TimesAdapter(timesSmoked);
                Spinner spinnerView = (Spinner) answerView.findViewById(R.id.spinner);

                spinnerView.setAdapter(adapter);
                // Restores the previous choice from preferences, so the saved index must still
                // fall within the string array.
                spinnerView.setSelection(Integer.valueOf(Prefs.getWakeUpSmokingIndex(spinnerView.getContext())));

                // Stores the spinner position itself, so the order of the wake-up array must stay
                // aligned with indices saved earlier.
                spinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {
                        SharedPreferences prefs = Prefs.getPrefs(view.getContext());
                        prefs.edit().putInt("wake_up_smoking", i).apply();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }
        } else if (item.type == SmokeFreeItemType.QUESTION_NUMBER_ENTRY) {
            answerView = mViewInflater.inflate(R.layout.adapter_question_number_entry,
                    parent,
                    false);
            TextView textView = (TextView) answerView.findViewById(R.id.textview);
            textView.setText(Utils.getSpannableWithRequiredIndicator(item.text, item.isRequired));

            EditText editTextView = (EditText) answerView.findViewById(R.id.edittext);
            // A value of 0 or less formats as "", which leaves the field empty instead of showing
            // 0.
            String value = mSmokeFreeItemUpdater.toString(item.value);

            if (!TextUtils.isEmpty(value)) {
                editTextView.setText(value);
            }

            editTextView.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit is parsed back into the item, and a blank field becomes 0, so
                    // clearing a required number makes allRequiredFieldsFilled fail again.
                    item.value = mSmokeFreeItemUpdater.parse(s.toString());
                }

            });
        } else if (item.type == SmokeFreeItemType.DATE_ENTRY) {
            answerView = mViewInflater.inflate(R.layout.adapter_date_entry,
                    parent,
                    false);
            // With no date the layout's own text is left in place.
            if (item.date != null) {
                TextView textView = (TextView) answerView.findViewById(R.id.textview);
                textView.setText(Utils.getSpannableWithRequiredIndicator(item.date.toString(mDateFormatString), item.isRequired));
            }
        } else if (item.type == SmokeFreeItemType.TEXT_OPTION
                || item.type == SmokeFreeItemType.TEXT_OPTION_MULTIPLE) {

            answerView = mViewInflater.inflate(R.layout.adapter_tick_and_text_entry,
                    parent,
                    false);
            TextView textView = (TextView) answerView.findViewById(R.id.textview);
            textView.setText(Utils.getSpannableWithRequiredIndicator(item.text, item.isRequired));
            View tickView = answerView.findViewById(R.id.imageview_tick);

            // INVISIBLE rather than GONE keeps the tick's space, so the text does not shift when
            // the tick appears.
            if (item.ticked) {
                tickView.setVisibility(View.VISIBLE);
            } else {
                tickView.setVisibility(View.INVISIBLE);
            }
        } else if (item.type == SmokeFreeItemType.BREAK) {
            answerView = mViewInflater.inflate(R.layout.adapter_section_break,
                    parent,
                    false);
            TextView textView = (TextView) answerView.findViewById(R.id.textview);
            textView.setText(Utils.getSpannableWithRequiredIndicator(item.text, item.isRequired));
        } else if (item.type == SmokeFreeItemType.SLIDER) {
            answerView = mViewInflater.inflate(R.layout.adapter_slider,
                    parent,
                    false);

            SeekBarWithIntervals bar = (SeekBarWithIntervals) answerView.findViewById(R.id.seekbar_intervals);

            // Items without intervals get eleven labels, "0" to "10".
            List<String> intervals;
            if (item.intervals != null) {
                intervals = item.intervals;
            } else {
                String[] tmp = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
                intervals = Arrays.asList(tmp);
            }

            bar.setIntervals(intervals);

            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    item.value = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            // A value of 0 counts as unanswered. The bar then starts at the middle label, for
            // example index 11 / 2 = 5 of the defaults, giving 5. That progress is copied into the
            // item, so an untouched slider still counts as answered.
            if (item.value > 0) {
                bar.setProgress((int) item.value);
            } else {
                String midPoint = intervals.get(intervals.size() / 2);
                if (!TextUtils.isEmpty(midPoint)) {
                    // Assumes the middle label is an integer string.
                    int result = Integer.parseInt(midPoint);
                    bar.setProgress(result);
                }

                item.value = bar.getProgress();
            }

            if (!TextUtils.isEmpty(item.startLabel)) {
                TextView textView = (TextView) answerView.findViewById(R.id.left_text);
                textView.setText(item.startLabel);
            }

            if (!TextUtils.isEmpty(item.endLabel)) {
                TextView textView = (TextView) answerView.findViewById(R.id.right_text);
                textView.setText(item.endLabel);
            }

            TextView textView = (TextView) answerView.findViewById(R.id.title);
            textView.setText(Utils.getSpannableWithRequiredIndicator(item.text, item.isRequired));
            // Sliders with headerId 4 get an inverse background and an 18sp title.
            if (item.headerId == 4) {
                textView.setBackgroundColor(ContextCompat.getColor(answerView.getContext(), R.color.background_inverse));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            }
        } else if (item.type == SmokeFreeItemType.FREE_TEXT) {
            answerView = mViewInflater.inflate(R.layout.adapter_free_text_entry, parent, false);

            EditText freeTextView = (EditText) answerView.findViewById(R.id.free_entry);
            // An empty answer shows as a single space (see getUserEnteredText), and each change is
            // stored trimmed.
            freeTextView.setText(item.getUserEnteredText());
            freeTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    item.setUserEnteredText(charSequence.toString().trim());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        return answerView;
    }

    /**
     * @param headerId the header id to untick all items
     */
    public void untickAllInCategory(int headerId) {
        // Only clears the flags; rows already on screen keep their tick until they are rebuilt.
        for (SmokeFreeItem item : mItems) {
            if (item.headerId == headerId)
                item.ticked = false;
        }
    }

    /**
     * Returns the text of the first ticked item in the group, or "" when none is ticked.
     */
    public String getValueForHeaderId(int headerId) {
        String value = "";
        for (SmokeFreeItem item : mItems) {
            if (item.headerId == headerId && item.ticked) {
                value = item.text;
                break;
            }
        }

        return value;
    }

    /**
     * Collects the texts of all ticked items in the group, in list order; the list is empty when
     * none is ticked.
     */
    public List<String> getValuesForHeaderId(int headerId) {
        List<String> values = new ArrayList<>();
        for (SmokeFreeItem item : mItems) {
            if (item.headerId == headerId && item.ticked) {
                values.add(item.text);
            }
        }

        return values;
    }


    /**
     * A null list removes the extra rows, after unticking categories 20 and 21; a non-null list
     * inserts its rows right after the last item with headerId 2. Each direction acts only when
     * the state actually changes.
     */
    public void setQuestionsForLastMonthSmoked(List<SmokeFreeItem> additionalQuestionItems) {
        if (additionalQuestionItems == null) {
            if (isEnabledQuestionsForSmokedLastMonth) {
                untickAllInCategory(20);
                untickAllInCategory(21);

                final int indexOfFirstAddedItem = getIndexOfLastWeekItem();
                // Removing at the same index repeatedly works because each removal shifts the next
                // added row into that slot; for example, with the anchor at 7 and 3 added rows,
                // index 8 is removed three times.
                for (int i = 0; i < additionalQuestionItemsSize; i++) {
                    mItems.remove(indexOfFirstAddedItem + 1);
                }
                isEnabledQuestionsForSmokedLastMonth = false;
            }
        } else {
            if (!isEnabledQuestionsForSmokedLastMonth) {
                final int indexOfFirstAddedItem = getIndexOfLastWeekItem();
                additionalQuestionItemsSize = additionalQuestionItems.size();
                // If no headerId 2 item exists the anchor is -1, so the rows go in at index 0.
                mItems.addAll(indexOfFirstAddedItem + 1, additionalQuestionItems);
                isEnabledQuestionsForSmokedLastMonth = true;
            }
        }
    }


    /**
     * Scans the whole list and keeps the last match, returning -1 when there is none.
     */
    private int getIndexOfLastWeekItem() {
        int indexOfLastWeekItem = -1;
        for(int i = 0; i < mItems.size(); i++) {
            if(mItems.get(i).headerId == 2) {
                indexOfLastWeekItem = i;
            }
        }
        return indexOfLastWeekItem;
    }

    /**
     * Recycles convertView, and item ids are simply positions.
     */
    private static class TimesAdapter extends BaseAdapter {
        final CharSequence[] strings;

        private TimesAdapter(CharSequence[] strings) {
            this.strings = strings;
        }

        @Override
        public int getCount() {
            return strings.length;
        }

        @Override
        public Object getItem(int position) {
            return strings[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            }

            ((TextView) convertView).setText(strings[position]);
            return convertView;
        }
    }

    /**
     * Passes resource 0 to the superclass because view() builds both the closed and the dropdown
     * rows itself.
     */
    private class CurrencyAdapter extends ArrayAdapter<Currency> {
        public CurrencyAdapter(Context context, Currency[] values) {
            super(context, 0, values);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return view(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view(position, convertView, parent);
        }

        @NonNull
        private View view(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;

            // A new row gets a ViewHolder stored in its tag; a recycled row reuses the one it
            // carries.
            if (convertView == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            Currency price = getItem(position);
            // setText takes a string resource id, so getName yields one here.
            holder.setText(price.getName());

            return view;
        }

        /**
         * Caches the text1 lookup so recycled rows avoid findViewById.
         */
        class ViewHolder {

            private final TextView mTitle;

            ViewHolder(View view) {
                mTitle = (TextView) view.findViewById(android.R.id.text1);
            }

            public void setText(@StringRes int textRes) {
                mTitle.setText(textRes);
            }
        }
    }

}
