package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** v1_0/home/company/...: the companies (table companies, written by the company side) as seekers find them. */
class HomeCompany {
    static void register(StandInServer s) {
        Store st = s.store;
        s.route("v1_0/home/company/index", r -> {
            List<JSONObject> found = st.where("companies", c -> c.getString("companyname") != null && matches(st, c, r));
            found = found.stream().sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("id")).reversed())
                    .collect(Collectors.toList());
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : found) {
                JSONObject item = Home.pick(c, "id", "companyname");
                item.put("setmeal_icon", Home.setmealIcon(c));
                item.put("logo_src", Home.src(st, c, "logo"));
                item.put("company_audit", c.getIntValue("audit"));
                texts(st, c, item);
                List<JSONObject> jobs = HomeJob.jobsOf(st, c.get("id"));
                item.put("jobnum", jobs.size());
                item.put("first_jobname", jobs.isEmpty() ? "" : jobs.get(0).getString("jobname"));
                items.add(item);
            }
            return Store.page(items, r);
        });
        s.route("v1_0/home/company/show", r -> {
            JSONObject c = st.find("companies", "id", r.param("id"));
            if (c == null || c.getString("companyname") == null) {
                throw new StandInServer.Fail(500, "企业不存在");
            }
            JSONObject me = st.memberByToken(r.header("user-token"));
            JSONObject base = Home.pick(c, "id", "companyname", "content", "short_desc", "website", "address", "map_lat", "map_lng",
                    "map_zoom", "audit");
            base.put("setmeal_icon", Home.setmealIcon(c));
            base.put("logo_src", Home.src(st, c, "logo"));
            texts(st, c, base);
            base.put("jobnum", HomeJob.jobsOf(st, c.get("id")).size());
            base.put("tag_text_arr", HomeJob.tags(st, c));
            JSONObject o = new JSONObject();
            o.put("base_info", base);
            o.put("has_attention", me != null && !st.where("attention_companies", a -> Store.same(a.get("company_id"), c.get("id"))
                    && Store.same(a.get("personal_uid"), me.get("id"))).isEmpty() ? 1 : 0);
            o.put("fans", st.where("attention_companies", a -> Store.same(a.get("company_id"), c.get("id"))).size());
            o.put("report", st.find("company_reports", "company_id", c.get("id")) == null ? 2 : 1);
            List<JSONObject> applies = st.where("job_applies", a -> Store.same(a.get("company_id"), c.get("id")));
            long looked = applies.stream().filter(a -> a.getIntValue("is_look") == 1).count();
            o.put("watch_percent", (applies.isEmpty() ? 0 : looked * 100 / applies.size()) + "%");
            o.put("field_rule", st.seed.get("company_field_rule"));
            List<JSONObject> imgs = new ArrayList<>();
            for (Object img : c.getJSONArray("img") == null ? new JSONArray() : c.getJSONArray("img")) {
                JSONObject i = (JSONObject) img;
                if (i.getIntValue("audit") != 2) {
                    imgs.add(new JSONObject().fluentPut("title", i.getString("title")).fluentPut("img_src", Home.src(st, i, "img")));
                }
            }
            o.put("img_list", imgs);
            o.put("share_url", Home.shareUrl("company", c.get("id")));
            return o;
        });
        s.route("v1_0/home/company/report", r -> {
            JSONObject report = st.find("company_reports", "company_id", r.param("id"));
            if (report == null) {
                throw new StandInServer.Fail(500, "该企业暂无实地认证报告");
            }
            return new JSONObject().fluentPut("certifier", report.getString("certifier"))
                    .fluentPut("evaluation", report.getString("evaluation")).fluentPut("addtime", Home.date(report.get("addtime")));
        });
    }

    private static void texts(Store st, JSONObject c, JSONObject into) {
        into.put("nature_text", Home.text(st, c, "nature", "companyNature"));
        into.put("scale_text", Home.text(st, c, "scale", "companyScale"));
        into.put("trade_text", Home.text(st, c, "trade", "trade"));
        into.put("district_text", HomeJob.district(st, c));
    }

    private static boolean matches(Store st, JSONObject c, Request r) {
        String keyword = r.param("keyword", "").trim();
        if (!keyword.isEmpty() && !c.getString("companyname").contains(keyword)) {
            return false;
        }
        for (String f : new String[]{"district1", "district2", "district3", "trade", "scale", "nature"}) {
            if (Home.set(r.param(f)) && !r.param(f).equals(String.valueOf(c.get(f)))) {
                return false;
            }
        }
        return true;
    }
}
