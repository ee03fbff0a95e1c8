/*
 * Lets the user log a new craving, or edit an existing one passed in through the launching intent,
 * recording intensity, whether they smoked and how many, feeling/doing/with tags, notes and
 * optionally a location. The three chip clouds map chip positions to tag ids through feelingIds,
 * doingIds and withIds, and keep the selected ids in feelingTags, doingTags and withTags. Saving
 * runs checkAndAdd, then the optional smokers-present dialog, then addCraving. New items may wait
 * for a background geocoder thread, whose GeocoderHandler calls saveCravingItem. Rows go to the
 * content provider first and are then mirrored through ParseUtils; edits go through
 * updateCravingItem instead.
 */
package com.garmerio.smokefree.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.google.android.flexbox.FlexboxLayout;
import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.Prefs;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.data.SmokeFreeContentProvider;
import com.garmerio.smokefree.ui.experiment.ExperimentTipActivity;
import com.garmerio.smokefree.ui.experiment.ExperimentUtils;
import com.garmerio.smokefree.ui.main.MainActivity;
import com.garmerio.smokefree.ui.main.cravings.CravingsUtils;
import com.garmerio.smokefree.ui.main.cravings.TagsData;
import com.garmerio.smokefree.ui.main.cravings.models.CravingsItem;
import com.garmerio.smokefree.ui.main.smoked.HaveSmokedActivity;
import com.garmerio.smokefree.ui.preferences.iaps.IapsActivity;

import fisk.chipcloud.ChipCloud;
import fisk.chipcloud.ChipCloudConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

/**
 * Receives two kinds of events: touch events, used only to hide the keyboard, and checked changes,
 * used only for the location switch.
 */
public class AddCravingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, View.OnTouchListener {

    private SwitchCompat locationSwitch;
    private SeekBar desireToSmokeSlider;
    private EditText notesEditText;
    private LocationManager locationManager;
    private LocationListener locationListener;

    /**
     * The count input section, shown only while the "smoked" answer is yes.
     */
    private View smokedCountSection;
    private EditText etCigCount;
    private Button btnYes, btnNo;

    /**
     * Set only by the "yes" answer of the smokers-present dialog, then stored with the item.
     */
    private boolean isSmokersPresent = false;
    private boolean isPremium = false;
    /**
     * Captured when the activity is constructed, not at save time; it becomes the temporary
     * smoking date when a smoked craving is saved.
     */
    private DateTime currentDateTime = DateTime.now();
    /**
     * Tri-state answer: null means neither yes nor no has been tapped yet, and
     * allRequiredFieldsFilled rejects that.
     */
    private Boolean isSmoked;

    /**
     * -1 means a new craving; any other value is the row _id being edited, and it switches the
     * menu, the save path and the button label.
     */
    private int itemId = -1;

    /**
     * Filled in addCraving from the last known GPS or network fix, and read by generateCravingItem
     * for the coordinates.
     */
    private Location currentLocation;

