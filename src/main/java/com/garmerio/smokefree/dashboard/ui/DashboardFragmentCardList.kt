/*
 * Passes the card list unchanged to the fragment adapter's submitList.
 */
package com.garmerio.smokefree.dashboard.ui

private fun DashboardFragment.submitCardList(cardList: List<String>) {
   adapter.submitList(cardList);
}
