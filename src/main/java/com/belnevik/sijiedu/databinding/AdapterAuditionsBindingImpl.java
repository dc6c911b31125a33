/*
 * Copies one audition into four TextViews: the part of createTime before the first space goes into
 * the time view, grade goes through BindKt.myAudition, and campus and tel are set as text. The
 * dirty bits are 0x1 for the whole audition, 0x2 for grade, 0x4 for campus, 0x8 for tel and 0x10
 * for invalidateAll. Each view is read and written only when its own bit, 0x1 or 0x10 is set, so a
 * grade change leaves the other three views alone. createTime has no bit of its own, so the time
 * view updates only on a whole-object change or on invalidation.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.belnevik.sijiedu.entity.AuditionRet;
import com.belnevik.sijiedu.main.vm.BindKt;

public class AdapterAuditionsBindingImpl extends AdapterAuditionsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no id table, mapBindings finds all five views from their binding tags. The array size 5
    // covers the CardView root at 0 and the four text views at 1 to 4.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final CardView mboundView0;

  public AdapterAuditionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AdapterAuditionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The constructor order is campus, grade, tel, time, so the array indices are 3, 2, 4 and 1.
    super(bindingComponent, root, 1
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.tvAuditionCampus.setTag(null);
    this.tvAuditionGrade.setTag(null);
    this.tvAuditionTel.setTag(null);
    this.tvAuditionTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the bit that every view mask below includes, so every view is rewritten.
        mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 76 is the id that setAudition passes to notifyPropertyChanged; other ids return false.
    if (76 == variableId) {
      setAudition((AuditionRet.Audition) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAudition(@Nullable AuditionRet.Audition Audition) {
    // Swaps slot 0's change listener to the new audition, so that its property notifications reach
    // onChangeAudition.
    updateRegistration(0, Audition);
    this.mAudition = Audition;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(76);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeAudition((AuditionRet.Audition) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAudition(AuditionRet.Audition Audition, int fieldId) {
    // Field 0 marks the whole audition dirty. Going by the flag mapping at the end of the class,
    // 48, 26 and 17 set the bits for grade, campus and tel. Any other field returns false, and no
    // rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 48) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 26) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 17) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AuditionRet.Audition audition = mAudition;
    java.lang.String auditionGrade = null;
    java.lang.String auditionTel = null;
    java.lang.String auditionCampus = null;
    java.lang.String[] createTimeParts = null;
    java.lang.String auditionCreateTime = null;
    java.lang.String createDate = null;

    // 0x1f matches any of the five bits, so nothing at all is read when no bit is set.
    if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 is the audition bit, the tel bit and the invalidate bit together.
                if (((dirtyFlags & 0x19L) != 0) && (audition != null)) {
                    // read audition.tel
                    auditionTel = audition.getTel();
                }
                if (((dirtyFlags & 0x15L) != 0) && (audition) != null) {
                    // read audition.campus
                    auditionCampus = audition.getCampus();
                }
                // 0x11 contains only the audition bit and the invalidate bit, because createTime
                // has no change bit of its own.
                if ((dirtyFlags & 0x11L) != 0) {
                    if (audition != null) {
                        // read audition.createTime
                        auditionCreateTime = audition.getCreateTime();
                    }


                    // read TextUtils.split(audition.getCreateTime(), " ")
                    createTimeParts = (auditionCreateTime != null) ? TextUtils.split(auditionCreateTime, " ") : null;
                }
                if (((dirtyFlags & 0x13L) != 0) && (audition != null)) {
                    // read audition.grade
                    auditionGrade = audition.getGrade();
                }


                // read (TextUtils.split(audition.getCreateTime(), " "))[0]
                createDate = (createTimeParts != null) ? getFromArray(createTimeParts, 0) : null;
    }
    // Each write is guarded by the same mask as its read, so a tel-only change (flags 0x8)
    // rewrites only tvAuditionTel.
    if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.tvAuditionTime, createDate);
    }
    if ((dirtyFlags & 0x13L) != 0) {

            // The grade goes through BindKt.myAudition instead of a plain setText, so its display
            // is decided there.
            BindKt.myAudition(this.tvAuditionGrade, auditionGrade);
    }
    if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.tvAuditionCampus, auditionCampus);
    }
    if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvAuditionTel, auditionTel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): audition
      flag 1 (0x2L): audition.grade
      flag 2 (0x4L): audition.campus
      flag 3 (0x8L): audition.tel
      flag 4 (0x10L): null
    flag mapping end*/
}
