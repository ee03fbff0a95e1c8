/*
 * Binds a dashboard card to the stored motivation item. Once the view is attached and the
 * lifecycle owner has started, it collects the item flow. On each emission it sets the image,
 * message and button label, then wires both the card and the button to the motivation screen.
 * collectLatest cancels work on an older item as soon as a newer one arrives. A null item falls
 * back to an empty MotivationEntity, so the card still renders.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.data.remote.entity.firebase.MotivationEntity
import com.garmerio.smokefree.databinding.FragmentMainDashboardMotivationBinding
import com.garmerio.smokefree.motivation.models.MotivationViewModel
import com.garmerio.smokefree.tools.extensions.asBase64toBitmap
import com.garmerio.smokefree.tools.extensions.getString
import com.garmerio.smokefree.tools.extensions.launchWhenStarted
import com.garmerio.smokefree.tools.extensions.launchWhileAttached
import kotlinx.coroutines.flow.collectLatest

class DashboardMotivationViewHolder(
    binding: FragmentMainDashboardMotivationBinding,
    actions: DashboardActions,
    viewModel: MotivationViewModel,
    lifecycleOwner: LifecycleOwner
): RecyclerView.ViewHolder(binding.rootView) {

    init {
        // The collection is scoped to lifecycleOwner, runs only while it is started and stops when
        // the card leaves the window.
        itemView.launchWhileAttached {
            lifecycleOwner.launchWhenStarted {
                // Each emission redraws the whole card from scratch, so the card always reflects
                // the latest stored item rather than a mix of old and new values.
                viewModel.repository.dataSource.getItem().collectLatest { motivationItem ->
                    val item = motivationItem ?: MotivationEntity()

                    // An unrecognised or null image name leaves the image view as it was, showing
                    // the layout default or the previous emission's image.
                    when(item.imageName) {
                        "motivation_money" ->
                            binding.fragmentDashboardMotivationImage.setImageResource(R.drawable.ic_money_w_24_dp)
                        "motivation_goal" ->
                            binding.fragmentDashboardMotivationImage.setImageResource(R.drawable.ic_goal_w_24_dp)
                        "motivation_family" ->
                            binding.fragmentDashboardMotivationImage.setImageResource(R.drawable.ic_heart_w_24_dp)
                    }

                    // A user-supplied Base64 image replaces the preset one
                    item.image?.let { image ->
                        if (image.isNotEmpty()) {
                            // This runs after the preset switch, so a decoded bitmap wins when
                            // both a name and an image are set; an empty string keeps the preset
                            // icon.
                            binding.fragmentDashboardMotivationImage.setImageBitmap(image.asBase64toBitmap())
                        }
                    }

                    // A null message becomes "", so null, empty and whitespace-only messages all
                    // take the blank branch.
                    val message = item.message.orEmpty()
                    val isMessageBlank = message.isBlank()

                    // With a blank message the card shows a generic prompt and an explore label;
                    // otherwise it shows the user's own text and a finish-setting-up label.
                    when (isMessageBlank) {
                        true -> {
                            binding.fragmentDashboardMotivationButton.text =
                                itemView.getString(R.string.dashboard_explore_motivation)
                            binding.fragmentDashboardMotivationText.setText(
                                R.string.dashboard_explore_motivation_message)
                        }
                        else -> {
                            binding.fragmentDashboardMotivationButton.text =
                                itemView.getString(R.string.dashboard_finish_setting_up)
                            binding.fragmentDashboardMotivationText.text =
                                message
                        }
                    }

                    // Listeners are reassigned on every emission; each new one replaces the
                    // previous one, so a tap still triggers a single navigation call.
                    binding.fragmentDashboardMotivationCard.setOnClickListener { clicked ->
                        actions.navigateToMotivation()
                    }

                    binding.fragmentDashboardMotivationButton.setOnClickListener {
                        actions.navigateToMotivation()
                    }
                }

            }
        }
    }
}
