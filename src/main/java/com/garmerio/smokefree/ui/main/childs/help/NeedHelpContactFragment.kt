/*
 * Shows the help contact for a country passed in the navigation arguments, and wires its buttons
 * to dial, browse and move on. onCreateView inflates the layout and builds the view binding by
 * hand, and onViewCreated then relies on that binding. onViewCreated looks up the country's
 * ContactsItem and stores it in _contacts, which the phone and website handlers read later. Those
 * click handlers therefore depend on the lookup having succeeded. External pages go through the
 * injected link handler, while dialing uses a platform intent.
 */
package com.garmerio.smokefree.ui.main.childs.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.constants.Constants
import com.garmerio.smokefree.databinding.FragmentMainHelpContactsBinding
import com.garmerio.smokefree.tools.extensions.navigateTo
import com.garmerio.smokefree.tools.links.ExternalLinkHandler
import com.garmerio.smokefree.ui.main.MainFragment
import org.koin.android.ext.android.inject

class NeedHelpContactFragment : MainFragment(R.layout.fragment_main_help_contacts) {
    private val args: NeedHelpContactFragmentArgs by navArgs()
    /**
     * Assigned only in onCreateView, which the framework calls before onViewCreated, so
     * onViewCreated may use it directly.
     */
    private lateinit var binding: FragmentMainHelpContactsBinding
    private val externalLinkHandler: ExternalLinkHandler by inject()

    /**
     * Set in onViewCreated after a successful lookup. The phone and website handlers read it, so
     * they must not run before that.
     */
    private lateinit var _contacts: ContactsItem

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val me = args.country
        // The map is built from the current context each time the view is created, and it is keyed
        // by the same country string passed in the arguments.
        val contactsMap = Constants.contactsEnglishLocale(requireContext())
        // An unknown country returns early, leaving the layout's defaults on screen with no click
        // listeners attached.
        val contactsItem = contactsMap[me] ?: return

        _contacts = contactsItem

        val serviceName = contactsItem.serviceName

        with(binding) {
            with(helpContactTitle) {
                text = serviceName
            }

            with(helpContactNumber) {
                text = _contacts.telephoneNumber
                setOnClickListener { openPhone(it) }
            }

            // Every country except the one matching the us string gets the default logo; that one
            // keeps the image from the layout.
            if (!me.equals(getString(R.string.us))) {
                helpContactImage.setImageResource(R.drawable.help_default_logo)
            }

            // Only the country matching the uk string shows the find-more button; for others its
            // visibility stays as the layout sets it.
            if (me.equals(getString(R.string.uk))) {
                with(helpContactFindMore) {
                    isVisible = true
                    setOnClickListener { openMore(it) }
                }
            }

            helpContactContinue.setOnClickListener {
                navigateNext(it)
            }

            helpContactWebsite.setOnClickListener {
                openWebsite(it)
            }
        }
    }

    private fun navigateNext(v: View) {
        // Continuing leads to the have-smoked screen whichever country is shown.
        val directions = NeedHelpContactFragmentDirections.haveSmokedFragment()
        this.navigateTo(directions)
    }

    private fun openMore(v: View) {
        externalLinkHandler.openLink(requireContext(), FIND_MORE_URL)
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user, so no call permission is involved.
     */
    private fun openPhone(v: View) {
        val map = _contacts.telephoneNumber
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$map")
        startActivity(callIntent)
    }

    private fun openWebsite(v: View) {
        var url = _contacts.website
        url = if (url!!.startsWith("http://") || url.startsWith("https://")) {
            url
        } else {
            "http://$url"
        }
        externalLinkHandler.openLink(requireContext(), url)
    }

    /**
     * Builds the view binding by hand instead of through the generated inflate call. Each required
     * child is looked up by ID in turn, and the first one missing aborts with a
     * NullPointerException naming that ID's resource. The checks are nested, so later views are
     * looked up only after the earlier ones are found.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_help_contacts, container, false)
        val helpContactContinue: MaterialButton? = ViewBindings.findChildViewById(view, R.id.help_contact_continue)
        if (helpContactContinue != null) {
            val helpContactFindMore: MaterialButton? = ViewBindings.findChildViewById(view, R.id.help_contact_find_more)
            if (helpContactFindMore != null) {
                val helpContactImage: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.help_contact_image)
                if (helpContactImage != null) {
                    val helpContactNumber: TextView? = ViewBindings.findChildViewById(view, R.id.help_contact_number)
                    if (helpContactNumber != null) {
                        val helpContactTitle: TextView? = ViewBindings.findChildViewById(view, R.id.help_contact_title)
                        if (helpContactTitle != null) {
                            val helpContactWarning: TextView? = ViewBindings.findChildViewById(view, R.id.help_contact_warning)
                            if (helpContactWarning != null) {
                                val helpContactWebsite: MaterialButton? = ViewBindings.findChildViewById(view, R.id.help_contact_website)
                                if (helpContactWebsite != null) {
                                    // The cast assumes the layout's root is a ScrollView; any
                                    // other root type fails here with a ClassCastException.
                                    binding = FragmentMainHelpContactsBinding(
                                        view as ScrollView,
                                        helpContactContinue,
                                        helpContactFindMore,
                                        helpContactImage,
                                        helpContactNumber,
                                        helpContactTitle,
                                        helpContactWebsite
                                    )
                                    return binding.root
                                }
                                val res = R.id.help_contact_website
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(
                                        view.resources.getResourceName(
                                            res
                                        )
                                    )
                                )
                            }
                            val res = R.id.help_contact_warning
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(
                                    view.resources.getResourceName(
                                        res
                                    )
                                )
                            )
                        }
                        val res = R.id.help_contact_title
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(
                                view.resources.getResourceName(
                                    res
                                )
                            )
                        )
                    }
                    val res = R.id.help_contact_number
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(
                            view.resources.getResourceName(
                                res
                            )
                        )
                    )
                }
                val res = R.id.help_contact_image
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        view.resources.getResourceName(
                            res
                        )
                    )
                )
            }
            val res = R.id.help_contact_find_more
            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        res
                    )
                )
            )
        }
        val res = R.id.help_contact_continue
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(
                    res
                )
            )
        )
    }

    companion object {
        /**
         * Opened by the find-more button through the link handler.
         */
        private const val FIND_MORE_URL =
            "https://www.nhs.uk/Service-Search/Stop-smoking-services/LocationSearch/1846"
    }
}
