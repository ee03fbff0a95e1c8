/*
 * Fills a list view with answers, showing each AnswerModel's text in one multi-line row.
 */
package com.garmerio.smokefree.auth.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.garmerio.smokefree.R
import com.garmerio.smokefree.auth.model.AnswerModel

/**
 * The superclass is given no items; the count, the items and each row's text are all read from
 * answers.
 */
class AnswersAdapter(
    context: Context,
    private val answers: List<AnswerModel>
) : ArrayAdapter<AnswerModel>(context, R.layout.view_text_multi_line) {

    override fun getItem(position: Int): AnswerModel {
        return answers[position]
    }

    override fun getCount(): Int {
        return answers.size
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id stays tied to an answer only while the list
        // keeps its order.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is reused when offered; otherwise the layout is inflated without
        // attaching it, since the list view attaches the returned row itself.
        val view = convertView ?:
        LayoutInflater.from(parent.context).inflate(R.layout.view_text_multi_line, parent, false)

        val text = answers[position].text
        view.findViewById<TextView>(R.id.multi_line_txt).text = text

        return view
    }
}
