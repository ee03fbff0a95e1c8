/*
 * Binds the NRT screen: a ConstraintLayout root with two included layouts, an add button and a
 * progress bar. Each included layout is wrapped in its own nested binding. bind finds each
 * included root by ID and binds it through its own class. It then takes the root itself as
 * nrtContainer, finds the button and the bar, and builds the instance with the constructor that
 * accepts nested bindings. The fields are typed View or Object, so what they hold depends on which
 * of the five constructors built the instance. getRoot returns nrtContainer.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentMainNrtBinding implements ViewBinding {
  /**
   * getRoot returns this field. The first constructor fills it from rootView and the other four
   * from their nrtContainer argument. Through bind, rootView and nrtContainer are the same view.
   */
  @NonNull public final View nrtContainer;

  /**
   * Typed Object because some constructors store a view here and one stores a nested binding.
   * After bind it holds a FragmentNrtListBinding, so callers must cast to the type their
   * construction path stored.
   */
  @NonNull
  public final Object fragmentNrtList;

  /**
   * Like fragmentNrtList, this holds either a view or a nested binding. Through bind it is a
   * FragmentNrtListEmptyBinding.
   */
  @NonNull
  public final Object fragmentNrtListEmpty;

  @NonNull
  public final View nrtItemAdd;

  @NonNull
  public final View nrtLoading;

  /**
   * Stores rootView as nrtContainer, so getRoot returns the ConstraintLayout passed first.
   */
  public FragmentMainNrtBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fragmentNrtList, @NonNull ImageView fragmentNrtListEmpty,
      @NonNull View nrtItemAdd, @NonNull View nrtLoading) {
    this.nrtContainer = rootView;
    this.fragmentNrtList = fragmentNrtList;
    this.fragmentNrtListEmpty = fragmentNrtListEmpty;
    this.nrtItemAdd = nrtItemAdd;
    this.nrtLoading = nrtLoading;
  }

  /**
   * Here the ImageView given as nrtContainer becomes what getRoot returns.
   */
  public FragmentMainNrtBinding(@NonNull ImageView nrtContainer,
      @NonNull TextView fragmentNrtListEmpty, @NonNull TextView nrtLoading,
      @NonNull MaterialButton nrtItemAdd, @NonNull MaterialCardView fragmentNrtList) {
    this.fragmentNrtList = fragmentNrtList;
    this.fragmentNrtListEmpty = fragmentNrtListEmpty;
    this.nrtContainer = nrtContainer;
    this.nrtItemAdd = nrtItemAdd;
    this.nrtLoading = nrtLoading;
  }

  /**
   * bind calls this constructor. getRoot returns nrtContainer rather than rootView, and bind
   * passes the same root view for both.
   */
  public FragmentMainNrtBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentNrtListBinding fragmentNrtList,
      @NonNull FragmentNrtListEmptyBinding fragmentNrtListEmpty,
      @NonNull ConstraintLayout nrtContainer, @NonNull FloatingActionButton nrtItemAdd,
      @NonNull ProgressBar nrtLoading) {
    this.fragmentNrtList = fragmentNrtList;
    this.fragmentNrtListEmpty = fragmentNrtListEmpty;
    this.nrtContainer = nrtContainer;
    this.nrtItemAdd = nrtItemAdd;
    this.nrtLoading = nrtLoading;
  }

  /**
   * getRoot returns the RecyclerView passed as nrtContainer, not the NestedScrollView passed as
   * rootView.
   */
  public FragmentMainNrtBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton fragmentNrtList, @NonNull NestedScrollView fragmentNrtListEmpty,
      @NonNull ProgressBar nrtLoading, @NonNull RecyclerView nrtContainer,
      @NonNull TextView nrtItemAdd) {
    this.fragmentNrtList = fragmentNrtList;
    this.fragmentNrtListEmpty = fragmentNrtListEmpty;
    this.nrtLoading = nrtLoading;
    this.nrtContainer = nrtContainer;
    this.nrtItemAdd = nrtItemAdd;
  }

  /**
   * getRoot returns the ConstraintLayout passed as nrtContainer.
   */
  public FragmentMainNrtBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout nrtContainer, @NonNull TextInputLayout fragmentNrtList,
      @NonNull TextInputLayout fragmentNrtListEmpty, @NonNull TextInputLayout nrtItemAdd,
      @NonNull TextView nrtLoading) {
    this.nrtContainer = nrtContainer;
    this.fragmentNrtList = fragmentNrtList;
    this.fragmentNrtListEmpty = fragmentNrtListEmpty;
    this.nrtItemAdd = nrtItemAdd;
    this.nrtLoading = nrtLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return nrtContainer;
  }

  @NonNull
  public static FragmentMainNrtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own ConstraintLayout, which bind casts
    // twice. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_main_nrt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainNrtBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentNrtList;
      View fragmentNrtList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNrtList == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right after it is found, before the next
      // lookup. This nested bind therefore runs even when a later lookup fails.
      FragmentNrtListBinding binding_fragmentNrtList = FragmentNrtListBinding.bind(fragmentNrtList);

      id = R.id.fragmentNrtListEmpty;
      View fragmentNrtListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNrtListEmpty == null) {
        break missingId;
      }
      FragmentNrtListEmptyBinding binding_fragmentNrtListEmpty = FragmentNrtListEmptyBinding.bind(fragmentNrtListEmpty);

      // nrtContainer is the root itself and is not looked up by ID, so it cannot trigger the
      // missing-ID path. A root of another class throws ClassCastException here, before nrtItemAdd
      // is checked.
      ConstraintLayout nrtContainer = (ConstraintLayout) rootView;

      id = R.id.nrtItemAdd;
      FloatingActionButton nrtItemAdd = ViewBindings.findChildViewById(rootView, id);
      if (nrtItemAdd == null) {
        break missingId;
      }

      id = R.id.nrtLoading;
      ProgressBar nrtLoading = ViewBindings.findChildViewById(rootView, id);
      if (nrtLoading == null) {
        break missingId;
      }

      // The nested bindings, not their raw views, go into fragmentNrtList and
      // fragmentNrtListEmpty.
      return new FragmentMainNrtBinding((ConstraintLayout) rootView, binding_fragmentNrtList,
          binding_fragmentNrtListEmpty, nrtContainer, nrtItemAdd, nrtLoading);
    }
    // id holds one of the four looked-up IDs. nrtContainer has no ID step and so never appears in
    // this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
