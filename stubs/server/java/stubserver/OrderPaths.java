// Stand-in for the app's server: paying for classes. Pre-order info (fees, the two accounts, vouchers,
// discounts), orders with their sign strings (an order stays unpaid: nothing here takes money), cancel and
// re-sign, the legacy sign-up, vouchers about to expire and the student's mailing address.
package stubserver;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.CartPaths.held;
import static stubserver.CartPaths.live;
import static stubserver.CartPaths.own;
import static stubserver.CartPaths.taken;
import static stubserver.StubServer.error;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;

final class OrderPaths {
    static void register(StubServer s) {
        s.on("/new/order/get_preorder_info", r -> preorder(r, false));
        s.on("/new/order/get_multiple_preorder_info", r -> preorder(r, true));
        s.on("/new/order/order", OrderPaths::order);
        // my orders (close an unpaid order) and the pay screens: its seats and a contest registration go free
        s.on("/new/order/order_cancel", r -> {
            Store.Order o = r.store.order(r.p("order_id"));
            if (o == null || own(r, o.StudentID) == null) return fail("订单不存在");
            if (!"未支付".equals(o.orderStatus)) return fail("该订单不能取消");
            o.orderStatus = "已取消";
            r.store.seats.removeIf(h -> h.orderId.equals(o.orderId));
            r.store.contest.registrations.removeIf(x -> o.orderId.equals(x.orderId));
            return ok("订单已关闭");
        });
        s.on("/new/order/reorder", r -> {
            Store.Order o = r.store.order(r.p("order_id"));
            if (o == null || own(r, o.StudentID) == null) return fail("订单不存在");
            if (!"未支付".equals(o.orderStatus)) return fail("该订单已" + o.orderStatus.substring(1) + "，不能再支付");
            if (!r.p("payment_method").matches("alipay|wxpay")) return fail("不支持的支付方式");
            o.payment = r.p("payment_method");
            return sign(o);
        });
        s.on("/new/member/get_upcoming_voucher", r -> {
            if (own(r, r.p("StudentID")) == null) return m("result", "failed", "msg", "学员不存在");
            List<Object> list = new ArrayList<>();
            for (Store.Voucher v : r.store.vouchers)
                if (v.student.equals(r.p("StudentID")) && !v.used && !LocalDate.parse(v.expireTime).isAfter(LocalDate.now().plusDays(60)))
                    list.add(v);
            return m("result", "success", "msg", "", "list", list);
        });
        s.on("/new/member/signup_contest_class", OrderPaths::signup);
        s.on("/studentStu_get.php", r -> {
            if (own(r, r.p("stuid")) == null) return error("学员不存在");
            return m("ret", "success", "info", r.store.addresses.getOrDefault(r.p("stuid"), new Store.Address()));
        });
        s.on("/studentStu_set.php", r -> {
            if (own(r, r.p("stuid")) == null) return error("学员不存在");
            for (String k : new String[]{"province", "city", "area", "cun", "hao", "shi"})
                if (r.p(k).trim().isEmpty()) return error("请填写完整的地址");
            if (!r.p("zipcode").matches("\\d{6}")) return error("邮编应为6位数字");
            Store.Address a = new Store.Address();
            a.province = r.p("province");
            a.city = r.p("city");
            a.area = r.p("area");
            a.cun = r.p("cun");
            a.hao = r.p("hao");
            a.shi = r.p("shi");
            a.zipCode = r.p("zipcode");
            r.store.addresses.put(r.p("stuid"), a);
            return m("ret", "success");
        });
    }

    /** What an order of these classes with these seats would be, or why it cannot be made. */
    static String check(Store store, Store.Student st, List<String> ids, List<String> seqs) {
        if (ids.isEmpty()) return "请选择课程";
        for (int i = 0; i < ids.size(); i++) {
            Store.Lesson l = store.lesson(ids.get(i));
            if (l == null) return "课程不存在";
            if (l.enroll_opened != 1) return l.name + " 尚未开放报名";
            if (taken(store, l) >= l.max_num) return l.name + " 已满员";
            if (CartPaths.liveOrder(store, st.StudentId, ids.get(i)) != null) return l.name + " 已有订单，请到我的订单中查看";
            Store.SeatLock h = held(store, st.StudentId, ids.get(i));
            if ("是".equals(l.ischooseseat) && (h == null || i >= seqs.size() || !String.valueOf(h.seq).equals(seqs.get(i))))
                return l.name + " 的座位已失效，请重新选座";
        }
        return null;
    }

    /** The student's unused vouchers that no live order holds, as PayInfoRet.Info.Coupon (type 0). */
    static List<Object> coupons(Store store, String sid) {
        List<Object> list = new ArrayList<>();
        for (Store.Voucher v : store.vouchers)
            if (v.student.equals(sid) && !v.used && !onOrder(store, v.id))
                list.add(m("id", Integer.parseInt(v.id), "type", 0, "value", Integer.parseInt(v.faceValue), "consume", 0,
                        "expire_time", v.expireTime, "start_season_code", "0"));
        return list;
    }

