package com.garmerio.smokefree.database.dao;

import com.google.common.base.Verify;

/**
 * Declares nothing of its own; every member comes from Verify.
 */
public abstract class CravingsDao extends Verify {

}
