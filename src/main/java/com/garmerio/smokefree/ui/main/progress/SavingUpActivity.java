/*
 * Lets the user edit a savings goal made of a name, a whole-number cost and a picture. The stored
 * name and cost are loaded into the form when the screen opens. The save button writes both back
 * through SmokingUtils, passes them on through ParseUtils and closes the screen. Tapping the
 * picture or the add-image button opens a system content picker. The chosen image is copied into
 * the single goal image file from Utils.getGoalImage, and the picture view is then reloaded from
 * that file, falling back to a gift icon when no file exists.
 */
package com.garmerio.smokefree.ui.main.progress;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.garmerio.smokefree.GALogEvent;
import com.garmerio.smokefree.ParseUtils;
import com.garmerio.smokefree.R;
import com.garmerio.smokefree.SmokingUtils;
import com.garmerio.smokefree.Utils;
import com.garmerio.smokefree.databinding.ActivitySavingUpBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public class SavingUpActivity extends AppCompatActivity {

    /**
     * Ties the picker started in choosePhoto to the result checked in onActivityResult; results
     * with any other request code are ignored there.
     */
    private static final int IMAGE_REQUEST_CODE = 777;
    private ActivitySavingUpBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_saving_up);
        GALogEvent.logScreen(this, "SavingUp");

        Utils.initialiseDialogWhenLarge(this, getString(R.string.saving_up));

        binding.savingUpGoalName.setText(SmokingUtils.getMoneyTargetName(this));
        binding.savingUpPrice.setText(String.valueOf(SmokingUtils.getMoneyTargetCost(this)));

        binding.btnSaveGoal.setOnClickListener(v-> saveGoalData());
        binding.ivSavingUp.setOnClickListener(v->choosePhoto());
        binding.btnAddImage.setOnClickListener(v->choosePhoto());

        // Shows the stored goal image, or the gift icon when no image has been copied yet.
        updateImageFromRes();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        // Up navigation goes to the parent activity with CLEAR_TOP, so an existing parent instance
        // is reused instead of a new one being stacked; other items get the default handling.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = NavUtils.getParentActivityIntent(this);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            NavUtils.navigateUpTo(this, intent);
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Only a successful pick that returns a content URI is copied; a cancelled pick leaves the
        // current image unchanged.
        if (requestCode == IMAGE_REQUEST_CODE && resultCode == RESULT_OK && imageReturnedIntent != null) {
            if (imageReturnedIntent.getData() != null) {
                saveFile(imageReturnedIntent.getData());
            }
        }
    }


    private void saveGoalData() {
        String name = binding.savingUpGoalName.getText().toString().trim();
        SmokingUtils.setMoneyTargetName(this, name);
        String cost = binding.savingUpPrice.getText().toString().trim();
        // Cost stays 0 when the field is empty or not a valid int: "12.5" or "12a" throw in
        // parseInt and are stored as 0, while " 40 " trims to 40.
        int costInt = 0;
        if (!TextUtils.isEmpty(cost))
            try {
                costInt = Integer.parseInt(cost);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        SmokingUtils.setMoneyTargetCost(this, costInt);
        updateOnParse(name, costInt);
        // The name and cost are stored before finishing, so the screen closes even when the cost
        // fell back to 0.
        finish();
    }

    private void choosePhoto() {
        Intent i = new Intent(
                Intent.ACTION_GET_CONTENT);
        // OPENABLE limits the picker to items that can be opened as a stream, which saveFile needs
        // for openInputStream.
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(i, IMAGE_REQUEST_CODE);
    }

    private void updateOnParse(String name, int cost) {
        ParseUtils.updateSaveUpGoal("1", name, "", cost);
    }

    private void updateImageFromRes() {
        File f = Utils.getGoalImage(this);
        if (f.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(f.getAbsolutePath());
            binding.ivSavingUp.setImageBitmap(myBitmap);
        } else {
            binding.ivSavingUp.setImageResource(R.drawable.gift_icon);
        }
    }


    private void saveFile (Uri sourceUri)
    {
        // Every picked image overwrites this same destination, so only one goal image is ever
        // kept.
        String destinationFilename= Utils.getGoalImage(this).getAbsolutePath();

        InputStream is=null;
        OutputStream os=null;
        try {
            byte buf[]=new byte[1024];
            int len;
            File dst=new File(destinationFilename);
            if (!dst.exists()) {
                dst.createNewFile();
            }
            is= getContentResolver().openInputStream(sourceUri);
            os=new FileOutputStream(dst);
            // Copies in 1024-byte chunks; copyOfRange writes only the bytes actually read, so a
            // final short read of 300 bytes writes 300 bytes, not the whole buffer. The loop ends
            // when read returns -1 at end of stream.
            while ((len=is.read(buf)) > 0) {
                os.write(Arrays.copyOfRange(buf, 0, Math.max(0, len)));
            }

        }
        catch (Exception e) {
            Log.e("Something went wrong.", e.toString());
            File partial = new File(destinationFilename);
            // On failure the destination is removed if it was already opened for writing, since
            // its contents may be cut off, or if it is empty, so updateImageFromRes shows the gift
            // icon instead of a partial file; an older image that was never reopened is kept.
            if (os != null || partial.length() == 0) {
                partial.delete();
            }
            Toast.makeText(this, "Could not load the selected image.", Toast.LENGTH_SHORT).show();
        } finally {
            try
            {
                if (is!=null) {
                    is.close();
                }
                if (os!=null) {
                    os.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }

            // Runs after both success and failure, so the view matches whatever the file now
            // holds.
            updateImageFromRes();
        }

    }

}
