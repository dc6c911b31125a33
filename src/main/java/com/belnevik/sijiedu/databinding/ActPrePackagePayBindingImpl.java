/*
 * Binds a package-payment screen to a PackagePayContract.ViewModel, so that fee lines, two account
 * balances and their checkboxes, discount totals, a countdown, a course list and a confirm button
 * all follow the view model's Model. Calling setVm, or a change reported by the observed Model,
 * sets bits in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits, computes only the texts, flags and visibilities whose masks are hit, and writes them onto
 * the views. Checkbox and click events come back through the two _internalCallback methods, which
 * pass them to the current view model by source id.
 */
package com.belnevik.sijiedu.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnevik.sijiedu.R;
import com.belnevik.sijiedu.base.BasicRecyclerViewAdapter;
import com.belnevik.sijiedu.entity.DisplayCourse;
import com.belnevik.sijiedu.entity.PayInfoRet;
import com.belnevik.sijiedu.main.pre.PackagePayContract;
import com.belnevik.sijiedu.main.vm.BindKt;
import com.belnevik.sijiedu.utils.Tools;

/**
 * Implements both callback Listener interfaces so that each listener built in the constructor can
 * route its event back here, carrying the source id it was created with.
 */
public class ActPrePackagePayBindingImpl extends ActPrePackagePayBinding implements com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener.Listener, com.belnevik.sijiedu.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for this argument.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views that carry an id but no binding
     * expression.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot numbers continue after the last bound view (21), so these entries fill slots 22
        // through 35, which the constructor hands to the base class.
        sViewsWithIds.put(2131297474, 22);
        sViewsWithIds.put(R.id.rb_recharge_alipay, 23);
        sViewsWithIds.put(2131296837, 24);
        sViewsWithIds.put(R.id.rb_recharge_wx, 25);
        sViewsWithIds.put(R.id.ll_ali_hb, 26);
        sViewsWithIds.put(R.id.rb_recharge_hb, 27);
        sViewsWithIds.put(2131297106, 28);
        sViewsWithIds.put(2131297113, 29);
        sViewsWithIds.put(2131297109, 30);
        sViewsWithIds.put(2131297111, 31);
        sViewsWithIds.put(2131297112, 32);
        sViewsWithIds.put(2131297107, 33);
        sViewsWithIds.put(2131297108, 34);
        sViewsWithIds.put(2131297110, 35);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Views that have bound expressions but no id are kept here, each taken from the bindings
     * array at the index in its name.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Each listener is built once in the constructor with a fixed source id (1 to 6 for check
     * changes, 7 and 8 for clicks) and is attached to its view only during a full rebind.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback82;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback83;
    @Nullable
    private final android.view.View.OnClickListener mCallback89;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback87;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback84;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback85;

    /**
     * Bit 0x1 marks the whole Model as changed, 0x2 the vm variable, 0x4 through 0x80000 one Model
     * property each, and 0x100000 a full rebind. Starting at -1 leaves every bit set until the
     * constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public ActPrePackagePayBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the size of the bindings array (slots 0 to 35), filled from the layout's tags and
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }

    private ActPrePackagePayBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used as slot 0 for the Model through
        // updateRegistration. The views passed on become the base-class fields used below, such as
        // accountCB1, confirmTV and timeTV.
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[9]
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.CheckBox) bindings[14]
                , (android.widget.CheckBox) bindings[17]
                , (android.widget.CheckBox) bindings[16]
                , (android.widget.CheckBox) bindings[15]
                , (android.widget.TextView) bindings[21]
                , (android.widget.LinearLayout) bindings[26]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[31]
                , (android.widget.ImageView) bindings[32]
                , (android.support.constraint.ConstraintLayout) bindings[29]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[18]
        );
        // The tags used to locate bound views during mapping are cleared, so they don't stay on
        // the views afterwards.
        this.accountCB1.setTag(null);
        this.accountCB2.setTag(null);
        this.cbAlipay.setTag(null);
        this.cbDeclaration.setTag(null);
        this.cbHb.setTag(null);
        this.cbWechat.setTag(null);
        this.confirmTV.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.timeTV.setTag(null);
        this.tvDeclaration.setTag(null);
        // Ties the root view to this binding so the binding can be found again from that view.
        this.setRootTag(root);
        // listeners
        mCallback82 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 1);
        // Source ids match views in executeBindings: 1 accountCB1, 2 accountCB2, 3 cbAlipay, 4
        // cbWechat, 5 cbHb, 6 cbDeclaration, 7 tvDeclaration, 8 confirmTV.
        mCallback83 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 2);
        mCallback89 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 8);
        mCallback87 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 6);
        mCallback86 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 5);
        mCallback88 = new com.belnevik.sijiedu.generated.callback.OnClickListener(this, 7);
        mCallback84 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback85 = new com.belnevik.sijiedu.generated.callback.OnCheckedChangeListener(this, 4);
        // Comes last so that the first pass sees every view and listener already assigned; it
        // schedules the initial full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100000 is part of every mask tested in
                // executeBindings. This one bit repaints all views and is the only bit that
                // attaches the listeners.
                mDirtyFlags = 0x100000L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // changes made together are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 47 is the same id that setVm announces through notifyPropertyChanged. Any other id
        // returns false, which tells the caller that this layout has no such variable.
        if (47 == variableId) {
            setVm((com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is in the adapter mask 0x100002 and, through the 0x3 part, in every Model-driven
            // mask. A new vm therefore refreshes the list and every Model-derived view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, registered for vm.getModel() on every executeBindings
        // pass; changes from any other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmModel((com.belnevik.sijiedu.main.pre.PackagePayContract.Model) object, fieldId);
        }
        return false;
    }

    // fieldId is the generated BR id of the changed model property
    private boolean onChangeVmModel(com.belnevik.sijiedu.main.pre.PackagePayContract.Model VmModel, int fieldId) {
        // Field id 0 means the whole Model changed. Bit 0x1 sits in every Model mask, so every
        // Model-driven view is redrawn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each further id sets exactly one bit. For example, id 9 sets 0x4, which only the
        // remainingTime mask 0x100007 tests, so only timeTV's text is recomputed and written.
        if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 39) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Ids not listed return false, so that change leads to no rebind.
        return false;
    }

    /**
     * Works in two phases: it first computes every value whose mask is hit, then writes each value
     * to its view under the same mask. Derived amounts come from the Model's doubles through
     * Tools.PriceString and string resources.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mVm is read once so the whole pass works from one view model. With a null vm or Model,
        // every value keeps its default below: zero amounts, null texts, false flags.
        PackagePayContract.ViewModel vm = mVm;
        String subtotalText = null;
        String totalPriceText = null;
        String confirmText = null;
        boolean confirmEnabled = false;
        int confirmVisibility = 0;
        String remainingTime = null;
        int timeVisibility = 0;
        String courseFeeText = null;
        String enrollFeeText = null;
        String bookFeeText = null;
        String cloudFeeText = null;
        boolean account1Enabled = false;
        String account1BalanceText = null;
        String accountUse1Text = null;
        int accountUse1Visibility = 0;
        boolean account2Enabled = false;
        String account2BalanceText = null;
        String accountUse2Text = null;
        int accountUse2Visibility = 0;
        String discountAndBalanceText = null;
        BasicRecyclerViewAdapter<DisplayCourse, BasicRecyclerViewAdapter.BasicViewHolder> vmAdapter = null;
        RecyclerView.LayoutManager vmLayoutManager = null;

        // Nothing is computed unless at least one bit from 0x1 to 0x100000 is set.
        if ((dirtyFlags & 0x1fffffL) != 0) {
            // The adapter and layout manager are read only when vm changed or on a full rebind.
            // With a null vm both stay null and are still written to the RecyclerView.
            if ((dirtyFlags & 0x100002L) != 0 && vm != null) {
                // read vm.adapter, vm.layoutManager
                vmAdapter = vm.getAdapter();
                vmLayoutManager = vm.getLayoutManager();
            }
            PackagePayContract.Model vmModel = null;
            if (vm != null) {
                // read vm.model
                vmModel = vm.getModel();
            }
            // Re-registers slot 0 on every pass. When getModel returns a different object the
            // observer moves to it, and a null Model drops observation.
            updateRegistration(0, vmModel);

            String discountSumText = null;
            // Sums the three discount amounts; for example 5.0 + 10.0 + 2.5 gives
            // PriceString(17.5). The mask matches the one guarding discountAndBalanceText, which
            // is the only reader of discountSumText.
            if ((dirtyFlags & 0x139203L) != 0) {
                double discountTotal = 0.0;
                double discount = 0.0;
                double memberDiscountMoneyAll = 0.0;
                if (vmModel != null) {
                    discountTotal = vmModel.getDiscountTotal();
                    discount = vmModel.getDiscount();
                    memberDiscountMoneyAll = vmModel.getMemberDiscountMoneyAll();
                }
                discountSumText = Tools.PriceString(discount + discountTotal + memberDiscountMoneyAll);
            }
            if ((dirtyFlags & 0x100083L) != 0) {
                // A null Model shows the fee as PriceString(0.0) inside R.string.price, and the
                // other fee lines below do the same.
                String cloudFee = Tools.PriceString(vmModel != null ? vmModel.getCloudFee() : 0.0);
                cloudFeeText = mboundView6.getResources().getString(R.string.price, cloudFee);
            }
            double account1 = 0.0;
            String account1AvailableText = null;
            // account1 and account1AvailableText are declared outside this block because the
            // account1 balance text reads them later. account1Enabled is only written when
            // 0x100103 is hit, so checkbox 1 ends up disabled exactly when account1 is 0.0.
            if ((dirtyFlags & 0x100703L) != 0) {
                double account1Available = 0.0;
                if (vmModel != null) {
                    account1Available = vmModel.getAccount1Available();
                    account1 = vmModel.getAccount1();
                }
                account1AvailableText = Tools.PriceString(account1Available);
                account1Enabled = (dirtyFlags & 0x100103L) != 0 && account1 != 0.0;
            }
            // The same subtotal string feeds both the subtotal text and the total-price text.
            if ((dirtyFlags & 0x104003L) != 0) {
                String subtotal = Tools.PriceString(vmModel != null ? vmModel.getSubtotal() : 0.0);
                subtotalText = mboundView13.getResources().getString(R.string.subtotal_unit, subtotal);
                totalPriceText = mboundView19.getResources().getString(R.string.total_price, subtotal);
            }
            // Declared outside this block so the account2 balance text, built inside the
            // accountUse2 block, can read both values.
            double account2Available = 0.0;
            double account2 = 0.0;
            if ((dirtyFlags & 0x103803L) != 0) {
                if (vmModel != null) {
                    account2Available = vmModel.getAccount2Available();
                    account2 = vmModel.getAccount2();
                }
                account2Enabled = (dirtyFlags & 0x100803L) != 0 && account2 != 0.0;
            }
            long payInfoMask = dirtyFlags & 0x140003L;
            if (payInfoMask != 0) {
                PayInfoRet.Info payInfo = null;
                if (vmModel != null) {
                    // read vm.model.payInfo
                    payInfo = vmModel.getPayInfo();
                }
                // Until payInfo arrives, the confirm button is disabled and shows
                // R.string.loading. Once payInfo is non-null, the button is enabled and shows
                // R.string.confirm_payment.
                confirmEnabled = payInfo != null;
                boolean payInfoMissing = payInfo == null;
                if (payInfoMask != 0) {
                    if (payInfoMissing) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // read vm.model.payInfo == null ? R.string.loading : R.string.confirm_payment
                confirmText = payInfoMissing
                        ? confirmTV.getResources().getString(R.string.loading)
                        : confirmTV.getResources().getString(R.string.confirm_payment);
            }
            if ((dirtyFlags & 0x100043L) != 0) {
                String bookFee = Tools.PriceString(vmModel != null ? vmModel.getBookFee() : 0.0);
                bookFeeText = mboundView5.getResources().getString(R.string.price, bookFee);
            }
            if ((dirtyFlags & 0x100013L) != 0) {
                String courseFee = Tools.PriceString(vmModel != null ? vmModel.getCourseFee() : 0.0);
                courseFeeText = mboundView3.getResources().getString(R.string.price, courseFee);
            }
            // remainingTime stays null when its bits aren't set or the Model is null, and timeTV
            // is written only under this same mask.
            remainingTime = (dirtyFlags & 0x100007L) != 0 && vmModel != null ? vmModel.getRemainingTime() : null;
            // outOfTime true gives 8 (View.GONE) and false gives 0 (View.VISIBLE), so the confirm
            // button disappears once the Model reports outOfTime.
            long outOfTimeMask = dirtyFlags & 0x180003L;
            if (outOfTimeMask != 0) {
                boolean outOfTime = false;
                if (vmModel != null) {
                    outOfTime = vmModel.getOutOfTime();
                }
                if (outOfTimeMask != 0) {
                    if (outOfTime) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // read vm.model.outOfTime ? View.GONE : View.VISIBLE
                confirmVisibility = outOfTime ? 8 : 0;
            }
            // hasSeat false gives 8, which hides timeTV. A null Model counts as having no seat, so
            // the countdown stays hidden until a Model with hasSeat true is bound.
            long hasSeatMask = dirtyFlags & 0x10000bL;
            if (hasSeatMask != 0) {
                boolean hasSeat = false;
                if (vmModel != null) {
                    hasSeat = vmModel.getHasSeat();
                }
                if (hasSeatMask != 0) {
                    if (hasSeat) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // read vm.model.hasSeat ? View.VISIBLE : View.GONE
                timeVisibility = !hasSeat ? 8 : 0;
            }
            double accountUse2 = 0.0;
            // accountUse2 is loaded under a wider mask than its own text needs, because the
            // account2 balance and the combined discount-and-balance text also read it.
            if ((dirtyFlags & 0x13ba03L) != 0) {
                if (vmModel != null) {
                    accountUse2 = vmModel.getAccountUse2();
                }
                long accountUse2Mask = dirtyFlags & 0x101003L;
                if (accountUse2Mask != 0) {
                    String accountUse2Price = Tools.PriceString(accountUse2);
                    // A zero amount gives 4 (View.INVISIBLE) rather than GONE, so the line keeps
                    // its space in the layout.
                    boolean accountUse2Zero = accountUse2 == 0.0;
                    if (accountUse2Mask != 0) {
                        if (accountUse2Zero) {
                            dirtyFlags |= 0x400000L;
                        } else {
                            dirtyFlags |= 0x200000L;
                        }
                    }
                    accountUse2Text = mboundView11.getResources().getString(R.string.discount, accountUse2Price);
                    // read vm.model.accountUse2 == 0 ? View.INVISIBLE : View.VISIBLE
                    accountUse2Visibility = accountUse2Zero ? 4 : 0;
                }
                if ((dirtyFlags & 0x103803L) != 0) {
                    // Shows account2 minus the amount used from it, next to the available amount;
                    // for example account2 80.0 with accountUse2 20.0 gives PriceString(60.0).
                    account2BalanceText = mboundView10.getResources().getString(R.string.balance_available,
                            Tools.PriceString(account2 - accountUse2), Tools.PriceString(account2Available));
                }
            }
            if ((dirtyFlags & 0x100023L) != 0) {
                String enrollFee = Tools.PriceString(vmModel != null ? vmModel.getEnrollFee() : 0.0);
                enrollFeeText = mboundView4.getResources().getString(R.string.price, enrollFee);
            }
            // This mask covers accountUse1 and every reader of it: its own text, the account1
            // balance and the combined discount-and-balance text.
            if ((dirtyFlags & 0x139703L) != 0) {
                double accountUse1 = 0.0;
                if (vmModel != null) {
                    accountUse1 = vmModel.getAccountUse1();
                }
                long accountUse1Mask = dirtyFlags & 0x100203L;
                if (accountUse1Mask != 0) {
                    String accountUse1Price = Tools.PriceString(accountUse1);
                    boolean accountUse1Zero = accountUse1 == 0.0;
                    if (accountUse1Mask != 0) {
                        if (accountUse1Zero) {
                            dirtyFlags |= 0x4000000L;
                        } else {
                            dirtyFlags |= 0x2000000L;
                        }
                    }
                    accountUse1Text = mboundView8.getResources().getString(R.string.discount, accountUse1Price);
                    // read vm.model.accountUse1 == 0 ? View.INVISIBLE : View.VISIBLE
                    accountUse1Visibility = accountUse1Zero ? 4 : 0;
                }
                if ((dirtyFlags & 0x139203L) != 0) {
                    // Adds the amounts used from both accounts; for example 30.0 and 15.5 give
                    // PriceString(45.5), shown alongside discountSumText from above.
                    String balanceUsed = Tools.PriceString(accountUse1 + accountUse2);
                    discountAndBalanceText = mboundView20.getResources().getString(R.string.discount_and_balance, discountSumText, balanceUsed);
                }
                if ((dirtyFlags & 0x100703L) != 0) {
                    // Computes account1 minus accountUse1, for example 100.0 and 30.0 give
                    // PriceString(70.0), and pairs it with account1AvailableText.
                    String account1Left = Tools.PriceString(account1 - accountUse1);
                    account1BalanceText = mboundView7.getResources().getString(R.string.balance_available, account1Left, account1AvailableText);
                }
            }
        }

        // Second phase. Each view is written only when its own mask is hit, so views whose inputs
        // did not change keep what they already show.
        if ((dirtyFlags & 0x100103L) != 0) {
            this.accountCB1.setEnabled(account1Enabled);
        }
        // Listeners attach only on a full rebind, which the constructor triggers once. The
        // InverseBindingListener is null because nothing here writes the checked state back to the
        // Model.
        if ((dirtyFlags & 0x100000L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.accountCB1, mCallback82, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.accountCB2, mCallback83, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.cbAlipay, mCallback84, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.cbDeclaration, mCallback87, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.cbHb, mCallback86, (InverseBindingListener) null);
            CompoundButtonBindingAdapter.setListeners(this.cbWechat, mCallback85, (InverseBindingListener) null);
            this.confirmTV.setOnClickListener(mCallback89);
            this.tvDeclaration.setOnClickListener(mCallback88);
        }
        if ((dirtyFlags & 0x100803L) != 0) {
            this.accountCB2.setEnabled(account2Enabled);
        }
        if ((dirtyFlags & 0x140003L) != 0) {
            this.confirmTV.setEnabled(confirmEnabled);
            TextViewBindingAdapter.setText(this.confirmTV, confirmText);
        }
        if ((dirtyFlags & 0x180003L) != 0) {
            this.confirmTV.setVisibility(confirmVisibility);
        }
        if ((dirtyFlags & 0x103803L) != 0) {
            TextViewBindingAdapter.setText(mboundView10, account2BalanceText);
        }
        if ((dirtyFlags & 0x101003L) != 0) {
            TextViewBindingAdapter.setText(mboundView11, accountUse2Text);
            mboundView11.setVisibility(accountUse2Visibility);
        }
        if ((dirtyFlags & 0x104003L) != 0) {
            // The subtotal and total price go through BindKt.payPrice rather than a plain setText.
            BindKt.payPrice(mboundView13, subtotalText);
            BindKt.payPrice(mboundView19, totalPriceText);
        }
        if ((dirtyFlags & 0x100002L) != 0) {
            // The adapter and layout manager are always set together, and both are null when vm is
            // null.
            mboundView2.setAdapter(vmAdapter);
            mboundView2.setLayoutManager(vmLayoutManager);
        }
        if ((dirtyFlags & 0x139203L) != 0) {
            TextViewBindingAdapter.setText(mboundView20, discountAndBalanceText);
        }
        if ((dirtyFlags & 0x100013L) != 0) {
            TextViewBindingAdapter.setText(mboundView3, courseFeeText);
        }
        if ((dirtyFlags & 0x100023L) != 0) {
            TextViewBindingAdapter.setText(mboundView4, enrollFeeText);
        }
        if ((dirtyFlags & 0x100043L) != 0) {
            TextViewBindingAdapter.setText(mboundView5, bookFeeText);
        }
        if ((dirtyFlags & 0x100083L) != 0) {
            TextViewBindingAdapter.setText(mboundView6, cloudFeeText);
        }
        if ((dirtyFlags & 0x100703L) != 0) {
            TextViewBindingAdapter.setText(mboundView7, account1BalanceText);
        }
        if ((dirtyFlags & 0x100203L) != 0) {
            TextViewBindingAdapter.setText(mboundView8, accountUse1Text);
            mboundView8.setVisibility(accountUse1Visibility);
        }
        if ((dirtyFlags & 0x100007L) != 0) {
            TextViewBindingAdapter.setText(this.timeTV, remainingTime);
        }
        if ((dirtyFlags & 0x10000bL) != 0) {
            this.timeTV.setVisibility(timeVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Ids 1 to 6 come from the check-change listeners. Every case passes the button and its
        // new state to the same vm.onCheckedChanged, so the view model tells the checkboxes apart
        // by the button it receives. With no vm set, the event is dropped.
        switch(sourceId) {
        // Source 1 is accountCB1.
        case 1: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        // Source 2 is accountCB2.
        case 2: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        // Source 3 is cbAlipay.
        case 3: {
            // localize variables for thread safety
            // vm
            com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        // Source 4 is cbWechat.
        case 4: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        // Source 5 is cbHb.
        case 5: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
        // Source 6 is cbDeclaration.
        case 6: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.onCheckedChanged(callbackArg_0, callbackArg_1);
            }
            break;
        }
    }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 7 and 8 both call vm.onClick with the clicked view, so the view model tells them
        // apart by that view. Nothing happens while vm is null.
        switch(sourceId) {
        // Source 7 is tvDeclaration.
        case 7: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.onClick(callbackArg_0);
            }
            break;
        }
        // Source 8 is confirmTV. Its listener runs only while the button is enabled, which needs a
        // non-null payInfo.
        case 8: {
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm
            com.belnevik.sijiedu.main.pre.PackagePayContract.ViewModel vm = mVm;


            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {




                vm.onClick(callbackArg_0);
            }
            break;
        }
    }
    }
}
