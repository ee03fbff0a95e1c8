/*
 * Goes from the dashboard to the motivation screen of a saved account. It types a reason, then
 * picks and crops a photo through the activity results that Robolectric records, and waits each
 * time until the value reaches MotivationRepository's data source. It then leaves and opens the
 * screen again to check that the text and the image are shown from storage. The open helper waits
 * until the view model's motivation has a document id, so the screen's data has loaded before any
 * input.
 */
package com.garmerio.smokefree.motivation

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.garmerio.smokefree.AppHost
import com.garmerio.smokefree.R
import com.garmerio.smokefree.SmokeFreeApplication
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.idleUntil
import com.garmerio.smokefree.motivation.ui.MotivationFragment
import com.garmerio.smokefree.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The motivation screen from the dashboard: the reason typed and the photo picked and cropped are saved, and shown when it opens again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmokeFreeApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MotivationFragmentTest {
    /**
     * Each AppHost process starts Koin, so it is stopped after every test.
     */
    @After
    fun tearDown() { stopKoin() }

    private fun open(main: MainActivity): MotivationFragment {
        val host = main.supportFragmentManager.findFragmentById(R.id.mainContainer) as NavHostFragment
        host.navController.navigate(DashboardFragmentDirections.motivationFragment())
        var screen: MotivationFragment? = null
        // The nav host's primary navigation fragment is the screen on top; it is read again on
        // each pass until its motivation has a document id.
        idleUntil { screen = host.childFragmentManager.primaryNavigationFragment as? MotivationFragment; screen?.viewModel?.motivation?.documentId != null }
        return screen!!
    }

    @Test
    fun theReasonAndACroppedPhotoAreSavedAndShownAgain() {
        AppHost.newProcess()
        val main = AppHost.launchWithSavedAccount()
        val screen = open(main)
        // Each call reads the first value of the data source's flow, so the polls below see what
        // is stored now.
        val saved = suspend { GlobalContext.get().get<MotivationRepository>().dataSource.getItem().first() }

        screen.view!!.findViewById<EditText>(R.id.motivation_text_edit_text).setText("For my kids")
        // Polls every 10 ms until the typed text has been stored as the message.
        AppHost.await { while (saved()?.message != "For my kids") delay(10) }

        // Own photo: the picker returns a picture, which then goes to the cropper.
        while (shadowOf(main).nextStartedActivityForResult != null) Unit
        screen.view!!.findViewById<View>(R.id.add_own_image).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs the looper so the button's handler has started the picker before its intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        // A real 30 by 20 red PNG in the cache gives the picker result a file to point to.
        val picked = File(main.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Answering the picker with the file's Uri makes the screen start the cropper next.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val crop = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(CropImageActivity::class.java.name, crop.component?.className)
        // The same file stands as the cropper's output.
        val cropped = Uri.fromFile(picked)
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(cropped, cropped, null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        // Polls until the stored image field is no longer null or empty.
        AppHost.await { while (saved()?.image.isNullOrEmpty()) delay(10) }
        // A photo of one's own leaves the stored imageName null.
        assertEquals(null, AppHost.await { saved()!!.imageName })

        // Opened again, the screen shows what was saved.
        main.onBackPressedDispatcher.onBackPressed()
        val again = open(main)
        assertEquals("For my kids", again.view!!.findViewById<EditText>(R.id.motivation_text_edit_text).text.toString())
        assertEquals(View.VISIBLE, again.view!!.findViewById<View>(R.id.motivation_image_container).visibility)
        assertNotNull(again.view!!.findViewById<ImageView>(R.id.ivMotivationPic).drawable)
    }
}
