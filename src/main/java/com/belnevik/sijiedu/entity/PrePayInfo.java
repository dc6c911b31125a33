/*
 * Holds four separately typed results in one object: a student address entry, a balance response,
 * a voucher list and a voucher summary. Each has its own getter and setter, and nothing links
 * them.
 */
package com.belnevik.sijiedu.entity;

import java.util.List;

public class PrePayInfo extends Entity {
    private StuAddressRet.Info addressInfo;
    private BalanceRet fundInfo;
    /**
     * Stored by reference: setVouchers keeps the list it is given, and getVouchers returns that
     * same list. It stays null until the setter runs.
     */
    private List<ComingVoucherRet.Voucher> vouchers;
    private VoucherInfo voucherInfo;

    public VoucherInfo getVoucherInfo() {
        return voucherInfo;
    }

    public void setVoucherInfo(VoucherInfo voucherInfo) {
        this.voucherInfo = voucherInfo;
    }

    public BalanceRet getFundInfo() {
        return fundInfo;
    }

    public void setFundInfo(BalanceRet fundInfo) {
        this.fundInfo = fundInfo;
    }

    public StuAddressRet.Info getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(StuAddressRet.Info addressInfo) {
        this.addressInfo = addressInfo;
    }

    public List<ComingVoucherRet.Voucher> getVouchers() {
        return vouchers;
    }

    public void setVouchers(List<ComingVoucherRet.Voucher> vouchers) {
        this.vouchers = vouchers;
    }
}
