/*
 * Lets the user create or edit a wish-list item and save it through WishListViewModel from the
 * options menu. The layout is bound by hand, and the form is prefilled from the navigation
 * arguments when the item already has a document id. _entity is the shared state: onViewCreated
 * loads it, onImageCropped writes its Base64 image, and the save action fills in name, price,
 * notes and order before handing it on and navigating up. onCreateView must set binding and
 * onViewCreated must set _entity before the other methods run, because both are lateinit. Input
 * errors appear in a dialog that cannot be cancelled.
 */
package com.garmerio.smokefree.wishlist.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.navigation.NavArgsLazy
import androidx.viewbinding.ViewBindings

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.WishItemEntity
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding
import com.garmerio.smokefree.photo.PictureActionsFragment
import com.garmerio.smokefree.tools.extensions.asBase64toBitmap
import com.garmerio.smokefree.tools.extensions.closeKeyboard
import com.garmerio.smokefree.tools.extensions.getBitmap
import com.garmerio.smokefree.tools.extensions.navigateUp
import com.garmerio.smokefree.tools.extensions.toBase64
import com.garmerio.smokefree.wishlist.viewmodel.WishListViewModel

import de.hdodenhof.circleimageview.CircleImageView

import org.koin.androidx.viewmodel.ext.android.viewModel

class EditWishListFragment :
    PictureActionsFragment(R.layout.fragment_wishlist_edit) {
    private lateinit var binding: CustomViewNrtItemBinding
    /**
     * Set in onViewCreated to the passed item or a fresh WishItemEntity. onImageCropped and the
     * save action change this same instance, so a cropped image is kept only if the user later
     * saves.
     */
    private lateinit var _entity: WishItemEntity
    /**
     * The navigation arguments are parsed the first time value is read. A fragment created without
     * arguments fails there with IllegalStateException instead of getting a null result.
     */
    private val argsLazy: NavArgsLazy<EditWishListFragmentArgs> =
        NavArgsLazy(
            EditWishListFragmentArgs::class
        ) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }
    private val wishListViewModel: WishListViewModel by viewModel()
    /**
     * Count passed in as wishCount. On save it becomes the item's order, so with 3 passed the
     * saved item gets order 3.
     */
    private var _size = 0
    /**
     * The dialog can only be dismissed with its OK button, which just closes it and leaves the
     * form unchanged.
     */
    private fun displayError(message: String) {
        val context = requireContext()
        MaterialAlertDialogBuilder(context)
            .setTitle(getString(R.string.missing_info))
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wishlist_edit, container, false)
        // Look up each required child view and report the first one that is missing
        var missingId = R.id.savings_edit_hint
        // missingId is moved forward before each lookup, so when a lookup fails it names that
        // view. If savings_edit_note is absent, the exception reports savings_edit_note. The hint
        // is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.savings_edit_hint) != null) {
            missingId = R.id.savings_edit_image
            val image = ViewBindings.findChildViewById<CircleImageView>(view, R.id.savings_edit_image)
            if (image != null) {
                missingId = R.id.savings_edit_name
                val name = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.savings_edit_name)
                if (name != null) {
                    missingId = R.id.savings_edit_note
                    val note = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.savings_edit_note)
                    if (note != null) {
                        missingId = R.id.savings_edit_price
                        val price = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.savings_edit_price)
                        if (price != null) {
                            // The root is cast to ScrollView, so the layout's root must be one.
                            binding = CustomViewNrtItemBinding(view as ScrollView, image, name, note, price)
                            return view
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setAccessibilityPaneTitle(view, getString(R.string.edit_savings_detail))
        // A null wishItem means a new item is being created.
        val savingsItem = argsLazy.value.wishItem
        _entity = savingsItem ?: WishItemEntity()
        _size = argsLazy.value.wishCount
        // Only items that already have a document id are prefilled. The price is shown with
        // toString, so 2.5 appears as "2.5".
        if (_entity.documentId != null) {
            // An empty image string is skipped rather than decoded.
            if (_entity.image != null && _entity.image!!.isNotEmpty()) {
                val bitmap: Bitmap = _entity.image!!.asBase64toBitmap()
                (binding.nrtName as CircleImageView).setImageBitmap(bitmap)
            }
            (binding.nrtPackPriceText as TextInputLayout).editText?.setText(_entity.name)
            (binding.nrtPerDayText as TextInputLayout).editText?.setText(_entity.price.toString())
            (binding.nrtPackSizeText as TextInputLayout).editText?.setText(_entity.notes)
        }
        binding.nrtName.setOnClickListener(createClickListener())
        // Needed so that onCreateOptionsMenu is called and the save action appears.
        setHasOptionsMenu(true)
        // Clear the name error once input is received
        (binding.nrtPackPriceText as TextInputLayout).editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Any typing in this field turns off an error shown on its layout.
            override fun afterTextChanged(s: Editable) {
                (binding.nrtPackPriceText as TextInputLayout).isErrorEnabled = false
            }
        })
        // Clear the price error once input is received
        (binding.nrtPerDayText as TextInputLayout).editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Same as for the name field: any typing turns off this layout's error.
            override fun afterTextChanged(s: Editable) {
                (binding.nrtPerDayText as TextInputLayout).isErrorEnabled = false
            }
        })
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        menuInflater: MenuInflater
    ) {
        // Supplies the R.id.save item that onOptionsItemSelected handles.
        menuInflater.inflate(R.menu.save, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.save) {
            // Validate the input and save the wish item
            requireActivity().closeKeyboard()
            // A missing edit text gives an empty name, which then fails the empty check.
            val savingsName = (binding.nrtPackPriceText as TextInputLayout).editText?.text?.toString() ?: ""
            val perPrice = (binding.nrtPerDayText as TextInputLayout).editText?.text?.toString()
            // Parsed as a Float despite the variable name. "12.5" gives 12.5f, while "abc" or an
            // empty field gives null.
            val perPriceDouble = perPrice?.toFloatOrNull()
            val savingsNotes = (binding.nrtPackSizeText as TextInputLayout).editText?.text?.toString() ?: ""
            // The checks run in order and stop at the first failure: name first, then a price that
            // does not parse, then a price of zero or less. So "0" and "-3" show the same message
            // as "abc".
            if (savingsName.isEmpty()) {
                displayError(getString(R.string.missing_name))
            } else if (perPriceDouble == null) {
                displayError(getString(R.string.valid_per_day_message))
            } else if (perPriceDouble <= 0) {
                displayError(getString(R.string.valid_per_day_message))
            } else {
                _entity.name = savingsName
                _entity.price = perPriceDouble
                // order is overwritten with _size on every save, including edits of an existing
                // item.
                _entity.order = _size
                _entity.notes = savingsNotes
                wishListViewModel.saveItem(_entity)
                // Leaves the screen right after calling saveItem.
                navigateUp()
            }
            // Returning true marks the save item as handled. All other items go to the superclass.
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * The preview shows the URI directly, while the entity gets a Base64 copy of the bitmap
     * decoded from the same URI.
     */
    override fun onImageCropped(uri: Uri) {
        (binding.nrtName as CircleImageView).setImageURI(uri)
        val contentResolver = requireActivity().contentResolver
        // Store cropped bitmap in Base64 format
        val croppedImage = contentResolver.getBitmap(uri)
        // Encoding must happen before the recycle below, which frees the bitmap's pixels.
        _entity.image = croppedImage.toBase64()
        // Dispose of the original bitmap
        croppedImage.recycle()
    }
}