    static boolean onOrder(Store store, String voucherId) {
        for (Store.Order o : store.orders)
            if (live(o) && Arrays.asList(o.coupons.split(",")).contains(voucherId)) return true;
        return false;
    }

    static Object preorder(Req r, boolean multiple) {
        Store.Student st = own(r, r.p("sid"));
        if (st == null) return fail("学员不存在");
        List<String> ids = r.all("class_ids[]");
        String problem = check(r.store, st, ids, r.all("seqs[]"));
        if (problem != null) return fail(problem);
        double total = 0;
        int enroll = 0, book = 0, cloud = 0;
        List<Object> rules = new ArrayList<>();
        for (String id : ids) {
            Store.Lesson l = r.store.lesson(id);
            total += Double.parseDouble(l.fee);
            enroll += l.enroll_fee;
            book += l.book_fee;
            cloud += l.cloud_fee;
            rules.add(r.store.discounts.getOrDefault(id, new Store.Discount()));
        }
        double balance = Double.parseDouble(st.balance), due = total + enroll + book;
        Map<String, Object> info = m("total_fee", total, "enroll_fee", enroll, "book_fee", book, "cloud_fee", cloud,
                "transfer_account", st.balance, "vip_transfer_account", String.valueOf(st.balance2),
                "order_discount_rule", rules, "added_amount", "0", "alipay_hb", m("three", instalments(due, 3, 0.023), "six", instalments(due, 6, 0.045)));
        List<Object> offered = coupons(r.store, st.StudentId);
        if (multiple) {
            info.put("transfer_account_available", (int) Math.min(balance, due));
            info.put("vip_transfer_account_available", (int) Math.min(st.balance2, due));
            info.put("coupon_list", Collections.nCopies(ids.size(), offered)); // one group per class
        } else {
            info.put("transfer_account_available", String.format("%.2f", Math.min(balance, due)));
            info.put("vip_transfer_account_available", String.format("%.2f", Math.min(st.balance2, due)));
            info.put("coupon_list2", offered); // PackagePayActivity reads the flat list,
            info.put("coupon_list", Collections.singletonList(offered)); // PayActivity the first group
        }
        return m("ret", "success", "msg", "", "data", info);
    }

    /** Huabei instalments of the amount: each period's principal and charges at the total rate. */
    static Map<String, Object> instalments(double due, int n, double rate) {
        return m("rate", rate, "each_prin", Math.floor(due * 100 / n) / 100, "each_charges", Math.floor(due * rate * 100 / n) / 100);
    }

    static Object order(Req r) {
        Store.Student st = own(r, r.p("sid"));
        if (st == null) return fail("学员不存在");
        List<String> ids = r.all("class_ids[]"), seqs = r.all("seqs[]");
        String problem = check(r.store, st, ids, seqs);
        if (problem != null) return fail(problem);
        double transfer, vip;
        try {
            transfer = r.p("transfer_account").isEmpty() ? 0 : Double.parseDouble(r.p("transfer_account"));
            vip = r.p("vip_transfer_account").isEmpty() ? 0 : Double.parseDouble(r.p("vip_transfer_account"));
        } catch (NumberFormatException e) {
            return fail("抵扣金额不正确");
        }
        if (transfer < 0 || transfer > Double.parseDouble(st.balance) + 0.005) return fail("学费账户余额不足");
        if (vip < 0 || vip > st.balance2 + 0.005) return fail("VIP账户余额不足");
        double coupons = 0;
        List<String> used = new ArrayList<>();
        for (String id : r.p("coupon_ids").replaceAll("[\\[\\]]", "").split(",")) { // the app sends one JSON array of ids per class
            if (id.trim().isEmpty()) continue;
            Store.Voucher v = null;
            for (Store.Voucher x : r.store.vouchers) if (x.id.equals(id.trim()) && x.student.equals(st.StudentId)) v = x;
            if (v == null || v.used || onOrder(r.store, v.id)) return fail("代金券不可用");
            coupons += Double.parseDouble(v.faceValue);
            used.add(v.id);
        }
        Store.Order o = create(r.store, st, ids, transfer, vip, coupons);
        if (o == null) return fail("抵扣金额超过订单金额");
        o.coupons = String.join(",", used);
        o.payment = "wxpay".equals(r.p("payment_method")) ? "wxpay" : "alipay";
        return sign(o);
    }

