/*
 * Inflates or binds the clinic rooms screen: a SwipeRefreshLayout root holding an empty-state
 * view, a progress bar and a rooms list. The root is stored twice, as the private rootView and as
 * clinicRoomsContainer, and the empty-state child is wrapped in its own ClinicsEmptyViewBinding.
 * inflate attaches the view when asked and then calls bind. bind throws a NullPointerException
 * naming the first required ID it cannot find.
 */
package com.garmerio.smokefree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garmerio.smokefree.R;

public final class FragmentClinicsRoomsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The same object as the root: bind fills it by casting rootView, not through an ID search.
   */
  @NonNull
  public final SwipeRefreshLayout clinicRoomsContainer;

  @NonNull
  public final ClinicsEmptyViewBinding clinicRoomsEmptyView;

  @NonNull
  public final ProgressBar clinicRoomsProgressBar;

  @NonNull
  public final RecyclerView clinicRoomsRecyclerView;

  public FragmentClinicsRoomsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout clinicRoomsContainer,
      @NonNull ClinicsEmptyViewBinding clinicRoomsEmptyView,
      @NonNull ProgressBar clinicRoomsProgressBar,
      @NonNull RecyclerView clinicRoomsRecyclerView) {
    this.rootView = rootView;
    this.clinicRoomsContainer = clinicRoomsContainer;
    this.clinicRoomsEmptyView = clinicRoomsEmptyView;
    this.clinicRoomsProgressBar = clinicRoomsProgressBar;
    this.clinicRoomsRecyclerView = clinicRoomsRecyclerView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinicsRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clinics_rooms, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, and the view is attached before bind
      // runs, so a bind failure leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinicsRoomsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clinicRoomsContainer;
      // The container is the root itself, so a root of another type fails here with
      // ClassCastException before any child lookup.
      SwipeRefreshLayout clinicRoomsContainer = (SwipeRefreshLayout) rootView;
      if (clinicRoomsContainer == null) {
        break missingId;
      }

      id = R.id.clinicRoomsEmptyView;
      View clinicRoomsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (clinicRoomsEmptyView == null) {
        break missingId;
      }
      // ClinicsEmptyViewBinding.bind runs its own lookups on the empty-state view and may throw
      // its own error before the progress bar and the list are checked.
      ClinicsEmptyViewBinding binding_clinicRoomsEmptyView = ClinicsEmptyViewBinding.bind(clinicRoomsEmptyView);

      id = R.id.clinicRoomsProgressBar;
      ProgressBar clinicRoomsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (clinicRoomsProgressBar == null) {
        break missingId;
      }

      id = R.id.clinicRoomsRecyclerView;
      RecyclerView clinicRoomsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (clinicRoomsRecyclerView == null) {
        break missingId;
      }

      return new FragmentClinicsRoomsBinding((SwipeRefreshLayout) rootView, clinicRoomsContainer,
          binding_clinicRoomsEmptyView, clinicRoomsProgressBar, clinicRoomsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
