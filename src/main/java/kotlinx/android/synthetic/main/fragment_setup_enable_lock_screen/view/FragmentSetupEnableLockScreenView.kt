// Stands in for the Kotlin Android Extensions accessors of layout fragment_setup_enable_lock_screen (the plugin is gone): one property per id used, looked up on the view.
package kotlinx.android.synthetic.main.fragment_setup_enable_lock_screen.view

import android.view.View
import android.widget.ImageView
import com.garmerio.smokefree.R
import com.google.android.material.button.MaterialButton

val View.close_btn: ImageView
    get() = findViewById(R.id.close_btn)

val View.disable_lock_screen_btn: MaterialButton
    get() = findViewById(R.id.disable_lock_screen_btn)

val View.enable_lock_screen_btn: MaterialButton
    get() = findViewById(R.id.enable_lock_screen_btn)
