/*
 * Immutable holder of three boolean flags, set once by the constructor and read straight from
 * public final fields, because the class has no getters.
 */
package com.garmerio.smokefree.lapsed;

public final class ExpertsDataHolder {
   public final boolean hasExperts;
   public final boolean shouldAdvisorManageQuits;
   public final boolean shouldChangeQuitDate;

   /**
    * All three parameters are plain booleans, so arguments passed in the wrong order still
    * compile.
    */
   public ExpertsDataHolder(boolean hasExperts, boolean shouldAdvisorManageQuits, boolean shouldChangeQuitDate) {
      this.hasExperts = hasExperts;
      this.shouldAdvisorManageQuits = shouldAdvisorManageQuits;
      this.shouldChangeQuitDate = shouldChangeQuitDate;
   }
}