    /** A new unpaid order of the classes (less their discounts): the seats the student holds in them go over to
     *  the order, and the classes leave the cart. Null when the amounts taken off exceed the total. */
    static Store.Order create(Store store, Store.Student st, List<String> ids, double transfer, double vip, double coupons) {
        double total = 0, off = transfer + vip + coupons;
        for (String id : ids) {
            Store.Lesson l = store.lesson(id);
            total += Double.parseDouble(l.fee) + l.enroll_fee + l.book_fee;
            off += Double.parseDouble(l.fee) * (1 - store.discounts.getOrDefault(id, new Store.Discount()).discount);
        }
        if (total - off < -0.005) return null;
        String orderId = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%06d", store.orders.size() + 1);
        List<Map<String, Object>> details = new ArrayList<>();
        for (String id : ids) {
            Store.Lesson l = store.lesson(id);
            Store.SeatLock h = held(store, st.StudentId, id);
            LocalTime from = LocalTime.parse(l.class_time.split("-")[0]), to = LocalTime.parse(l.class_time.split("-")[1]);
            Map<String, Object> d = new LinkedHashMap<>(m("enrollId", id, "type", "class", "price", l.fee,
                    "seq", h == null ? "" : String.valueOf(h.seq), "classRoomName", l.classroom,
                    "rel", m("classId", id, "type", l.is_vip ? "VIP班" : l.class_type, "year", l.year, "season", l.season.replaceAll("[^寒春夏秋]", ""), "campus", l.campus, "subject", l.subject,
                            "gradeStart", l.grade, "classType", l.class_type, "stage", l.stage, "startDate", l.start_date,
                            "startTime", from + ":00", "perLessonMin", Duration.between(from, to).toMinutes(), "weekly", l.weekday)));
            if (h != null) {
                Map<String, Object> seat = CartPaths.seat(l, h.seq, 1);
                d.put("seat", seat.get("row") + "*" + seat.get("col")); // row*seat, as Tools.getSeat reads it
                h.orderId = orderId;
            }
            details.add(d);
            store.cart.getOrDefault(st.StudentId, new ArrayList<>()).remove(id);
        }
        Store.Order o = store.addOrder(orderId, st, "class", String.format("%.2f", Math.max(0, total - off)), String.format("%.2f", total), details);
        o.transfer = transfer;
        o.vipTransfer = vip;
        return o;
    }

    /** The pay sign of an unpaid order: an Alipay order string (PrePaySignRet) or a WeChat pay request
     *  (PayWeChatSignRet). */
    static Object sign(Store.Order o) {
        if ("wxpay".equals(o.payment)) return ok("", "info", m("order_id", o.orderId, "order", wechat(o.orderId)));
        return ok("", "info", m("alipaySign", alipay(o), "orderId", o.orderId));
    }

    static String alipay(Store.Order o) {
        return alipay(o.orderId, o.alipayFee != null ? o.alipayFee : o.totalFee, "课程报名");
    }

    /** A WeChat pay request for the order (or top-up) number. */
    static Map<String, Object> wechat(String no) {
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, Object> req = m("appid", "wx0000000000000000", "partnerid", "1900000109", "prepayid",
                "wx" + no + stamp, "packageSign", "Sign=WXPay", "noncestr", Store.md5(no + stamp).substring(0, 16),
                "timestamp", stamp);
        req.put("sign", Store.md5(req.toString()).toUpperCase());
        return req;
    }

    /** The Alipay order string of the order (or top-up) number: what the Alipay SDK is handed. */
    static String alipay(String no, String fee, String subject) {
        String content = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + System.currentTimeMillis() / 1000
                + "&biz_content={\"out_trade_no\":\"" + no + "\",\"total_amount\":\"" + fee + "\",\"subject\":\"" + subject + "\"}";
        return content + "&sign=" + Store.md5(content);
    }

    /** The legacy sign-up (PaySignDialog): an order of the classes for the student, or a new sign of the
     *  unpaid order it names; PaySignRet carries the Alipay order string in load. */
    static Object signup(Req r) {
        Store.Student st = own(r, r.p("stuid"));
        if (st == null) return m("result", "failed", "msg", "学员不存在");
        if ("contest".equals(r.p("type"))) return ContestPaths.confirm(r.store, st, r.p("enrollid"));
        if (!"class".equals(r.p("type"))) return m("result", "failed", "msg", "暂不支持该报名类型");
        Store.Order o = r.store.order(r.p("orderid"));
        if (o == null || !o.StudentID.equals(st.StudentId) || !"未支付".equals(o.orderStatus)) {
            List<String> ids = new ArrayList<>();
            for (String id : r.p("enrollid").split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            List<String> seqs = new ArrayList<>();
            for (String id : ids) {
                Store.SeatLock h = held(r.store, st.StudentId, id);
                seqs.add(h == null ? "" : String.valueOf(h.seq));
            }
            String problem = check(r.store, st, ids, seqs);
            if (problem != null) return m("result", "failed", "msg", problem);
            double fund = "yes".equals(r.p("usefund")) ? Double.parseDouble(st.balance) : 0;
            o = create(r.store, st, ids, 0, 0, 0);
            double fees = 0;
            for (String id : ids) fees += Double.parseDouble(r.store.lesson(id).fee);
            o.price = String.format("%.2f", fees); // the classes' fees, as PayOrderActivity adds them up (no enrolment or book fee)
            o.transfer = Math.min(fund, Double.parseDouble(o.price)); // PayOrderActivity reads no discount rule
            o.totalFee = String.format("%.2f", Double.parseDouble(o.price) - o.transfer);
        }
        return m("result", "success", "msg", "", "load", alipay(o), "orderid", o.orderId);
    }
}
