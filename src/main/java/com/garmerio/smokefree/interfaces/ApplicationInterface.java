package com.garmerio.smokefree.interfaces;

public interface ApplicationInterface {
}
