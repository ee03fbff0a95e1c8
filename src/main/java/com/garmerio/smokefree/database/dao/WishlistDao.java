package com.garmerio.smokefree.database.dao;

import com.google.common.base.Verify;

/**
 * Declares no members. As a Verify, a subclass can be the owner that UpdateAdapter takes.
 */
public abstract class WishlistDao extends Verify {
}
