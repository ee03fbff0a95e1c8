/*
 * A callback contract for three navigation targets; toDragon also receives a DragonActivityType
 * with its flag.
 */
package com.garmerio.smokefree.emergency;

import com.garmerio.smokefree.dragon.model.DragonActivityType;

public interface EmergencyNavigator {
    void toDragon(boolean flag, DragonActivityType dragonActivityType);

    void toFeedback();

    void toQuitCoach(boolean flag);
}
