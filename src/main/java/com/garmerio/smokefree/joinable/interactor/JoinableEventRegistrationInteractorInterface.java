package com.garmerio.smokefree.joinable.interactor;

public interface JoinableEventRegistrationInteractorInterface {
}
