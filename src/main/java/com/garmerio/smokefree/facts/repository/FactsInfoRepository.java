/*
 * Declares an empty final class that holds no state and defines no methods.
 */
package com.garmerio.smokefree.facts.repository;

public final class FactsInfoRepository {
}
