/*
 * Binds the about-your-smoking form under a ConstraintLayout root. The form holds an advisor
 * section, quit date fields, currency and how-soon spinners, cost and per-day inputs, a smoking
 * type radio group with its how-long field, a done button, and a progress view wrapped in its own
 * LayoutProgressBinding. No separate root field exists: the root is stored as
 * aboutSmokingContainer and returned by getRoot. bind checks twenty-one children one at a time in
 * a fixed order, and the first one absent raises a NullPointerException naming its ID. The root is
 * cast only when the binding is built.
 */
package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.garmerio.smokefree.ui.custom.views.MaterialDateField;
import com.garmerio.smokefree.ui.custom.views.MaterialSpinner;

public final class FragmentAboutYourSmokingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout aboutSmokingAdvisorContainer;

  @NonNull
  public final TextView aboutSmokingAdvisorQuitDate;

  @NonNull
  public final TextView aboutSmokingAdvisorTitle;

  /**
   * Doubles as the root: bind fills it with the cast root view, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout aboutSmokingContainer;

  @NonNull
  public final MaterialSpinner aboutSmokingCurrency;

  @NonNull
  public final MaterialButton aboutSmokingDone;

  /**
   * aboutSmokingEachDayCount and aboutSmokingPacketCost are TextInputLayouts, while perDay and
   * packetCost are AppCompatEditTexts bound under their own IDs.
   */
  @NonNull
  public final TextInputLayout aboutSmokingEachDayCount;

  @NonNull
  public final MaterialSpinner aboutSmokingHowSoon;

  @NonNull
  public final TextInputLayout aboutSmokingPacketCost;

  /**
   * A nested binding rather than a view, built by LayoutProgressBinding.bind on the view found
   * under R.id.aboutSmokingProgress.
   */
  @NonNull
  public final LayoutProgressBinding aboutSmokingProgress;

  /**
   * <Picker for user quitDate>
   */
  @NonNull
  public final MaterialDateField aboutSmokingQuitDate;

  @NonNull
  public final LinearLayout aboutSmokingQuitDateContainer;

  @NonNull
  public final TextView aboutSmokingTitle;

  @NonNull
  public final AppCompatEditText packetCost;

  @NonNull
  public final AppCompatEditText perDay;

  @NonNull
  public final RadioButton smokingTypeCigarettes;

  @NonNull
  public final TextInputLayout smokingTypeHowLongContainer;

  @NonNull
  public final AppCompatEditText smokingTypeHowLongText;

  @NonNull
  public final RadioGroup smokingTypeOptions;

  @NonNull
  public final LinearLayout smokingTypeQuestions;

  @NonNull
  public final RadioButton smokingTypeRollingTobacco;

  @NonNull
  public final TextView talkToAdvisor;

  /**
   * Parameters follow the field order, with the root passed fourth as aboutSmokingContainer. bind
   * must keep exactly this order, because many neighbours share a type and a swap would still
   * compile: there are three TextInputLayouts, three AppCompatEditTexts and four TextViews.
   */
  public FragmentAboutYourSmokingBinding(@NonNull LinearLayout aboutSmokingAdvisorContainer,
      @NonNull TextView aboutSmokingAdvisorQuitDate, @NonNull TextView aboutSmokingAdvisorTitle,
      @NonNull ConstraintLayout aboutSmokingContainer,
      @NonNull MaterialSpinner aboutSmokingCurrency, @NonNull MaterialButton aboutSmokingDone,
      @NonNull TextInputLayout aboutSmokingEachDayCount,
      @NonNull MaterialSpinner aboutSmokingHowSoon,
      @NonNull TextInputLayout aboutSmokingPacketCost,
      @NonNull LayoutProgressBinding aboutSmokingProgress,
      @NonNull MaterialDateField aboutSmokingQuitDate,
      @NonNull LinearLayout aboutSmokingQuitDateContainer, @NonNull TextView aboutSmokingTitle,
      @NonNull AppCompatEditText packetCost, @NonNull AppCompatEditText perDay,
      @NonNull RadioButton smokingTypeCigarettes,
      @NonNull TextInputLayout smokingTypeHowLongContainer,
      @NonNull AppCompatEditText smokingTypeHowLongText, @NonNull RadioGroup smokingTypeOptions,
      @NonNull LinearLayout smokingTypeQuestions,
      @NonNull RadioButton smokingTypeRollingTobacco, @NonNull TextView talkToAdvisor) {
    this.aboutSmokingAdvisorContainer = aboutSmokingAdvisorContainer;
    this.aboutSmokingAdvisorQuitDate = aboutSmokingAdvisorQuitDate;
    this.aboutSmokingAdvisorTitle = aboutSmokingAdvisorTitle;
    this.aboutSmokingContainer = aboutSmokingContainer;
    this.aboutSmokingCurrency = aboutSmokingCurrency;
    this.aboutSmokingDone = aboutSmokingDone;
    this.aboutSmokingEachDayCount = aboutSmokingEachDayCount;
    this.aboutSmokingHowSoon = aboutSmokingHowSoon;
    this.aboutSmokingPacketCost = aboutSmokingPacketCost;
    this.aboutSmokingProgress = aboutSmokingProgress;
    this.aboutSmokingQuitDate = aboutSmokingQuitDate;
    this.aboutSmokingQuitDateContainer = aboutSmokingQuitDateContainer;
    this.aboutSmokingTitle = aboutSmokingTitle;
    this.packetCost = packetCost;
    this.perDay = perDay;
    this.smokingTypeCigarettes = smokingTypeCigarettes;
    this.smokingTypeHowLongContainer = smokingTypeHowLongContainer;
    this.smokingTypeHowLongText = smokingTypeHowLongText;
    this.smokingTypeOptions = smokingTypeOptions;
    this.smokingTypeQuestions = smokingTypeQuestions;
    this.smokingTypeRollingTobacco = smokingTypeRollingTobacco;
    this.talkToAdvisor = talkToAdvisor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the container field, which holds the same view that bind received as its root.
    return aboutSmokingContainer;
  }

  /**
   * bind is the only factory here; with no inflate, callers inflate the layout themselves and pass
   * in its root.
   */
  @NonNull
  public static FragmentAboutYourSmokingBinding bind(@NonNull View rootView) {
    // Holds the ID under search; after a break it is the first missing one, which the error
    // reports.
    int id;
    missingId: {
      id = R.id.aboutSmokingAdvisorContainer;
      LinearLayout aboutSmokingAdvisorContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingAdvisorContainer == null) {
        break missingId;
      }

      id = R.id.aboutSmokingAdvisorQuitDate;
      TextView aboutSmokingAdvisorQuitDate = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingAdvisorQuitDate == null) {
        break missingId;
      }

      id = R.id.aboutSmokingAdvisorTitle;
      TextView aboutSmokingAdvisorTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingAdvisorTitle == null) {
        break missingId;
      }

      id = R.id.aboutSmokingCurrency;
      MaterialSpinner aboutSmokingCurrency = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingCurrency == null) {
        break missingId;
      }

      id = R.id.aboutSmokingDone;
      MaterialButton aboutSmokingDone = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingDone == null) {
        break missingId;
      }

      id = R.id.aboutSmokingEachDayCount;
      TextInputLayout aboutSmokingEachDayCount = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingEachDayCount == null) {
        break missingId;
      }

      id = R.id.aboutSmokingHowSoon;
      MaterialSpinner aboutSmokingHowSoon = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingHowSoon == null) {
        break missingId;
      }

      id = R.id.aboutSmokingPacketCost;
      TextInputLayout aboutSmokingPacketCost = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingPacketCost == null) {
        break missingId;
      }

      // Found as a plain View and handed to LayoutProgressBinding.bind, which does its own lookups
      // and may throw its own missing-view error before the remaining children here are checked.
      id = R.id.aboutSmokingProgress;
      View aboutSmokingProgress = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingProgress == null) {
        break missingId;
      }
      LayoutProgressBinding binding_aboutSmokingProgress = LayoutProgressBinding.bind(aboutSmokingProgress);

      id = R.id.aboutSmokingQuitDate;
      // findChildViewById returns whatever view carries this ID, so a widget other than a
      // MaterialDateField fails this assignment with ClassCastException.
      MaterialDateField aboutSmokingQuitDate = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingQuitDate == null) {
        break missingId;
      }

      id = R.id.aboutSmokingQuitDateContainer;
      LinearLayout aboutSmokingQuitDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingQuitDateContainer == null) {
        break missingId;
      }

      id = R.id.aboutSmokingTitle;
      TextView aboutSmokingTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutSmokingTitle == null) {
        break missingId;
      }

      id = R.id.packetCost;
      AppCompatEditText packetCost = ViewBindings.findChildViewById(rootView, id);
      if (packetCost == null) {
        break missingId;
      }

      id = R.id.perDay;
      AppCompatEditText perDay = ViewBindings.findChildViewById(rootView, id);
      if (perDay == null) {
        break missingId;
      }

      // The two radio button IDs are written with underscores, smoking_type_cigarettes and
      // smoking_type_rolling_tobacco, while their fields are camelCase, so searching the layout
      // for the field name will not find them.
      id = R.id.smoking_type_cigarettes;
      RadioButton smokingTypeCigarettes = ViewBindings.findChildViewById(rootView, id);
      if (smokingTypeCigarettes == null) {
        break missingId;
      }

      id = R.id.smokingTypeHowLongContainer;
      TextInputLayout smokingTypeHowLongContainer = ViewBindings.findChildViewById(rootView, id);
      if (smokingTypeHowLongContainer == null) {
        break missingId;
      }

      id = R.id.smokingTypeHowLongText;
      AppCompatEditText smokingTypeHowLongText = ViewBindings.findChildViewById(rootView, id);
      if (smokingTypeHowLongText == null) {
        break missingId;
      }

      id = R.id.smokingTypeOptions;
      RadioGroup smokingTypeOptions = ViewBindings.findChildViewById(rootView, id);
      if (smokingTypeOptions == null) {
        break missingId;
      }

      id = R.id.smokingTypeQuestions;
      LinearLayout smokingTypeQuestions = ViewBindings.findChildViewById(rootView, id);
      if (smokingTypeQuestions == null) {
        break missingId;
      }

      id = R.id.smoking_type_rolling_tobacco;
      RadioButton smokingTypeRollingTobacco = ViewBindings.findChildViewById(rootView, id);
      if (smokingTypeRollingTobacco == null) {
        break missingId;
      }

      id = R.id.talkToAdvisor;
      TextView talkToAdvisor = ViewBindings.findChildViewById(rootView, id);
      if (talkToAdvisor == null) {
        break missingId;
      }

      // The root, cast to ConstraintLayout, fills the aboutSmokingContainer slot; a root of
      // another type fails here with ClassCastException only after all twenty-one lookups pass.
      return new FragmentAboutYourSmokingBinding(aboutSmokingAdvisorContainer,
          aboutSmokingAdvisorQuitDate, aboutSmokingAdvisorTitle, (ConstraintLayout) rootView,
          aboutSmokingCurrency, aboutSmokingDone, aboutSmokingEachDayCount, aboutSmokingHowSoon,
          aboutSmokingPacketCost, binding_aboutSmokingProgress, aboutSmokingQuitDate,
          aboutSmokingQuitDateContainer, aboutSmokingTitle, packetCost, perDay,
          smokingTypeCigarettes, smokingTypeHowLongContainer, smokingTypeHowLongText,
          smokingTypeOptions, smokingTypeQuestions, smokingTypeRollingTobacco, talkToAdvisor);
    }
    // Worked case: if every view exists except talkToAdvisor, the twenty lookups before it succeed
    // and id stays at R.id.talkToAdvisor, so the message names that resource;
    // LayoutProgressBinding's inner bind has already run by then.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
