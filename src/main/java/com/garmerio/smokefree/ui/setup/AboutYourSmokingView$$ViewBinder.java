/*
 * Connects every @Bind field of AboutYourSmokingView to its child view, then clears those fields
 * again. bind looks up each id with findRequiredView, which fails with the quoted field
 * description if the layout lacks the id, and casts the found view to the field's declared type.
 * unbind sets the same seven fields to null, so the target keeps no references to its views.
 */
package com.garmerio.smokefree.ui.setup;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.garmerio.smokefree.R;

public class AboutYourSmokingView$$ViewBinder<T extends AboutYourSmokingView>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same local is reused for each lookup, and each lookup is followed by its cast.
    View view;
    view = finder.findRequiredView(source, R.id.packetCostTextInputLayout,
        "field 'packetCostTextInputLayout'");
    target.packetCostTextInputLayout = finder.castView(view, R.id.packetCostTextInputLayout,
        "field 'packetCostTextInputLayout'");
    view = finder.findRequiredView(source, R.id.amountInPacketTextInputLayout,
        "field 'amountInPacketTextInputLayout'");
    target.amountInPacketTextInputLayout =
        finder.castView(view, R.id.amountInPacketTextInputLayout, "field 'amountInPacketTextInputLayout'");
    view = finder.findRequiredView(source, R.id.smokedEachDayCountTextInputLayout,
        "field 'smokedEachDayCountTextInputLayout'");
    target.smokedEachDayCountTextInputLayout =
        finder.castView(view, R.id.smokedEachDayCountTextInputLayout, "field 'smokedEachDayCountTextInputLayout'");
    view = finder.findRequiredView(source, R.id.currencySpinner, "field 'currencySpinner'");
    target.currencySpinner = finder.castView(view, R.id.currencySpinner, "field 'currencySpinner'");
    // The layout id is spinnerWakeUpSmoking but the field is smokeAfterWakeUpSpinner, so error
    // messages quote the field name, not the id.
    view = finder.findRequiredView(source, R.id.spinnerWakeUpSmoking, "field 'smokeAfterWakeUpSpinner'");
    target.smokeAfterWakeUpSpinner = finder.castView(view, R.id.spinnerWakeUpSmoking, "field 'smokeAfterWakeUpSpinner'");
    view = finder.findRequiredView(source, R.id.quitDateButton, "field 'quitDateButton'");
    target.quitDateButton = finder.castView(view, R.id.quitDateButton, "field 'quitDateButton'");
    view = finder.findRequiredView(source, R.id.doneButton, "field 'doneButton'");
    target.doneButton = finder.castView(view, R.id.doneButton, "field 'doneButton'");
  }

  /**
   * Mirrors bind field for field; a field added to bind needs a matching null here.
   */
  @Override
  public void unbind(T target) {
    target.packetCostTextInputLayout = null;
    target.amountInPacketTextInputLayout = null;
    target.smokedEachDayCountTextInputLayout = null;
    target.currencySpinner = null;
    target.smokeAfterWakeUpSpinner = null;
    target.quitDateButton = null;
    target.doneButton = null;
  }
}
