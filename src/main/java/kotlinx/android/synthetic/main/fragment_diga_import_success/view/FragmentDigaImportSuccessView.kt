// Stands in for the Kotlin Android Extensions accessors of layout fragment_diga_import_success (the plugin is gone): one property per id used, looked up on the view.
package kotlinx.android.synthetic.main.fragment_diga_import_success.view

import android.view.View
import android.widget.ImageView
import com.garmerio.smokefree.R
import com.google.android.material.button.MaterialButton

val View.close_btn: ImageView
    get() = findViewById(R.id.close_btn)

val View.continue_btn: MaterialButton
    get() = findViewById(R.id.continue_btn)
