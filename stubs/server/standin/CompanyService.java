package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * v1_0/company/service/...: packages (setmeal), value-added services, points and coupons, all from seed
 * "company_services" (points_rate = points per yuan). The company's package is a row of company_setmeals (made from
 * the seed's free package when first needed; its download_resume_point counts down). Orders go into "orders" (uid,
 * utype 1) and stay unpaid (status 0; 1 done, 2 cancelled): nothing here marks a money payment paid. Only where the
 * member's points pay the whole price (payment "duihuan", or a single service priced in points) are the points taken
 * and the service given at once (status 1, payment "points").
 */
class CompanyService {
    private static final String[][] TYPES = {{"setmeal", "套餐升级"}, {"points", "积分充值"}, {"jobstick", "职位置顶"},
            {"emergency", "职位紧急"}, {"resume_package", "简历包"}, {"refresh_job_package", "智能刷新"},
            {"single_job_refresh", "职位刷新"}, {"single_resume_down", "简历下载"}};

    static void register(StandInServer s) {
        Store st = s.store;

        s.route("v1_0/company/service/mysetmeal", r -> {
            JSONObject me = Company.member(r);
            JSONObject c = st.find("companies", "uid", me.get("id"));
            JSONObject o = new JSONObject();
            o.put("info", Home.pick(setmeal(st, me), "name", "deadline", "jobs_meanwhile", "download_resume_point",
                    "refresh_jobs_free_perday", "download_resume_max_perday", "service_added_discount", "enable_video_interview",
                    "enable_poster", "show_apply_contact"));
            o.put("company_info", new JSONObject().fluentPut("companyname", c == null ? "" : c.getString("companyname"))
                    .fluentPut("logo_src", c == null ? "" : Home.src(st, c, "logo")));
            return o;
        });
        s.route("v1_0/company/service/setmealList", r -> {
            JSONObject me = Company.member(r);
            List<JSONObject> coupons = coupons(st, me);
            List<JSONObject> items = new ArrayList<>();
            for (Object o : services(st).getJSONArray("setmeal")) {
                JSONObject pack = (JSONObject) o;
                if (pack.getIntValue("is_display") != 1) {
                    continue;
                }
                JSONObject item = pack.clone();
                item.remove("is_display");
                List<JSONObject> usable = new ArrayList<>();
                for (JSONObject coupon : coupons) {
                    if (Store.same(coupon.get("coupon_bind_setmeal_id"), pack.get("id"))) {
                        usable.add(new JSONObject().fluentPut("id", coupon.get("id")).fluentPut("name", coupon.get("coupon_name"))
                                .fluentPut("face_value", coupon.get("coupon_face_value")));
                    }
                }
                item.put("couponList", usable);
                items.add(item);
            }
            return new JSONObject().fluentPut("items", items);
        });
        s.route("v1_0/company/service/couponList", r -> {
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject coupon : coupons(st, Company.member(r))) {
                items.add(Home.pick(coupon, "id", "number", "coupon_name", "coupon_face_value", "coupon_bind_setmeal_id",
                        "setmeal_name", "overtime_soon", "usetime", "addtime", "deadline"));
            }
            return new JSONObject().fluentPut("items", items);
        });
        s.route("v1_0/company/service/serviceList", r -> {
            JSONObject me = Company.member(r);
            String type = r.param("type", "");
            JSONArray packs = services(st).getJSONArray(type);
            if (!type.matches("jobstick|emergency|resume_package|job_refresh") || packs == null) {
                throw new StandInServer.Fail(500, "服务类型错误");
            }
            List<JSONObject> items = new ArrayList<>();
            for (Object o : packs) {
                items.add(offer(st, me, (JSONObject) o));
            }
            List<JSONObject> jobs = new ArrayList<>();
            for (JSONObject job : CompanyJob.jobs(st, me)) {
                if (HomeJob.visible(job)) {
                    jobs.add(Home.pick(job, "id", "jobname"));
                }
            }
            return new JSONObject().fluentPut("member_points", me.getIntValue("points")).fluentPut("items", items)
                    .fluentPut("joblist", jobs);
        });
        s.route("v1_0/company/service/pointsList", r -> {
            JSONObject me = Company.member(r);
            return new JSONObject().fluentPut("member_points", me.getIntValue("points"))
                    .fluentPut("items", services(st).getJSONArray("points"));
        });

