/*
 * Lets the user pick a motivation picture (one of three built-in drawables or a cropped photo of
 * their own) and type a motivation message, keeping both in the shared viewModel.motivation
 * object. onCreateView builds mainBinding by hand, and every later method reads views through it,
 * so it must run first. onViewCreated collects the repository item flow, stores each emission in
 * viewModel.motivation and redraws the views with configureLayout. Each user action (choosing a
 * built-in image, finishing a crop, editing text) changes that same object, saves it through
 * viewModel.save, and then redraws. changeImageVisibility switches between the picker list and the
 * chosen-image container.
 */
package com.garmerio.smokefree.motivation.ui

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.doAfterTextChanged
import androidx.viewbinding.ViewBindings

import com.garmerio.smokefree.R
import com.garmerio.smokefree.analytics.ScreenViewAnalyticsTracker
import com.garmerio.smokefree.data.remote.entity.firebase.MotivationEntity
import com.garmerio.smokefree.databinding.CustomViewNrtItemBinding
import com.garmerio.smokefree.databinding.FragmentMainMotivationBinding
import com.garmerio.smokefree.databinding.FragmentMainNrtBinding
import com.garmerio.smokefree.motivation.models.MotivationViewModel
import com.garmerio.smokefree.motivation.models.NamedImage
import com.garmerio.smokefree.photo.PictureActionsFragment
import com.garmerio.smokefree.tools.extensions.asBase64toBitmap
import com.garmerio.smokefree.tools.extensions.getBitmap
import com.garmerio.smokefree.tools.extensions.launchWhenStarted
import com.garmerio.smokefree.tools.extensions.toBase64

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MotivationFragment : PictureActionsFragment(R.layout.fragment_main_motivation) {
    /**
     * Holds the current motivation that every handler below mutates; it stays null until the
     * repository flow first emits, so actions taken before then save nothing.
     */
    val viewModel by viewModel<MotivationViewModel>()
    private val analyticsTracker by inject<ScreenViewAnalyticsTracker>()
    /**
     * Assigned only at the end of a successful onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mainBinding: FragmentMainMotivationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main_motivation, container, false)
        // Looks up every required child view; the first missing one is reported by its resource name
        var missingId = R.id.motivation_image_container
        val imageContainer = ViewBindings.findChildViewById<View>(view, R.id.motivation_image_container)
        if (imageContainer != null) {
            // Views inside the image container get their own tracker because they are searched
            // within imageContainer, and their error message resolves the name through that
            // container's resources.
            var missingImageId = R.id.ivMotivationPic
            val motivationPic = ViewBindings.findChildViewById<ImageView>(imageContainer, R.id.ivMotivationPic)
            if (motivationPic != null) {
                missingImageId = R.id.motivation_choose_pic
                val choosePic = ViewBindings.findChildViewById<ImageButton>(imageContainer, R.id.motivation_choose_pic)
                if (choosePic != null) {
                    missingImageId = R.id.motivationText
                    val motivationText = ViewBindings.findChildViewById<TextView>(imageContainer, R.id.motivationText)
                    if (motivationText != null) {
                        // The cast requires the container to be a ConstraintLayout; any other root
                        // type fails with ClassCastException instead of the missing-view error.
                        val imageBinding = CustomViewNrtItemBinding(
                            imageContainer as ConstraintLayout,
                            motivationPic,
                            choosePic,
                            motivationText
                        )
                        missingId = R.id.motivation_image_list
                        val imageList = ViewBindings.findChildViewById<View>(view, R.id.motivation_image_list)
                        if (imageList != null) {
                            var missingListId = R.id.add_own_image
                            val addOwnImage = ViewBindings.findChildViewById<FrameLayout>(imageList, R.id.add_own_image)
                            if (addOwnImage != null) {
                                missingListId = R.id.default_pic_1
                                val defaultPic1 = ViewBindings.findChildViewById<AppCompatImageView>(imageList, R.id.default_pic_1)
                                if (defaultPic1 != null) {
                                    missingListId = R.id.default_pic_2
                                    val defaultPic2 = ViewBindings.findChildViewById<AppCompatImageView>(imageList, R.id.default_pic_2)
                                    if (defaultPic2 != null) {
                                        missingListId = R.id.default_pic_3
                                        val defaultPic3 = ViewBindings.findChildViewById<AppCompatImageView>(imageList, R.id.default_pic_3)
                                        if (defaultPic3 != null) {
                                            val listBinding = FragmentMainNrtBinding(
                                                imageList as ConstraintLayout,
                                                addOwnImage,
                                                defaultPic1,
                                                defaultPic2,
                                                defaultPic3
                                            )
                                            missingId = R.id.motivation_text_edit_text
                                            val editText = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.motivation_text_edit_text)
                                            if (editText != null) {
                                                missingId = R.id.motivation_text_label
                                                // The label is only checked for presence; it is not
                                                // kept in the binding.
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.motivation_text_label) != null) {
                                                    // The inflated layout root must be a
                                                    // NestedScrollView, otherwise this cast throws.
                                                    val root = view as NestedScrollView
                                                    mainBinding = FragmentMainMotivationBinding(root, imageBinding, listBinding, editText)
                                                    return root
                                                }
                                            }
                                            // Reached when either the edit text or the label is
                                            // missing; missingId then holds whichever id was
                                            // assigned last.
                                            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                                        }
                                    }
                                }
                            }
                            throw NullPointerException("Missing required view with ID: " + imageList.resources.getResourceName(missingListId))
                        }
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + imageContainer.resources.getResourceName(missingImageId))
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Shows the cropped URI at once, then stores the decoded bitmap as Base64 and clears
     * imageName, so configureLayout matches no drawable key and the bitmap branch decides the
     * picture; if motivation is still null, the picture is shown but nothing is saved.
     */
    override fun onImageCropped(uri: Uri) {
        ((mainBinding.motivationImageContainer as CustomViewNrtItemBinding).nrtPackSizeText as ImageView).setImageURI(uri)
        val bitmap = requireActivity().contentResolver.getBitmap(uri)
        viewModel.motivation?.let { motivation ->
            motivation.image = bitmap.toBase64()
            motivation.imageName = null
            viewModel.save(motivation)
        }
        configureLayout()
        changeImageVisibility(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mode = 2
        doSilently {
            analyticsTracker.analytics.logScreenViewEvent("motivation")
        }
        viewLifecycleOwner.launchWhenStarted {
            // An empty result becomes a fresh MotivationEntity so the handlers always have an
            // object to mutate; that default is only written back once the user changes something,
            // and collectLatest drops a redraw still running when a newer value arrives.
            viewModel.repository
                .dataSource
                .getItem()
                .distinctUntilChanged()
                .collectLatest { motivation ->
                    viewModel.motivation = motivation ?: MotivationEntity()
                    configureLayout()
                }
        }
        ViewCompat.setAccessibilityPaneTitle(view, getString(R.string.title_motivation))
        (mainBinding.motivationTextEditText as AppCompatEditText).run {
            // Every change in the field is saved immediately; a programmatic setText in
            // configureLayout also fires this listener, so a redraw while the field is unfocused
            // saves the same message again.
            doAfterTextChanged(::onTextChanged)
        }
        ((mainBinding.motivationImageContainer as CustomViewNrtItemBinding).nrtPerDayText as ImageButton).run {
            setOnClickListener {
                // Returns to the picker list without clearing the stored image, so the old choice
                // stays until a new one is made.
                changeImageVisibility(false)
            }
        }
        (mainBinding.motivationImageList as FragmentMainNrtBinding).run {
            (fragmentNrtListEmpty as AppCompatImageView).setOnClickListener {
                // Each built-in thumbnail maps to one NamedImage; the frame below opens the photo
                // flow instead, which ends in onImageCropped.
                setImage(NamedImage.Goal)
            }
            (nrtItemAdd as AppCompatImageView).setOnClickListener {
                setImage(NamedImage.Family)
            }
            (nrtLoading as AppCompatImageView).setOnClickListener {
                setImage(NamedImage.Money)
            }
            (fragmentNrtList as FrameLayout).setOnClickListener {
                startPhotoActionsFlow()
            }
        }
    }

    /**
     * Clears the Base64 image so the bitmap check in configureLayout cannot override the drawable
     * chosen by name.
     */
    fun setImage(image: NamedImage) {
        viewModel.motivation?.let { motivation ->
            motivation.image = null
            motivation.imageName = image.motivationName
            viewModel.save(motivation)
        }
        configureLayout()
        changeImageVisibility(true)
    }

    /**
     * true hides the list and shows the chosen image; false does the reverse. INVISIBLE rather
     * than GONE keeps both views' space in the layout.
     */
    fun changeImageVisibility(hasImage: Boolean) {
        ((mainBinding.motivationImageList as FragmentMainNrtBinding).nrtContainer as ConstraintLayout).visibility = if (hasImage) View.INVISIBLE else View.VISIBLE
        ((mainBinding.motivationImageContainer as CustomViewNrtItemBinding).nrtPackPriceText as ConstraintLayout).visibility = if (hasImage) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Sets the drawable by name first and then lets a non-empty Base64 image replace it; for
     * example, imageName "motivation_family" with a stored bitmap shows the bitmap. An unknown
     * name with no image leaves the ImageView unchanged, and visibility is left to the callers.
     */
    fun configureLayout() {
        viewModel.motivation?.let { motivation ->
            when (motivation.imageName) {
                "motivation_goal" -> ((mainBinding.motivationImageContainer as CustomViewNrtItemBinding).nrtPackSizeText as ImageView).setImageResource(R.drawable.motivation_goal)
                "motivation_family" -> ((mainBinding.motivationImageContainer as CustomViewNrtItemBinding).nrtPackSizeText as ImageView).setImageResource(R.drawable.motivation_family)
                "motivation_money" -> ((mainBinding.motivationImageContainer as CustomViewNrtItemBinding).nrtPackSizeText as ImageView).setImageResource(R.drawable.motivation_money)
            }
            if (!motivation.image.isNullOrEmpty()) {
                ((mainBinding.motivationImageContainer as CustomViewNrtItemBinding).nrtPackSizeText as ImageView).setImageBitmap(motivation.image?.asBase64toBitmap())
            }
            // The text is only rewritten while the field is unfocused, so a save echoed back from
            // the flow does not replace what the user is typing.
            if (!(mainBinding.motivationTextEditText as AppCompatEditText).hasFocus()) {
                // A null or empty message both clear the field.
                if (motivation.message.orEmpty().isEmpty()) {
                    (mainBinding.motivationTextEditText as AppCompatEditText).setText("")
                } else {
                    (mainBinding.motivationTextEditText as AppCompatEditText).setText(motivation.message)
                }
            }
        }
    }

    /**
     * Stores the whole field text on every edit rather than a diff, so the saved message always
     * matches the field.
     */
    private fun onTextChanged(s: Editable?) {
        viewModel.motivation?.let { motivation ->
            motivation.message = s.toString()
            viewModel.save(motivation)
        }
    }
}
