/*
 * Stateless class with only a public no-argument constructor and no members.
 */
package com.garmerio.smokefree.cravings.tips.ui;

public final class TipsImageMapper {
    public TipsImageMapper() {
    }
}
