/*
 * Shows one intro page as an image and a message. The view is created through inflate, ButterKnife
 * fills the two fields once inflation finishes, and setIntroPage then loads the page's image and
 * text resources.
 */
package com.garmerio.smokefree.ui.intro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garmerio.smokefree.R;
import com.garmerio.smokefree.core.intro.IntroPage;

public class IntroPageView extends LinearLayout {

	@Bind(R.id.imageView) ImageView imageView;
	@Bind(R.id.messageTextView) TextView messageTextView;

	public IntroPageView(Context context) {
		this(context, null);
	}

	public IntroPageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IntroPageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public static IntroPageView inflate(ViewGroup parent) {
		// Inflated with the parent's context but not attached, so the caller decides when to add
		// it, as IntroPagesAdapter does in instantiateItem.
		return (IntroPageView) LayoutInflater.from(parent.getContext())
				.inflate(R.layout.view_intro_page, parent, false);
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
	}

	/**
	 * Must run after onFinishInflate, since the fields are null until ButterKnife binds them.
	 */
	public void setIntroPage(IntroPage introPage) {
		imageView.setImageResource(introPage.getImageId());
		messageTextView.setText(introPage.getMessageId());
	}
}
