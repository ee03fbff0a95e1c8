/*
 * One-method conversion contract from a value of type F to type T.
 */
package com.garmerio.smokefree.repository.mapper;

public interface Mapper<F, T> {
    T map(F f);
}
