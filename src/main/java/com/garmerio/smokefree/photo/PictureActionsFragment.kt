/*
 * Base fragment that lets the user supply a picture, either from the camera or from the system
 * photo picker, then crops it and hands the cropped URI to the subclass through onImageCropped. A
 * dialog starts the flow. The camera path first checks or requests the CAMERA permission, then
 * captures into a cache file, while the picker path returns an existing image. Either source URI
 * is stored in photoUri, which launchCropActivity reads, so it must be set before cropping starts.
 * The result launchers are created as property initializers because activity results must be
 * registered before the fragment is started.
 */
package com.garmerio.smokefree.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.view.View
import android.widget.Toast

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.garmerio.smokefree.R
import com.garmerio.smokefree.ui.main.MainFragment

import java.io.File

abstract class PictureActionsFragment(@LayoutRes layout: Int) : MainFragment(layout) {
    /**
     * Holds the source image between capture or pick and the crop step. For the camera path it is
     * the FileProvider URI that the camera app writes into.
     */
    private var photoUri: Uri? = null
    // 2 crops with a wide 9:5 profile shape, anything else with a square avatar shape
    var mode: Int = 1

    /**
     * A denied permission does nothing more, so the user has to start the flow again.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                openCamera()
            }
        }

    /**
     * This launcher receives the camera result. Only RESULT_OK with a stored photoUri moves on to
     * cropping, and a cancelled capture ends the flow silently.
     */
    private val cropResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            photoUri?.let { launchCropActivity() }
        }
    }

    /**
     * On success, a null output URI is ignored. Any crop error shows the generic error toast and
     * does not call onImageCropped.
     */
    private val cropImage = registerForActivityResult(CropImageContract()) { result ->
        if (result.error == null) {
            result.uriContent?.let { onImageCropped(it) }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.generic_error),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            photoUri = uri
            launchCropActivity()
        } else {
            // A null URI means the user closed the picker without choosing an image.
            Toast.makeText(requireContext(), "No image selected", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Mode 2 requests a 9:5 crop scaled to 1080x600, and 1080/9*5 = 600, so the output keeps the
     * crop ratio. Every other mode value gives a 1:1 crop at 200x200. Both are written as JPEG.
     */
    private fun launchCropActivity() {
        when (mode) {
            2 -> cropImage.launch(
                CropImageContractOptions(
                    photoUri,
                    CropImageOptions(
                        guidelines = CropImageView.Guidelines.ON,
                        aspectRatioX = 9,
                        aspectRatioY = 5,
                        outputCompressFormat = Bitmap.CompressFormat.JPEG,
                        outputRequestWidth = 1080,
                        outputRequestHeight = 600
                    )
                )
            )
            else -> cropImage.launch(
                CropImageContractOptions(
                    photoUri,
                    CropImageOptions(
                        guidelines = CropImageView.Guidelines.ON,
                        aspectRatioX = 1,
                        aspectRatioY = 1,
                        outputCompressFormat = Bitmap.CompressFormat.JPEG,
                        outputRequestWidth = 200,
                        outputRequestHeight = 200
                    )
                )
            )
        }
    }

    abstract fun onImageCropped(uri: Uri)

    /**
     * Every capture reuses the same cache file name, so each new photo overwrites the previous
     * one. The authority passed here has to match a FileProvider that covers the cache directory,
     * otherwise getUriForFile throws.
     */
    private fun openCamera() {
        // Create a file URI
        val photoFile = File(requireContext().cacheDir, "photo.jpg")
        photoUri =
            FileProvider.getUriForFile(
                requireActivity(),
                "com.garmerio.smokefree.provider",
                photoFile
            )

        // Create the intent
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // With EXTRA_OUTPUT set, the camera writes the full image to this URI, which is why
            // the capture result's data intent is never read.
            putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
        }

        // Launch the intent
        cropResultLauncher.launch(takePictureIntent)
    }

    // For a picture view: a click starts the photo flow.
    fun createClickListener() = View.OnClickListener { startPhotoActionsFlow() }

    fun startPhotoActionsFlow() {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext()).apply {
            setPositiveButton(R.string.take_photo) { _, _ ->
                when {
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED -> openCamera()

                    else -> requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            setNegativeButton(R.string.choose_existing_photo) { _, _ ->
                val type =
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                // Because && binds tighter than ||, the picker limit is used on Android 13 and
                // later, or on Android 11 and later with SDK extension 2 or higher. Otherwise the
                // fallback is Int.MAX_VALUE.
                val maxItems =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2
                    ) {
                        MediaStore.getPickImagesMaxLimit()
                    } else {
                        Int.MAX_VALUE
                    }

                val defaultTab =
                    ActivityResultContracts.PickVisualMedia.DefaultTab.PhotosTab

                pickMedia.launch(
                    PickVisualMediaRequest.Builder()
                        .setMediaType(type)
                        .setMaxItems(maxItems)
                        .setDefaultTab(defaultTab)
                        .build()
                )
            }
            // A null listener means Cancel only dismisses the dialog.
            setNeutralButton(R.string.cancel, null)
        }

        dialogBuilder.show()
    }
}
