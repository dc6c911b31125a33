/*
 * Tracks which coupons each item of an order holds, so a coupon bound to one item is not offered
 * to another. init stores the coupon list and creates the binding array. It must run before bind,
 * getCoupons, getUsedCoupons or getTotalPrice, which read that state. bind records coupon ids per
 * item key, and getCoupons filters the shared list for one item and marks the coupons it already
 * holds. The static helpers total whatever is marked selected.
 */
package com.belnevik.sijiedu.utils;

import android.util.SparseArray;

import com.belnevik.sijiedu.entity.PayInfoRet;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

public class CouponUtils {
    private static CouponUtils utils;

    public static CouponUtils getInstance() {
        if (utils == null) {
            synchronized (CouponUtils.class) {
                if (utils == null) {
                    utils = new CouponUtils();
                }
            }
        }
        return utils;
    }

    private CouponUtils() {
        super();
    }

    private List<PayInfoRet.Info.Coupon> coupons;
    //key是ID,value是优惠券ID
    private SparseArray<List<Integer>> sparseArray;

    public void init(List<PayInfoRet.Info.Coupon> coupons) {
        this.coupons = coupons;
        sparseArray = new SparseArray<>();

    }

    /**
     * append replaces an earlier binding for the same key, so rebinding drops that item's previous
     * coupons.
     */
    public void bind(int key, List<Integer> ids) {
        sparseArray.append(key, ids);
        for (int id : ids) {
            LogUtil.d(key + " -> " + id);
        }
    }

    //seasonCode 课程季ID
    public List<PayInfoRet.Info.Coupon> getCoupons(int key, int type, int ticketPrice, int seasonCode) {

        List<PayInfoRet.Info.Coupon> list = new ArrayList<>();
        for (PayInfoRet.Info.Coupon coupon : coupons) {
            // A coupon qualifies when its type matches, its start season code (0 when null) is at
            // most seasonCode, and no other key holds it. For example, a start code of "3" with
            // seasonCode 2 is left out.
            if (coupon.getType() == type && seasonCode >= (coupon.getStartSeasonCode() == null ? 0 : Integer.valueOf(coupon.getStartSeasonCode())) && !isUsed(coupon, key)) {
                // These calls change the shared coupon objects themselves, so getTotalPrice later
                // sees the selection set here or by the caller.
                coupon.setSelected(isSelected(coupon, key));
                coupon.setTag(ticketPrice);
                list.add(coupon);
            }
        }
        return list;
    }

    /**
     * True when any other key's bound list contains this coupon's id; the key's own binding does
     * not count.
     */
    private boolean isUsed(PayInfoRet.Info.Coupon coupon, int key) {
        boolean isUser = false;

        for (int i = 0; i < sparseArray.size(); i++) {
            for (Integer id : sparseArray.get(sparseArray.keyAt(i))) {
                if (id == coupon.getId() && sparseArray.keyAt(i) != key) {
                    isUser = true;
                }
            }
        }

        return isUser;
    }

    /**
     * True only when this key's own bound list contains the coupon's id.
     */
    private boolean isSelected(PayInfoRet.Info.Coupon coupon, int key) {
        if (sparseArray.get(key) != null) {
            List<Integer> list = sparseArray.get(key);
            if (list != null) {
                for (Integer id : list) {
                    if (id == coupon.getId()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static List<Integer> getSelectedIds(List<PayInfoRet.Info.Coupon> list) {
        List<Integer> ids = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (PayInfoRet.Info.Coupon coupon : list) {
                if (coupon.isSelected()) {
                    ids.add(coupon.getId());
                }
            }
        }
        return ids;
    }

    public static int getSelectedPrice(List<PayInfoRet.Info.Coupon> list) {
        int totalPrice = 0;
        if (list != null && !list.isEmpty()) {
            for (PayInfoRet.Info.Coupon coupon : list) {
                if (coupon.isSelected()) {
                    totalPrice += coupon.getValue();
                }
            }
        }
        return totalPrice;
    }

    /**
     * Returns the stored list itself when one is bound, and a new empty list otherwise.
     */
    public List<Integer> getUsedCoupons(int key) {
        if (sparseArray.get(key) == null) {
            return new ArrayList<>();
        } else {
            return sparseArray.get(key);
        }

    }

    /**
     * Sums the selected coupons of one type across the whole list, whichever key selected them.
     */
    public int getTotalPrice(int type) {
        int totalPrice = 0;

        for (PayInfoRet.Info.Coupon coupon : coupons) {
            if (coupon.getType() == type && coupon.isSelected()) {
                totalPrice += coupon.getValue();
            }
        }

        return totalPrice;
    }
}
