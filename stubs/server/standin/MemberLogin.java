package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** v1_0/member/sendsms, sendmail, login, reg, bind, forget, appeal: codes, signing in, registering, resetting. */
class MemberLogin {
    /** The binding fields a third-party account keeps on the member row, by the app's type name. */
    private static final String[] TYPES = {"qq", "weixin", "sina"};

    static void register(StandInServer s) {
        Store store = s.store;

        s.route("v1_0/member/sendsms/reg", r -> {
            String mobile = r.require("mobile", "请输入手机号");
            captcha(store, r, true);
            if (Member.byMobile(store, mobile, r.intParam("utype", 2)) != null) {
                throw Member.fail("该手机号已注册，请直接登录");
            }
            store.sendCode(mobile);
            return Member.ok("验证码已发送");
        });
        s.route("v1_0/member/sendsms/login", r -> {
            captcha(store, r, true);
            store.sendCode(r.require("mobile", "请输入手机号"));
            return Member.ok("验证码已发送");
        });
        s.route("v1_0/member/sendsms/forget", r -> {
            String mobile = r.require("mobile", "请输入手机号");
            captcha(store, r, true);
            if (Member.byMobile(store, mobile, r.intParam("utype", 2)) == null) {
                throw Member.fail("该手机号未注册");
            }
            store.sendCode(mobile);
            return Member.ok("验证码已发送");
        });
        s.route("v1_0/member/sendsms/authMobile", r -> {
            JSONObject user = r.user();
            String mobile = r.require("mobile", "请输入手机号");
            captcha(store, r, true);
            JSONObject other = Member.byMobile(store, mobile, user.getIntValue("utype"));
            if (other != null && other != user) {
                throw Member.fail("该手机号已被其他账号绑定");
            }
            store.sendCode(mobile);
            return Member.ok("验证码已发送");
        });
        s.route("v1_0/member/sendsms/authMobileNoCheck", r -> {
            captcha(store, r, true);
            store.sendCode(r.require("mobile", "请输入手机号"));
            return Member.ok("验证码已发送");
        });
        s.route("v1_0/member/sendmail/forget", r -> {
            String email = r.require("email", "请输入邮箱");
            if (Member.byEmail(store, email, r.intParam("utype", 2)) == null) {
                throw Member.fail("该邮箱未绑定账号");
            }
            store.sendCode(email);
            return Member.ok("验证码已发送至您的邮箱");
        });

        s.route("v1_0/member/login/password", r -> {
            String name = r.require("username", "请输入账号");
            captcha(store, r, false);
            int utype = r.intParam("utype", 2);
            JSONObject m = Member.byName(store, name, utype);
            m = m != null ? m : Member.byMobile(store, name, utype);
            m = m != null ? m : Member.byEmail(store, name, utype);
            if (m == null) {
                throw Member.fail("账号不存在");
            }
            String password = m.getString("password");
            if (password == null || password.isEmpty()) {
                throw Member.fail("该账号未设置密码，请使用手机验证码登录");
            }
            if (!password.equals(r.param("password"))) {
                throw Member.fail("密码错误");
            }
            return Member.session(store, m, r);
        });
        s.route("v1_0/member/login/code", r -> {
            String mobile = r.require("mobile", "请输入手机号");
            captcha(store, r, false);
            int utype = r.intParam("utype", 2);
            JSONObject m = Member.byMobile(store, mobile, utype);
            // The seeker's screen logs in or registers ("求职用户登录/注册"); a company registers with its name first.
            if (m == null && utype != 2) {
                throw Member.fail("该手机号未注册");
            }
            code(store, mobile, r);
            return Member.session(store, m != null ? m : Member.create(store, mobile, null, utype), r);
        });
        s.route("v1_0/member/login/qq", r -> thirdLogin(store, r, "qq"));
        s.route("v1_0/member/login/weixin", r -> thirdLogin(store, r, "weixin"));

        s.route("v1_0/member/reg/personal", r -> {
            String mobile = r.require("mobile", "请输入手机号");
            String password = r.require("password", "请设置账户密码");
            if (Member.byMobile(store, mobile, 2) != null) {
                throw Member.fail("该手机号已注册，请直接登录");
            }
            code(store, mobile, r);
            return Member.session(store, Member.create(store, mobile, password, 2), r);
        });
        s.route("v1_0/member/reg/company", r -> {
            String companyname = r.require("companyname", "请输入企业名称");
            String contact = r.require("contact", "请输入联系人姓名");
            String mobile = r.require("mobile", "请输入手机号");
            String password = r.require("password", "请设置账户密码");
            if (Member.byMobile(store, mobile, 1) != null) {
                throw Member.fail("该手机号已注册，请直接登录");
            }
            code(store, mobile, r);
            JSONObject m = Member.create(store, mobile, password, 1);
            // Kept for the company data form that opens next (the companies row is made there).
            m.put("companyname", companyname);
            m.put("contact", contact);
            return Member.session(store, m, r);
        });

        for (String type : TYPES) {
            s.route("v1_0/member/bind/" + type, r -> {
                String mobile = r.require("mobile", "请输入手机号");
                String openid = r.require("openid", "授权信息有误，请重新授权");
                int utype = r.intParam("utype", 2);
                JSONObject m = Member.byMobile(store, mobile, utype);
                JSONObject bound = boundTo(store, type, openid, r.param("unionid"));
                if (bound != null && bound != m) {
                    throw Member.fail("该" + name(type) + "账号已绑定其他账号");
                }
                code(store, mobile, r);
                m = m != null ? m : Member.create(store, mobile, null, utype);
                bind(store, m, type, r);
                JSONObject session = Member.session(store, m, r);
                if (session.getIntValue("next_code") == 50007) {
                    session.put("next_code", 50005); // the binding screen opens the resume editor on 50005
                }
                return session;
            });
        }

        s.route("v1_0/member/forget/byMobile", r -> {
            String mobile = r.require("mobile", "请输入手机号");
            String password = r.require("password", "请输入新密码");
            JSONObject m = Member.byMobile(store, mobile, r.intParam("utype", 2));
            if (m == null) {
                throw Member.fail("该手机号未注册");
            }
            code(store, mobile, r);
            m.put("password", password);
            return Member.ok("密码重置成功");
        });
        s.route("v1_0/member/forget/byEmail", r -> {
            String email = r.require("email", "请输入邮箱");
            String password = r.require("password", "请输入新密码");
            JSONObject m = Member.byEmail(store, email, r.intParam("utype", 2));
            if (m == null) {
                throw Member.fail("该邮箱未绑定账号");
            }
            code(store, email, r);
            m.put("password", password);
            return Member.ok("密码重置成功");
        });
        s.route("v1_0/member/appeal/index", r -> {
            JSONObject appeal = new JSONObject();
            appeal.put("realname", r.require("realname", "请输入您的真实姓名"));
            appeal.put("mobile", r.require("mobile", "请输入手机号"));
            appeal.put("description", r.require("description", "请描述"));
            code(store, appeal.getString("mobile"), r);
            appeal.put("status", 0);
            store.insert("appeals", appeal);
            return Member.ok("申诉已提交，我们会尽快处理");
        });
    }

