/*
 * Supplies currencies to the setup presenter from Android resources and the device locale.
 * getDefaultCurrency derives a currency from the default locale and falls back to Currency.DEFAULT
 * on any exception. getUniqueCurrencies starts with the app user's currency and adds each sorted
 * currency whose resolved name is not yet in the list, compared ignoring case, skipping the entry
 * whose index equals Currency.DEFAULT's.
 */
package com.garmerio.smokefree.ui.setup;

import android.content.res.Resources;

import com.garmerio.smokefree.Currency;
import com.garmerio.smokefree.SmokeFreeApplication;
import com.garmerio.smokefree.core.setup.CurrencyRepository;
import com.garmerio.smokefree.ui.AppUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SystemCurrencyRepository implements CurrencyRepository {
  private final Resources resources;

  public SystemCurrencyRepository(Resources resources) {
    this.resources = resources;
  }

  public static CurrencyRepository currencyRepository() {
    return new SystemCurrencyRepository(SmokeFreeApplication.appContext().getResources());
  }

  @Override public Currency getDefaultCurrency() {
    Currency defaultCurrency;
    try {
      defaultCurrency = Currency.currencyFromLocale(Locale.getDefault());
    } catch (Exception ex) {
      ex.printStackTrace();
      defaultCurrency = Currency.DEFAULT;
    }
    return defaultCurrency;
  }

  @Override public List<Currency> getCurrencies() {
    final List<Currency> allCurrencies = new ArrayList<>();
    // Copied into an ArrayList so the result is a mutable list rather than the array.
    Collections.addAll(allCurrencies, Currency.allCurrenciesSorted(resources));
    return allCurrencies;
  }

  @Override public List<Currency> getUniqueCurrencies() {
    final Currency userCurrency = AppUser.appUser().getCurrency();
    final List<Currency> mainCurrencies = new ArrayList<>();
    // The user's currency goes first, so it lands at position 0 when the list fills a spinner.
    mainCurrencies.add(userCurrency);
    List<Currency> allCurrencies = getCurrencies();
    for (Currency current : allCurrencies) {
      final String currentName = resources.getString(current.getName());
      final boolean isMainCurrency =
          containsCurrencyWithName(currentName, mainCurrencies);
      // With the user's currency named "Euro", a later entry named "euro" is skipped, while the
      // next unseen name is appended.
      if (!isMainCurrency && current.getIndex() != Currency.DEFAULT.getIndex()) {
        mainCurrencies.add(current);
      }
    }
    return mainCurrencies;
  }

  private boolean containsCurrencyWithName(String name, List<Currency> currencies) {
    for (Currency currency : currencies) {
      // Each check resolves every kept name again, so the work grows with the product of both list
      // sizes.
      if (resources.getString(currency.getName()).equalsIgnoreCase(name)) return true;
    }
    return false;
  }
}
