/*
 * Binds an inflated craving entry form, a ScrollView root, to fifteen required children: a
 * MaterialButton, a TextInputLayout, a SeekBar, a MaterialButtonToggleGroup, a plain View, three
 * ChipGroups, six TextViews, a SwitchCompat and a SmokingDataEditView. bind resolves them one id
 * at a time, in the order the constructor takes them, and builds the binding only when all fifteen
 * are present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerio.smokefree.ui.custom.views.SmokingDataEditView;

public final class FragmentMainCravingsAddBinding implements ViewBinding {
  /**
   * Private root, reached through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputLayout editCravingComment;

  @NonNull
  public final SeekBar editCravingDesireSlider;

  @NonNull
  public final MaterialButtonToggleGroup editCravingDidSmoke;

  /**
   * Typed as plain View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View editCravingDivider2;

  @NonNull
  public final ChipGroup editCravingDoing;

  @NonNull
  public final TextView editCravingDoingTitle;

  @NonNull
  public final ChipGroup editCravingFeeling;

  @NonNull
  public final TextView editCravingFeelingTitle;

  @NonNull
  public final TextView editCravingLocation;

  @NonNull
  public final SwitchCompat editCravingLocationSwitch;

  /**
   * The app's own SmokingDataEditView; a different view type at this id fails at the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final SmokingDataEditView editCravingSmokingCount;

  @NonNull
  public final ChipGroup editCravingWith;

  @NonNull
  public final TextView editCravingWithTitle;

  @NonNull
  public final TextView txtDidSmoke;

  /**
   * Takes the views in the same order bind finds them, and stores the arguments unchecked.
   */
  public FragmentMainCravingsAddBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSave, @NonNull TextInputLayout editCravingComment,
      @NonNull SeekBar editCravingDesireSlider,
      @NonNull MaterialButtonToggleGroup editCravingDidSmoke, @NonNull View editCravingDivider2,
      @NonNull ChipGroup editCravingDoing, @NonNull TextView editCravingDoingTitle,
      @NonNull ChipGroup editCravingFeeling, @NonNull TextView editCravingFeelingTitle,
      @NonNull TextView editCravingLocation, @NonNull SwitchCompat editCravingLocationSwitch,
      @NonNull SmokingDataEditView editCravingSmokingCount, @NonNull ChipGroup editCravingWith,
      @NonNull TextView editCravingWithTitle, @NonNull TextView txtDidSmoke) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.editCravingComment = editCravingComment;
    this.editCravingDesireSlider = editCravingDesireSlider;
    this.editCravingDidSmoke = editCravingDidSmoke;
    this.editCravingDivider2 = editCravingDivider2;
    this.editCravingDoing = editCravingDoing;
    this.editCravingDoingTitle = editCravingDoingTitle;
    this.editCravingFeeling = editCravingFeeling;
    this.editCravingFeelingTitle = editCravingFeelingTitle;
    this.editCravingLocation = editCravingLocation;
    this.editCravingLocationSwitch = editCravingLocationSwitch;
    this.editCravingSmokingCount = editCravingSmokingCount;
    this.editCravingWith = editCravingWith;
    this.editCravingWithTitle = editCravingWithTitle;
    this.txtDidSmoke = txtDidSmoke;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainCravingsAddBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that returned null.
    int id;
    // Fifteen lookups in sequence: the first null leaves the block, so later ids are never
    // searched and only one missing view is reported per call.
    missingId: {
      id = R.id.btnSave;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editCravingComment;
      TextInputLayout editCravingComment = ViewBindings.findChildViewById(rootView, id);
      if (editCravingComment == null) {
        break missingId;
      }

      id = R.id.editCravingDesireSlider;
      SeekBar editCravingDesireSlider = ViewBindings.findChildViewById(rootView, id);
      if (editCravingDesireSlider == null) {
        break missingId;
      }

      id = R.id.editCravingDidSmoke;
      MaterialButtonToggleGroup editCravingDidSmoke = ViewBindings.findChildViewById(rootView, id);
      if (editCravingDidSmoke == null) {
        break missingId;
      }

      id = R.id.editCravingDivider2;
      // The divider is as required as the other children: a layout without it makes bind throw.
      View editCravingDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (editCravingDivider2 == null) {
        break missingId;
      }

      id = R.id.editCravingDoing;
      ChipGroup editCravingDoing = ViewBindings.findChildViewById(rootView, id);
      if (editCravingDoing == null) {
        break missingId;
      }

      id = R.id.editCravingDoingTitle;
      TextView editCravingDoingTitle = ViewBindings.findChildViewById(rootView, id);
      if (editCravingDoingTitle == null) {
        break missingId;
      }

      id = R.id.editCravingFeeling;
      ChipGroup editCravingFeeling = ViewBindings.findChildViewById(rootView, id);
      if (editCravingFeeling == null) {
        break missingId;
      }

      id = R.id.editCravingFeelingTitle;
      TextView editCravingFeelingTitle = ViewBindings.findChildViewById(rootView, id);
      if (editCravingFeelingTitle == null) {
        break missingId;
      }

      id = R.id.editCravingLocation;
      TextView editCravingLocation = ViewBindings.findChildViewById(rootView, id);
      if (editCravingLocation == null) {
        break missingId;
      }

      id = R.id.editCravingLocationSwitch;
      // The field is a SwitchCompat, which does not extend the platform Switch, so a platform
      // Switch at this id would fail the implicit cast.
      SwitchCompat editCravingLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (editCravingLocationSwitch == null) {
        break missingId;
      }

      id = R.id.editCravingSmokingCount;
      SmokingDataEditView editCravingSmokingCount = ViewBindings.findChildViewById(rootView, id);
      if (editCravingSmokingCount == null) {
        break missingId;
      }

      id = R.id.editCravingWith;
      ChipGroup editCravingWith = ViewBindings.findChildViewById(rootView, id);
      if (editCravingWith == null) {
        break missingId;
      }

      id = R.id.editCravingWithTitle;
      TextView editCravingWithTitle = ViewBindings.findChildViewById(rootView, id);
      if (editCravingWithTitle == null) {
        break missingId;
      }

      id = R.id.txtDidSmoke;
      // Last check; reaching the return below means every one of the fifteen lookups succeeded.
      TextView txtDidSmoke = ViewBindings.findChildViewById(rootView, id);
      if (txtDidSmoke == null) {
        break missingId;
      }

      // The ScrollView cast runs only here, after all children were found, so a wrongly typed root
      // surfaces as ClassCastException rather than the missing-id error.
      return new FragmentMainCravingsAddBinding((ScrollView) rootView, btnSave, editCravingComment,
          editCravingDesireSlider, editCravingDidSmoke, editCravingDivider2, editCravingDoing,
          editCravingDoingTitle, editCravingFeeling, editCravingFeelingTitle, editCravingLocation,
          editCravingLocationSwitch, editCravingSmokingCount, editCravingWith, editCravingWithTitle,
          txtDidSmoke);
    }
    // Example: a layout without editCravingFeeling passes the first seven checks and breaks at the
    // eighth, and the message ends in "id/editCravingFeeling".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
