/*
 * Declares an empty final class with no fields or methods.
 */
package com.garmerio.smokefree.missions.model;

public final class MissionsMapper {
}
