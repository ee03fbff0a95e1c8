/*
 * Shows the time since a quit date, or the time left until it if that date is still ahead, as rows
 * of number and unit, and refreshes them every second. The fragment collects the quit plan from
 * QuitInfoViewModel and formats the span with TimeFormatter. It splits the text on ", " and hands
 * the pieces to TimePage2Adapter, which swaps in the whole list and rebinds every row. Each row
 * parses its piece into a localized number and a capitalized unit.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.progress.time

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.databinding.FragmentMainProgressTimePage2ItemBinding
import com.garmerio.smokefree.databinding.FragmentRecyclerBinding
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.tools.extensions.launchWhenStarted
import com.garmerio.smokefree.tools.utils.LocaleUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.joda.time.DateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("NotifyDataSetChanged")
class TimePage2Fragment : Fragment() {
    private val quitViewModel: QuitInfoViewModel by viewModel()
    private val _adapter = TimePage2Adapter()
    private val timeFormatter: TimeFormatter by inject()
    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentRecyclerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecyclerBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = _adapter
        viewLifecycleOwner.launchWhenStarted {
            // collectLatest is required because the block below never returns: a new plan cancels
            // the running loop, where plain collect would never see it.
            quitViewModel.getQuit().collectLatest { quitPlan ->
                val startDate = quitPlan?.startDate ?: return@collectLatest
                val startDateTime = startDate.toDateTime() ?: return@collectLatest
                // Refresh the time since (or until) the quit date every second
                while (true) {
                    // Orders the two instants so the earlier one comes first. For a start date two
                    // days ahead, past is now and futurePast is the start date; for one in the
                    // past, they are the reverse.
                    val past = if (startDateTime.isAfterNow) DateTime.now() else startDateTime
                    val futurePast = if (startDateTime.isAfterNow) startDateTime else DateTime.now()
                    // Each piece is expected as "<number> <unit>", the shape that
                    // TimePage2ViewHolder.bind parses.
                    val list = timeFormatter.getTotalTimeBetween(past, futurePast, true).split(", ")
                    _adapter.changeValues(list)
                    // This suspension point is where cancellation stops the loop.
                    delay(1000)
                }
            }
        }
    }

    class TimePage2Adapter : RecyclerView.Adapter<ViewHolder>() {
        /**
         * Starts empty, so the list shows no rows until the first tick.
         */
        private var _textValues: List<String> = ArrayList()

        /**
         * The whole list is replaced on every tick, so a full refresh is used; the class-level
         * suppression covers this call.
         */
        fun changeValues(newValues: List<String>) {
            this._textValues = newValues
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = _textValues.size

        /**
         * Only the final position hides its divider: with three items, position 2 is last.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) = when (holder) {
            is TimePage2ViewHolder -> holder.bind(_textValues[position], isLast = position == itemCount - 1)
            else -> Unit
        }

        /**
         * Looks up each required child in turn. missingId is advanced before each lookup, so the
         * exception names the first view that is absent.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_main_progress_time_page2_item, parent, false)
            // Tracks the first required child that could not be found
            var missingId = R.id.time_page_divider
            val divider = ViewBindings.findChildViewById<View>(view, R.id.time_page_divider)
            if (divider != null) {
                missingId = R.id.time_page_first_text
                val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.time_page_first_text)
                if (firstText != null) {
                    missingId = R.id.time_page_second_text
                    val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.time_page_second_text)
                    if (secondText != null) {
                        return TimePage2ViewHolder(
                            FragmentMainProgressTimePage2ItemBinding(view as LinearLayout, divider, firstText, secondText)
                        )
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }

    class TimePage2ViewHolder(private val binding: FragmentMainProgressTimePage2ItemBinding) :
        RecyclerView.ViewHolder(binding.rootView) {
        fun bind(item: String, isLast: Boolean) {
            // An empty item leaves both texts as they were, but the divider is still updated.
            if (item != "") {
                // For "12 hours", number is 12 and the unit text becomes "Hours". toLong throws
                // NumberFormatException if the first token is not an integer.
                val number = item.split(" ").first().toLong()
                binding.timePageFirstText.text = LocaleUtils.getNumberFormatter().format(number)
                binding.timePageSecondText.text = item.split(" ").last().capitalize()
            }
            binding.timePageDivider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }
}
