/*
 * Lets the user record or edit a diary entry: whether they smoked and how many, how many cravings
 * and how strong, money spent on nicotine replacement, and a comment. onCreate wires the controls
 * and, when an entry id arrives in the intent, fills the form from the content provider. The
 * bottom button and the action bar item both call addOrUpdateDiaryEntry, which validates the form
 * and then calls updateEntry or addEntry. Both of those build the same ContentValues from the
 * widgets plus the isSmoked, entryDate and diaryEntryId fields. A new entry is also copied to
 * Parse, can open HaveSmokedActivity, and then closes the screen.
 */
package com.garmerio.smokefree.ui.main.diary;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.parse.SaveCallback;
import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeAdapterNumberFormatter;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.databinding.ActivityAddDiaryEntryBinding;
import com.garmerio.smokefree.ui.main.smoked.HaveSmokedActivity;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Adds a new diary entry, or edits an existing one when launched with a "diary_entry" id extra.
 */
public class AddDiaryEntryActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Stays null until the user taps Yes or No or an existing entry is loaded. While it is null,
     * saving is blocked and validateRequired picks its first message.
     */
    private Boolean isSmoked;
    /**
     * Starts as the moment the screen opened and is replaced by the stored date_ticks when
     * editing. The picker changes only year, month and day, so the time of day is kept.
     */
    private DateTime entryDate = DateTime.now();

    //Edit specific properties
    private int diaryEntryId = -1;

    /**
     * Joda pattern for the date label: two-digit day, short month name and four-digit year.
     */
    private String mDateFormatString = "dd MMM yyyy";
    /**
     * Shared by the cravings count, cigarette count and spending fields, both to parse their text
     * and to format loaded values.
     */
    private final SmokeFreeAdapterNumberFormatter valueFormatter = new SmokeFreeAdapterNumberFormatter();
    private ActivityAddDiaryEntryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the binding is used below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_diary_entry);

        GALogEvent.logScreen(this, "AddDiaryEntry");
        // Pan the window so the focused field stays visible above the keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.btnNo.setOnClickListener(this);
        binding.btnYes.setOnClickListener(this);
        binding.btnAddOrUpdate.setOnClickListener(this);
        binding.tvEntryDate.setOnClickListener(this);
        binding.stepMinus.setOnClickListener(this);
        binding.stepPlus.setOnClickListener(this);

        // The label shows the short name of the currency chosen in settings.
        Currency preferredCurrency = SmokingUtils.getPreferredCurrency(this);
        String currencySymbol = Currency.getCurrencyShortName(preferredCurrency.getIndex());
        binding.tvCurrency.setText(currencySymbol);

        //get diary entry id from launch intent.
        if (getIntent().hasExtra("diary_entry")) {
            // The -1 fallback is the same marker isUpdatingExistingDiaryEntry treats as add mode.
            diaryEntryId = getIntent().getIntExtra("diary_entry", -1);

            // Reads only the columns the form shows, for the single row whose _id matches.
            Cursor cursor = getContentResolver().query(SmokeFreeContentProvider.DIARY_ENTRIES_URI,
                    new String[]{"_id", "date_ticks", "comments", "cravings_number",
                            "did_smoke", "cravings_rate", "how_many_did_you_smoke", "spent_nrt"},
                    " _id = ? ", new String[]{"" + diaryEntryId}, null);

            if (cursor != null && cursor.moveToFirst()) {
                entryDate = new DateTime(cursor.getLong(cursor.getColumnIndex("date_ticks")));
                binding.etComment.setText(cursor.getString(cursor.getColumnIndex("comments")));
                binding.tvCravingsCount.setText(String.valueOf(cursor.getInt(cursor.getColumnIndex("cravings_number"))));
                setSmoked(cursor.getInt(cursor.getColumnIndex("did_smoke")) != 0);
                binding.seekbarLevel.setProgress(cursor.getInt(cursor.getColumnIndex("cravings_rate")));
                binding.etCigsCount.setText(valueFormatter.toString(cursor.getInt(cursor.getColumnIndex("how_many_did_you_smoke"))));
                // spent_nrt is stored in hundredths, so a stored 250 is shown as "2.5".
                binding.etNrtSpent.setText(String.valueOf((float) cursor.getInt(cursor.getColumnIndex("spent_nrt")) / 100f));
                // The bottom button switches to update wording. The menu item is retitled
                // separately in onCreateOptionsMenu.
                binding.btnAddOrUpdate.setText(R.string.update_diary_entry);

                cursor.close();
            } else {
                // No row was found for the id, so the screen falls back to add mode and saving
                // inserts a new row.
                diaryEntryId = -1;
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Runs after the load so that, when editing, the label shows the stored date.
        binding.tvEntryDate.setText(entryDate.toString(mDateFormatString));
        Utils.initialiseDialogWhenLarge(this, getString(R.string.diary), R.id.diaryEntry);

        //Hide keyboard on touch of view.
        binding.getRoot().setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYes:
                setSmoked(true);
                break;
            case R.id.btnNo:
                setSmoked(false);
                break;
            case R.id.tvEntryDate:
                changeEntryDate();
                break;
            case R.id.stepMinus:
                changeCravingsValue(false);
                break;
            case R.id.stepPlus:
                changeCravingsValue(true);
                break;
            case R.id.btnAddOrUpdate:
                addOrUpdateDiaryEntry();
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideKeyboard(view);
        // Returning false leaves the touch unconsumed, so the view's normal handling still runs
        // after the keyboard is hidden.
        return false;
    }

    //action bar methods
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_diary_entry, menu);
        if (isUpdatingExistingDiaryEntry())
            menu.findItem(R.id.add).setTitle(R.string.update);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        switch (item.getItemId()) {

            case R.id.add:
                addOrUpdateDiaryEntry();
                break;

            case android.R.id.home:
                // Respond to the action bar's Up/Home button
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                // CLEAR_TOP reuses the parent activity already on the back stack instead of
                // stacking a new copy.
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    //end of action bar methods

    //all methods related to the adding and editing of diary entries

    private boolean allRequiredFieldsFilled() {
        if (isSmoked == null) {
            return false;
        } else if (isSmoked) {
            // A Yes answer needs at least one cigarette. A count of 0, or text that parses below
            // 1, fails validation and shows the how_many_smoked message.
            return !(getSmokedCount() < 1);
        }
        // A No answer needs nothing else.
        return true;
    }

    private void addEntry() {
        try {
            // Badges are checked before the insert.
            validateBadges();

            ContentValues values = buildContentValues();

            getContentResolver().insert(SmokeFreeContentProvider.DIARY_ENTRIES_URI, values);

            // Parse errors are caught inside updateParse, so they do not stop the steps below.
            updateParse();

            if (!SmokingUtils.hasPremiumAccount(this)) {
                // For non-premium accounts, 8 or more cravings adds to the consecutive counter,
                // and 7 or fewer resets it to zero.
                if (getCravingsCount() > 7) {
                    SmokingUtils.incrimentConsecutiveCravingsCount(this);
                } else {
                    SmokingUtils.setConsecutiveCravingsCountToZero(this);
                }
            }

            // isSmoked cannot be null here because addOrUpdateDiaryEntry validated first. The
            // entry date is stored for HaveSmokedActivity to read.
            if (isSmoked) {
                SmokingUtils.setTempDate(this, entryDate.getMillis());
                Prefs.setPromptHealthPenalties(this, true);
                startActivity(new Intent(this, HaveSmokedActivity.class));
            }

            // Runs after startActivity, so HaveSmokedActivity takes this screen's place.
            finish();

        } catch (Exception err) {
            // Any failure skips finish, so the form stays open with its values.
            Timber.e(err, "Failed to add diary entry");
        }
    }

    private void updateParse() {
        try {
            ParseObject diaryEntry = new ParseObject("diaryEntry");
            diaryEntry.put("Author", ParseUser.getCurrentUser());
            diaryEntry.put("date", entryDate.toDate());
            diaryEntry.put("severity", getCravingLevel());
            // A count of -1 is sent to Parse as 0.
            if (getCravingsCount() != -1) {
                diaryEntry.put("cravings", getCravingsCount());
            } else {
                diaryEntry.put("cravings", 0);
            }
            diaryEntry.put("didSmoke", isSmoked);
            diaryEntry.put("notes", getComment());
            // Converts seconds to whole days: 200000 seconds becomes 2.
            diaryEntry.put("daysSinceQuitDate", SmokingUtils.getSecondsSinceQuit(this) / 86400L);
            // An entry with no smoking records 0 even if the hidden count field still holds a
            // number.
            diaryEntry.put("howManySmokedSinceLastEntry", isSmoked ? getSmokedCount() : 0f);
            // Sent in hundredths, the same value as the local row.
            diaryEntry.put("spentNrt", nrtValue());

            diaryEntry.saveInBackground(new SaveCallback() {
                                            @Override
                                            public void done(ParseException e) {
                                                // Logs the outcome. e is null when the save
                                                // succeeds.
                                                Log.d("SmokeFreeAndroid", "diaryEntry", e);
                                            }
                                        }
            );
        } catch (Exception err) {
            Timber.e(err, "Failed to update parse when adding diary entry");
        }
    }

    private ContentValues buildContentValues() {
        ContentValues values = new ContentValues();
        // Both the text date and the millis are stored. onCreate reads back only date_ticks.
        values.put("date", entryDate.toString());
        values.put("date_ticks", entryDate.getMillis());
        values.put("comments", getComment());
        values.put("cravings_number", getCravingsCount());
        values.put("did_smoke", isSmoked);
        values.put("cravings_rate", getCravingLevel());
        // Same rule as for Parse: the count is zeroed when the user did not smoke.
        values.put("how_many_did_you_smoke", isSmoked ? getSmokedCount() : 0f);
        values.put("spent_nrt", nrtValue());
        return values;
    }

    private void updateEntry() {
        try {
            validateBadges();

            ContentValues values = buildContentValues();

            // Rewrites every form column of the row with the loaded _id.
            getContentResolver().update(SmokeFreeContentProvider.DIARY_ENTRIES_URI, values, " _id = ? ",
                    new String[]{"" + diaryEntryId});

            // Reached only if the update did not throw.
            finish();

        } catch (Exception err) {
            Timber.e(err, "Failed to update diary entry");
        }
    }

    /**
     * Keeps isSmoked and the UI in step. The count section shows only when the user smoked, the
     * congratulation text only when they did not, and the unchosen button is dimmed to half
     * opacity.
     */
    private void setSmoked(boolean smoked) {
        this.isSmoked = smoked;
        binding.smokedCountSection.setVisibility(smoked ? View.VISIBLE : View.GONE);
        binding.tvCongrats.setVisibility(!smoked ? View.VISIBLE : View.GONE);
        binding.btnYes.setAlpha(smoked ? 1.0f : 0.5f);
        binding.btnNo.setAlpha(!smoked ? 1.0f : 0.5f);
    }

    private void changeEntryDate() {
        DateTime now = DateTime.now();

        // The picker opens on today's date. Its months are zero-based, so 1 is subtracted from the
        // Joda month.
        Utils.showDatePicker(this, now.getYear(), now.getMonthOfYear() - 1, now.getDayOfMonth(),
                (datePicker, year, month, day) -> {
                    // DatePicker months are zero-based, Joda months start at 1
                    entryDate = entryDate.withDate(year, month + 1, day);
                    binding.tvEntryDate.setText(entryDate.toString(mDateFormatString));
                }
        );
    }

    private void addOrUpdateDiaryEntry() {

        // An error dialog explains the first missing piece, and nothing is saved.
        if (!allRequiredFieldsFilled()) {
            new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                    .setTitle(getString(R.string.error))
                    .setMessage(validateRequired())
                    .setPositiveButton(R.string.ok, null)
                    .show();
            return;
        }

        if (isUpdatingExistingDiaryEntry()) {
            updateEntry();
        } else {
            addEntry();
        }
    }

    private String validateRequired() {
        // Called only after validation failed, so a non-null isSmoked means the smoked count is
        // what is missing.
        if (isSmoked == null) {
            return getString(R.string.please_indicate_smoking);
        } else {
            return getString(R.string.how_many_smoked);
        }
    }

    private void changeCravingsValue(boolean increase) {
        // The parsed float is cast to int before stepping, so "3" steps to 4 or 2.
        int currentValue = (int) getCravingsCount();
        if (increase) {
            binding.tvCravingsCount.setText(String.valueOf(currentValue + 1));
        } else {
            // Decrementing stops at zero. Incrementing has no upper limit.
            if (currentValue != 0) {
                binding.tvCravingsCount.setText(String.valueOf(currentValue - 1));
            }
        }
    }

    /**
     * The cravings count is read back from the label text, so the label is the only place the
     * count is kept.
     */
    private float getCravingsCount() {
        return valueFormatter.parse(binding.tvCravingsCount.getText().toString());
    }

    private String getComment() {
        return binding.etComment.getText().toString();
    }

    private float getSmokedCount() {
        return stringToFloat(binding.etCigsCount);
    }

    private float nrtValue() {
        // Converts the typed amount to hundredths: "2.50" becomes 250.
        return 100f * stringToFloat(binding.etNrtSpent);
    }

    private int getCravingLevel() {
        // The seekbar position is stored directly as cravings_rate.
        return binding.seekbarLevel.getProgress();
    }

    private float stringToFloat(EditText et) {
        return valueFormatter.parse(et.getText().toString());
    }

    //end of methods relating to adding and editing entries

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides a keyboard the user opened implicitly but not one forced open.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private boolean isUpdatingExistingDiaryEntry() {
        // -1 marks add mode. Any other id, set only by a successful load, means update.
        return diaryEntryId != -1;
    }

    private void validateBadges() {
        // Badges are checked only when at least one craving was recorded.
        if (getCravingsCount() > 0) {
            SmokingUtils.checkBadges(this);
        }
    }
}
