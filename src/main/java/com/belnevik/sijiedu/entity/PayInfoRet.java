/*
 * Models a payment-information response read with Gson: a ret code and msg at the top level, and
 * the "data" object mapped to the nested Info. Info holds fee figures as strings (the total fee as
 * a nullable Double), four transfer-account amounts, two coupon collections, discount rules and an
 * AliPayInfo with two same-shaped entries keyed "three" and "six". Coupon extends BaseObservable,
 * so its selected and tag setters push changes to bound views. Discount rounds its member discount
 * to two decimals on every read. The other members are plain field access with no logic across
 * fields.
 */
package com.belnevik.sijiedu.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class PayInfoRet extends Entity {

    /**
     * Filled straight from the top-level keys "ret" and "msg"; nothing in this class checks their
     * values.
     */
    private String ret;
    private String msg;

    /**
     * The JSON key "data" lands here; it stays null when the response has no such key, so callers
     * should test it before reading any fee.
     */
    @SerializedName("data")
    private Info info;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Info getInfo() {
        return info;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * Payload under "data". Amounts arrive as strings except total_fee, and turning them into
     * numbers is left to the callers.
     */
    public static class Info extends Entity {

        /**
         * Boxed Double, so an absent or null "total_fee" leaves it null, and unboxing the getter's
         * result would then throw NullPointerException.
         */
        @SerializedName("total_fee")
        private Double totalFee;

        @SerializedName("added_amount")
        private String addedAmount;

        @SerializedName("added_amount_msg")
        private String addedAmountMsg;

        @SerializedName("enroll_fee")
        private String enrollFee;

        @SerializedName("book_fee")
        private String bookFee;

        @SerializedName("cloud_fee")
        private String cloudFee;

        /**
         * The four transfer-account strings start at "0", so when Gson builds Info through its
         * no-argument constructor and a key is missing, the getter still returns a parsable amount
         * instead of null. An explicit JSON null still overwrites the default.
         */
        @SerializedName("transfer_account")
        private String normalAccount="0";

        @SerializedName("transfer_account_available")
        private String normalAccountAvailable="0";

        @SerializedName("vip_transfer_account")
        private String vipAccount="0";

        @SerializedName("vip_transfer_account_available")
        private String vipAccountavailable="0";

        /**
         * Coupons grouped as a list of lists from "coupon_list", with the inner grouping kept as
         * received. "coupon_list2" fills the flat list below; the two fields are independent, and
         * nothing here keeps them in step.
         */
        @SerializedName("coupon_list")
        private List<List<Coupon>> couponsList;

        @SerializedName("coupon_list2")
        private List<Coupon> coupons;

        /**
         * Discount rules from "order_discount_rule"; null when the key is absent.
         */
        @SerializedName("order_discount_rule")
        private List<Discount> discounts;

        /**
         * Mapped from "alipay_hb" and null when that key is missing, so code reading getThree or
         * getSix must check this object first.
         */
        @SerializedName("alipay_hb")
        private AliPayInfo aliPayInfo;

        public Double getTotalFee() {
            return totalFee;
        }

        public void setTotalFee(Double totalFee) {
            this.totalFee = totalFee;
        }

        public AliPayInfo getAliPayInfo() {
            return aliPayInfo;
        }

        public void setAliPayInfo(AliPayInfo aliPayInfo) {
            this.aliPayInfo = aliPayInfo;
        }

        public String getAddedAmount() {
            return addedAmount;
        }

        public void setAddedAmount(String addedAmount) {
            this.addedAmount = addedAmount;
        }

        public String getAddedAmountMsg() {
            return addedAmountMsg;
        }

        public void setAddedAmountMsg(String addedAmountMsg) {
            this.addedAmountMsg = addedAmountMsg;
        }

        public String getEnrollFee() {
            return enrollFee;
        }

        public void setEnrollFee(String enrollFee) {
            this.enrollFee = enrollFee;
        }

        public String getBookFee() {
            return bookFee;
        }

        public void setBookFee(String bookFee) {
            this.bookFee = bookFee;
        }

        public String getCloudFee() {
            return cloudFee;
        }

        public void setCloudFee(String cloudFee) {
            this.cloudFee = cloudFee;
        }

        public String getNormalAccount() {
            return normalAccount;
        }

        public void setNormalAccount(String normalAccount) {
            this.normalAccount = normalAccount;
        }

        public String getNormalAccountAvailable() {
            return normalAccountAvailable;
        }

        public void setNormalAccountAvailable(String normalAccountAvailable) {
            this.normalAccountAvailable = normalAccountAvailable;
        }

        public String getVipAccount() {
            return vipAccount;
        }

        public void setVipAccount(String vipAccount) {
            this.vipAccount = vipAccount;
        }

        public String getVipAccountavailable() {
            return vipAccountavailable;
        }

        public void setVipAccountavailable(String vipAccountavailable) {
            this.vipAccountavailable = vipAccountavailable;
        }

        public List<List<Coupon>> getCouponsList() {
            return couponsList;
        }

        public void setCouponsList(List<List<Coupon>> couponsList) {
            this.couponsList = couponsList;
        }

        public List<Coupon> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<Coupon> coupons) {
            this.coupons = coupons;
        }

        public List<Discount> getDiscounts() {
            return discounts;
        }

        public void setDiscounts(List<Discount> discounts) {
            this.discounts = discounts;
        }

        /**
         * Both nested entry types implement Serializable as well, which Java serialization of this
         * object requires.
         */
        public static class AliPayInfo implements Serializable{

            @SerializedName("six")
            private SixBean six;
            @SerializedName("three")
            private ThreeBean three;

            public ThreeBean getThree() {
                return three;
            }

            public void setThree(ThreeBean three) {
                this.three = three;
            }

            public SixBean getSix() {
                return six;
            }

            public void setSix(SixBean six) {
                this.six = six;
            }

            /**
             * ThreeBean and SixBean declare the same three primitive doubles under the same keys.
             * Because they are primitives, a missing key reads back as 0.0 rather than null.
             */
            public static class ThreeBean implements Serializable{

                @SerializedName("rate")
                private double rate;
                @SerializedName("each_prin")
                private double each_prin;
                @SerializedName("each_charges")
                private double each_charges;

                public double getRate() {
                    return rate;
                }

                public void setRate(double rate) {
                    this.rate = rate;
                }

                public double getEach_prin() {
                    return each_prin;
                }

                public void setEach_prin(double each_prin) {
                    this.each_prin = each_prin;
                }

                public double getEach_charges() {
                    return each_charges;
                }

                public void setEach_charges(double each_charges) {
                    this.each_charges = each_charges;
                }
            }

            /**
             * Same layout as ThreeBean but a separate type, so code written against one cannot
             * take the other without copying the fields across.
             */
            public static class SixBean implements Serializable{

                @SerializedName("rate")
                private double rate;
                @SerializedName("each_prin")
                private double each_prin;
                @SerializedName("each_charges")
                private double each_charges;

                public double getRate() {
                    return rate;
                }

                public void setRate(double rate) {
                    this.rate = rate;
                }

                public double getEach_prin() {
                    return each_prin;
                }

                public void setEach_prin(double each_prin) {
                    this.each_prin = each_prin;
                }

                public double getEach_charges() {
                    return each_charges;
                }

                public void setEach_charges(double each_charges) {
                    this.each_charges = each_charges;
                }
            }
        }

        public static class Coupon extends BaseObservable implements Serializable{

            /**
             * id, type, value and consume map from JSON keys of the same names; as primitives they
             * read 0 when a key is absent. The time and season strings below are kept unparsed.
             */
            private int id;
            private int type;
            private int value;
            private int consume;

            @SerializedName("start_time")
            private String startTime;
            @SerializedName("expire_time")
            private String expireTime;
            @SerializedName("add_time")
            private String addTime;

            @SerializedName("start_season_code")
            private String startSeasonCode;
            @SerializedName("start_season_remark")
            private String startSeasonRemark;

            /**
             * Starts true. setCanSelect changes it without raising a binding event, so bound views
             * only see a new value when they rebind for some other reason.
             */
            private boolean isCanSelect=true;

            public boolean isCanSelect() {
                return isCanSelect;
            }

            public void setCanSelect(boolean canSelect) {
                isCanSelect = canSelect;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            public int getConsume() {
                return consume;
            }

            public void setConsume(int consume) {
                this.consume = consume;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(String expireTime) {
                this.expireTime = expireTime;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getStartSeasonCode() {
                return startSeasonCode;
            }

            public void setStartSeasonCode(String startSeasonCode) {
                this.startSeasonCode = startSeasonCode;
            }

            public String getStartSeasonRemark() {
                return startSeasonRemark;
            }

            public void setStartSeasonRemark(String startSeasonRemark) {
                this.startSeasonRemark = startSeasonRemark;
            }

            @Bindable
            private boolean selected;

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
                // Notifying after the assignment means an observer that calls isSelected in
                // response already sees the new value.
                notifyPropertyChanged(21);
            }

            @Bindable
            private int tag;

            public int getTag() {
                return tag;
            }

            public void setTag(int tag) {
                this.tag = tag;
                // Same order as setSelected: store the value first, then notify with this
                // property's id.
                notifyPropertyChanged(19);
            }
        }

        /**
         * One discount rule. ruleType, desc, type and discount are returned exactly as parsed;
         * only the member discount is rounded when read.
         */
        public static class Discount extends Entity {

            @SerializedName("rule_type")
            private String ruleType;
            private String desc;
            private int type;
            private float discount;

            /**
             * Rounds d to two decimal places by formatting it with the pattern "0.00" and parsing
             * the text back, so 0.934 formats as "0.93" and returns 0.93. Locale.US symbols keep
             * the decimal separator a dot: a locale with a comma separator would produce "0,93",
             * which Double.parseDouble rejects with NumberFormatException.
             */
            private double get(double d){
                return Double.parseDouble(new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(d).toString());
            }

            /**
             * Read from "discount2". It starts at 1.00, which is what getMemberDiscount returns
             * when the key is missing.
             */
            @SerializedName("discount2")
            private double memberDiscount=1.00;


            /**
             * Rounds on every read while the setter stores the raw value. A stored 0.875 reads
             * back as 0.88, because DecimalFormat rounds half-even by default and the 7 before the
             * 5 is odd.
             */
            public double getMemberDiscount() {
                return get(memberDiscount);
            }

            public void setMemberDiscount(double memberDiscount) {
                this.memberDiscount = memberDiscount;
            }

            public String getRuleType() {
                return ruleType;
            }

            public void setRuleType(String ruleType) {
                this.ruleType = ruleType;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public float getDiscount() {
                return discount;
            }

            public void setDiscount(float discount) {
                this.discount = discount;
            }
        }
    }
}
