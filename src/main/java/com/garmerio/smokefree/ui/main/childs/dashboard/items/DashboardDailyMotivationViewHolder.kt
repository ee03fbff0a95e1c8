/*
 * Binds a daily motivation card once, when the holder is constructed, from a remote-config post
 * that may be null. The post's title, body and sign-up label are copied into the card's views, and
 * the button calls openDailyMotivation. When the post is null, nothing is set: the layout's own
 * texts stay and the button gets no listener.
 */
package com.garmerio.smokefree.ui.main.childs.dashboard.items

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.garmerio.smokefree.R
import com.garmerio.smokefree.dashboard.ui.DashboardActions
import com.garmerio.smokefree.repository.remote_config.models.DailyMotivationSignPost

class DashboardDailyMotivationViewHolder(
    view: View,
    actions: DashboardActions,
    post: DailyMotivationSignPost?
) : RecyclerView.ViewHolder(view) {
    init {
        post?.let { post ->
            view.findViewById<TextView>(R.id.motivation_title).text = post.title
            view.findViewById<TextView>(R.id.motivation_description).text = post.body
            view.findViewById<MaterialButton>(R.id.motivation_sign_up_now).apply {
                text = post.signUp
                setOnClickListener { actions.openDailyMotivation() }
            }
        }
    }
}
