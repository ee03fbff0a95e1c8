/*
 * Shows how long it is until, or since, the stored quit start date as a list of rows, refreshed
 * every second. The fragment collects the quit record from the view model and converts its start
 * date. It then loops, asking TimeFormatter for a period text, splitting that text on ", " and
 * handing the pieces to the adapter. The adapter replaces its whole list on each change, and each
 * holder splits an item into a number and a capitalized unit.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.childs.progress.time

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.garmerio.smokefree.R
import com.garmerio.smokefree.account.QuitInfoViewModel
import com.garmerio.smokefree.databinding.FragmentMainProgressTimePage1ItemBinding
import com.garmerio.smokefree.databinding.FragmentRecyclerBinding
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.launchWhenStarted
import com.garmerio.smokefree.tools.extensions.date.toDateTime

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

import org.joda.time.Period
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TimePage1Fragment : Fragment() {

    private lateinit var binding: FragmentRecyclerBinding
    private val quitViewModel: QuitInfoViewModel by viewModel()
    private val timeFormatter: TimeFormatter by inject()
    private val _adapter = TimePage1Adapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecyclerBinding.inflate(inflater, container)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recycler.adapter = _adapter

        viewLifecycleOwner.launchWhenStarted {
            // collectLatest cancels the running endless loop when a new quit value arrives, so
            // only the newest start date keeps ticking. A null record, a null start date or a
            // failed toDateTime leaves the rows as they were.
            quitViewModel.getQuit().collectLatest {
                (it?.startDate ?: return@collectLatest).toDateTime()?.also { time ->
                    // Refresh the time until / since the quit date every second
                    while (true) {
                        // A future start date counts down to it; a past one counts up from it. A
                        // null period falls back to Period.ZERO.
                        val period = if (time.isAfterNow) {
                            timeFormatter.getPeriodFromNowTo(time)
                        } else {
                            timeFormatter.getPeriodToNowFrom(time)
                        }
                        // For example, "2 days, 5 hours" becomes ["2 days", "5 hours"], one row
                        // each.
                        val timeValues =
                            timeFormatter.getPeriodText(period ?: Period.ZERO, false, true)
                                .split(", ")
                        _adapter.changeValues(timeValues)
                        // delay is cancellable, which lets collectLatest or scope cancellation end
                        // this otherwise endless loop.
                        delay(1 * 1000)
                    }
                }
            }
        }
    }

    class TimePage1Adapter : RecyclerView.Adapter<ViewHolder>() {

        private var _textValues: List<String> = arrayListOf()

        /**
         * Every tick swaps in a new list and rebinds all rows.
         */
        fun changeValues(newValues: List<String>) {
            _textValues = newValues
            notifyDataSetChanged()
        }

        override fun getItemCount() = _textValues.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Text is set only for TimePage1ViewHolder, the only type onCreateViewHolder returns.
            if (holder is TimePage1ViewHolder) {
                holder.bind(_textValues[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = FragmentMainProgressTimePage1ItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.fragment_main_progress_time_page1_item,
                    parent,
                    false
                )
            )
            return TimePage1ViewHolder(binding)
        }
    }

    class TimePage1ViewHolder(
        private val binding: FragmentMainProgressTimePage1ItemBinding
    ) : ViewHolder(binding.rootView) {
        fun bind(item: String) {
            // "5 hours" gives "5" and "Hours". An item without a space shows the same word in both
            // views.
            binding.timePageFirstText.text = item.split(" ").first()
            binding.timePageSecondText.text = item.split(" ").last().capitalize()
        }
    }
}
