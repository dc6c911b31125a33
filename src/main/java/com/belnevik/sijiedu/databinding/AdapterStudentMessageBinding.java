/*
 * Binds the adapter_student_message layout to two bindable variables: a student record and a
 * Handlers object. It holds public final references to the edit button, the student name and id
 * texts, a default label, and the three RelativeLayout rows (connect, temporary, ticket) with
 * their count TextViews and right-side ImageViews. Each variable has a getter here and an abstract
 * setter that the concrete subclass implements. The static inflate overloads create the layout
 * through DataBindingUtil, bind wraps an existing view, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.vm.Handlers;

public abstract class AdapterStudentMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageView ivConnect;

  @NonNull
  public final ImageView ivConnectRight;

  @NonNull
  public final ImageView ivTemporaryRight;

  @NonNull
  public final ImageView ivTicketRight;

  @NonNull
  public final RelativeLayout rlConnect;

  @NonNull
  public final RelativeLayout rlTemporary;

  @NonNull
  public final RelativeLayout rlTicket;

  @NonNull
  public final TextView tvConnectNum;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvStudentId;

  @NonNull
  public final TextView tvStudentName;

  @NonNull
  public final TextView tvTemporaryNum;

  @NonNull
  public final TextView tvTicketNum;

  @NonNull
  public final View viewLineBg;

  /**
   * Holds the student last passed to setStudent, and is null before that; getStudent returns this
   * field.
   */
  @Bindable
  protected StudentInfo.Student mStudent;

  /**
   * Holds the Handlers last passed to setHandlers, and is null before that; getHandlers returns
   * this field.
   */
  @Bindable
  protected Handlers mHandlers;

  /**
   * The subclass passes the views already located and typed, and _localFieldCount sets how many
   * observable slots the base class reserves.
   */
  protected AdapterStudentMessageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnEdit, ImageView ivConnect, ImageView ivConnectRight,
      ImageView ivTemporaryRight, ImageView ivTicketRight, RelativeLayout rlConnect,
      RelativeLayout rlTemporary, RelativeLayout rlTicket, TextView tvConnectNum,
      TextView tvDefault, TextView tvStudentId, TextView tvStudentName, TextView tvTemporaryNum,
      TextView tvTicketNum, View viewLineBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.ivConnect = ivConnect;
    this.ivConnectRight = ivConnectRight;
    this.ivTemporaryRight = ivTemporaryRight;
    this.ivTicketRight = ivTicketRight;
    this.rlConnect = rlConnect;
    this.rlTemporary = rlTemporary;
    this.rlTicket = rlTicket;
    this.tvConnectNum = tvConnectNum;
    this.tvDefault = tvDefault;
    this.tvStudentId = tvStudentId;
    this.tvStudentName = tvStudentName;
    this.tvTemporaryNum = tvTemporaryNum;
    this.tvTicketNum = tvTicketNum;
    this.viewLineBg = viewLineBg;
  }

  /**
   * Implementations must store the value in mStudent so that getStudent sees it.
   */
  public abstract void setStudent(@Nullable StudentInfo.Student student);

  @Nullable
  public StudentInfo.Student getStudent() {
    return mStudent;
  }

  /**
   * Implementations must store the value in mHandlers so that getHandlers sees it.
   */
  public abstract void setHandlers(@Nullable Handlers handlers);

  @Nullable
  public Handlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static AdapterStudentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterStudentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil returning the binding registered for
    // adapter_student_message.
    return (AdapterStudentMessageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_student_message, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static AdapterStudentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterStudentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the returned root view is detached and must be attached by the
    // caller.
    return (AdapterStudentMessageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.adapter_student_message, null, false, bindingComponent);
  }

  public static AdapterStudentMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AdapterStudentMessageBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated adapter_student_message layout.
    return (AdapterStudentMessageBinding)bind(bindingComponent, view, R.layout.adapter_student_message);
  }
}
