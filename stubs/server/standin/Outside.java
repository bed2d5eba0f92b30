/*
 * Answers the sign-in and captcha requests the app makes to outside hosts. QQ profile and openid
 * lookups match the seeded accounts by access token. A WeChat sign-in code is exchanged once for a
 * token, which is recorded in the store so the later profile request can find it. The captcha
 * page's button signals a pass token that is also inserted into the store.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;

/**
 * The outside hosts the app calls (QQ's and WeChat's sign-in, the captcha page), in their own reply formats. The
 * QQ and WeChat accounts that exist out there are seed.json's qq_accounts and weixin_accounts.
 */
class Outside {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StandInServer s) {
        Store store = s.store;

        // graph.qq.com: the profile (asked by the QQ SDK stand-in) and the openid/unionid of a token (JSONP).
        s.route("user/get_user_info", r -> {
            JSONObject account = account(store, "qq_accounts", "access_token", r.param("access_token"));
            JSONObject o = new JSONObject(true);
            if (account == null || !account.getString("openid").equals(r.param("openid"))) {
                o.put("ret", 100016);
                o.put("msg", "access token check failed");
            } else {
                o.put("ret", 0);
                o.put("msg", "");
                o.put("nickname", account.getString("nickname"));
                o.put("figureurl", account.getString("figureurl"));
            }
            return new StandInServer.Raw(o.toJSONString());
        });
        s.route("oauth2.0/me", r -> {
            JSONObject account = account(store, "qq_accounts", "access_token", r.param("access_token"));
            JSONObject o = new JSONObject(true);
            if (account == null) {
                o.put("error", 100016);
                o.put("error_description", "access token check failed");
            } else {
                o.put("openid", account.getString("openid"));
                if ("1".equals(r.param("unionid"))) {
                    o.put("unionid", account.getString("unionid"));
                }
            }
            return new StandInServer.Raw("callback( " + o.toJSONString() + " );\n");
        });

        // api.weixin.qq.com: a sign-in code (used once) for a token, then the token's profile.
        s.route("sns/oauth2/access_token", r -> {
            String code = r.param("code", "");
            JSONObject account = account(store, "weixin_accounts", "code", code);
            JSONObject o = new JSONObject(true);
            if (account == null) {
                o.put("errcode", 40029);
                o.put("errmsg", "invalid code");
            } else if (store.find("weixin_tokens", "code", code) != null) {
                o.put("errcode", 40163);
                o.put("errmsg", "code been used");
            } else {
                JSONObject token = new JSONObject();
                token.put("code", code);
                token.put("openid", account.getString("openid"));
                // Tokens here never lapse, although the reply states 7200 seconds, unlike WeChat,
                // where they expire. The reply also leaves out the refresh_token that WeChat
                // returns.
                token.put("access_token", "wx-" + Long.toHexString(RANDOM.nextLong()));
                store.insert("weixin_tokens", token);
                o.put("access_token", token.getString("access_token"));
                o.put("expires_in", 7200);
                o.put("openid", account.getString("openid"));
                o.put("scope", "snsapi_userinfo");
            }
            return new StandInServer.Raw(o.toJSONString());
        });
        s.route("sns/userinfo", r -> {
            JSONObject token = store.find("weixin_tokens", "access_token", r.param("access_token", ""));
            JSONObject account = token == null || !token.getString("openid").equals(r.param("openid")) ? null
                    : account(store, "weixin_accounts", "openid", token.getString("openid"));
            JSONObject o = new JSONObject(true);
            if (account == null) {
                o.put("errcode", 40001);
                o.put("errmsg", "invalid credential, access_token is invalid or not latest");
            } else {
                o.put("openid", account.getString("openid"));
                o.put("nickname", account.getString("nickname"));
                o.put("headimgurl", account.getString("headimgurl"));
                o.put("unionid", account.getString("unionid"));
            }
            return new StandInServer.Raw(o.toJSONString());
        });

        // The captcha page the sign-in screens load in a WebView: a button that hands the app a pass token.
        s.route("index/captcha/index", r -> {
            JSONObject pass = new JSONObject();
            pass.put("token", "pass-" + Long.toHexString(RANDOM.nextLong()));
            store.insert("captcha_passes", pass);
            JSONObject signal = new JSONObject(true);
            signal.put("event", "pass");
            signal.put("data", pass.getString("token"));
            return new StandInServer.Raw("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>"
                    + "<button onclick='vaptchaInterface.signal(" + JSON.toJSONString(signal.toJSONString())
                    + ")'>点击完成验证</button></body></html>");
        });
    }

    private static JSONObject account(Store store, String seedKey, String field, String value) {
        JSONArray accounts = store.seedArray(seedKey);
        for (int i = 0; accounts != null && value != null && i < accounts.size(); i++) {
            if (value.equals(accounts.getJSONObject(i).getString(field))) {
                return accounts.getJSONObject(i);
            }
        }
        return null;
    }
}
