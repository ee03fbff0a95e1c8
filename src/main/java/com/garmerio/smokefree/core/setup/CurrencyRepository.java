/*
 * Supplies the currencies the setup form offers, validates against and preselects.
 */
package com.garmerio.smokefree.core.setup;

import com.garmerio.smokefree.Currency;

import java.util.List;

public interface CurrencyRepository {
    List<Currency> getCurrencies();

    List<Currency> getUniqueCurrencies();

    Currency getDefaultCurrency();
}
