package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The IM server (site config im_server, path "im/..."): chats between two members by their im_userid, signed in by
 * the member's im_token. Its replies have their own envelope {code, msg, result}. Table chats holds one row per member
 * and partner (owner, partner, last_message, unread, updatetime), chat_messages every message (from, to, message,
 * message_type).
 */
class Im {
    static void register(StandInServer s) {
        Store st = s.store;
        route(s, "im/chatlist", r -> {
            JSONObject me = user(st, r);
            List<JSONObject> chats = st.where("chats", c -> me.getString("im_userid").equals(c.getString("owner"))).stream()
                    .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("updatetime")).reversed())
                    .limit(r.intParam("limit", 10)).collect(Collectors.toList());
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject c : chats) {
                JSONObject item = new JSONObject();
                item.put("chat_id", c.getIntValue("id"));
                item.put("last_message", c.getString("last_message"));
                item.put("unread", c.getIntValue("unread"));
                item.put("updatetime", c.getLongValue("updatetime"));
                item.put("receiver_info", profile(st, st.find("members", "im_userid", c.get("partner")), c.getString("partner")));
                items.add(item);
            }
            return new JSONObject().fluentPut("items", items);
        });
        route(s, "im/chatdel", r -> {
            JSONObject me = user(st, r);
            JSONObject chat = st.find("chats", "id", r.param("id"));
            if (chat == null || !me.getString("im_userid").equals(chat.getString("owner"))) {
                throw new StandInServer.Fail(500, "会话不存在");
            }
            st.table("chats").remove(chat);
            return null;
        });
        route(s, "im/chatlog", r -> {
            JSONObject me = user(st, r);
            JSONObject partner = partner(st, me, r.param("chat_id"));
            String self = me.getString("im_userid"), other = partner.getString("im_userid");
            JSONObject chat = chat(st, self, other, false);
            if (chat != null) {
                chat.put("unread", 0);
            }
            List<JSONObject> all = st.where("chat_messages", m -> self.equals(m.getString("from")) && other.equals(m.getString("to"))
                    || other.equals(m.getString("from")) && self.equals(m.getString("to")));
            // page 1 is the newest pagesize messages; each page is given oldest first
            int size = Math.max(1, r.intParam("pagesize", 10));
            int to = Math.max(0, all.size() - (Math.max(1, r.intParam("page", 1)) - 1) * size);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject m : all.subList(Math.max(0, to - size), to)) {
                items.add(message(st, m, self));
            }
            JSONObject o = new JSONObject();
            o.put("items", items);
            o.put("target_userinfo", profile(st, partner, other));
            o.put("self_info", profile(st, me, self));
            return o;
        });
        route(s, "im/sendmsg", r -> {
            JSONObject me = user(st, r);
            JSONObject partner = partner(st, me, r.param("to"));
            String content = r.param("content", "").trim();
            if (content.isEmpty()) {
                throw new StandInServer.Fail(500, "请输入消息内容");
            }
            String self = me.getString("im_userid"), other = partner.getString("im_userid");
            JSONObject m = new JSONObject();
            m.put("from", self);
            m.put("to", other);
            m.put("message", content);
            m.put("message_type", "text");
            st.insert("chat_messages", m);
            JSONObject mine = chat(st, self, other, true), theirs = chat(st, other, self, true);
            for (JSONObject c : new JSONObject[]{mine, theirs}) {
                c.put("last_message", content);
                c.put("updatetime", m.getLongValue("addtime"));
            }
            theirs.put("unread", theirs.getIntValue("unread") + 1);
            return message(st, m, self);
        });
    }

    /** A route whose answer (or Fail) goes out in the IM envelope. */
    private static void route(StandInServer s, String path, StandInServer.Route route) {
        s.route(path, r -> {
            JSONObject o = new JSONObject(true);
            try {
                Object result = route.handle(r);
                o.put("code", 200);
                o.put("msg", "success");
                o.put("result", result);
            } catch (StandInServer.Fail fail) {
                o.put("code", fail.code);
                o.put("msg", fail.getMessage());
                o.put("result", null);
            }
            return new StandInServer.Raw(JSON.toJSONString(o, SerializerFeature.WriteMapNullValue));
        });
    }

    /** The member whose im_token the app sends as "token". */
    private static JSONObject user(Store st, Request r) throws StandInServer.Fail {
        String token = r.param("token");
        JSONObject member = token == null || token.isEmpty() ? null : st.find("members", "im_token", token);
        if (member == null) {
            throw new StandInServer.Fail(50007, "请先登录");
        }
        return member;
    }

    private static JSONObject partner(Store st, JSONObject me, String imUserid) throws StandInServer.Fail {
        JSONObject partner = imUserid == null || imUserid.isEmpty() ? null : st.find("members", "im_userid", imUserid);
        if (partner == null) {
            throw new StandInServer.Fail(500, "该用户不存在");
        }
        if (partner == me) {
            throw new StandInServer.Fail(500, "不能和自己聊天");
        }
        return partner;
    }

    /** The owner's chat row with that partner; made when asked to and missing (e.g. deleted before). */
    private static JSONObject chat(Store st, String owner, String partner, boolean make) {
        for (JSONObject c : st.table("chats")) {
            if (owner.equals(c.getString("owner")) && partner.equals(c.getString("partner"))) {
                return c;
            }
        }
        return make ? st.insert("chats", new JSONObject().fluentPut("owner", owner).fluentPut("partner", partner).fluentPut("unread", 0)) : null;
    }

    /** A message as ChatGet.items: mine = sent by the asking member. */
    private static JSONObject message(Store st, JSONObject m, String self) {
        JSONObject item = new JSONObject();
        item.put("addtime", m.getLongValue("addtime"));
        item.put("message", m.getString("message"));
        item.put("message_type", m.getString("message_type"));
        item.put("mine", self.equals(m.getString("from")) ? 1 : 0);
        item.put("sender_info", profile(st, st.find("members", "im_userid", m.get("from")), m.getString("from")));
        item.put("receiver_info", profile(st, st.find("members", "im_userid", m.get("to")), m.getString("to")));
        return item;
    }

    /** How a member shows in the chats: a company by its name and logo, a seeker by the resume's name and photo. */
    private static JSONObject profile(Store st, JSONObject member, String imUserid) {
        String nickname = "", avatar = "";
        if (member != null) {
            JSONObject company = member.getIntValue("utype") == 1 ? st.find("companies", "uid", member.get("id")) : null;
            JSONObject resume = member.getIntValue("utype") == 2 ? st.find("resumes", "uid", member.get("id")) : null;
            if (company != null && company.getString("companyname") != null) {
                nickname = company.getString("companyname");
                avatar = Home.src(st, company, "logo");
            } else if (resume != null && resume.getString("fullname") != null) {
                nickname = resume.getString("fullname");
                avatar = String.valueOf(resume.get("photo_img_src") == null ? "" : resume.get("photo_img_src"));
            } else {
                nickname = member.getString("username") == null ? member.getString("mobile") : member.getString("username");
                avatar = Member.src(st, member.get("avatar"));
            }
        }
        return new JSONObject().fluentPut("uid", imUserid).fluentPut("nickname", nickname).fluentPut("avatar", avatar);
    }
}
