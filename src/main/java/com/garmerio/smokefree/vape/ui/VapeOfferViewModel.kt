/*
 * Holds the offer interactor so the sheet can load offers through it.
 */
package com.garmerio.smokefree.vape.ui

import androidx.lifecycle.ViewModel

import com.garmerio.smokefree.vape.interactor.VapeOfferInteractorInterface

class VapeOfferViewModel(val vapeInteractor: VapeOfferInteractorInterface) : ViewModel()
