// Stands in for the Kotlin Android Extensions accessors of layout fragment_onboarding_invite (the plugin is gone): one property per id used, looked up on the view.
package kotlinx.android.synthetic.main.fragment_onboarding_invite.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.garmerio.smokefree.R
import com.google.android.material.button.MaterialButton

val View.acceptAction: MaterialButton
    get() = findViewById(R.id.acceptAction)

val View.declineAction: MaterialButton
    get() = findViewById(R.id.declineAction)

val View.imgLogo: ImageView
    get() = findViewById(R.id.imgLogo)

val View.progressBar: ProgressBar
    get() = findViewById(R.id.progressBar)

val View.txtSubtitle: TextView
    get() = findViewById(R.id.txtSubtitle)

val View.txtTitle: TextView
    get() = findViewById(R.id.txtTitle)