    /**
     * Chip position to tag id lookup for each cloud; a chip's index in its ChipCloud is its index
     * in these lists.
     */
    private List<Integer> feelingIds;
    private List<Integer> doingIds;
    private List<Integer> withIds;
    /**
     * Selected tag ids, in selection order, later serialised by
     * CravingsUtils.convertIntValuesToString.
     */
    List<Integer> feelingTags = new ArrayList<>();
    List<Integer> doingTags = new ArrayList<>();
    List<Integer> withTags = new ArrayList<>();
    /**
     * Keeps the premium upsell dialog to at most one showing per activity instance.
     */
    private boolean premiumDialogShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_craving);

        GALogEvent.logScreen(this, "AddCraving");

        // Copied into ArrayList so that elements can be removed, which the fixed-size list from
        // Arrays.asList would not allow.
        feelingIds = new ArrayList<>(Arrays.asList(TagsData.FEELING));
        doingIds = new ArrayList<>(Arrays.asList(TagsData.DOING));
        withIds = new ArrayList<>(Arrays.asList(TagsData.WITH));
        // With an int argument this removes the entry at position 6, so it never becomes a chip
        // and later positions shift down by one.
        withIds.remove(6);

        View rootView = findViewById(R.id.root_view);
        // Touches on the background, container, slider and switch all route to onTouch, which
        // closes the keyboard opened by the notes field.
        rootView.setOnTouchListener(this);

        View linearLayout = findViewById(R.id.linear_layout);
        linearLayout.setOnTouchListener(this);

        smokedCountSection = findViewById(R.id.smokedCountSection);
        etCigCount = (EditText) findViewById(R.id.etCigsCount);
        btnYes = (Button) findViewById(R.id.btnYes);
        btnNo = (Button) findViewById(R.id.btnNo);
        btnYes.setOnClickListener(view -> setSmoked(true));
        btnNo.setOnClickListener(view -> setSmoked(false));

        // One config is shared by all three clouds; selectMode is set again on it before each
        // cloud is built.
        ChipCloudConfig config = new ChipCloudConfig()
                .checkedChipColor(Utils.getColor(this, R.color.accent))
                .checkedTextColor(Utils.getColor(this, R.color.background_window))
                .uncheckedChipColor(Utils.getColor(this, R.color.background_window))
                .uncheckedTextColor(Utils.getColor(this, R.color.text_color_primary))
                .useInsetPadding(true);

        isPremium = SmokingUtils.hasPremiumAccount(this);
        // Premium users get the lock icons on the three tag headers cleared; others keep them and
        // see the upsell dialog when they check a tag.
        if (isPremium) {
            ((TextView)findViewById(R.id.feelingLock)).setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            ((TextView)findViewById(R.id.doingLock)).setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            ((TextView)findViewById(R.id.withLock)).setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
        }

        FlexboxLayout feelingBox = (FlexboxLayout) findViewById(R.id.chipsFeeling);
        ChipCloud chipCloudFeeling = new ChipCloud(this, feelingBox, config
                .selectMode(ChipCloud.SelectMode.multi));
        // The type argument 0, 1 or 2 matches the type numbers getTagIndexByType uses when
        // restoring tags for an edit.
        chipCloudFeeling.addChips(CravingsUtils
                .getTagResources(this, feelingIds, 0, true));
        chipCloudFeeling.setListener((index, checked, userClick) -> setCheckedTag(feelingTags, feelingIds, checked, index));

        FlexboxLayout doingBox = (FlexboxLayout) findViewById(R.id.chipsDoing);
        ChipCloud chipCloudDoing = new ChipCloud(this, doingBox, config
                .selectMode(ChipCloud.SelectMode.multi));
        chipCloudDoing.addChips(CravingsUtils
                .getTagResources(this, doingIds, 1, true));
        chipCloudDoing.setListener((index, checked, userClick) -> {
            setCheckedTag(doingTags, doingIds, checked, index);
            // The warning appears only for a real user tap that checks the chip at position 4, not
            // for programmatic checks or unchecks.
            if (checked && userClick && index == 4) {
                showDriveWarning();
            }
        });

        FlexboxLayout whomWithBox = (FlexboxLayout) findViewById(R.id.chipsWith);
        ChipCloud chipCloudWith = new ChipCloud(this, whomWithBox, config
                .selectMode(ChipCloud.SelectMode.multi));
        chipCloudWith.addChips(CravingsUtils
                .getTagResources(this, withIds, 2, true));
        chipCloudWith.setListener((index, checked, userClick) -> {
            // Keeps the chip at position 0 exclusive: checking it clears every other selected
            // with-chip, and checking any other chip clears the chip holding id 0.
            if (checked) {
                if (index == 0) {
                    // A copy of withTags is iterated so that any list changes caused by the
                    // deselections cannot disturb the loop.
                    deselectTagsWith(chipCloudWith, new ArrayList<>(withTags));
                } else {
                    chipCloudWith.deselectIndex(withIds.indexOf(0));
                }
            }
            setCheckedTag(withTags, withIds, checked, index);
        });

        desireToSmokeSlider = (SeekBar) findViewById(R.id.desire_smoke_slider);
        desireToSmokeSlider.setOnTouchListener(this);
        locationSwitch = (SwitchCompat) findViewById(R.id.location_switch);
        locationSwitch.setOnTouchListener(this);
        // The switch starts from the saved preference, and capturing starts right away when it is
        // on.
        boolean bLocationChecked = Utils.isLocationGatheringEnabled(this);
        locationSwitch.setChecked(bLocationChecked);
        if (bLocationChecked)
            startCapturingLocation();

        // The listener is attached only after the initial setChecked and capture call, so neither
        // of them, nor any switch reset inside startCapturingLocation here, reaches
        // onCheckedChanged.
        locationSwitch.setOnCheckedChangeListener(this);
        notesEditText = (EditText) findViewById(R.id.usernotes_edittext);
        AppCompatButton addCravingButton =
                (AppCompatButton) findViewById(R.id.button_add_craving);

        addCravingButton.setOnClickListener(view -> checkAndAdd());

        Intent intent = getIntent();
        // The presence of "severity" marks edit mode; the other extras are then read with their
        // defaults.
        if (intent != null && intent.hasExtra("severity")) {
            itemId = intent.getIntExtra("id", -1);
            float severity = intent.getFloatExtra("severity", 5);
            // Inverse of the mapping in generateCravingItem: severity 0.5 gives progress 0.5*10-1
            // = 4, and saving turns 4 back into (4+1)/10 = 0.5.
            desireToSmokeSlider.setProgress((int) (severity * 10 - 1));
            // The stored flag is "resisted", so the smoked answer is its negation, with a missing
            // extra read as resisted.
            setSmoked(!intent.getBooleanExtra("resisted", true));
            String notes = intent.getStringExtra("notes");
            String feeling = intent.getStringExtra("how_feeling");
            // Re-checks the stored tag ids on each cloud; this relies on the id lists and clouds
            // built above.
            splitTagsAndCheck(chipCloudFeeling, feeling, 0);
            String doing = intent.getStringExtra("what_doing");
            splitTagsAndCheck(chipCloudDoing, doing, 1);
            String with = intent.getStringExtra("who_with_you");
            splitTagsAndCheck(chipCloudWith, with, 2);
            int smokedCount = intent.getIntExtra("how_many_smoked", 0);
            etCigCount.setText(String.valueOf(smokedCount));
            notesEditText.setText(notes);
            addCravingButton.setText(R.string.cravings_update_craving);
        }

        // Ads show only to users who are both new and without premium.
        boolean isNewUser = !Utils.isOldUser(this);
        boolean showAds = !SmokingUtils.hasPremiumAccount(this) && isNewUser;

        if (showAds) {
            float scale = getResources().getDisplayMetrics().density;
            int padding_bottom = Utils.dpToPx(scale, 50);
            // The 50dp bottom padding keeps the content clear of the ad area; the same type value
            // 8 is hidden again in onPause.
            rootView.setPadding(0, 0, 0, padding_bottom);

            Appodeal.show(this, 8);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The edit menu is used when an existing item id was passed in, otherwise the add menu.
        if (itemId != -1) {
            getMenuInflater().inflate(R.menu.update_craving, menu);
        } else {
            getMenuInflater().inflate(R.menu.add_craving, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Clearing the top returns to an existing parent instance instead of stacking a
                // new one.
                Intent upIntent =
                        NavUtils.getParentActivityIntent(this);
                upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                NavUtils.navigateUpTo(this, upIntent);
                result = true;
                break;
            case R.id.add_craving_item:
                checkAndAdd();
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Null means capturing never started; permission is checked again because removeUpdates
        // needs a granted location permission.
        if (locationManager != null) {
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(locationListener);
            }
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == locationSwitch) {
            // Turning the switch on starts capturing; turning it off only stores the preference,
            // and any updates already requested stop in onStop or after the first fix.
            if (isChecked)
                startCapturingLocation();

            Utils.setLocationGatheringEnabled(this, locationSwitch.isChecked());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the slider, switch and layouts still
        // handle it normally.
        hideKeyboard(notesEditText);
        return false;
    }

    @Override
    protected void onPause() {
        Appodeal.hide(this, 8);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes 1 and 2 are the fine (GPS) and coarse (network) requests made in
        // startCapturingLocation; the permission state is checked directly instead of reading
        // grantResults values.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
                }
                break;
            }
            case 2: {
                if (grantResults.length > 0
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
                }
                break;
            }
        }
    }

    private void setSmoked(boolean isSmoked) {
        // Also drives the buttons' look: the chosen answer is fully opaque, the other at half
        // opacity.
        this.isSmoked = isSmoked;
        btnYes.setAlpha(isSmoked ? 1f : 0.5f);
        btnNo.setAlpha(!isSmoked ? 1f : 0.5f);
        smokedCountSection.setVisibility(isSmoked ? View.VISIBLE : View.GONE);
    }

    /**
     * Prefers the GPS provider, falls back to the network provider, and asks for the matching
     * permission when it is not yet granted.
     */
    private void startCapturingLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Unregisters any listener from an earlier call before replacing it, so this activity
        // keeps at most one registration.
        if (locationListener != null
                && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED))
            locationManager.removeUpdates(locationListener);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The first fix only stops further updates; the coordinates saved are read later
                // in addCraving through getLastKnownLocation.
                if (ActivityCompat.checkSelfPermission(AddCravingActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(AddCravingActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    locationManager.removeUpdates(locationListener);
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
            }

            @Override
            public void onProviderDisabled(String s) {
                // Only a disabled GPS provider opens the system location settings; any other
                // provider is just logged.
                if (s.equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
                    Toast.makeText(getApplicationContext(), "GPS is off!", Toast.LENGTH_LONG).show();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
                Log.i("SmokeFreeAndroid", "onProviderDisabled: " + s);
            }
        };

        Log.d("SmokeFreeAndroid", "startCapturingLocation:");
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.d("SmokeFreeAndroid", "GPS_PROVIDER");
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Log.d("SmokeFreeAndroid", "NETWORK_PROVIDER");
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
            }
        } else {
            // With no enabled provider the switch is turned back off, and once the change listener
            // is attached that also stores the disabled preference.
            Toast.makeText(this, R.string.cravings_cant_get_location, Toast.LENGTH_LONG).show();
            locationSwitch.setChecked(false);
        }
    }

    private void updateCravingItem() {
        // Edit mode passes createMode false, so coordinates stay 0 and buildContentValues omits
        // date and location, leaving those stored columns unchanged.
        CravingsItem cravingsItem = generateCravingItem(itemId, "", false);
        ContentValues v = buildContentValues(cravingsItem, false);
        // The selection targets exactly the row whose _id is itemId; the result is the number of
        // rows changed, which is only logged.
        int updateResult = getContentResolver().update(SmokeFreeContentProvider.CRAVINGS_ENTRIES_URI, v,
                "_id = " + itemId, null);

        Log.d("SmokeFreeAndroid", "updateCravingItem: " + updateResult + " ID:" + itemId);

        updateCravingItemParse(cravingsItem);

        finish();
    }

    private void updateCravingItemParse(final CravingsItem cravingsItem) {
        ParseUtils.updateCravingItem(cravingsItem);
    }

    /**
     * Inserts the row, mirrors it through ParseUtils only when the insert returned a usable id,
     * then opens the next screen; the activity finishes either way.
     */
    private void saveCravingItem(String locationAddress) {

        CravingsItem cravingsItem = generateCravingItem(-1, locationAddress, true);

        int ID = saveCravingItemToDb(cravingsItem);

        if (ID != -1) {
            cravingsItem.setId(ID);

            saveCravingItemToParse(cravingsItem);

            // A smoked craving also records the activity start time as the temporary date and
            // turns on the health-penalty prompt.
            if (isSmoked()) {
                SmokingUtils.setTempDate(this, currentDateTime.getMillis());
                Prefs.setPromptHealthPenalties(this, true);
            }

            // An active experiment routes to the tip screen with the smoked flag; otherwise a
            // smoked craving opens HaveSmokedActivity, and a resisted one restarts MainActivity in
            // a fresh task at pager index 2.
            if (ExperimentUtils.isExperimentActive(this)) {
                ParseUtils.saveLoggedCraving();

                Intent intent = new Intent(this, ExperimentTipActivity.class);
                intent.putExtra("has_smoked", isSmoked());
                startActivity(intent);
            } else {
                if (isSmoked()) {
                    startActivity(new Intent(this, HaveSmokedActivity.class));
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("pager_index", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        } else
            Toast.makeText(this, "Error inserting Craving", Toast.LENGTH_SHORT).show();

        finish();
    }

    private CravingsItem generateCravingItem(int itemId, String locationAddress, boolean createMode) {
        double lat = 0, lon = 0;
        // Coordinates are taken only for new items with the switch on and a fix found; otherwise
        // both stay 0, which buildContentValues reads as "no location".
        if (createMode && locationSwitch.isChecked() && currentLocation != null) {
            lat = currentLocation.getLatitude();
            lon = currentLocation.getLongitude();
        }

        return new CravingsItem(
                itemId,
                DateTime.now().toString(),
                (desireToSmokeSlider.getProgress() + 1) / 10f,
                locationAddress,
                notesEditText.getText().toString(),
                !isSmoked(),
                CravingsUtils.convertIntValuesToString(feelingTags),
                CravingsUtils.convertIntValuesToString(doingTags),
                CravingsUtils.convertIntValuesToString(withTags),
                isSmokersPresent,
                isSmoked() ? getSmokedCount() : 0,
                lat,
                lon
        );
    }

    private void saveCravingItemToParse(final CravingsItem cravingsItem) {
        ParseUtils.createCravingItem(cravingsItem);
    }

    /**
     * Returns the new row id, taken from the last path segment of the URI returned by the insert,
     * or -1 when that segment is not a number.
     */
    public int saveCravingItemToDb(CravingsItem cravingsItem) {
        ContentValues v = buildContentValues(cravingsItem, true);
        Uri insertResult = getContentResolver().insert(SmokeFreeContentProvider.CRAVINGS_ENTRIES_URI, v);
        int parseInt;
        try {
            parseInt = Integer.parseInt(insertResult.getLastPathSegment());
            Log.d("SmokeFreeAndroid", "Insert Craving Item ID:" + parseInt + ", result URI: " + insertResult.toString());
        } catch (NumberFormatException e) {
            parseInt = -1;
        }
        return parseInt;
    }

    private ContentValues buildContentValues(CravingsItem cravingsItem, boolean createMode) {
        ContentValues v = new ContentValues();
        // Date and location columns are written only on create, and location only when latitude is
        // non-zero, matching the 0 default set by generateCravingItem.
        if (createMode) {
            v.put("date", cravingsItem.getCravingDate());
            if (cravingsItem.getLat() != 0) {
                v.put("location_latitude", cravingsItem.getLat());
                v.put("location_longtitude", cravingsItem.getLon());
                v.put("location_adress", cravingsItem.getLocationAddress());
            }
        }
        v.put("severity", cravingsItem.getSeverity());
        v.put("resisted_from_smoking", cravingsItem.isResisted());
        v.put("cravings_notes", cravingsItem.getCravingNote());
        v.put("how_feeling", cravingsItem.getFeeling());
        v.put("what_doing", cravingsItem.getDoing());
        v.put("who_with_you", cravingsItem.getWith());
        v.put("smokers", cravingsItem.isSmokersPresent());
        v.put("how_many_smoked", cravingsItem.getSmokedCount());
        return v;
    }

    /**
     * Runs the lookup off the main thread and always sends exactly one message to handler: what 1
     * with an "address" string, or what 0 when nothing usable was found or the geocoder failed.
     */
    public static void getAddressFromLocation(final Location location, final Context context, final Handler handler) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                Geocoder geocoder = new Geocoder(context, Locale.getDefault());
                String result = null;
                try {
                    List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        String street = address.getThoroughfare();
                        String locality = address.getLocality();
                        // Street and locality are joined when both exist, for example street S and
                        // locality L give "S, L"; otherwise whichever exists is used, or null when
                        // neither does.
                        if (street != null && locality != null)
                            result = street + ", " + locality;
                        else if (street != null)
                            result = street;
                        else
                            result = locality;
                    }
                } catch (IOException e) {
                    Log.e("SmokeFreeAndroid", "Impossible to connect to Geocoder", e);
                } finally {
                    // Sending from finally means the handler hears back even after an exception,
                    // so saving still goes ahead.
                    Message msg = Message.obtain();
                    msg.setTarget(handler);
                    if (result != null) {
                        msg.what = 1;
                        Bundle bundle = new Bundle();
                        bundle.putString("address", result);
                        msg.setData(bundle);
                    } else
                        msg.what = 0;
                    msg.sendToTarget();
                }
            }
        };
        thread.start();
    }

    private void checkAndAdd() {
        // Blocks saving until the smoked question is answered and, for a smoked craving, a count
        // of at least 1 is entered.
        if (!allRequiredFieldsFilled()) {
            new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                    .setTitle(R.string.error)
                    .setMessage(validateRequired())
                    .setPositiveButton(R.string.ok, null)
                    .show();
            return;
        }

        // The smokers-present question is asked only when with-tags are selected and none of them
        // is the exclusive id 0.
        if (withTags.size() == 0 || withTags.contains(0)) {
            addCraving();
        } else {
            showIsSomeoneSmokedDialog();
        }
    }

    /**
     * Called only after validation fails: a null answer needs the yes/no prompt, and the other
     * failing case is smoked with a count below 1.
     */
    private String validateRequired() {
        if (isSmoked == null) {
            return getString(R.string.please_indicate_smoking);
        } else {
            return getString(R.string.how_many_smoked);
        }
    }

    private boolean allRequiredFieldsFilled() {
        if (isSmoked == null)
            return false;

        if (isSmoked && getSmokedCount() < 1)
            return false;

        return true;
    }

    /**
     * An empty or non-numeric entry counts as 0, which validation rejects when smoked.
     */
    private int getSmokedCount() {
        String value = etCigCount.getText().toString();
        int count = 0;
        try {
            count = Integer.parseInt(value);
        } catch (NumberFormatException e) { }

        return count;
    }

    private void addCraving() {
        // Badges are checked before every save, edit or new.
        SmokingUtils.checkBadges(this);
        if (itemId != -1) {
            updateCravingItem();
        } else if (locationSwitch.isChecked()) {
            // Each provider's last fix is read only if its permission is held; GPS wins when both
            // exist, and with neither the item is saved with no address.
            Location gpsLocation = null;
            Location networkLocation = null;

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                Log.d("SmokeFreeAndroid", "addCraving gpsLocation: " + gpsLocation);
            }

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                Log.d("SmokeFreeAndroid", "addCraving networkLocation: " + networkLocation);
            }

            // Prefer the GPS location, fall back to the network one
            if (gpsLocation != null)
                currentLocation = gpsLocation;
            else
                currentLocation = networkLocation;

            // When a location exists, saving waits for the geocoder thread and continues in
            // GeocoderHandler with the address or an empty string.
            if (currentLocation != null)
                getAddressFromLocation(currentLocation, AddCravingActivity.this, new GeocoderHandler(AddCravingActivity.this));
            else
                saveCravingItem("");

        } else
            saveCravingItem("");
    }

    protected void hideKeyboard(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless the user explicitly forced it open.
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Created in addCraving on the main thread, so with the no-argument Handler constructor
     * handleMessage runs on that thread's looper and saveCravingItem touches views there.
     */
    private class GeocoderHandler extends Handler {
        AddCravingActivity targetActivity;

        GeocoderHandler(AddCravingActivity activity) {
            this.targetActivity = activity;
        }

        @Override
        public void handleMessage(Message message) {
            String result;
            // Only what == 1 carries an address; any other code, or a missing string, becomes an
            // empty address instead of null.
            switch (message.what) {
                case 1:
                    Bundle bundle = message.getData();
                    result = bundle.getString("address");
                    break;
                default:
                    result = null;
            }

            if (result == null)
                result = "";

            targetActivity.saveCravingItem(result);
        }
    }

    private void checkPremium() {
        if (!isPremium) {
            showChartsPremiumDialog();
        }
    }

    /**
     * Not cancelable, so the user must choose upgrade or later; upgrade opens IapsActivity.
     */
    private void showChartsPremiumDialog() {
        if (premiumDialogShown)
            return;

        premiumDialogShown = true;
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.triggers_dialog_title)
                .setMessage(R.string.locked_feature_cravings_details)
                .setPositiveButton(R.string.upgrade, (dialog, which) -> startActivity(new Intent(AddCravingActivity.this, IapsActivity.class)))
                .setNegativeButton(R.string.later, null)
                .setCancelable(false)
                .show();
    }

    private void showIsSomeoneSmokedDialog() {
        // Not cancelable, so one of the two buttons always continues to addCraving; yes first
        // marks smokers as present.
        new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setMessage(R.string.someone_smoked)
                .setPositiveButton(R.string.yes, (dialog, which) -> setSmokersPresent())
                .setNegativeButton(R.string.no, (dialog, which) -> addCraving())
                .setCancelable(false)
                .show();
    }

    private void setSmokersPresent() {
        isSmokersPresent = true;
        addCraving();
    }

    private void showDriveWarning() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.finish_after_driving)
                .setPositiveButton(R.string.ok, (dialog, which) -> {

                }).show();
    }


    /**
     * Maps the chip position to its tag id and keeps the selection list free of duplicates;
     * checking a tag also triggers the premium check.
     */
    private void setCheckedTag(List<Integer> tags, List<Integer> ids, boolean isChecked, int index) {
        if (isChecked) {
            checkPremium();
        }

        if (isChecked && !tags.contains(ids.get(index)))
            tags.add(ids.get(index));
        else if (!isChecked && tags.contains(ids.get(index)))
            tags.remove(tags.indexOf(ids.get(index)));
    }

    private void deselectTagsWith(ChipCloud chipCloud, List<Integer> tags) {
        for (int id : tags) {
            // Ids no longer among the chips map to -1 and are skipped.
            int index = withIds.indexOf(id);
            if (index != -1)
                chipCloud.deselectIndex(index);
        }
    }

    /**
     * Parses the stored tag string into ids and checks each matching chip; ids without a chip give
     * index -1 and are ignored by checkChip.
     */
    private void splitTagsAndCheck(ChipCloud chipCloud, String data, int type) {
        List<Integer> values = CravingsUtils.convertStringToIntValues(CravingsUtils.splitValues(data));

        for (int id : values) {
            int index = getTagIndexByType(type, id);
            checkChip(chipCloud, index, true);
        }
    }

    /**
     * Type 0, 1 or 2 selects the feeling, doing or with list; any other type returns -1.
     */
    private int getTagIndexByType(int type, int id) {
        switch (type) {
            case 0:
                return feelingIds.indexOf(id);
            case 1:
                return doingIds.indexOf(id);
            case 2:
                return withIds.indexOf(id);
            default:
                return -1;
        }
    }

    private void checkChip(ChipCloud chipCloud, int index, boolean isChecked) {
        if (index != -1) {
            if (isChecked)
                chipCloud.setChecked(index);
            else
                chipCloud.deselectIndex(index);
        }
    }

    /**
     * Reads an unanswered (null) smoked state as not smoked.
     */
    private boolean isSmoked() {
        return (isSmoked != null && isSmoked);
    }

}