        s.route("v1_0/company/service/pay", r -> {
            JSONObject me = Company.member(r);
            String type = r.param("service_type", "");
            String payment = r.param("payment", "");
            if (!payment.equals("wxpay") && !payment.equals("alipay") && !payment.equals("duihuan")) {
                throw new StandInServer.Fail(500, "请选择支付方式");
            }
            JSONObject order = newOrder(me, type);
            JSONObject extra = order.getJSONObject("extra");
            JSONObject coupon = null;
            BigDecimal amount;
            if (type.equals("setmeal") || type.equals("points")) {
                if (payment.equals("duihuan")) {
                    throw new StandInServer.Fail(500, "请选择支付方式");
                }
                JSONObject pack = pack(st, type, r.param("service_id"));
                amount = pack.getBigDecimal("expense");
                order.put("service_amount", money(amount));
                if (type.equals("setmeal")) {
                    if (pack.getIntValue("is_display") != 1) {
                        throw new StandInServer.Fail(500, "套餐不存在");
                    }
                    extra.put("setmeal_id", pack.getIntValue("id"));
                    extra.put("days", pack.getIntValue("days"));
                    extra.put("add_points", pack.getIntValue("gift_point"));
                    if (r.intParam("coupon_id", 0) != 0) {
                        for (JSONObject c : coupons(st, me)) {
                            if (Store.same(c.get("id"), r.param("coupon_id")) && Store.same(c.get("coupon_bind_setmeal_id"), pack.get("id"))) {
                                coupon = c;
                            }
                        }
                        if (coupon == null) {
                            throw new StandInServer.Fail(500, "优惠券不可用");
                        }
                        amount = amount.subtract(coupon.getBigDecimal("coupon_face_value")).max(BigDecimal.ZERO);
                        extra.put("coupon_info", new JSONObject().fluentPut("id", coupon.get("id"))
                                .fluentPut("name", coupon.get("coupon_name")).fluentPut("face_value", coupon.get("coupon_face_value")));
                    }
                } else {
                    extra.put("add_points", pack.getIntValue("points"));
                }
                order.put("service_id", pack.getIntValue("id"));
                order.put("service_name", pack.getString("name"));
                order.put("service_amount_after_discount", money(amount));
                order.put("deduct_points", 0);
                order.put("deduct_amount", "0");
            } else {
                JSONObject pack = pack(st, type.equals("refresh_job_package") ? "job_refresh" : type, r.param("service_id"));
                JSONObject offer = offer(st, me, pack);
                JSONObject job = null;
                if (!type.equals("resume_package")) {
                    if (r.intParam("jobid", 0) == 0) {
                        throw new StandInServer.Fail(500, "请选择职位");
                    }
                    job = CompanyJob.own(st, r, r.param("jobid"));
                    extra.put("jobid", job.getIntValue("id"));
                    extra.put("jobname", job.getString("jobname"));
                }
                if (type.equals("refresh_job_package")) {
                    if (r.param("starttime", "").isEmpty()) {
                        throw new StandInServer.Fail(500, "请选择开始刷新时间");
                    }
                    if (r.intParam("timerange", 0) <= 0) {
                        throw new StandInServer.Fail(500, "请选择刷新间隔");
                    }
                    extra.put("starttime", r.param("starttime"));
                    extra.put("timerange", r.intParam("timerange", 0));
                }
                int points = r.intParam("deduct_points", 0);
                if (points != 0 && (offer.getIntValue("enable_points_deduct") != 1 || points != offer.getIntValue("enable_points_deduct_points"))) {
                    throw new StandInServer.Fail(500, "可用积分不足");
                }
                BigDecimal deduct = points == 0 ? BigDecimal.ZERO : offer.getBigDecimal("enable_points_deduct_expense");
                amount = offer.getBigDecimal("expense").subtract(deduct);
                order.put("service_id", pack.getIntValue("id"));
                order.put("service_name", pack.getString("name"));
                order.put("service_amount", money(pack.getBigDecimal("expense")));
                order.put("service_amount_after_discount", offer.getString("expense"));
                order.put("deduct_points", points);
                order.put("deduct_amount", money(deduct));
                extra.put("days", pack.getIntValue("days"));
                extra.put("service_added_discount", setmeal(st, me).getFloatValue("service_added_discount"));
                if (payment.equals("duihuan")) {
                    if (amount.signum() > 0 || points == 0) {
                        throw new StandInServer.Fail(500, "积分不足，请选择支付方式");
                    }
                    order.put("amount", "0");
                    exchange(st, me, order, points);
                    give(st, me, type, pack, job, extra);
                    return payReply(order);
                }
            }
            order.put("amount", money(amount));
            order.put("payment", payment);
            st.insert("orders", order);
            if (coupon != null) {
                coupon.put("order_id", order.getIntValue("id"));
            }
            return payReply(order);
        });
        // a single job refresh or resume download that the free allowance no longer covers: at the quote's price in
        // points (deduct_points) it is done at once, in money it makes an unpaid order
        s.route("v1_0/company/service/pay_direct_service", r -> {
            JSONObject me = Company.member(r);
            String type = r.param("service_type", "");
            if (!type.equals("single_job_refresh") && !type.equals("single_resume_down")) {
                throw new StandInServer.Fail(500, "服务类型错误");
            }
            String payment = r.param("payment", "");
            if (!payment.equals("wxpay") && !payment.equals("alipay")) {
                throw new StandInServer.Fail(500, "请选择支付方式");
            }
            JSONObject order = newOrder(me, type);
            JSONObject extra = order.getJSONObject("extra");
            JSONObject job = null;
            JSONObject resume = null;
            if (type.equals("single_job_refresh")) {
                job = CompanyJob.own(st, r, r.param("jobid"));
                extra.put("jobid", job.getIntValue("id"));
                extra.put("jobname", job.getString("jobname"));
            } else {
                resume = st.find("resumes", "id", r.param("resumeid"));
                if (resume == null) {
                    throw new StandInServer.Fail(500, "简历不存在");
                }
                if (CompanyResume.downloaded(st, me, resume)) {
                    throw new StandInServer.Fail(500, "您已下载过该简历");
                }
                extra.put("resume_id", resume.getIntValue("id"));
            }
            JSONObject quote = quote(st, me, type);
            BigDecimal expense = services(st).getJSONObject(type).getBigDecimal("expense");
            order.put("service_name", typeText(type));
            order.put("service_amount", money(expense));
            order.put("service_amount_after_discount", money(expense));
            int points = r.intParam("deduct_points", 0);
            if (points != 0) {
                if (!quote.getString("use_type").equals("points") || points != quote.getIntValue("need_expense")) {
                    throw new StandInServer.Fail(500, "可用积分不足");
                }
                order.put("deduct_points", points);
                order.put("deduct_amount", money(expense));
                order.put("amount", "0");
                exchange(st, me, order, points);
                if (job != null) {
                    job.put("refreshtime", Store.now());
                } else {
                    CompanyResume.download(st, me, resume, "points");
                }
                return payReply(order);
            }
            order.put("deduct_points", 0);
            order.put("deduct_amount", "0");
            order.put("amount", money(expense));
            order.put("payment", payment);
            st.insert("orders", order);
            return payReply(order);
        });

