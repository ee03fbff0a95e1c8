package com.garmerio.smokefree.database.dao;

import com.google.common.base.Verify;

/**
 * Extending Verify lets StressLevelsDao_Impl be passed as UpdateAdapter's owner.
 */
public abstract class StressLevelsDao extends Verify {
}
