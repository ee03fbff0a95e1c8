/*
 * Wraps a DashboardAdapter call as a no-argument function: id 0 refreshes check-ins, any other id
 * purchases.
 */
package com.garmerio.smokefree.dashboard.ui

class DashboardAdapterLambda(private val adapter: DashboardAdapter, val id: Int) : () -> Unit {
    override fun invoke() { when (id) {
        0 -> adapter.onRefreshCheckins()
        else -> adapter.purchaseByq()
    }
    }
}
