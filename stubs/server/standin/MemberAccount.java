package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/** v1_0/member/account/..., sendmail/authEmail, withdraw, upload: the signed-in member's own account. */
class MemberAccount {
    static void register(StandInServer s) {
        Store store = s.store;

        s.route("v1_0/member/account/index", r -> {
            JSONObject m = r.user();
            Member.complete(store, m);
            JSONObject o = new JSONObject();
            o.put("username", m.getString("username"));
            o.put("mobile", m.getString("mobile"));
            o.put("email", m.getString("email"));
            o.put("bind_qq", m.getString("qq_openid") != null ? 1 : 0);
            o.put("bind_weixin", m.getString("weixin_openid") != null ? 1 : 0);
            o.put("bind_sina", m.getString("sina_openid") != null ? 1 : 0);
            o.put("is_set_password", m.getString("password") == null || m.getString("password").isEmpty() ? 0 : 1);
            if (m.getIntValue("utype") == 1) {
                o.put("company_auth_text", Member.authText(store, m));
            }
            return o;
        });
        s.route("v1_0/member/account/loginlog", r -> {
            int uid = r.user().getIntValue("id");
            return Store.page(newestFirst(store.where("login_logs", l -> l.getIntValue("uid") == uid)), r);
        });
        s.route("v1_0/member/account/msglist", r -> {
            int uid = r.user().getIntValue("id");
            return Store.page(newestFirst(store.where("messages", l -> l.getIntValue("uid") == uid)), r);
        });

        s.route("v1_0/member/account/resetMobile", r -> {
            JSONObject m = r.user();
            String mobile = r.require("mobile", "请输入手机号");
            JSONObject other = Member.byMobile(store, mobile, m.getIntValue("utype"));
            if (other != null && other != m) {
                throw Member.fail("该手机号已被其他账号绑定");
            }
            MemberLogin.code(store, mobile, r);
            m.put("mobile", mobile);
            return Member.ok("手机号修改成功");
        });
        s.route("v1_0/member/sendmail/authEmail", r -> {
            JSONObject m = r.user();
            String email = r.require("email", "请输入邮箱");
            JSONObject other = Member.byEmail(store, email, m.getIntValue("utype"));
            if (other != null && other != m) {
                throw Member.fail("该邮箱已被其他账号绑定");
            }
            store.sendCode(email);
            return Member.ok("验证码已发送至您的邮箱");
        });
        s.route("v1_0/member/account/resetEmail", r -> {
            JSONObject m = r.user();
            String email = r.require("email", "请输入邮箱");
            if (!store.useCode(email, r.param("code", "").trim())) {
                throw Member.fail("验证码错误");
            }
            m.put("email", email);
            return Member.ok("邮箱绑定成功");
        });
        s.route("v1_0/member/account/resetPassword", r -> {
            JSONObject m = r.user();
            String password = r.require("password", "请输入新密码");
            if (!password.equals(r.param("password_confirm"))) {
                throw Member.fail("两次输入密码不一致");
            }
            String old = m.getString("password");
            if (old != null && !old.isEmpty() && !old.equals(r.param("old_password"))) {
                throw Member.fail("原密码错误");
            }
            m.put("password", password);
            return Member.ok("密码修改成功");
        });
        s.route("v1_0/member/account/resetUsername", r -> {
            JSONObject m = r.user();
            String username = r.require("username", "请输入新用户名").trim();
            JSONObject other = Member.byName(store, username, m.getIntValue("utype"));
            if (other != null && other != m) {
                throw Member.fail("该用户名已被使用");
            }
            m.put("username", username);
            return Member.ok("用户名修改成功");
        });

        s.route("v1_0/member/account/bindQq", r -> {
            JSONObject m = r.user();
            String openid = r.require("openid", "授权失败，请重试");
            JSONObject bound = MemberLogin.boundTo(store, "qq", openid, r.param("unionid"));
            if (bound != null && bound != m) {
                throw Member.fail("该QQ账号已绑定其他账号");
            }
            MemberLogin.bind(store, m, "qq", r);
            return Member.ok("绑定成功");
        });
        s.route("v1_0/member/account/unbind", r -> {
            JSONObject m = r.user();
            String type = r.require("type", "请选择解绑的账号");
            if (m.getString(type + "_openid") == null) {
                throw Member.fail("您尚未绑定" + MemberLogin.name(type) + "账号");
            }
            m.remove(type + "_openid");
            m.remove(type + "_unionid");
            m.remove(type + "_nickname");
            return Member.ok("解绑成功");
        });

        s.route("v1_0/member/withdraw", r -> {
            int uid = r.user().getIntValue("id");
            if (store.find("withdraws", "uid", uid) != null) {
                throw Member.fail("您已提交注销申请，请等待处理");
            }
            JSONObject apply = new JSONObject();
            apply.put("uid", uid);
            apply.put("status", 0);
            store.insert("withdraws", apply);
            return Member.ok("注销申请已提交，我们将尽快处理");
        });

        s.route("v1_0/member/upload/index", r -> {
            JSONObject m = r.user();
            String name = r.require("file", "请选择文件");
            JSONObject file = new JSONObject();
            file.put("uid", m.getIntValue("id"));
            file.put("name", name);
            store.insert("uploads", file);
            file.put("url", "https://www.jobportal.example/upload/" + file.getIntValue("id") + "/" + name);
            store.keepFile(file.getString("url"), r.files.get("file"));
            JSONObject o = new JSONObject();
            o.put("file_id", file.getIntValue("id"));
            o.put("file_url", file.getString("url"));
            return o;
        });
    }

    static List<JSONObject> newestFirst(List<JSONObject> rows) {
        rows.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("addtime"))
                .thenComparingInt(l -> l.getIntValue("id")).reversed());
        return rows;
    }
}
