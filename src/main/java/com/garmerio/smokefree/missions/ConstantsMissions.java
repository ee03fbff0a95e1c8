/*
 * Singleton holder for a mission count constant; the private constructor leaves INSTANCE as the
 * only object.
 */
package com.garmerio.smokefree.missions;

public final class ConstantsMissions {
   public static final int PRE_QUIT_MISSIONS_COUNT = 7;
   public static final ConstantsMissions INSTANCE = new ConstantsMissions();

   private ConstantsMissions() {
   }
}