        s.route("v1_0/company/service/orderList", r -> {
            JSONObject me = Company.member(r);
            String type = Company.filter(r, "service_type");
            String status = Company.filter(r, "status");
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject order : Company.newestFirst(orders(st, me))) {
                if (type != null && !type.equals(order.getString("service_type"))
                        || status != null && status.matches("\\d+") && order.getIntValue("status") != Integer.parseInt(status)) {
                    continue;
                }
                items.add(Home.pick(order, "id", "oid", "service_type", "service_type_text", "service_id", "service_name",
                        "service_amount", "service_amount_after_discount", "deduct_points", "deduct_amount", "amount", "status",
                        "payment", "paytime", "addtime", "add_platform"));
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
        s.route("v1_0/company/service/orderDetail", r -> {
            JSONObject order = order(st, r);
            JSONObject o = Home.pick(order, "id", "oid", "service_type", "service_type_text", "service_id", "service_name",
                    "service_amount", "service_amount_after_discount", "deduct_points", "deduct_amount", "amount", "status",
                    "payment", "paytime", "addtime", "add_platform", "extra");
            o.put("status_text", new String[]{"待支付", "已完成", "已取消"}[order.getIntValue("status")]);
            o.put("payment_text", "wxpay".equals(order.getString("payment")) ? "微信支付"
                    : "alipay".equals(order.getString("payment")) ? "支付宝" : "后台支付");
            return o;
        });
        s.route("v1_0/company/service/orderCancel", r -> {
            JSONObject order = order(st, r);
            if (order.getIntValue("status") != 0) {
                throw new StandInServer.Fail(500, "只有待支付的订单可以取消");
            }
            order.put("status", 2);
            st.where("coupons", c -> Store.same(c.get("order_id"), order.get("id"))).forEach(c -> c.put("order_id", 0));
            return Company.ok("订单已取消", null);
        });
        s.route("v1_0/company/service/orderDel", r -> {
            JSONObject order = order(st, r);
            if (order.getIntValue("status") == 0) {
                throw new StandInServer.Fail(500, "请先取消订单");
            }
            st.table("orders").remove(order);
            return Company.ok("订单已删除", null);
        });
        s.route("v1_0/company/service/repay", r -> {
            JSONObject order = order(st, r);
            if (order.getIntValue("status") != 0) {
                throw new StandInServer.Fail(500, "该订单无需支付");
            }
            String payment = r.param("payment", "");
            if (!payment.equals("wxpay") && !payment.equals("alipay")) {
                throw new StandInServer.Fail(500, "请选择支付方式");
            }
            order.put("payment", payment);
            return payReply(order);
        });
    }

    /** The company member's package (company_setmeals), made from the seed's free package the first time. */
    static JSONObject setmeal(Store st, JSONObject me) {
        JSONObject mine = st.find("company_setmeals", "uid", me.get("id"));
        if (mine == null) {
            JSONObject free = null;
            for (Object o : services(st).getJSONArray("setmeal")) {
                if (Store.same(((JSONObject) o).get("id"), services(st).get("setmeal_default"))) {
                    free = (JSONObject) o;
                }
            }
            mine = new JSONObject();
            for (String f : new String[]{"name", "jobs_meanwhile", "download_resume_point", "refresh_jobs_free_perday",
                    "download_resume_max_perday", "service_added_discount", "enable_video_interview", "enable_poster",
                    "show_apply_contact"}) {
                mine.put(f, free == null ? null : free.get(f));
            }
            mine.put("uid", me.getIntValue("id"));
            mine.put("setmeal_id", free == null ? 0 : free.getIntValue("id"));
            mine.put("deadline", 0L);
            st.insert("company_setmeals", mine);
        }
        return mine;
    }

    /**
     * The price of a single service the allowance no longer covers (bean FastPayGet, done 0): in points when the
     * member has enough of them, else in money; discount: the best price per use among the matching packages
     * (smart refresh, resume package) against the single price, in tenths ("4" = 40%).
     */
    static JSONObject quote(Store st, JSONObject me, String type) {
        BigDecimal expense = services(st).getJSONObject(type).getBigDecimal("expense");
        int points = expense.multiply(new BigDecimal(rate(st))).setScale(0, RoundingMode.UP).intValue();
        boolean byPoints = me.getIntValue("points") >= points;
        String per = type.equals("single_job_refresh") ? "times" : "download_resume_point";
        BigDecimal best = expense;
        for (Object o : services(st).getJSONArray(type.equals("single_job_refresh") ? "job_refresh" : "resume_package")) {
            JSONObject pack = (JSONObject) o;
            if (pack.getIntValue(per) > 0) {
                best = best.min(pack.getBigDecimal("expense").divide(new BigDecimal(pack.getIntValue(per)), 4, RoundingMode.HALF_UP));
            }
        }
        JSONObject o = new JSONObject();
        o.put("done", 0);
        o.put("use_type", byPoints ? "points" : "money");
        o.put("need_expense", byPoints ? String.valueOf(points) : money(expense));
        o.put("discount", best.multiply(BigDecimal.TEN).divide(expense, 1, RoundingMode.HALF_UP).floatValue());
        return o;
    }

    /** A value-added service as the company sees it: the package's discount applied, and what its points pay. */
    private static JSONObject offer(Store st, JSONObject me, JSONObject pack) {
        JSONObject o = pack.clone();
        int rate = rate(st);
        float discount = setmeal(st, me).getFloatValue("service_added_discount");
        BigDecimal expense = pack.getBigDecimal("expense");
        if (discount > 0) {
            expense = expense.multiply(new BigDecimal(String.valueOf(discount))).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
        }
        BigDecimal deduct = new BigDecimal(me.getIntValue("points") / rate).min(pack.getBigDecimal("deduct_max"))
                .min(expense).setScale(0, RoundingMode.DOWN);
        o.put("discount", discount);
        o.put("expense", money(expense));
        o.put("deduct_max", money(pack.getBigDecimal("deduct_max")));
        o.put("deduct_type", 1);
        o.put("enable_points_deduct", pack.getIntValue("enable_points_deduct") == 1 && deduct.signum() > 0 ? 1 : 0);
        o.put("enable_points_deduct_points", deduct.intValue() * rate);
        o.put("enable_points_deduct_expense", money(deduct));
        o.put("after_deduct_expense", money(expense.subtract(deduct)));
        return o;
    }

    /** The member's coupons not used, not given to an order and not expired (each company gets the seed's once). */
    private static List<JSONObject> coupons(Store st, JSONObject me) {
        List<JSONObject> mine = st.where("coupons", c -> Store.same(c.get("uid"), me.get("id")));
        if (mine.isEmpty() && st.where("coupons_given", g -> Store.same(g.get("uid"), me.get("id"))).isEmpty()) {
            st.insert("coupons_given", new JSONObject().fluentPut("uid", me.getIntValue("id")));
            for (Object o : services(st).getJSONArray("coupons")) {
                JSONObject seed = (JSONObject) o;
                JSONObject coupon = new JSONObject();
                coupon.put("uid", me.getIntValue("id"));
                coupon.put("coupon_name", seed.getString("name"));
                coupon.put("coupon_face_value", seed.getFloatValue("face_value"));
                coupon.put("coupon_bind_setmeal_id", seed.getIntValue("bind_setmeal_id"));
                JSONObject pack = null;
                for (Object p : services(st).getJSONArray("setmeal")) {
                    if (Store.same(((JSONObject) p).get("id"), seed.get("bind_setmeal_id"))) {
                        pack = (JSONObject) p;
                    }
                }
                coupon.put("setmeal_name", pack == null ? "" : pack.getString("name"));
                coupon.put("usetime", 0L);
                coupon.put("order_id", 0);
                coupon.put("deadline", Store.now() + seed.getIntValue("days") * 86400L);
                st.insert("coupons", coupon);
                coupon.put("number", "C" + Company.time(Store.now(), "yyyyMMdd") + coupon.get("id"));
            }
            mine = st.where("coupons", c -> Store.same(c.get("uid"), me.get("id")));
        }
        List<JSONObject> usable = new ArrayList<>();
        for (JSONObject c : mine) {
            if (c.getLongValue("usetime") == 0 && c.getIntValue("order_id") <= 0 && c.getLongValue("deadline") > Store.now()) {
                c.put("overtime_soon", c.getLongValue("deadline") - Store.now() < 3 * 86400L ? 1 : 2);
                usable.add(c);
            }
        }
        return usable;
    }

    /** Takes the points that pay the whole order and keeps the order as done. */
    private static void exchange(Store st, JSONObject me, JSONObject order, int points) throws StandInServer.Fail {
        if (me.getIntValue("points") < points) {
            throw new StandInServer.Fail(500, "可用积分不足");
        }
        Member.points(st, me, -points, "兑换" + order.getString("service_name"), order.getString("service_type"));
        order.put("payment", "points");
        order.put("status", 1);
        order.put("paytime", Store.now());
        st.insert("orders", order);
    }

    /** What a value-added service paid in points gives. */
    private static void give(Store st, JSONObject me, String type, JSONObject pack, JSONObject job, JSONObject extra) {
        long until = Store.now() + pack.getIntValue("days") * 86400L;
        switch (type) {
            case "jobstick":
                job.put("stick", 1);
                job.put("stick_endtime", until);
                break;
            case "emergency":
                job.put("emergency", 1);
                job.put("emergency_endtime", until);
                break;
            case "resume_package":
                JSONObject setmeal = setmeal(st, me);
                setmeal.put("download_resume_point", setmeal.getIntValue("download_resume_point") + pack.getIntValue("download_resume_point"));
                break;
            default:
                job.put("auto_refresh", 1);
                job.put("refresh_starttime", extra.get("starttime"));
                job.put("refresh_timerange", extra.get("timerange"));
                job.put("refresh_times", pack.getIntValue("times"));
                break;
        }
    }

    private static JSONObject newOrder(JSONObject me, String type) throws StandInServer.Fail {
        String text = typeText(type);
        if (text == null) {
            throw new StandInServer.Fail(500, "服务类型错误");
        }
        JSONObject order = new JSONObject();
        order.put("uid", me.getIntValue("id"));
        order.put("utype", 1);
        order.put("service_type", type);
        order.put("service_type_text", text);
        order.put("status", 0);
        order.put("add_platform", "app");
        order.put("note", "");
        order.put("oid", Company.time(Store.now(), "yyyyMMddHHmmss") + (int) (Math.random() * 9000 + 1000));
        order.put("extra", new JSONObject());
        return order;
    }

    private static JSONObject pack(Store st, String type, String id) throws StandInServer.Fail {
        JSONArray packs = services(st).getJSONArray(type);
        for (Object o : packs == null ? new JSONArray() : packs) {
            if (Store.same(((JSONObject) o).get("id"), id)) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Fail(500, "套餐不存在");
    }

    private static List<JSONObject> orders(Store st, JSONObject me) {
        return st.where("orders", o -> Store.same(o.get("uid"), me.get("id")) && o.getIntValue("utype") == 1);
    }

    private static JSONObject order(Store st, Request r) throws StandInServer.Fail {
        JSONObject me = Company.member(r);
        for (JSONObject order : orders(st, me)) {
            if (Store.same(order.get("id"), r.param("id"))) {
                return order;
            }
        }
        throw new StandInServer.Fail(500, "订单不存在");
    }

    /**
     * What the app hands to the payment app: WeChat's app-payment fields as JSON, or Alipay's order string; the
     * payment itself never happens here. pay_status 1 only for an order the points paid.
     */
    static JSONObject payReply(JSONObject order) {
        String parameter = "";
        if ("wxpay".equals(order.getString("payment"))) {
            JSONObject wx = new JSONObject(true);
            // WeChat Pay's app payment expects a real app id, the merchant id as partnerid, a
            // prepayid returned by its unified-order API and a sign computed over these fields.
            // This stub fills appid, partnerid and sign with fixed strings and builds prepayid
            // from the order's oid, so the WeChat SDK cannot start a real payment with them.
            wx.put("appid", "YOUR_WECHAT_APP_ID");
            wx.put("partnerid", "standin");
            wx.put("prepayid", "wx" + order.getString("oid"));
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            wx.put("timestamp", String.valueOf(Store.now()));
            wx.put("sign", "standin");
            parameter = wx.toJSONString();
        } else if ("alipay".equals(order.getString("payment"))) {
            // Alipay's app SDK expects a signed order string carrying app_id, method, charset,
            // sign_type, timestamp, version, biz_content and sign. This stub sends only three
            // unsigned, unencoded pairs, so no real Alipay payment can start from it.
            parameter = "out_trade_no=" + order.getString("oid") + "&total_amount=" + order.getString("amount")
                    + "&subject=" + order.getString("service_name");
        }
        return new JSONObject().fluentPut("parameter", parameter).fluentPut("pay_status", order.getIntValue("status") == 1 ? 1 : 0);
    }

    private static JSONObject services(Store st) {
        return st.seedObject("company_services");
    }

    private static int rate(Store st) {
        return Math.max(1, services(st).getIntValue("points_rate"));
    }

    private static String typeText(String type) {
        for (String[] t : TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return null;
    }

    private static JSONObject option(String label, Object value) {
        return new JSONObject().fluentPut("label", label).fluentPut("value", value);
    }

    /** An amount as the app shows it ("0" when nothing is left to pay). */
    private static String money(BigDecimal amount) {
        return amount.signum() == 0 ? "0" : amount.stripTrailingZeros().toPlainString();
    }
}
