/*
 * Binds a trainee row to a StudentInfo.Student and a Handlers object: name, phone, two balances
 * formatted with the yuan string, and three click targets. Setters mark bits 0x1 and 0x2 in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits and rewrites the
 * texts only when the student changed or everything was invalidated. Listeners are attached only
 * on the invalidateAll pass started by the constructor, and each forwards its source id to
 * _internalCallbackOnClick, which reads the current student and handlers at click time.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.StudentInfo;
import com.belnevik.sijiedu.main.vm.Handlers;

public class AdapterTraineeBindingImpl extends AdapterTraineeBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No id table is needed because every one of the eight slots, root included, is a tagged bound
    // view.
    sViewsWithIds = null;
  }
  @NonNull
  private final LinearLayout mboundView0;
  @Nullable
  private final android.view.View.OnClickListener mCallback32;
  @Nullable
  private final android.view.View.OnClickListener mCallback33;
  @Nullable
  private final android.view.View.OnClickListener mCallback34;

  public AdapterTraineeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 8 covers slots 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private AdapterTraineeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order follows the base constructor: edit button 3, balance1 5, balance2 7, name 1,
    // phone 2, remaining balance1 4, remaining balance2 6.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    this.ibAdapterTraineeEdit.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAdapterTraineeBalance1.setTag(null);
    this.tvAdapterTraineeBalance2.setTag(null);
    this.tvAdapterTraineeName.setTag(null);
    this.tvAdapterTraineePhone.setTag(null);
    this.tvAdapterTraineeRemainingBalance1.setTag(null);
    this.tvAdapterTraineeRemainingBalance2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback32 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
    mCallback33 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
    mCallback34 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
    // Starts the first pass with bit 0x4, replacing the all-ones field initializer, which has
    // already run before this body.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR: 0x4 already passes the 0x5 checks that 0x1 would, and 0x2
      // drives no view update.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 59 and 91 are the ones setStudent and setHandlers report to notifyPropertyChanged;
    // unknown ids return false.
    if (59 == variableId) {
      setStudent((StudentInfo.Student) variable);
    }
    else if (91 == variableId) {
      setHandlers((Handlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStudent(@Nullable StudentInfo.Student Student) {
    this.mStudent = Student;
    synchronized(this) {
      // Bit 0x1; the OR keeps a handlers bit that may already be pending.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
    super.requestRebind();
  }
  @Override
  public void setHandlers(@Nullable Handlers Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      // Only recorded, because executeBindings does no work for 0x2 and clicks read mHandlers
      // directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(91);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock, so setter calls made during this pass schedule a new one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    java.lang.String tvAdapterTraineeRemainingBalance2AndroidStringYuanStudentBalance2 = null;
    java.lang.String tvAdapterTraineeRemainingBalance1AndroidStringYuanStudentBalance1 = null;
    com.belnevik.sijiedu.entity.StudentInfo.Student student = mStudent;
    boolean tvAdapterTraineeRemainingBalance2StudentBalance2Empty = false;
    boolean tvAdapterTraineeRemainingBalance1StudentBalance1Empty = false;
    com.belnevik.sijiedu.main.vm.Handlers handlers = mHandlers;
    int studentBalance2 = 0;
    java.lang.String tvAdapterTraineeRemainingBalance1AndroidStringYuanStudentBalance10 = null;
    java.lang.String tvAdapterTraineeRemainingBalance2AndroidStringYuanStudentBalance20 = null;
    java.lang.String studentTel = null;
    java.lang.String studentBalance1 = null;
    java.lang.String studentName = null;

    // Runs for a student change or a full invalidate; with a null student the name and phone
    // become null and balance2 stays 0.
    if ((dirtyFlags & 0x5L) != 0) {



        if (student != null) {
          // read student.balance2
          studentBalance2 = student.getBalance2();
          // read student.balance1
          studentBalance1 = student.getBalance1();
          // read student.name
          studentName = student.getName();
          // read student.tel
          studentTel = student.getTel();
        }


        // read String.valueOf(student.balance2)
        tvAdapterTraineeRemainingBalance2AndroidStringYuanStudentBalance20 = java.lang.String.valueOf(studentBalance2);
        // read String.valueOf(student.balance1)
        tvAdapterTraineeRemainingBalance1AndroidStringYuanStudentBalance10 = java.lang.String.valueOf(studentBalance1);
        // read TextUtils.isEmpty(String.valueOf(student.balance2))
        tvAdapterTraineeRemainingBalance2StudentBalance2Empty = android.text.TextUtils.isEmpty(tvAdapterTraineeRemainingBalance2AndroidStringYuanStudentBalance20);

        // Bits 0x20 and 0x40 are local to this pass and choose between the yuan text of balance2
        // and the yuan text of '0'.
        if ((dirtyFlags & 0x5L) != 0) {
          if(tvAdapterTraineeRemainingBalance2StudentBalance2Empty) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }


        // read TextUtils.isEmpty(String.valueOf(student.balance1))
        tvAdapterTraineeRemainingBalance1StudentBalance1Empty = android.text.TextUtils.isEmpty(tvAdapterTraineeRemainingBalance1AndroidStringYuanStudentBalance10);

        // Same choice for balance1 with 0x8 and 0x10. For example "12" sets 0x8 and the yuan text
        // is built from "12", while "" sets 0x10 and the text is built from '0'.
        if ((dirtyFlags & 0x5L) != 0) {
          if(tvAdapterTraineeRemainingBalance1StudentBalance1Empty) {
              dirtyFlags |= 0x10L;
          }
          else {
              dirtyFlags |= 0x8L;
          }
        }
    }

    // Reached only when the block above chose the non-empty balance1 case.
    if((dirtyFlags & 0x8L) != 0) {
                // read @string/yuan(student.balance1)
                tvAdapterTraineeRemainingBalance1AndroidStringYuanStudentBalance1 = tvAdapterTraineeRemainingBalance1.getResources().getString(R.string.yuan, studentBalance1);
    }
    if((dirtyFlags & 0x20L) != 0) {
                // read @string/yuan(student.balance2)
                tvAdapterTraineeRemainingBalance2AndroidStringYuanStudentBalance2 = tvAdapterTraineeRemainingBalance2.getResources().getString(R.string.yuan, studentBalance2);
    }
    // Fallback texts for the empty cases; each empty flag excludes its matching non-empty bit, so
    // at most one assignment runs per view.
    if((dirtyFlags & 0x5L) != 0) {
        if(tvAdapterTraineeRemainingBalance1StudentBalance1Empty) {
                // read @string/yuan('0')
                tvAdapterTraineeRemainingBalance1AndroidStringYuanStudentBalance1 = tvAdapterTraineeRemainingBalance1.getResources().getString(R.string.yuan, '0');
        }
        if(tvAdapterTraineeRemainingBalance2StudentBalance2Empty) {
                // read @string/yuan('0')
                tvAdapterTraineeRemainingBalance2AndroidStringYuanStudentBalance2 = tvAdapterTraineeRemainingBalance2.getResources().getString(R.string.yuan, '0');
        }
    }
    // The edit button gets id 1, the balance1 TextView id 2 and the balance2 TextView id 3; later
    // passes never replace these listeners.
    if ((dirtyFlags & 0x4L) != 0) {

      this.ibAdapterTraineeEdit.setOnClickListener(mCallback32);
      this.tvAdapterTraineeBalance1.setOnClickListener(mCallback33);
      this.tvAdapterTraineeBalance2.setOnClickListener(mCallback34);
    }
    // All four texts are rewritten together whenever the student changes or everything was
    // invalidated.
    if ((dirtyFlags & 0x5L) != 0) {

      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdapterTraineeName, studentName);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdapterTraineePhone, studentTel);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdapterTraineeRemainingBalance1, tvAdapterTraineeRemainingBalance1AndroidStringYuanStudentBalance1);
      android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAdapterTraineeRemainingBalance2, tvAdapterTraineeRemainingBalance2AndroidStringYuanStudentBalance2);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // A null handlers object makes any click a no-op, and the student passed on may be null.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // student
        com.belnevik.sijiedu.entity.StudentInfo.Student student = mStudent;
        // handlers
        com.belnevik.sijiedu.main.vm.Handlers handlers = mHandlers;
        // handlers != null
        boolean handlersJavaLangObjectNull = false;



        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {
          handlers.onStudentEditClick(callbackArg_0, student);
        }
        break;
      }
      // Id 2 comes from tvAdapterTraineeBalance1 and calls onCheckBalance1Click.
      case 2: {
        // localize variables for thread safety
        // student
        com.belnevik.sijiedu.entity.StudentInfo.Student student = mStudent;
        // handlers
        com.belnevik.sijiedu.main.vm.Handlers handlers = mHandlers;
        // handlers != null
        boolean handlersJavaLangObjectNull = false;



        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {
          handlers.onCheckBalance1Click(callbackArg_0, student);
        }
        break;
      }
      // Id 3 comes from tvAdapterTraineeBalance2 and calls onCheckBalance2Click.
      case 3: {
        // localize variables for thread safety
        // student
        com.belnevik.sijiedu.entity.StudentInfo.Student student = mStudent;
        // handlers
        com.belnevik.sijiedu.main.vm.Handlers handlers = mHandlers;
        // handlers != null
        boolean handlersJavaLangObjectNull = false;



        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {
          handlers.onCheckBalance2Click(callbackArg_0, student);
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
