package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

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

  @NonNull
  public static FragmentCountrySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_country_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.root;
      NestedScrollView root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.countryListDropdown;
      View countryListDropdown = ViewBindings.findChildViewById(rootView, id);
      if (countryListDropdown == null) {
        break missingId;
      }
      FragmentMainNrtBinding binding_countryListDropdown = FragmentMainNrtBinding.bind(countryListDropdown);

      id = R.id.selectCountryBtn;
      AppCompatEditText selectCountryBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryBtn == null) {
        break missingId;
      }

      return new FragmentCountrySetupBinding(root, (CustomViewNrtItemBinding) rootView,
          binding_countryListDropdown, selectCountryBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
