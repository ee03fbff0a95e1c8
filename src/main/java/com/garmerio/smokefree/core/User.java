/*
 * Contract for stored user settings: the currency, whether setup is complete, and smoking details
 * that are passed together in one call.
 */
package com.garmerio.smokefree.core;

import com.garmerio.smokefree.Currency;

public interface User {

  Currency getCurrency();

  void setCurrency(Currency currency);

  void setSetupComplete(boolean b);

  boolean isSetupComplete();

  void setAboutYourSmoking(float priceRate, float priceTaxes,
                           float packs, long millis, Currency currency, Integer yearsSmoking);
}
