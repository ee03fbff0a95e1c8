/*
 * Shows a dashboard card of quit progress that is re-rendered once a second. The init block
 * subscribes to the view model's quit, cravings, diaries and account streams and caches the latest
 * values in private fields. Cravings and diaries are kept only when dated after the quit start and
 * before now. A handler loop calls updateData each second, which reads the cached fields, asks
 * MathUtils for totals and passes second counts to two formatters that choose a unit and rewrite
 * the matching title. Lists are filtered against whatever _lastQuit held when they arrived, so a
 * later quit update does not refilter them.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.os.Handler
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.data.remote.entity.firebase.DiaryEntity
import com.garmerio.smokefree.data.remote.entity.firebase.QuitEntity
import com.garmerio.smokefree.databinding.FragmentMainDashboardProgressBinding
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.extensions.format
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.utils.LocaleUtils
import com.garmerio.smokefree.tools.utils.MathUtils
import com.garmerio.smokefree.ui.main.MainActivityInterface
import java.util.Currency

class DashboardProgressViewHolder(
    private val binding: FragmentMainDashboardProgressBinding,
    viewModel: DashboardViewModel,
    lifecycleOwner: LifecycleOwner,
    shareCallback: MainActivityInterface,
    actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {
    /**
     * Holds a default QuitEntity until the quit observer delivers one; both list filters and the
     * elapsed-time maths in updateData read its startDate.
     */
    private var _lastQuit: QuitEntity = QuitEntity()
    private var _cravings: MutableList<CravingEntity> = mutableListOf()
    private var _diaries: MutableList<DiaryEntity> = mutableListOf()
    /**
     * Starts from the region currency and is replaced whenever the account stream emits a non-null
     * value.
     */
    private var _currency = LocaleUtils.regionCurrency

    init {
        viewModel.observeQuit().observe(lifecycleOwner, {
            // A null emission leaves the previous quit in place.
            it?.run { _lastQuit = this }
        })
        viewModel.observeCravings().observe(lifecycleOwner, { craving ->
            val cravings: MutableList<CravingEntity> = mutableListOf()

            craving.forEach {
                // Both bounds are exclusive, so an entry at exactly the quit-start second or dated
                // in the future is dropped.
                if (it.date.seconds > _lastQuit.startDate.seconds && it.date.seconds < Timestamp.now().seconds)
                    cravings.add(it)
            }

            // Each emission replaces the whole list rather than appending to it.
            _cravings = cravings
        })
        viewModel.observeDiaries().observe(lifecycleOwner, { diary ->
            val diaries: MutableList<DiaryEntity> = mutableListOf()

            diary.forEach {
                if (it.date.seconds > _lastQuit.startDate.seconds && it.date.seconds < Timestamp.now().seconds)
                    diaries.add(it)
            }

            _diaries = diaries

        })
        viewModel.observeAccount().observe(lifecycleOwner, { currency ->
            currency?.apply {
                // Currency.getInstance expects an ISO 4217 code from the account preferences.
                _currency = Currency.getInstance(this.preferences.currencyCode)
            }
        })

        // Refreshes the counters every second
        with(Handler()) {
            // The runnable reposts itself after every update, so the counters refresh about every
            // 1000 ms on the Handler's looper.
            val task = object : Runnable {
                override fun run() {
                    updateData()
                    postDelayed(this, 1000)
                }
            }
            // The first update runs as soon as the looper gets to it, not after a one-second
            // delay.
            post(task)
            // The refresh loop ends when the owning lifecycle is destroyed.
            lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) removeCallbacks(task)
            })
        }

        with(binding.fragmentMainDashboardProgressShare) {
            contentDescription(R.string.share_dashboard_content_description, R.string.dashboard_progress_card)
            // Branding is shown and the share button hidden before sharePanel receives itemView,
            // so the shared view carries branding without the button; the callback restores both.
            setOnClickListener {
                binding.fragmentMainDashboardProgressBranding.visibility =
                    View.VISIBLE
                binding.fragmentMainDashboardProgressShare.visibility = View.GONE

                shareCallback.sharePanel(itemView) {
                    binding.fragmentMainDashboardProgressBranding.visibility =
                        View.GONE
                    binding.fragmentMainDashboardProgressShare.visibility = View.VISIBLE
                }
            }
        }

        binding.fragmentMainDashboardProgressTimeNotSmokingTitle.setOnClickListener {
            val context = binding.fragmentMainDashboardProgressTimeNotSmokingTitle.context
            // Only opens the explanation dialog when the title view has a context.
            if (context != null) {
                actions.displayDialogWith(R.string.time_spent_not_smoking_desc)
            }
        }
        binding.fragmentMainDashboardProgressLifeRegainedTitle.setOnClickListener {
            val context = binding.fragmentMainDashboardProgressLifeRegainedTitle.context
            if (context != null) {
                actions.displayDialogWith(R.string.life_regained_desc)
            }
        }
    }

    // timeDifference is in seconds; picks the largest unit that exceeds one
    private fun displayLifeRegained(timeDifference: Float) {
        val itemView = itemView

        // The thresholds are 365 days, a twelfth of that (2628000 s, about 30.4 days), a day, an
        // hour and a minute. Each test is strictly greater than one, so exactly 3600 s falls
        // through to the minutes branch as 60. Example: 200000 s gives 0.076 months, so it fails
        // that test; it gives 2.31 days, which passes, and the title takes the days word.
        with(binding.fragmentMainDashboardProgressLifeRegained) {
            text = when {
                (timeDifference / 31536000) > 1 -> {
                    // Unlike the other branches, the years title uses a plain string and not a
                    // plural resource.
                    val plural = itemView.getString(R.string.dashboard_years)
                    binding.fragmentMainDashboardProgressLifeRegainedTitle.text =
                        String.format(itemView.getString(R.string.life_regained), plural)

                    (timeDifference / 31536000).format(2)
                }
                (timeDifference / 2628000) > 1 -> {
                    // Quantity 2 always selects the plural form used for two, whatever the shown
                    // value is.
                    val plural = itemView.resources.getQuantityString(R.plurals.months, 2)
                    binding.fragmentMainDashboardProgressLifeRegainedTitle.text =
                        String.format(itemView.getString(R.string.life_regained), plural)

                    (timeDifference / 2628000).format(2)
                }
                (timeDifference / 86400) > 1 -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.days, 2)
                    binding.fragmentMainDashboardProgressLifeRegainedTitle.text =
                        String.format(itemView.getString(R.string.life_regained), plural)

                    (timeDifference / 86400).format(2)
                }
                (timeDifference / 3600) > 1 -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.hours, 2)
                    binding.fragmentMainDashboardProgressLifeRegainedTitle.text =
                        String.format(itemView.getString(R.string.life_regained), plural)

                    (timeDifference / 3600).format(2)
                }
                (timeDifference / 60) > 1 -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.minutes, 2)
                    binding.fragmentMainDashboardProgressLifeRegainedTitle.text =
                        String.format(itemView.getString(R.string.life_regained), plural)

                    (timeDifference / 60).format(2)
                }
                else -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.seconds, 2)
                    binding.fragmentMainDashboardProgressLifeRegainedTitle.text =
                        String.format(itemView.getString(R.string.life_regained), plural)

                    (timeDifference).format(2)
                }
            }
        }
    }

    // timeDifference is in seconds; picks the largest unit that exceeds one
    private fun displayTimeNotSpendSmoking(timeDifference: Float) {
        val itemView = itemView

        with(binding.fragmentMainDashboardProgressTimeNotSmoking) {
            // This uses the same unit ladder as displayLifeRegained, but it writes the
            // time-not-smoking text and title.
            text = when {
                (timeDifference / 31536000) > 1 -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.years, 2)
                    binding.fragmentMainDashboardProgressTimeNotSmokingTitle.text =
                        String.format(itemView.getString(R.string.time_spent_not_smoking), plural)

                    (timeDifference / 31536000).format(2)
                }
                (timeDifference / 2628000) > 1 -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.months, 2)
                    binding.fragmentMainDashboardProgressTimeNotSmokingTitle.text =
                        String.format(itemView.getString(R.string.time_spent_not_smoking), plural)

                    (timeDifference / 2628000).format(2)
                }
                (timeDifference / 86400) > 1 -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.days, 2)
                    binding.fragmentMainDashboardProgressTimeNotSmokingTitle.text =
                        String.format(itemView.getString(R.string.time_spent_not_smoking), plural)

                    (timeDifference / 86400).format(2)
                }
                (timeDifference / 3600) > 1 -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.hours, 2)
                    binding.fragmentMainDashboardProgressTimeNotSmokingTitle.text =
                        String.format(itemView.getString(R.string.time_spent_not_smoking), plural)

                    (timeDifference / 3600).format(2)
                }
                (timeDifference / 60) > 1 -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.minutes, 2)
                    binding.fragmentMainDashboardProgressTimeNotSmokingTitle.text =
                        String.format(itemView.getString(R.string.time_spent_not_smoking), plural)

                    (timeDifference / 60).format(2)
                }
                else -> {
                    val plural = itemView.resources.getQuantityString(R.plurals.seconds, 2)
                    binding.fragmentMainDashboardProgressTimeNotSmokingTitle.text =
                        String.format(itemView.getString(R.string.time_spent_not_smoking), plural)

                    (timeDifference).format(2)
                }
            }
        }
    }

    fun updateData() {
        // All totals are recomputed on every tick from the cached lists, so new data appears
        // within a second.
        val totalCravingResisted = MathUtils.getTotalCravingResisted(_diaries, _cravings)

        with(binding.fragmentMainDashboardProgressNotSmoked) {
            val cigNotSmoked =
                MathUtils.getTotalCigNotSmoked(_lastQuit, _diaries, _cravings)
            // The count comes from the quit record together with the filtered diaries and
            // cravings.
            text = cigNotSmoked.format(2)
        }
        with(binding.fragmentMainDashboardProgressCravingResisted) {
            text = "$totalCravingResisted"
        }
        // MathUtils returns the smoke-free time in seconds; the unit ladder expects seconds.
        val timeDifference = MathUtils.getTotalTimeNotSmoked(_lastQuit, _diaries, _cravings)

        displayTimeNotSpendSmoking(timeDifference)

        val currentTime =
            Timestamp.now().seconds - _lastQuit.startDate.seconds
        displayLifeRegained((currentTime).toFloat() / 4)
    }
}
