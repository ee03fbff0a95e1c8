/*
 * Supplies six fixed promo pages to a ViewPager. instantiateItem inflates a fresh page, fills its
 * title, image and optional text by position, adds it to the container and returns the view itself
 * as the page key. destroyItem removes that same view, and isViewFromObject matches by identity,
 * so key and view are one object.
 */
package com.garmerio.smokefree.ui.main.childs.iaps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.viewpager.widget.PagerAdapter

import com.garmerio.smokefree.R
import com.garmerio.smokefree.databinding.FragmentMainIapsPageBinding

class PromoViewPagerAdapter(context: Context) : PagerAdapter() {
  /**
   * Rebound on every instantiateItem call, so it only points at the most recently created page,
   * and configure must run right after bind.
   */
  private lateinit var binding: FragmentMainIapsPageBinding

  private fun configure(@StringRes title: Int, @DrawableRes picture: Int, @StringRes text: Int? = null) {
    binding.iapsPageTitle.setText(title)
    binding.iapsPagePicture.setImageResource(picture)
    setText(binding.iapsPageText, text)
  }

  /**
   * A null text id hides the view with GONE so it takes no layout space, while a non-null id sets
   * the text and makes it visible again.
   */
  private fun setText(view: TextView, @StringRes text: Int?) {
    if (text != null) {
      view.setText(text)
      view.visibility = View.VISIBLE
    } else {
      view.visibility = View.GONE
    }
  }

  override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
    container.removeView(item as View)
  }

  override fun getCount(): Int {
    // Must match the position cases in instantiateItem, because a position outside 0 to 5 would
    // get a page left at its layout defaults.
    return 6
  }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    val itemAttached = LayoutInflater.from(container.context).inflate(R.layout.fragment_main_iaps_page, container, false)

    binding = FragmentMainIapsPageBinding.bind(
      itemAttached
    )

    when (position) {
      0 -> {
        configure(
          R.string.double_your_chances,
          R.drawable.promo_img_double_chancess,
          R.string.double_your_chances_p
        )
      }
      1 -> {
        configure(
          R.string.more_missions,
          R.drawable.promo_img_missions,
          R.string.more_missions_p
        )
      }
      2 -> {
        configure(
          R.string.what_you_get,
          R.drawable.promo_img_what_you_get,
          R.string.what_you_get_p
        )
      }
      3 -> {
        configure(
          R.string.extra_tools,
          R.drawable.promo_img_cravings,
          R.string.extra_tools_p
        )
      }
      4 -> {
        configure(
          R.string.more_missions_2,
          R.drawable.promo_img_missions_2,
          R.string.more_missions_2_p
        )
      }
      5 -> {
        configure(
          R.string.grab_badges_second,
          R.drawable.promo_img_badges,
          R.string.grab_badges_second_p
        )
      }
    }

    container.addView(binding.root)
    return binding.root
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean {
    return view === `object`
  }
}
