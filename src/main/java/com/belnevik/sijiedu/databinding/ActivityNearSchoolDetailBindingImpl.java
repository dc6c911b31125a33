/*
 * Maps the detail layout's views into one array and hands them to the abstract parent. It then
 * copies bus, subway, address and telephone from the bound campus detail into four TextViews. It
 * tracks changes in the long mDirtyFlags. setData and a whole-object change on the registered data
 * set bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes a snapshot of the flags under
 * the lock and clears them, and whenever either bit is set it rewrites all four texts. With null
 * data the four texts are set to null.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.entity.respon.NearSchoolDetailResult;
import com.youth.banner.Banner;

public class ActivityNearSchoolDetailBindingImpl extends ActivityNearSchoolDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // mapBindings finds the views with bound expressions (root, address, phone and the two private
    // text views) from their tags and puts them at indices 0 to 4. This table puts the id-only
    // views at indices 5 to 18, so the array size 19 passed below must cover index 18.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.banner, 6);
    sViewsWithIds.put(R.id.text_one, 7);
    sViewsWithIds.put(R.id.iv_navigation, 8);
    sViewsWithIds.put(R.id.text_two, 9);
    sViewsWithIds.put(R.id.view1, 10);
    sViewsWithIds.put(R.id.text_three, 11);
    sViewsWithIds.put(R.id.view2, 12);
    sViewsWithIds.put(R.id.text_four, 13);
    sViewsWithIds.put(R.id.text_five, 14);
    sViewsWithIds.put(R.id.qr_layout, 15);
    sViewsWithIds.put(R.id.iv_qr_code, 16);
    sViewsWithIds.put(R.id.text_six, 17);
    sViewsWithIds.put(R.id.map_view, 18);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * The two bound views without ids get private fields: executeBindings writes data.bus into
   * mboundView3 and data.subway into mboundView4.
   */
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final TextView mboundView4;

  public ActivityNearSchoolDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the length of the bindings array, one slot for each index 0 to 18 used in the table
    // and constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityNearSchoolDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, index 0, which setData fills through
    // updateRegistration(0, ...). The array positions must match the table above, for example
    // banner at 6 and mapView at 18.
    super(bindingComponent, root, 1
        , (Banner) bindings[6]
        , (LinearLayout) bindings[8]
        , (ImageView) bindings[16]
        , (MapView) bindings[18]
        , (RelativeLayout) bindings[15]
        , (TextView) bindings[1]
        , (TextView) bindings[14]
        , (TextView) bindings[13]
        , (TextView) bindings[7]
        , (TextView) bindings[17]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[2]
        , (View) bindings[5]
        , (View) bindings[10]
        , (View) bindings[12]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find these views.
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.textAddress.setTag(null);
    this.tvPhone.setTag(null);
    // Stores this binding on the root view, so that later lookups of the binding from that view
    // return this object.
    setRootTag(root);
    // Schedules the first pass, so the texts get filled even if setData is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 falls inside the 0x3 mask that executeBindings tests, so all four TextViews are
        // rewritten from the current mData, even null.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from any change or invalidate until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2, the same id that setData passes to notifyPropertyChanged, is accepted. Any other
    // id returns false and changes nothing.
    if (2 == variableId) {
      setData((NearSchoolDetailResult.CampusDetailDto) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable NearSchoolDetailResult.CampusDetailDto Data) {
    // Moves the change listener of slot 0 from the previous data object to the new one, so that
    // later change notifications from it reach onFieldChange.
    updateRegistration(0, Data);
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    // Schedules executeBindings instead of running it now, so several setter calls before the next
    // pass become one rebind.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeData((NearSchoolDetailResult.CampusDetailDto) object, fieldId);
    }
    return false;
  }
  private boolean onChangeData(NearSchoolDetailResult.CampusDetailDto Data, int fieldId) {
    // Only field id 0, a whole-object notification, marks the binding dirty. A notification for
    // one property returns false, so the texts stay as they are until the next whole-object
    // change, setData or invalidateAll.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing the flags in one synchronized block means a change that arrives during
    // this pass sets fresh bits and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataSubway = null;
    java.lang.String dataAddress = null;
    java.lang.String dataBus = null;
    java.lang.String dataTelephone = null;
    NearSchoolDetailResult.CampusDetailDto data = mData;

    // The mask 0x3 matches either bit. For example, after invalidateAll the flags are 0x2 and data
    // is null, so all four strings stay null and the views are cleared.
    if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.telephone
                    dataTelephone = data.getTelephone();
                    // read data.subway
                    dataSubway = data.getSubway();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.bus
                    dataBus = data.getBus();
                }
    }
    // Uses the same mask as the reads above, so the values written here are always the ones just
    // read.
    if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, dataBus);
            TextViewBindingAdapter.setText(this.mboundView4, dataSubway);
            TextViewBindingAdapter.setText(this.textAddress, dataAddress);
            TextViewBindingAdapter.setText(this.tvPhone, dataTelephone);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): null
    flag mapping end*/
}
