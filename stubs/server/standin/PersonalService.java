/*
 * Handles the seeker's paid-service routes. serviceList prices each seed package against the
 * member's points. pay checks the type, package, payment method and points, then inserts an unpaid
 * order into "orders". The order routes list, show, cancel, delete or re-offer payment only for
 * the caller's own orders: cancel needs status 0, and delete needs any other status. Points
 * convert to money at the seed points_rate, which is floored at 1; pay rounds the deduction down
 * to cents, while offer rounds it to whole units. active is what the resume detail reads: a
 * status-1 order counts while its paytime (or its addtime when paytime is 0), plus days times
 * 86400 seconds, is still ahead of now. No route here sets status 1.
 */
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * v1_0/personal/service/...: the seeker's paid services (resume pinning "stick", highlight tag "tag"), packages from
 * seed "personal_services" (points_rate = points per yuan). Orders go into "orders" (uid, utype 2) and stay unpaid
 * (status 0; 1 paid, 2 cancelled): only test code marks one paid (status 1, paytime). A paid order is in force for its
 * days from paytime, and that is what the resume's stick / strong_tag show.
 */
class PersonalService {
    private static final String[][] TYPES = {{"stick", "简历置顶"}, {"tag", "醒目标签"}};

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("v1_0/personal/service/serviceList", r -> {
            JSONObject me = Personal.seeker(r);
            String type = typeText(r.param("type")) == null ? null : r.param("type");
            if (type == null) {
                throw new StandInServer.Fail(500, "服务类型错误");
            }
            List<JSONObject> items = new ArrayList<>();
            for (Object o : st.seedObject("personal_services").getJSONArray(type)) {
                items.add(offer(st, (JSONObject) o, me));
            }
            JSONObject result = new JSONObject();
            result.put("items", items);
            result.put("member_points", me.getIntValue("points"));
            return result;
        });

        s.route("v1_0/personal/service/pay", r -> {
            JSONObject me = Personal.seeker(r);
            Personal.myResume(st, r);
            String type = r.param("service_type");
            if (typeText(type) == null) {
                throw new StandInServer.Fail(500, "服务类型错误");
            }
            if (active(st, me.get("id"), type) != null) {
                throw new StandInServer.Fail(500, type.equals("stick") ? "当前简历已置顶" : "当前简历已设置。");
            }
            JSONObject pack = pack(st, type, r.param("service_id"));
            String tag = r.param("tag_text", "").trim();
            if (type.equals("tag") && tag.isEmpty()) {
                throw new StandInServer.Fail(500, "请选择标签");
            }
            String payment = payment(r);
            int points = r.intParam("deduct_points", 0);
            int rate = rate(st);
            if (points < 0 || points > 0 && (pack.getIntValue("enable_points_deduct") != 1
                    || points > me.getIntValue("points") || points > pack.getBigDecimal("deduct_max").intValue() * rate)) {
                throw new StandInServer.Fail(500, "可用积分不足");
            }
            BigDecimal expense = pack.getBigDecimal("expense");
            BigDecimal deduct = new BigDecimal(points).divide(new BigDecimal(rate), 2, RoundingMode.DOWN).min(expense);
            JSONObject order = new JSONObject();
            order.put("uid", me.get("id"));
            order.put("utype", 2);
            order.put("service_type", type);
            order.put("service_type_text", typeText(type));
            order.put("service_id", pack.get("id"));
            order.put("service_name", pack.get("name"));
            order.put("service_amount", money(expense));
            order.put("deduct_points", points);
            order.put("deduct_amount", money(deduct));
            order.put("amount", money(expense.subtract(deduct)));
            order.put("payment", payment);
            order.put("status", 0);
            order.put("add_platform", "app");
            JSONObject extra = new JSONObject();
            extra.put("days", pack.getIntValue("days"));
            extra.put("tag_text", tag);
            order.put("extra", extra);
            st.insert("orders", order);
            order.put("oid", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order.get("id"));
            return CompanyService.payReply(order);
        });

