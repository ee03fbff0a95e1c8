package com.garmerio.smokefree.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot uses the private field root. The public rootView and countryListDropdown are typed
 * Object, and what they hold depends on which constructor ran.
 */
public final class FragmentCountrySetupBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final Object rootView;

  @NonNull
  public final Object countryListDropdown;

  @NonNull
  public final TextView selectCountryBtn;

  /**
   * The same view is stored as both root and rootView.
   */
  public FragmentCountrySetupBinding(@NonNull View rootView, @NonNull View countryListDropdown,
      @NonNull TextView selectCountryBtn) {
    this.root = rootView;
    this.rootView = rootView;
    this.countryListDropdown = countryListDropdown;
    this.selectCountryBtn = selectCountryBtn;
  }

  /**
   * The scroll view becomes the root, while rootView and countryListDropdown hold bindings, so
   * callers must cast them to match.
   */
  public FragmentCountrySetupBinding(@NonNull NestedScrollView scrollView,
      @NonNull CustomViewNrtItemBinding rootView,
      @NonNull FragmentMainNrtBinding countryListDropdown,
      @NonNull AppCompatEditText selectCountryBtn) {
    this.root = scrollView;
    this.rootView = rootView;
    this.countryListDropdown = countryListDropdown;
    this.selectCountryBtn = selectCountryBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
