// Stands in for the Kotlin Android Extensions accessors of layout fragment_verify_email_error (the plugin is gone): one property per id used, looked up on the view.
package kotlinx.android.synthetic.main.fragment_verify_email_error.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.garmerio.smokefree.R
import com.google.android.material.button.MaterialButton

val View.diga_redeem_error_body: TextView
    get() = findViewById(R.id.diga_redeem_error_body)

val View.diga_redeem_error_contact: MaterialButton
    get() = findViewById(R.id.diga_redeem_error_contact)

val View.diga_redeem_error_contact_group: Group
    get() = findViewById(R.id.diga_redeem_error_contact_group)

val View.diga_redeem_error_retry: MaterialButton
    get() = findViewById(R.id.diga_redeem_error_retry)

val View.diga_redeem_error_title: TextView
    get() = findViewById(R.id.diga_redeem_error_title)

val View.error_image: ImageView
    get() = findViewById(R.id.error_image)

val View.redeem_progress: ProgressBar
    get() = findViewById(R.id.redeem_progress)
