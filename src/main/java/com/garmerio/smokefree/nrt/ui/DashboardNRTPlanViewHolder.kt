/*
 * Shows the dashboard's NRT plan card. It subscribes to the view model's current plan status as
 * soon as it is built and re-renders the card on each emission. The status picks either the start
 * or the remind card data from the remote-config plan info. `show` fills the card and fades it in,
 * wires its buttons to `DashboardActions`, and does this again on every call, so views and
 * listeners are simply overwritten.
 */
package com.garmerio.smokefree.nrt.ui

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.databinding.ViewDashboardNrtPlanBinding
import com.garmerio.smokefree.nrt.model.NRTPlanStatus
import com.garmerio.smokefree.nrt.viewmodel.NRTPlanViewModel
import com.garmerio.smokefree.repository.remote_config.models.NRTPlanInfo
import com.garmerio.smokefree.tools.accessibility.contentDescription

class DashboardNRTPlanViewHolder(
    val binding: ViewDashboardNrtPlanBinding,
    viewModel: NRTPlanViewModel,
    lifecycleOwner: LifecycleOwner,
    val actions: DashboardActions
) : RecyclerView.ViewHolder(binding.rootView) {

    /**
     * The subscription is tied to `lifecycleOwner`, so updates arrive only while that owner is
     * active and stop when it is destroyed; the holder needs no manual unsubscribe.
     */
    init {
        val nrtPlan = viewModel.current
        nrtPlan.observe(lifecycleOwner) { plan ->
            with (binding) {
                // Any status other than Start or Remind falls to `Unit`, which leaves the card
                // showing whatever was drawn before.
                when (plan) {
                    is NRTPlanStatus.Start -> show(plan.info, plan.info.start)
                    is NRTPlanStatus.Remind -> show(plan.info, plan.info.remind)
                    else -> Unit
                }
            }
        }
    }

    /**
     * When `data` is null, none of the card's content or visibility changes, but the close button
     * below is still labelled and wired.
     */
    fun show(info: NRTPlanInfo, data: NRTPlanInfo.ConfigurableCardData?) {
        with (binding) {
            if (data != null) {
                dashboardPlanCard.visibility = View.VISIBLE
                val imageUrl = info.image.url
                // An empty URL collapses the image with GONE. Otherwise Glide shows the launcher
                // icon while loading and also when loading fails.
                if (imageUrl.isNotEmpty()) {
                    cardImage.visibility = View.VISIBLE
                    Glide.with(itemView.context)
                        .load(imageUrl)
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(cardImage)
                } else {
                    cardImage.visibility = View.GONE
                }

                cardTitle.apply {
                    text = data.title
                    visibility = View.VISIBLE
                }
                val headlineText = data.headline
                cardHeadline.apply {
                    text = headlineText
                    visibility = View.VISIBLE
                }
                val bodyText = data.message
                cardBody.apply {
                    text = bodyText
                    visibility = View.VISIBLE
                }
                cardCta.apply {
                    visibility = View.VISIBLE
                    text = data.advisorsButton
                    setOnClickListener {
                        actions.navigateToExperts()
                    }
                }

                // The loader is hidden before the layout fades in. The layout starts at alpha 0
                // and goes to fully opaque over 750 ms, and `setListener(null)` drops any listener
                // left on this view's animator by an earlier animation.
                loading.visibility = View.GONE
                cardLayout.apply {
                    alpha = 0.0f
                    visibility = View.VISIBLE
                    animate()
                        .alpha(1.0f)
                        .setDuration(750)
                        .setListener(null)
                }
            }

            // These lines run whether or not card data was present, so the card can always be
            // dismissed under the "nrt_plan" key.
            closeCardBtn.contentDescription(R.string.accessibility_close, "Event")
            closeCardBtn.setOnClickListener {
                actions.hideCard("nrt_plan")
            }
        }
    }
}
