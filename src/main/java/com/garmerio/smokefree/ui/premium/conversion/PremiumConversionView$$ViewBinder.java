/*
 * Binds the three buttons of PremiumConversionView by view id into its package-private fields, and
 * clears them again on unbind.
 */
package com.garmerio.smokefree.ui.premium.conversion;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.garmerio.smokefree.R;

public class PremiumConversionView$$ViewBinder<T extends com.garmerio.smokefree.ui.premium.conversion.PremiumConversionView> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup is required, so a layout missing one of these ids fails at bind time with
		// the quoted field name in the message. castView then converts the view to the field's
		// Button type.
		view = finder.findRequiredView(source, R.id.freeTrialButton, "field 'upgradeToFreeTrialButton'");
		target.upgradeToFreeTrialButton = finder.castView(view, R.id.freeTrialButton, "field 'upgradeToFreeTrialButton'");
		view = finder.findRequiredView(source, R.id.upgradeToPremiumButton, "field 'upgradeToPremiumButton'");
		target.upgradeToPremiumButton = finder.castView(view, R.id.upgradeToPremiumButton, "field 'upgradeToPremiumButton'");
		view = finder.findRequiredView(source, R.id.continueWithFreeButton, "field 'continueWithFreeButton'");
		target.continueWithFreeButton = finder.castView(view, R.id.continueWithFreeButton, "field 'continueWithFreeButton'");
	}

	@Override public void unbind(T target) {
		target.upgradeToFreeTrialButton = null;
		target.upgradeToPremiumButton = null;
		target.continueWithFreeButton = null;
	}
}
