// Stands in for the Kotlin Android Extensions accessors of layout fragment_onboard_import (the plugin is gone): one property per id used, looked up on the view.
package kotlinx.android.synthetic.main.fragment_onboard_import.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.garmerio.smokefree.R
import com.google.android.material.button.MaterialButton

val View.diga_delete_data_body: TextView
    get() = findViewById(R.id.diga_delete_data_body)

val View.diga_setup_btn: MaterialButton
    get() = findViewById(R.id.diga_setup_btn)

val View.diga_start_import: MaterialButton
    get() = findViewById(R.id.diga_start_import)

val View.diga_start_trial_code: MaterialButton
    get() = findViewById(R.id.diga_start_trial_code)

val View.diga_welcome_text: TextView
    get() = findViewById(R.id.diga_welcome_text)

val View.screen_image: ImageView
    get() = findViewById(R.id.screen_image)