        s.route("v1_0/personal/service/orderList", r -> {
            JSONObject me = Personal.seeker(r);
            String type = r.param("service_type", "");
            String status = r.param("status", "");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject order : Personal.newestFirst(mine(st, me))) {
                if (typeText(type) != null && !type.equals(order.getString("service_type"))
                        || status.matches("\\d+") && order.getIntValue("status") != Integer.parseInt(status)) {
                    continue;
                }
                JSONObject item = new JSONObject();
                for (String field : new String[]{"id", "oid", "service_type", "service_type_text", "service_name", "amount",
                        "status", "addtime"}) {
                    item.put(field, order.get(field));
                }
                items.add(item);
            }
            JSONObject result = Store.page(items, r);
            JSONArray types = new JSONArray();
            types.add(option("全部", ""));
            for (String[] t : TYPES) {
                types.add(option(t[1], t[0]));
            }
            JSONArray states = new JSONArray();
            states.add(option("全部", -1));
            states.add(option("待支付", 0));
            states.add(option("已完成", 1));
            states.add(option("已取消", 2));
            result.put("filter_type", types);
            result.put("filter_status", states);
            return result;
        });

        s.route("v1_0/personal/service/orderDetail", r -> {
            JSONObject order = order(st, r);
            JSONObject o = new JSONObject();
            for (String field : new String[]{"id", "oid", "service_type", "service_type_text", "service_id", "service_name",
                    "service_amount", "deduct_points", "deduct_amount", "amount", "status", "payment", "paytime", "addtime",
                    "add_platform", "extra"}) {
                o.put(field, order.get(field));
            }
            o.put("status_text", new String[]{"待支付", "已完成", "已取消"}[order.getIntValue("status")]);
            o.put("payment_text", "wxpay".equals(order.getString("payment")) ? "微信支付"
                    : "alipay".equals(order.getString("payment")) ? "支付宝" : "后台支付");
            return o;
        });
        s.route("v1_0/personal/service/orderCancel", r -> {
            JSONObject order = order(st, r);
            if (order.getIntValue("status") != 0) {
                throw new StandInServer.Fail(500, "只有待支付的订单可以取消");
            }
            order.put("status", 2);
            return Personal.ok("订单已取消", null);
        });
        s.route("v1_0/personal/service/orderDel", r -> {
            JSONObject order = order(st, r);
            if (order.getIntValue("status") == 0) {
                throw new StandInServer.Fail(500, "请先取消订单");
            }
            st.table("orders").remove(order);
            return Personal.ok("订单已删除", null);
        });
        s.route("v1_0/personal/service/repay", r -> {
            JSONObject order = order(st, r);
            if (order.getIntValue("status") != 0) {
                throw new StandInServer.Fail(500, "该订单无需支付");
            }
            order.put("payment", payment(r));
            return CompanyService.payReply(order);
        });
    }

    /** The seeker's paid order of that service type that is still in force, or null. */
    static JSONObject active(Store st, Object uid, String type) {
        for (JSONObject order : st.where("orders", o -> Store.same(o.get("uid"), uid) && o.getIntValue("utype") == 2
                && type.equals(o.getString("service_type")) && o.getIntValue("status") == 1)) {
            long from = order.getLongValue("paytime") == 0 ? order.getLongValue("addtime") : order.getLongValue("paytime");
            if (from + order.getJSONObject("extra").getIntValue("days") * 86400L > Store.now()) {
                return order;
            }
        }
        return null;
    }

    /** A package as the seeker sees it: how much of it their points can pay. */
    private static JSONObject offer(Store st, JSONObject pack, JSONObject me) {
        JSONObject o = pack.clone();
        int rate = rate(st);
        BigDecimal expense = pack.getBigDecimal("expense");
        BigDecimal deduct = new BigDecimal(me.getIntValue("points") / rate).min(pack.getBigDecimal("deduct_max"))
                .min(expense).setScale(0, RoundingMode.DOWN);
        o.put("expense", money(expense));
        o.put("deduct_max", money(pack.getBigDecimal("deduct_max")));
        o.put("deduct_type", 1);
        o.put("enable_points_deduct", pack.getIntValue("enable_points_deduct") == 1 && deduct.signum() > 0 ? 1 : 0);
        o.put("enable_points_deduct_points", deduct.intValue() * rate);
        o.put("enable_points_deduct_expense", money(deduct));
        o.put("after_deduct_expense", money(expense.subtract(deduct)));
        return o;
    }

    private static JSONObject pack(Store st, String type, String id) throws StandInServer.Fail {
        for (Object o : st.seedObject("personal_services").getJSONArray(type)) {
            if (Store.same(((JSONObject) o).get("id"), id)) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Fail(500, "套餐不存在");
    }

    private static List<JSONObject> mine(Store st, JSONObject me) {
        return st.where("orders", o -> Store.same(o.get("uid"), me.get("id")) && o.getIntValue("utype") == 2);
    }

    private static JSONObject order(Store st, Request r) throws StandInServer.Fail {
        JSONObject me = Personal.seeker(r);
        for (JSONObject order : mine(st, me)) {
            if (Store.same(order.get("id"), r.param("id"))) {
                return order;
            }
        }
        throw new StandInServer.Fail(500, "订单不存在");
    }

    private static String payment(Request r) throws StandInServer.Fail {
        String payment = r.param("payment", "");
        if (!payment.equals("wxpay") && !payment.equals("alipay")) {
            throw new StandInServer.Fail(500, "请选择支付方式");
        }
        return payment;
    }


    private static String typeText(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return null;
    }

    private static int rate(Store st) {
        return Math.max(1, st.seedObject("personal_services").getIntValue("points_rate"));
    }

    private static JSONObject option(String label, Object value) {
        JSONObject o = new JSONObject();
        o.put("label", label);
        o.put("value", value);
        return o;
    }

    /** An amount as the app shows it and compares it ("0" when nothing is left to pay). */
    private static String money(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }
}
