// Stands in for the Kotlin Android Extensions accessors of layout fragment_diga_info (the plugin is gone): one property per id used, looked up on the view.
package kotlinx.android.synthetic.main.fragment_diga_info.view

import android.view.View
import android.widget.ImageView
import com.garmerio.smokefree.R
import com.google.android.material.button.MaterialButton

val View.close_btn: ImageView
    get() = findViewById(R.id.close_btn)

val View.diga_info_ok: MaterialButton
    get() = findViewById(R.id.diga_info_ok)
