/*
 * Wraps a Context so callers can fetch plain, formatted and plural strings by resource id. Only
 * getFormattedString resolves through the context returned by getLocalizedContext; the other three
 * methods read the context's own resources.
 */
package com.garmerio.smokefree.tools.resources

import android.content.Context
import com.garmerio.smokefree.tools.extensions.getLocalizedContext

class RealStringsInteractor(private val context: Context) : StringsInteractor {
    override fun getString(res: Int): String {
        return context.resources.getString(res)
    }

    override fun getFormattedString(res: Int, value: String): String {
        return context.getLocalizedContext().resources.getString(res, value)
    }

    override fun getPlainFormattedString(res: Int, value: String): String {
        return context.resources.getString(res, value)
    }

    override fun getQuantityString(res: Int, value: Int): String {
        return context.resources.getQuantityString(res, value)
    }
}
