/*
 * Immutable snapshot of one health item: a validity flag, a float progress value, a completion
 * flag, the seconds remaining, a Joda-Time unlock date and an unlock message. The constructor sets
 * all six values, and the getters only read them back. Nothing here checks that the values agree,
 * for example progress against hasCompleted.
 */
package com.garmerio.smokefree.health.model;

import org.joda.time.DateTime;

public final class HealthItemState {
   private final boolean hasCompleted;
   private final float progress;
   private final int secondsRemaining;
   private final DateTime unlockDate;
   private final String unlockMessage;
   private final boolean valid;

   /**
    * The arguments come in a different order from the field declarations, so positional callers
    * must follow this signature: valid first, unlockMessage last.
    */
   public HealthItemState(boolean valid, float progress, boolean hasCompleted, int secondsRemaining, DateTime unlockDate, String unlockMessage) {
      this.valid = valid;
      this.progress = progress;
      this.hasCompleted = hasCompleted;
      this.secondsRemaining = secondsRemaining;
      this.unlockDate = unlockDate;
      this.unlockMessage = unlockMessage;
   }

   public final boolean getHasCompleted() {
      return this.hasCompleted;
   }

   public final float getProgress() {
      return this.progress;
   }

   public final int getSecondsRemaining() {
      return this.secondsRemaining;
   }

   public final DateTime getUnlockDate() {
      return this.unlockDate;
   }

   public final String getUnlockMessage() {
      return this.unlockMessage;
   }

   public final boolean getValid() {
      return this.valid;
   }
}
