/*
 * Binds one student card to a StudentInfo.Student and a Handlers object. The setters store the
 * variable, mark a bit in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits, builds the name, id, ticket-count and balance texts, and writes them to the
 * TextViews. Each of the three OnClickListener objects carries a source id and routes clicks back
 * to _internalCallbackOnClick, which reads mStudent and mHandlers at click time and forwards to
 * the matching Handlers method. Only invalidateAll sets bit 0x4, so the click listeners are
 * attached on the first pass after construction and not on later student updates.
 */
package com.belnevik.sijiedu.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.belnevik.sijiedu.R;

public class AdapterStudentMessageBindingImpl extends AdapterStudentMessageBinding implements com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to resolve.
        sIncludes = null;
        // Views found only by id, each mapped to its slot in the 16-entry array that mapBindings
        // fills (slots 8 to 15). Slots 0 to 7 hold the root and the views that carry bound texts
        // or listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line_bg, 8);
        sViewsWithIds.put(R.id.tv_default, 9);
        sViewsWithIds.put(R.id.iv_ticket_right, 10);
        sViewsWithIds.put(R.id.iv_temporary_right, 11);
        sViewsWithIds.put(R.id.rl_connect, 12);
        sViewsWithIds.put(R.id.iv_connect, 13);
        sViewsWithIds.put(R.id.tv_connect_num, 14);
        sViewsWithIds.put(R.id.iv_connect_right, 15);
    }
    /**
     * Root card from slot 0, kept here because the base class has no field for it.
     */
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    /**
     * The three callbacks are built once in the constructor with source ids 1, 2 and 3, and the
     * same objects stay on the views for the life of the binding.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;

    public AdapterStudentMessageBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 16-slot array that the private constructor casts into
        // typed fields. The size must cover the highest slot used in sViewsWithIds, which is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AdapterStudentMessageBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no bound value is observable. The views go to the base
        // class in its parameter order, so a wrong slot index here would fail the cast or bind the
        // wrong view.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[8]
            );
        // Clears the tag that marked each bound view for mapBindings.
        this.btnEdit.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rlTemporary.setTag(null);
        this.rlTicket.setTag(null);
        this.tvStudentId.setTag(null);
        this.tvStudentName.setTag(null);
        this.tvTemporaryNum.setTag(null);
        this.tvTicketNum.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // listeners
        mCallback70 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 1);
        mCallback71 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 2);
        mCallback72 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 3);
        // The field initializer for mDirtyFlags has already run before this body, so this replaces
        // its all-ones value with 0x4. That makes the first executeBindings attach the listeners
        // and fill every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops 0x1 and 0x2 safely. 0x4 passes every 0x5 check
                // that 0x1 would, and 0x2 is checked nowhere in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or invalidateAll means a pass is still due; executeBindings
            // resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 59 is the id setStudent reports to notifyPropertyChanged, and 91 the one setHandlers
        // reports. Any other id returns false, and a value of the wrong type fails the cast with
        // ClassCastException.
        if (59 == variableId) {
            setStudent((com.belnevik.sijiedu.entity.StudentInfo.Student) variable);
        }
        else if (91 == variableId) {
            setHandlers((com.belnevik.sijiedu.main.vm.Handlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStudent(@Nullable com.belnevik.sijiedu.entity.StudentInfo.Student Student) {
        this.mStudent = Student;
        synchronized(this) {
            // Bit 0x1 marks the student as changed; the OR keeps a handlers bit that may already
            // be pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable com.belnevik.sijiedu.main.vm.Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 triggers no view work in executeBindings, because the click path reads
            // mHandlers only when a click arrives.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing bound here is observable, so field change notices never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A setter that runs during this pass
        // then marks fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String studentId = null;
        com.belnevik.sijiedu.entity.StudentInfo.Student student = mStudent;
        java.lang.String studentVoucher_count = null;
        java.lang.String tvStudentIdAndroidStringTvStudentIdStudentStudentId = null;
        java.lang.String studentDefaultX = null;
        java.lang.String tvTicketNumAndroidStringPieceStudentVoucher_count = null;
        com.belnevik.sijiedu.main.vm.Handlers handlers = mHandlers;
        java.lang.String studentBalance1 = null;
        boolean tvStudentVoucherCountEmpty = false;
        boolean tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceStringStudentBalance1Empty = false;
        java.lang.String tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceString = null;
        java.lang.String studentName = null;
        java.lang.String tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceStringStudentBalance10 = null;

        // 0x5 means the student changed (0x1) or everything was invalidated (0x4); a handlers-only
        // change skips all text work.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null student all five values stay null: the voucher text then takes the
                // '0' form below, and the name and formatted id are built from null.
                if (student != null) {
                    // read student.defaultX
                    studentDefaultX = student.getDefaultX();
                    // read student.voucher_count
                    studentVoucher_count = student.getVoucher_count();
                    // read student.balance1
                    studentBalance1 = student.getBalance1();
                    // read student.studentId
                    studentId = student.getStudentId();
                    // read student.name
                    studentName = student.getName();
                }


                // read TextUtils.isEmpty(student.voucher_count)
                tvStudentVoucherCountEmpty = android.text.TextUtils.isEmpty(studentVoucher_count);
                // read String.valueOf(student.balance1)
                tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceStringStudentBalance10 = java.lang.String.valueOf(studentBalance1);
                // read @string/tv_studentId(student.studentId)
                tvStudentIdAndroidStringTvStudentIdStudentStudentId = tvStudentId.getResources().getString(R.string.tv_studentId, studentId);

                // Bits 0x8 and 0x10 are local to this pass and exclusive. A count of "3" sets 0x8
                // and the piece text is built from "3"; null or "" sets 0x10 and the piece text is
                // built from '0'.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(tvStudentVoucherCountEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read TextUtils.isEmpty(String.valueOf(student.balance1))
                tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceStringStudentBalance1Empty = android.text.TextUtils.isEmpty(tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceStringStudentBalance10);

                // Same split for the balance: 0x20 formats it with Tools.PriceString2, 0x40 uses
                // Tools.PriceString(0.0). String.valueOf turns a null balance into "null", so only
                // an empty-string balance takes 0x40.
                if ((dirtyFlags & 0x5L) != 0) {
                    if(tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceStringStudentBalance1Empty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
        }

            // Sits outside the 0x5 block but is reached only when that block chose the non-empty
            // voucher case.
            if((dirtyFlags & 0x8L) != 0) {
                    // read @string/piece(student.voucher_count)
                    tvTicketNumAndroidStringPieceStudentVoucher_count = tvTicketNum.getResources().getString(R.string.piece, studentVoucher_count);
            }
            if((dirtyFlags & 0x20L) != 0) {
                    // read @string/yuan(Tools.PriceString2(student.balance1))
                    tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceString = tvTemporaryNum.getResources().getString(R.string.yuan, com.belnevik.sijiedu.utils.Tools.PriceString2(studentBalance1));
            }
            // Fills the fallback texts for the empty cases chosen above; each empty flag excludes
            // its non-empty bit, so at most one text source applies per view.
            if((dirtyFlags & 0x5L) != 0) {
                if(tvStudentVoucherCountEmpty) {
                    // read @string/piece('0')
                    tvTicketNumAndroidStringPieceStudentVoucher_count = tvTicketNum.getResources().getString(R.string.piece, '0');
                }
                if(tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceStringStudentBalance1Empty) {
                    // read @string/yuan(Tools.PriceString(0.0))
                    tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceString = tvTemporaryNum.getResources().getString(R.string.yuan, com.belnevik.sijiedu.utils.Tools.PriceString(0.0));
                }
            }
        // Listeners are attached only on an invalidateAll pass. btnEdit gets source id 1, rlTicket
        // id 2 and rlTemporary id 3.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnEdit.setOnClickListener(mCallback70);
            this.rlTemporary.setOnClickListener(mCallback72);
            this.rlTicket.setOnClickListener(mCallback71);
        }
        // Every bound text is rewritten on a student change, even when only one field differs.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudentId, tvStudentIdAndroidStringTvStudentIdStudentStudentId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStudentName, studentName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTemporaryNum, tvTemporaryNumAndroidStringYuanComBelnevikSijieduUtilsToolsPriceString);
            // BindKt.nameChange receives student.defaultX for each number TextView, after that
            // view's text has been set.
            com.belnevik.sijiedu.main.vm.BindKt.nameChange(this.tvTemporaryNum, studentDefaultX);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTicketNum, tvTicketNumAndroidStringPieceStudentVoucher_count);
            com.belnevik.sijiedu.main.vm.BindKt.nameChange(this.tvTicketNum, studentDefaultX);
        }


}
    /**
     * Each listener calls this with its source id, and the switch picks the Handlers method for
     * that view.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.belnevik.sijiedu.entity.StudentInfo.Student student = mStudent;
                // Both values are read at click time, so handlers set after binding are used
                // without a rebind; the student passed on may be null.
                com.belnevik.sijiedu.main.vm.Handlers handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;

                handlersJavaLangObjectNull = (handlers) != (null);
                // A click with no handlers set does nothing.
                if (handlersJavaLangObjectNull) {



                    handlers.onStudentEditClick(callbackArg_0, student);
                }
                break;
            }
            // Id 2 comes from rlTicket and goes to onVouchersClick.
            case 2: {
                // localize variables for thread safety
                com.belnevik.sijiedu.entity.StudentInfo.Student student = mStudent;
                com.belnevik.sijiedu.main.vm.Handlers handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;

                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {



                    handlers.onVouchersClick(callbackArg_0, student);
                }
                break;
            }
            // Id 3 comes from rlTemporary and goes to onCheckBalance1Click.
            case 3: {
                // localize variables for thread safety
                com.belnevik.sijiedu.entity.StudentInfo.Student student = mStudent;
                com.belnevik.sijiedu.main.vm.Handlers handlers = mHandlers;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;

                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {



                    handlers.onCheckBalance1Click(callbackArg_0, student);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
