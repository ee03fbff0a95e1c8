/*
 * Pairs a dashboard card's name with the section number it belongs to.
 */
package com.garmerio.smokefree.dashboard.ui.cards

class DashboardCard(val name: String, val section: Int)
