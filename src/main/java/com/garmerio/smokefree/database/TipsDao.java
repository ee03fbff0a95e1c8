package com.garmerio.smokefree.database;

import com.google.common.base.Verify;

/**
 * Declares nothing of its own; every member comes from Verify.
 */
public abstract class TipsDao extends Verify {
}
