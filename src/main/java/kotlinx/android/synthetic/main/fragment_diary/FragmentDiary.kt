// Stands in for the Kotlin Android Extensions accessors of layout fragment_diary (the plugin is gone): one property per id used, looked up on the fragment's view.
package kotlinx.android.synthetic.main.fragment_diary

import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

val Fragment.diary_empty_view: TextView
    get() = requireView().findViewById(R.id.diary_empty_view)

val Fragment.diary_fab_add: FloatingActionButton
    get() = requireView().findViewById(R.id.diary_fab_add)

val Fragment.diary_progress_view: ProgressBar
    get() = requireView().findViewById(R.id.diary_progress_view)

val Fragment.diary_recycler: RecyclerView
    get() = requireView().findViewById(R.id.diary_recycler)