    /** Checks and uses the code sent to that mobile or address. */
    static void code(Store store, String to, Request r) throws StandInServer.Fail {
        if (!store.useCode(to, r.require("code", "请输入验证码").trim())) {
            throw Member.fail("验证码错误或已失效");
        }
    }

    /**
     * The captcha a screen sends: a picture code ({"code","secret_str"} of v1_0/home/captcha/picture) or the pass
     * of the captcha page. Checked (and used up) when sent; a code request needs one while the site asks for it.
     */
    static void captcha(Store store, Request r, boolean forCode) throws StandInServer.Fail {
        String captcha = r.param("captcha", "");
        if (captcha.isEmpty()) {
            if (forCode && "1".equals(store.seedObject("config").getString("captcha_open"))) {
                throw Member.fail("请先完成验证");
            }
            return;
        }
        boolean passed;
        if (captcha.startsWith("{")) {
            JSONObject picture = JSON.parseObject(captcha);
            passed = store.useCode(picture.getString("secret_str"), picture.getString("code"));
        } else {
            JSONObject pass = store.find("captcha_passes", "token", captcha);
            passed = pass != null && store.table("captcha_passes").remove(pass);
        }
        if (!passed) {
            throw Member.fail("图形验证码错误");
        }
    }

    /** QQ / WeChat sign-in by the third-party account's openid (or unionid); 50006 sends the app to BindActivity. */
    private static Object thirdLogin(Store store, Request r, String type) throws StandInServer.Fail {
        String openid = r.param("openid", "");
        if (openid.isEmpty()) {
            throw Member.fail("授权失败，请重试");
        }
        JSONObject m = boundTo(store, type, openid, r.param("unionid"));
        if (m == null) {
            throw new StandInServer.Fail(50006, "请绑定手机号");
        }
        return Member.session(store, m, r);
    }

    /** The member this third-party account is bound to, or null. */
    static JSONObject boundTo(Store store, String type, String openid, String unionid) {
        List<JSONObject> found = store.where("members", m -> {
            String o = m.getString(type + "_openid");
            String u = m.getString(type + "_unionid");
            return o != null && (o.equals(openid) || u != null && !u.isEmpty() && u.equals(unionid));
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /** Keeps the third-party account on the member (bind_qq etc. read it) and gives the task's points. */
    static void bind(Store store, JSONObject m, String type, Request r) {
        m.put(type + "_openid", r.param("openid"));
        m.put(type + "_unionid", r.param("unionid", ""));
        m.put(type + "_nickname", r.param("nickname", ""));
        if (m.getString("avatar") == null && !r.param("avatar", "").isEmpty()) {
            m.put("avatar", r.param("avatar"));
        }
        Member.award(store, m, "bind_" + type);
    }

    static String name(String type) {
        return "qq".equals(type) ? "QQ" : "weixin".equals(type) ? "微信" : "微博";
    }
}
