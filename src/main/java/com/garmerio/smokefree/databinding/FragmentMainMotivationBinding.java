/*
 * Gathers the scroll root, two nested bindings and a text field into one object; it performs no
 * lookups, so whoever calls the constructor supplies every part already bound.
 */
package com.garmerio.smokefree.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_main_motivation: the image area (motivation_image_container), the stock
 * picture list (motivation_image_list) and the message field. MotivationFragment builds it.
 */
public final class FragmentMainMotivationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding, not a view; its getRoot gives the container view itself.
   */
  @NonNull
  public final CustomViewNrtItemBinding motivationImageContainer;

  /**
   * Also a whole nested binding, so its own fields are reached through this one.
   */
  @NonNull
  public final FragmentMainNrtBinding motivationImageList;

  @NonNull
  public final AppCompatEditText motivationTextEditText;

  public FragmentMainMotivationBinding(@NonNull NestedScrollView rootView,
      @NonNull CustomViewNrtItemBinding motivationImageContainer,
      @NonNull FragmentMainNrtBinding motivationImageList,
      @NonNull AppCompatEditText motivationTextEditText) {
    this.rootView = rootView;
    this.motivationImageContainer = motivationImageContainer;
    this.motivationImageList = motivationImageList;
    this.motivationTextEditText = motivationTextEditText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}
