/*
 * Exposes the views of the frgm_pre_seat layout as typed final fields and holds the bindable vm.
 * The static inflate and bind helpers hand creation to DataBindingUtil, which returns the concrete
 * subclass that implements setVm. Callers first obtain a binding through one of those helpers,
 * then call setVm so that clicks on confirmTV can reach the vm.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.main.pre.SeatContract;
import com.qfdqc.views.seattable.SeatTable;

public abstract class FrgmPreSeatBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTV;

  @NonNull
  public final TextView positionTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout seatTableLayout;

  @NonNull
  public final SeatTable seatTableView;

  /**
   * Assigned only through setVm in the subclass, so getVm returns null until setVm has been called
   * once.
   */
  @Bindable
  protected SeatContract.ViewModel mVm;

  /**
   * Receives views that the subclass has already taken from its bindings array and stores each
   * once, so every field stays fixed for the binding's lifetime.
   */
  protected FrgmPreSeatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView confirmTV, TextView positionTV, ProgressBar progressBar, LinearLayout seatTableLayout,
      SeatTable seatTableView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTV = confirmTV;
    this.positionTV = positionTV;
    this.progressBar = progressBar;
    this.seatTableLayout = seatTableLayout;
    this.seatTableView = seatTableView;
  }

  public abstract void setVm(@Nullable SeatContract.ViewModel vm);

  @Nullable
  public SeatContract.ViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FrgmPreSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because DataBindingUtil builds the binding class tied to
   * R.layout.frgm_pre_seat; a null bindingComponent is passed through unchanged.
   */
  @NonNull
  public static FrgmPreSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return (FrgmPreSeatBinding)DataBindingUtil.inflate(inflater, R.layout.frgm_pre_seat, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FrgmPreSeatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FrgmPreSeatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FrgmPreSeatBinding)DataBindingUtil.<FrgmPreSeatBinding>inflate(inflater, R.layout.frgm_pre_seat, null, false, bindingComponent);
  }

  public static FrgmPreSeatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from frgm_pre_seat instead of inflating a new one.
   */
  public static FrgmPreSeatBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FrgmPreSeatBinding)bind(bindingComponent, view, R.layout.frgm_pre_seat);
  }
}
