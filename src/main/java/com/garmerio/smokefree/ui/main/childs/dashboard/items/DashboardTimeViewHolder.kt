/*
 * Binds the dashboard's time panel, which shows a live count of time since (or until) the quit
 * date and routes taps to sharing, a time detail screen, settings or the bot chat. The constructor
 * wires all click listeners and sets the extensions' visibility from the view model once. It also
 * observes the quit record and stores its start date in fields. A handler loop reads those fields
 * to redraw the counter, and a lifecycle observer removes the loop when the owner is destroyed.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.bot.BotFlutterActivity
import com.garmerio.smokefree.bot.domain.BotCallback
import com.garmerio.smokefree.dashboard.ui.DashboardFragmentDirections
import com.garmerio.smokefree.dashboard.viewmodel.DashboardViewModel
import com.garmerio.smokefree.databinding.FragmentMainDashboardTimePanelBinding
import com.garmerio.smokefree.repository.data.holder.QuitsAccountDataHolder
import com.garmerio.smokefree.tools.accessibility.contentDescription
import com.garmerio.smokefree.tools.date.TimeFormatter
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.date.toDateTime
import com.garmerio.smokefree.ui.main.MainActivityInterface
import com.garmerio.smokefree.MainDirections.settingsFragmentGlobal
import org.joda.time.DateTime
import org.joda.time.Period

class DashboardTimeViewHolder(
    private val binding: FragmentMainDashboardTimePanelBinding,
    dashboardViewModel: DashboardViewModel,
    lifecycleOwner: LifecycleOwner,
    private val _mainCallback: MainActivityInterface,
    private val timeFormatter: TimeFormatter,
    private val botCallback: BotCallback,
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * Null until the first non-null quit record arrives. It is fixed at observation time, while
     * the loop checks isAfterNow again on each tick to pick the period direction.
     */
    private var quitDateIsInFuture: Boolean? = null
    private var lastQuitDate: DateTime? = null

    init {
        binding.fragmentMainDashboardTimeShare.apply {
            contentDescription(R.string.tb_share, R.string.btn)
        }.setOnClickListener {
            // The buttons stay hidden while sharePanel works on itemView. The lambda passed in
            // shows them again.
            binding.fragmentMainDashboardTimeExplore.visibility = View.INVISIBLE
            binding.fragmentMainDashboardTimeShare.visibility = View.INVISIBLE
            _mainCallback.sharePanel(itemView) {
                binding.fragmentMainDashboardTimeExplore.visibility = View.VISIBLE
                binding.fragmentMainDashboardTimeShare.visibility = View.VISIBLE
            }
        }
        binding.fragmentMainDashboardTimeExplore.apply {
            contentDescription(R.string.tb_explore, R.string.btn)
        }.setOnClickListener {
            openTimeFragment()
        }

        binding.fragmentMainDashboardTimeValue.setOnClickListener {
            openTimeFragment()
        }

        binding.changeQuitDateExtension.changeQuitDateButton.setOnClickListener {
            val bundle = Bundle()
            // Settings is reached by raw action id, so this flag travels in a plain bundle instead
            // of generated arguments.
            bundle.putBoolean("openSmokingData", true)
            itemView.findNavController().navigate(
                settingsFragmentGlobal().actionId,
                bundle
            )
        }

        binding.kitaExtension.kitaButton.setOnClickListener {
            // A chat name in the account preferences counts as the chat having been presented. A
            // null at any step of the chain gives false, so the nickname dialog comes first.
            val chatFlowWasPresented = (dashboardViewModel.dashboardData.value as QuitsAccountDataHolder?)
                ?.accountEntity
                ?.preferences
                ?.chatName != null
            startKitaFlow(
                openNickNameDialog = { onDialogDismissed ->
                    botCallback.displayNickNameDialog(onDialogDismissed, null)
                },
                chatFlowWasPresented = chatFlowWasPresented,
                openBotView = {
                    itemView.context.startActivity(
                        Intent(
                            itemView.context,
                            BotFlutterActivity::class.java,
                        )
                    )
                }
            )
        }

        // Evaluated only once, at construction. If the status or its pregnancy data is null, both
        // extensions keep their layout visibility.
        dashboardViewModel.dashboardAccountStatus
            ?.pregnancyData?.run {
                binding.changeQuitDateExtension.root.isVisible = shouldChangeQuitDate
                binding.kitaExtension.root.isVisible = didHaveKita
            }

        dashboardViewModel.observeQuit().observe(lifecycleOwner) {
            // Null emissions are ignored, so the last known quit date keeps driving the counter.
            if (it != null) {
                lastQuitDate = it.startDate.toDateTime()
                quitDateIsInFuture = lastQuitDate?.isAfterNow
            }
        }

        // Refreshes the time panel every second; polls faster until a quit date is known
        val mainHandler = Handler()
        val task = object : Runnable {
            override fun run() {
                // Until a quit date is stored, the task only reschedules itself every 100 ms.
                // After that it draws and reschedules every 1000 ms. For example, a quit date of
                // tomorrow uses getPeriodFromNowTo, and one from two days ago uses
                // getPeriodToNowFrom.
                lastQuitDate?.let { quitDate ->
                    val time = if (quitDate.isAfterNow) timeFormatter.getPeriodFromNowTo(quitDate)
                    else timeFormatter.getPeriodToNowFrom(quitDate)
                    // A null period from the formatter is shown as zero instead of leaving stale
                    // text.
                    val period = time ?: Period.ZERO
                    binding.fragmentMainDashboardTimeValue.text =
                        timeFormatter.getPeriodText(period, true, true)
                    // The title is changed only when the date was in the future. It is never
                    // reset, so the layout's title stays for past dates.
                    quitDateIsInFuture?.let {
                        if (it) binding.fragmentMainDashboardTimeTitle.text =
                            itemView.getString(R.string.remaining)
                    }
                    mainHandler.postDelayed(this, 1000)
                } ?: mainHandler.postDelayed(this, 100)
            }
        }

        // Handler() binds to the constructing thread's looper, so the first tick runs there right
        // after construction.
        mainHandler.post(task)

        // The refresh loop ends when the owning lifecycle is destroyed.
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) mainHandler.removeCallbacks(task)
        })
    }

    private fun openTimeFragment() {
        // Pairs the background view with its transition name for a shared-element animation into
        // the time screen.
        val extras = FragmentNavigatorExtras(
            binding.fragmentMainDashboardTimeBackground
                    to itemView.getString(R.string.transition_knot_background),
        )
        itemView.findNavController().navigate(
            DashboardFragmentDirections.timeFragment(), extras
        )
    }

    private fun startKitaFlow(
        openNickNameDialog: (onDialogDismissed: (String) -> Unit) -> Unit,
        chatFlowWasPresented: Boolean,
        openBotView: () -> Unit,
    ) {
        // The bot opens only from the dialog's dismissal callback. The string the callback
        // receives is not used here.
        if (!chatFlowWasPresented) {
            openNickNameDialog {
                openBotView()
            }
        } else {
            openBotView()
        }
    }
}
