/*
 * Maps country names, read from string resources through the given Context, to ContactsItem
 * entries. The map is rebuilt on every call, so its keys follow whatever strings the Context
 * resolves at that moment.
 */
package com.garmerio.smokefree.data.constants

import android.content.Context
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.main.childs.help.ContactsItem

object Constants {

    /**
     * Keys are resolved resource strings, so two countries whose names resolve to the same text
     * would collapse into one entry, with the later assignment winning.
     */
    fun contactsEnglishLocale(context: Context): HashMap<String, ContactsItem> {
        val contactsEnglish = HashMap<String, ContactsItem>()
        contactsEnglish[context.getString(R.string.country_England)] = ContactsItem(
            "NHS Smokefree",
            "0300 123 1044",
            "www.nhs.uk/smokefree",
            null,
            null
        )
        contactsEnglish[context.getString(R.string.country_Scotland)] = ContactsItem(
            "NHS Inform",
            "0800 84 84 84",
            "www.nhsinform.scot/healthy-living/stopping-smoking",
            null,
            null
        )
        contactsEnglish[context.getString(R.string.country_Wales)] = ContactsItem(
            "Help Me Quit",
            "0800 085 2219",
            "www.helpmequit.wales",
            null,
            null
        )
        // Unlike the other three entries, this one passes null as the second argument and fills
        // the last two, so readers of ContactsItem must handle both shapes.
        contactsEnglish[context.getString(R.string.country_Europe)] = ContactsItem(
            "Want2Stop!",
            null,
            "www.want2stop.info",
            "70004",
            "QUIT"
        )
        return contactsEnglish
    }
}
