// Stand-in for the app's server: the routes of the backend stand-in, each computed from Store state.
package backend;

import static backend.BackendServer.abs;
import static backend.BackendServer.on;

import backend.BackendServer.Fail;
import backend.BackendServer.Reply;
import backend.BackendServer.Req;
import backend.Store.Comment;
import backend.Store.Dynamic;
import backend.Store.Media;
import backend.Store.Message;
import backend.Store.Notice;
import backend.Store.Photo;
import backend.Store.Relation;
import backend.Store.User;
import backend.Store.Visit;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Serves the app's backend routes from the shared in-memory Store: register binds each path to a
 * handler, and every handler reads its parameters from Req, looks up the calling user through
 * r.user(), reads or changes Store lists, and returns a map, list, string or Reply. Errors leave a
 * handler by throwing Fail with a code and a message, so checks must run before any state is
 * changed. Helpers at the bottom build responses: m makes ordered maps, paged slices lists into
 * pages, newest sorts by time, and person/rows/dynamicPage give the row layouts that many routes
 * share. The relation type is 1 for a like and 2 for a blacklist entry, and a notice's isRead is 1
 * when unread and 2 once read.
 */
final class Api {

    /**
     * Every handler reads and mutates this one Store instance, taken once when the class loads.
     */
    private static final Store S = BackendServer.store();

    private Api() {}

    /**
     * Routes under user/ go through BackendServer.account, and the rest go through on("VERB
     * path"). A route exists only once register has run.
     */
    static void register() {
        // ---- account (xuan HttpUtils envelope) ----
        BackendServer.account("user/sendAuthCode", Api::sendAuthCode);
        BackendServer.account("user/login", Api::login);
        BackendServer.account("user/register", Api::register);
        BackendServer.account("user/logout", r -> {
            // This logout takes the token from the access_token parameter, while api/logout below
            // uses the request's own token.
            S.tokens.remove(r.s("access_token"));
            return ok("已退出");
        });
        // ---- private chat (IM server): one user's messages with another, oldest first ----
        BackendServer.account("user/chat/send", r -> {
            User me = r.user(), u = target(r);
            // target has already failed with 404 for an unknown userId, so a message is only
            // stored between existing users.
            if (r.s("content").isEmpty()) throw new Fail(0, "请输入消息内容");
            Message x = new Message();
            x.from = me.id;
            x.to = u.id;
            x.content = r.s("content");
            x.time = System.currentTimeMillis();
            S.messages.add(x);
            return ok("发送成功");
        });
        BackendServer.account("user/chat/list", r -> {
            User me = r.user(), u = target(r);
            List<Object> out = new ArrayList<>();
            // Messages are appended as they are sent, so scanning in list order in both directions
            // between the pair gives the conversation oldest first.
            for (Message x : S.messages)
                if (x.from == me.id && x.to == u.id || x.from == u.id && x.to == me.id)
                    out.add(m("fromUserId", x.from, "content", x.content, "timeSend", x.time));
            return out;
        });
        on("POST api/logout", r -> {
            S.tokens.remove(r.token);
            return ok("已退出");
        });
        on("POST api/customUser/updatePwd", Api::updatePwd);
        on("GET api/customUser/verificationCodeUpdatePwd", Api::resetPwd);

        // ---- uploads (Network library) ----
        on("POST admin/oss", r -> {
            if (r.files.isEmpty()) throw new Fail(400, "请选择文件");
            // Only the first uploaded file is returned. The list route below returns all of them.
            return new Reply("ok", r.files.get(0));
        });
        on("POST api/oss/uploadOssList", r -> new Reply("ok", r.files));

        // ---- users ----
        on("GET api/customUser/getUserInfo", Api::userInfo);
        on("PUT api/customUser", Api::updateUser);
        on("GET api/customUser/findCustomUserPage", Api::findUsers);
        on("GET api/system/member-browse-record/getMemberLikeList", Api::visits);
        on("GET api/memberLike/getMemberLikeList", Api::likeList);
        on("GET api/customUser/getCount", r -> {
            User me = r.user();
            // visitors(me, true) keeps only viewers of the other sex, so browseMeCount counts
            // those alone, while the like counts use type-1 relations in each direction.
            return m("browseMeCount", visitors(me, true).size(), "likeMeCount", count(x -> x.type == 1 && x.to == me.id),
                    "iBrowseCount", visitors(me, false).size(), "iLikeCount", count(x -> x.type == 1 && x.from == me.id));
        });
        on("POST api/memberLike", Api::memberLike);
        on("DELETE api/memberLike", r -> {
            User me = r.user();
            // Only a blacklist relation (type 2) is removed here. If none matched, removeIf
            // returns false and the route answers 404.
            if (!S.relations.removeIf(x -> x.type == 2 && x.from == me.id && x.to == r.i("likedId", 0)))
                throw new Fail(404, "该用户不在黑名单中");
            return ok("已移出黑名单");
        });
        on("GET api/memberLike/blacklist", r -> {
            User me = r.user();
            List<Object> out = new ArrayList<>();
            for (Relation x : S.relations) {
                // Relations whose target user no longer resolves are skipped.
                User u = x.type == 2 && x.from == me.id ? S.user(x.to) : null;
                if (u != null) out.add(m("id", u.id, "nick", u.nick, "img", abs(u.img)));
            }
            return out;
        });

        // ---- daily quotas ----
        on("GET api/customUser/getDetailVerify", r -> quota(r.user(), "detail"));
        on("GET api/customUser/getWechatVerify", r -> quota(r.user(), "wechat"));
        on("GET api/customUser/chatVerify", r -> quota(r.user(), "chat"));
        on("GET api/customUser/getWechat", r -> {
            User me = r.user(), u = target(r);
            // The empty-number check runs before charge, so asking for a user with no number costs
            // no quota.
            if (u.vxCode.isEmpty()) throw new Fail(404, "对方还没有填写微信号");
            if (!S.charge(me, "wechat", u.id)) throw new Fail(403, "今日次数已用完");
            return u.vxCode;
        });
        on("GET api/customUser/chatFront", r -> {
            User me = r.user(), u = target(r);
            if (!S.charge(me, "chat", u.id)) throw new Fail(403, "今日次数已用完");
            return u.account();
        });

        // ---- photos and face certification ----
        on("GET api/system/member-data/list", r -> photoList(r.user().id));
        on("POST api/system/member-data/insertMemberData", r -> {
            addPhoto(r.user(), r.s("url"), r.s("type"));
            return ok("上传成功");
        });
        on("POST api/system/member-data/insertMemberDataList", r -> {
            JsonElement list = r.json.get("list");
            // Missing url or type keys become "" through str, and addPhoto then fails. Photos from
            // earlier elements of the same list are already stored at that point.
            if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Fail(400, "请选择照片");
            for (JsonElement e : list.getAsJsonArray())
                addPhoto(r.user(), str(e.getAsJsonObject(), "url"), str(e.getAsJsonObject(), "type"));
            return ok("上传成功");
        });
        on("POST api/customUser/deleteUserPhoto", r -> {
            User me = r.user();
            // photoUrl may name several URLs separated by commas. Every matching photo of the
            // caller is removed, and the route gives 404 only when none matched.
            List<String> urls = List.of(r.s("photoUrl").split(","));
            if (!S.photos.removeIf(p -> p.userId == me.id && urls.contains(p.url))) throw new Fail(404, "照片不存在");
            return ok("删除成功");
        });
        on("POST api/base/compareFace", Api::compareFace);

        // ---- dynamics, comments, likes on dynamics ----
        on("GET api/memberDynamic/page", Api::feed);
        on("GET api/customUser/getUserDynamic", r -> {
            // With no userId the caller's own posts are listed. The page keys here are
            // pageNum/pageSize, whereas the feed uses current/size.
            User me = r.user(), u = r.s("userId").isEmpty() ? me : target(r);
            List<Dynamic> list = filter(S.dynamics, d -> d.memberId == u.id);
            list.sort(Comparator.comparingLong((Dynamic d) -> d.time).reversed());
            return dynamicPage(list, me, r, "pageNum", "pageSize");
        });
        on("POST api/memberDynamic", Api::publish);
        on("DELETE api/memberDynamic/del", r -> {
            // ownDynamic fails with 404 for an unknown post and 403 for someone else's. Deleting
            // also drops the post's comments and the notices that point at it.
            Dynamic d = ownDynamic(r);
            S.dynamics.remove(d);
            S.comments.removeIf(c -> c.dynamicId == d.id);
            S.notices.removeIf(n -> n.dynamicId == d.id);
            return ok("删除成功");
        });
        on("GET api/dynamicComment/detail", Api::detail);
        on("POST api/dynamicComment", Api::comment);
        on("DELETE api/dynamicComment", r -> {
            User me = r.user();
            Comment c = S.comment(r.i("commentId", 0));
            if (c == null) throw new Fail(404, "评论不存在");
            if (c.memberId != me.id) throw new Fail(403, "只能删除自己的评论");
            // comment attaches every reply to its top-level comment, so removing the comment and
            // the entries whose parentId is its id removes the whole thread.
            S.comments.removeIf(x -> x.id == c.id || x.parentId == c.id);
            return ok("删除成功");
        });
        on("POST api/dynamicFabulous", Api::fabulous);
        on("POST api/base/findVideoList", r -> {
            User me = r.user();
            List<Object> out = new ArrayList<>();
            // Only type-2 posts not blocked for the caller, newest first. Each media item becomes
            // its own row, with an empty duration.
            for (Dynamic d : newestFirst(filter(S.dynamics, d -> d.type == 2 && !S.blocked(me.id, d.memberId)))) {
                User a = S.user(d.memberId);
                for (Media x : d.media)
                    out.add(m("duration", "", "coverUrl", x.urlAbridge, "photoUrl", x.url, "headerUrl", abs(a.img), "userName", a.nick));
            }
            // The data is the list even when it is empty; only the message changes.
            return new Reply(out.isEmpty() ? "暂无数据" : "操作成功", out);
        });

        // ---- notices ----
        on("GET api/system/notice/findByType", r -> {
            List<Object> out = new ArrayList<>();
            // type 0 (also the default) selects notices of every type.
            for (Notice n : notices(r.user(), r.i("type", 0))) out.add(noticeRow(n));
            return out;
        });
        on("GET api/system/notice", r -> {
            User me = r.user();
            for (Notice n : S.notices)
                if (n.id == r.i("noticeId", 0) && n.userId == me.id) { n.isRead = 2; return ok("已读"); }
            throw new Fail(404, "消息不存在");
        });
        on("GET api/system/notice/oneClickRead", r -> {
            for (Notice n : notices(r.user(), r.i("type", 0))) n.isRead = 2;
            // Marks every notice of the given type read, or all of them for type 0.
            return new Reply("已全部标为已读", "");
        });
        on("GET api/system/notice/getCount", r -> {
            User me = r.user();
            // total counts unread notices of all types. The five keys then take types 1 to 5 by
            // position in the array.
            Map<String, Object> out = m("total", unread(me, 0));
            String[] keys = {"xtNum", "xhNum", "dzNum", "plNum", "dtNum"};
            for (int t = 1; t <= 5; t++) out.put(keys[t - 1], unread(me, t));
            return out;
        });
        on("GET api/system/notice/list", r -> {
            User me = r.user();
            List<Object> out = new ArrayList<>();
            for (int t = 1; t <= 5; t++) {
                // notices sorts newest first, so element 0 is the latest notice of that type. A
                // type with none gives an empty content and time.
                List<Notice> list = notices(me, t);
                Notice n = list.isEmpty() ? null : list.get(0);
                out.add(m("type", t, "content", n == null ? "" : n.content, "createTime", n == null ? "" : time(n.time), "num", unread(me, t)));
            }
            return out;
        });

        // ---- coins, gifts, withdrawals, rebate ----
        on("GET api/system/user-bobi/getList", r -> {
            List<Object> gifts = new ArrayList<>();
            // The gift catalogue comes from the seed JSON, and each entry must carry integer id
            // and presentPrice fields.
            for (JsonElement e : S.seed.getAsJsonArray("gifts")) {
                JsonObject g = e.getAsJsonObject();
                gifts.add(m("id", g.get("id").getAsInt(), "name", str(g, "name"), "presentPrice", g.get("presentPrice").getAsInt(), "img", abs(str(g, "img"))));
            }
            return m("bobi", r.user().coins, "list", gifts);
        });
        on("POST api/system/user-bobi/consumption", Api::gift);
        // Coins are sent as a string, and the withdrawable amount with two decimals.
        on("GET api/system/user-bobi/getAccount", r -> m("noWithdrawalBobi", "" + r.user().coins, "withdrawalBobiPrice", money(r.user().withdrawable)));
        on("GET api/system/user-bobi/consumptionRecordsPage", r -> {
            User me = r.user();
            String month = r.s("date");
            List<Object> rows = new ArrayList<>();
            // date filters to one "yyyy-MM" month, and an empty date keeps all. Rows are sorted
            // newest first before paging.
            for (Store.Ledger l : newest(filter(S.ledger, l -> l.userId == me.id && inMonth(l.time, month)), l -> l.time))
                rows.add(m("title", l.title, "createTime", time(l.time), "ifIncome", l.ifIncome, "bobi", l.bobi));
            return paged(rows, r, "pageNum", "pageSize");
        });
        on("GET api/system/user-bobi/withdrawalRecordPage", r -> {
            User me = r.user();
            String month = r.s("date");
            List<Object> rows = new ArrayList<>();
            for (Store.Withdrawal w : newest(filter(S.withdrawals, w -> w.userId == me.id && inMonth(w.time, month)), w -> w.time))
                rows.add(m("title", w.title, "createTime", time(w.time), "type", w.type, "bobi", w.bobi));
            Map<String, Object> page = paged(rows, r, "pageNum", "pageSize");
            // The withdrawal page also carries the current withdrawable amount under price.
            page.put("price", money(me.withdrawable));
            return page;
        });
        on("GET api/system/sys-return-record/total", r -> money(r.user().rebate));

        // ---- complaints, reports, settings, static data ----
        on("POST api/system/admin-complaint/insertAdminComplaint", r -> {
            if (r.s("content").isEmpty()) throw new Fail(400, "请填写投诉内容");
            // store copies every request field into the record along with the caller and the time.
            store(S.complaints, r);
            return ok("投诉已提交，我们会尽快处理");
        });
        on("POST api/system/admin-whistle-blowing/save", r -> {
            // At least one target is required: userid, userId or dynamicId.
            if (r.s("userid").isEmpty() && r.s("userId").isEmpty() && r.s("dynamicId").isEmpty()) throw new Fail(400, "举报对象不能为空");
            store(S.reports, r);
            return ok("举报成功，我们会尽快处理");
        });
        // Returns the user's own push map, which the update route changes in place.
        on("GET api/customSetting/info", r -> r.user().push);
        on("POST api/customSetting/update", r -> {
            User me = r.user();
            // Only keys already in the map are updated, and empty values are skipped. A setting
            // can therefore never be set to "", and unknown keys are dropped.
            for (String k : me.push.keySet()) if (!r.s(k).isEmpty()) me.push.put(k, r.s(k));
            return ok("设置成功");
        });
        on("GET api/system/sys-consumer/getSysConsumer", r -> S.seed.get("help"));
        on("GET api/system/notice/getSystem", r -> m("content", str(S.seed, "feedNotice")));
        on("GET api/system/sh-area/getShAreaList", r -> S.seed.get("provinces"));
        on("POST api/system/sys-url/list", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : S.seed.getAsJsonArray("banners"))
                out.add(m("picture", abs(str(e.getAsJsonObject(), "picture")), "url", abs(str(e.getAsJsonObject(), "url"))));
            return out;
        });
    }

    // ======================= account =======================

    private static Object sendAuthCode(Req r) {
        String phone = r.s("phone"), type = r.s("type");
        // The phone must be 11 digits starting with 1. The type matches how the code is later
        // used: 1 by login, 2 by resetPwd, 3 by register.
        if (!phone.matches("1\\d{10}")) throw new Fail(0, "请输入正确手机号");
        if (!type.matches("[123]")) throw new Fail(0, "验证码类型错误");
        if (type.equals("2") && S.byPhone(phone) == null) throw new Fail(0, "该手机号未注册");
        // A reset code needs a registered phone, and a register code needs an unregistered one.
        if (type.equals("3") && S.byPhone(phone) != null) throw new Fail(0, "该手机号已注册");
        String code = S.issueCode(phone, type);
        // The code is printed to standard output rather than sent anywhere.
        System.out.println("SMS to " + phone + ": verification code " + code);
        return new Reply("验证码已发送", m());
    }

    private static Object login(Req r) {
        User u = S.byPhone(r.s("phone"));
        if (u == null) throw new Fail(0, "该手机号未注册");
        // A non-empty password takes precedence, and the code path is used only when no password
        // is given. The code must have been issued with type 1.
        if (!r.s("password").isEmpty()) {
            if (!u.passwordHash.equals(Store.hash(r.s("password")))) throw new Fail(0, "密码错误");
        } else if (!S.useCode(u.phone, "1", r.s("code"))) {
            throw new Fail(0, "验证码错误");
        }
        // The lock check runs after the credentials, so a locked account with a wrong password
        // still reports the password error. Any value other than 1 counts as locked.
        if (u.accountNotLocked != 1) throw new Fail(0, "账号已被封禁");
        return session(u, "登录成功");
    }

    private static Object register(Req r) {
        String phone = r.s("mobile");
        if (!phone.matches("1\\d{10}")) throw new Fail(0, "请输入正确手机号");
        if (S.byPhone(phone) != null) throw new Fail(0, "该手机号已注册");
        if (r.s("idcard").isEmpty()) throw new Fail(0, "请输入身份证号");
        // The checks run in this order, so the code is checked only after the phone, ID number and
        // password have passed.
        if (r.s("password").length() < 6) throw new Fail(0, "请输入最少六位密码");
        if (!S.useCode(phone, "3", r.s("code"))) throw new Fail(0, "验证码错误");
        User u = S.addUser(phone, r.s("password"));
        u.idcard = r.s("idcard");
        return session(u, "注册成功");
    }

    private static Reply session(User u, String msg) {
        // S.login issues the token that later requests present. The same reply shape serves login
        // and register.
        return new Reply(msg, m("access_token", S.login(u), "userId", u.id, "telephone", u.phone, "account", u.account(), "nickName", u.nick));
    }

    private static Object updatePwd(Req r) {
        User me = r.user();
        // The old password is compared by hash, as at login.
        if (!me.passwordHash.equals(Store.hash(r.s("originalPwd")))) throw new Fail(400, "原密码错误");
        setPassword(me, r.s("newPwd"), r.s("confirmPwd"));
        return ok("密码修改成功");
    }

    private static Object resetPwd(Req r) {
        User u = S.byPhone(r.s("phone"));
        if (u == null) throw new Fail(400, "该手机号未注册");
        if (!S.useCode(u.phone, "2", r.s("verificationCode"))) throw new Fail(400, "验证码错误");
        // newPwd is passed as both values, so the confirmation check always passes here.
        setPassword(u, r.s("newPwd"), r.s("newPwd"));
        return ok("密码重置成功");
    }

    private static void setPassword(User u, String pwd, String confirm) {
        if (pwd.length() < 6) throw new Fail(400, "密码最少六位");
        if (!pwd.equals(confirm)) throw new Fail(400, "两次输入密码不一致");
        u.passwordHash = Store.hash(pwd);
        // Every token mapped to this user is dropped, the caller's own included, so all sessions
        // must log in again.
        S.tokens.values().removeIf(id -> id == u.id);
    }

    // ======================= users =======================

    private static Object userInfo(Req r) {
        User me = r.user();
        // own is true when userId is absent or equals the caller. Viewing anyone else costs one
        // detail charge and records a visit, and a refused charge fails before the visit is
        // stored.
        boolean own = r.s("userId").isEmpty() || r.i("userId", 0) == me.id;
        User u = own ? me : target(r);
        if (!own) {
            if (!S.charge(me, "detail", u.id)) throw new Fail(403, "今日查看次数已用完");
            S.visit(me.id, u.id);
        }
        Map<String, Object> d = person(u, me);
        List<Object> list = new ArrayList<>();
        for (Photo p : S.photosOf(u.id)) list.add(m("url", p.url, "isSelf", p.isSelf));
        // vxCode is only shown to its owner. The city id is sent under both cityid and cityId.
        d.putAll(m("birthday", u.birthday, "cityid", u.cityId, "cityId", u.cityId, "vxCode", own ? u.vxCode : "",
                "height", u.height, "weight", u.weight, "hobby", u.hobby, "expectedPerson", u.expectedPerson,
                "introduction", u.introduction, "accountNotLocked", u.accountNotLocked, "isHtml", u.isHtml,
                "isPerfect", u.isPerfect, "appOperate", u.appOperate, "invitedCode", u.invitedCode, "list", list));
        return d;
    }

    private static Object updateUser(Req r) {
        User me = r.user();
        if (r.s("nick").isEmpty()) throw new Fail(400, "请输入昵称");
        if (r.s("introduction").length() > 200) throw new Fail(400, "个人简介最多200字");
        // The birthday must be empty or yyyy-MM-dd. age and constellation yield 0 and "" for
        // anything else.
        if (!r.s("birthday").isEmpty() && !r.s("birthday").matches("\\d{4}-\\d{2}-\\d{2}")) throw new Fail(400, "生日格式错误");
        me.nick = r.s("nick");
        // img and cityId keep their old values when empty, and sex changes only for "0" or "1".
        // The fields after that are overwritten unconditionally.
        if (!r.s("img").isEmpty()) me.img = r.s("img");
        if (!r.s("cityId").isEmpty()) me.cityId = r.i("cityId", me.cityId);
        if (r.s("sex").matches("[01]")) me.sex = r.i("sex", me.sex);
        me.birthday = r.s("birthday");
        me.profession = r.s("profession");
        me.vxCode = r.s("vxCode");
        me.height = r.s("height");
        me.weight = r.s("weight");
        me.hobby = r.s("hobby");
        me.expectedPerson = r.s("expectedPerson");
        me.introduction = r.s("introduction");
        // Every successful save sets isPerfect to 1 and isHtml to 0.
        me.isPerfect = 1;
        me.isHtml = 0;
        return ok("资料修改成功");
    }

    /** People lists: type 1 recommended, 2 newcomers (30 days), 3 VIP members (VIP callers only). */
    private static Object findUsers(Req r) {
        User me = r.user();
        String type = r.s("type"), gender = r.s("gender");
        if (type.equals("3") && !me.vip) throw new Fail(403, "开通VIP即可查看VIP会员");
        // 30 days is 2,592,000,000 ms, which is beyond the int range. The L suffixes keep the
        // product in long.
        long since = System.currentTimeMillis() - 30L * 86_400_000L;
        // Excludes the caller, locked accounts and blocked users. Gender and city are compared as
        // strings, and an empty filter matches everyone.
        List<User> list = filter(S.users, u -> u.id != me.id && u.accountNotLocked == 1 && !S.blocked(me.id, u.id)
                && (gender.isEmpty() || ("" + u.sex).equals(gender))
                && (r.s("cityId").isEmpty() || ("" + u.cityId).equals(r.s("cityId")))
                && (!type.equals("2") || u.createdAt >= since) && (!type.equals("3") || u.vip));
        // sortType 2 sorts by distance ascending, where an unknown position gives 0 and sorts
        // first. List type 2 sorts by newest registration. Otherwise VIPs come first, then higher
        // isAuthentication, then the most recently active.
        Comparator<User> order = r.s("sortType").equals("2") ? Comparator.comparingDouble(u -> km(me, u.lat, u.lng))
                : type.equals("2") ? Comparator.comparingLong((User u) -> u.createdAt).reversed()
                : Comparator.comparingInt((User u) -> u.vip ? 0 : 1).thenComparingInt(u -> -u.isAuthentication)
                        .thenComparing(Comparator.comparingLong((User u) -> u.lastActive).reversed());
        // The id tie-break gives a total order, so page boundaries stay put between requests.
        list.sort(order.thenComparingInt(u -> u.id));
        return paged(rows(list, me), r, "pageNum", "pageSize");
    }

    /** type 1: visitors of me of the other sex (VIP only); type 2: users I viewed. */
    private static Object visits(Req r) {
        User me = r.user();
        // Any type other than "1" lists the users the caller viewed.
        boolean mine = r.s("type").equals("1");
        if (mine && !me.vip) throw new Fail(403, "开通VIP即可查看谁看过我");
        return paged(rows(visitors(me, mine), me), r, "pageNum", "pageSize");
    }

    private static List<User> visitors(User me, boolean ofMe) {
        List<User> out = new ArrayList<>();
        // S.visits is copied because newest sorts in place. Without the copy, the store's own list
        // would be reordered.
        for (Visit v : newest(new ArrayList<>(S.visits), v -> v.time)) {
            // For ofMe the visits where the caller was viewed yield the viewer; otherwise the
            // caller's own visits yield the viewed user. Only the first case is restricted to the
            // other sex.
            User u = ofMe && v.viewed == me.id ? S.user(v.viewer) : !ofMe && v.viewer == me.id ? S.user(v.viewed) : null;
            if (u != null && (!ofMe || u.sex != me.sex)) out.add(u);
        }
        return out;
    }

    /** type 1: users who like me (VIP only); type 2: users I like. */
    private static Object likeList(Req r) {
        User me = r.user();
        boolean likeMe = r.s("type").equals("1");
        if (likeMe && !me.vip) throw new Fail(403, "开通VIP即可查看谁喜欢我");
        List<User> list = new ArrayList<>();
        // likeMe picks like relations pointing at the caller; otherwise it picks relations from
        // the caller.
        for (Relation x : newest(filter(S.relations, x -> x.type == 1 && (likeMe ? x.to : x.from) == me.id), x -> x.time)) {
            User u = S.user(likeMe ? x.from : x.to);
            if (u != null) list.add(u);
        }
        return paged(rows(list, me), r, "pageNum", "pageSize");
    }

    private static Object memberLike(Req r) {
        User me = r.user(), u = S.user(r.i("likedId", 0));
        if (u == null) throw new Fail(404, "用户不存在");
        if (u.id == me.id) throw new Fail(400, "不能对自己操作");
        if (r.s("type").equals("2")) {
            // Blocking adds a type-2 relation unless S.blocked already reports one, and it also
            // removes the caller's like of that user.
            if (!S.blocked(me.id, u.id)) S.relate(me.id, u.id, 2);
            S.relations.removeIf(x -> x.type == 1 && x.from == me.id && x.to == u.id);
            return ok("已加入黑名单");
        }
        if (!r.s("type").equals("1")) throw new Fail(400, "操作类型错误");
        // Type 1 toggles the like. An existing like is removed with no notice, and a new one
        // notifies the liked user with notice type 2.
        if (S.relations.removeIf(x -> x.type == 1 && x.from == me.id && x.to == u.id)) return ok("已取消喜欢");
        S.relate(me.id, u.id, 1);
        S.notice(u.id, 2, me.nick + "喜欢了你", me.img, 0);
        return ok("喜欢成功");
    }

    private static Object quota(User me, String kind) {
        // count is sent as a string, and isVip as "1" or "2".
        return m("count", "" + S.remaining(me, kind), "isVip", me.vip ? "1" : "2");
    }

    private static User target(Req r) {
        User u = S.user(r.i("userId", 0));
        if (u == null) throw new Fail(404, "用户不存在");
        return u;
    }

    /** Fields every view of a person shares (profile, list rows). */
    private static Map<String, Object> person(User u, User me) {
        // Online means active within 600,000 ms (10 minutes). Otherwise minute holds ago text such
        // as "5分钟前".
        boolean online = System.currentTimeMillis() - u.lastActive < 600_000;
        return m("id", u.id, "account", u.account(), "nick", u.nick, "img", abs(u.img), "sex", u.sex, "age", age(u.birthday),
                "constellation", constellation(u.birthday), "profession", u.profession, "cityName", S.cityName(u.cityId),
                "distance", km(me, u.lat, u.lng), "isOnLine", online ? 1 : 0, "minute", online ? "在线" : ago(u.lastActive),
                "isVip", u.vip ? 1 : 2, "isAuthentication", u.isAuthentication, "godSign", u.godSign,
                "ifFollow", S.likes(me.id, u.id));
    }

    private static List<Object> rows(List<User> users, User me) {
        List<Object> out = new ArrayList<>();
        for (User u : users) {
            Map<String, Object> row = person(u, me);
            // photoCount is sent as a string, unlike the numeric fields beside it.
            row.put("photoCount", "" + S.photosOf(u.id).size());
            out.add(row);
        }
        return out;
    }

    // ======================= photos, face =======================

    private static List<Object> photoList(int userId) {
        List<Object> out = new ArrayList<>();
        for (Photo p : S.photosOf(userId)) out.add(m("id", p.id, "url", p.url, "isSelf", p.isSelf, "type", p.type));
        return out;
    }

    private static void addPhoto(User me, String url, String type) {
        if (url.isEmpty()) throw new Fail(400, "图片地址不能为空");
        Photo p = new Photo();
        // An empty type defaults to "0".
        p.id = S.next(); p.userId = me.id; p.url = url; p.type = type.isEmpty() ? "0" : type;
        S.photos.add(p);
    }

    /** No face matching is possible here: the photo must be the caller's and toImage a real image. */
    private static Object compareFace(Req r) {
        User me = r.user();
        Photo photo = null;
        // fromId defaults to -1, so a missing id matches none of the caller's photos.
        for (Photo p : S.photosOf(me.id)) if (p.id == r.i("fromId", -1)) photo = p;
        if (photo == null) throw new Fail(400, "请选择一张自己的照片");
        String to = r.s("toImage");
        // toImage is first resolved as an uploaded file. Failing that, it is read as Base64, with
        // any data-URL prefix stripped; the MIME decoder tolerates line breaks, and invalid Base64
        // leaves bytes null.
        byte[] bytes = BackendServer.upload(to);
        if (bytes == null && !to.isEmpty()) {
            try { bytes = Base64.getMimeDecoder().decode(to.replaceFirst("^data:[^,]*,", "")); } catch (IllegalArgumentException e) { bytes = null; }
        }
        boolean image;
        // The only test is whether ImageIO can decode the bytes as an image.
        try { image = bytes != null && bytes.length > 0 && ImageIO.read(new java.io.ByteArrayInputStream(bytes)) != null; } catch (java.io.IOException e) { image = false; }
        // The attempt is stored before the check, so failed attempts are also kept, with result
        // "fail".
        Map<String, Object> rec = store(S.faceCerts, r, "result", image ? "pass" : "fail");
        if (!image) throw new Fail(400, "未检测到有效的人脸照片，请重新拍摄");
        rec.put("photoUrl", photo.url);
        // Success marks the chosen photo as a self photo and the caller as authenticated.
        photo.isSelf = 1;
        me.isAuthentication = 1;
        return ok("认证成功");
    }

    // ======================= dynamics =======================

    /** type 1 recommended (newest), 2 nearest to the caller, 3 posts of users I like. */
    private static Object feed(Req r) {
        User me = r.user();
        String type = r.s("type");
        // Type 3 keeps only posts by users the caller likes. Blocked authors are excluded for
        // every type.
        List<Dynamic> list = newestFirst(filter(S.dynamics, d -> !S.blocked(me.id, d.memberId)
                && (!type.equals("3") || S.likes(me.id, d.memberId))));
        // List.sort is stable, so posts at equal distance keep newest-first order. For example,
        // all posts with no position sit at distance 0 in newest order.
        if (type.equals("2")) list.sort(Comparator.comparingDouble(d -> km(me, d.lat, d.lng)));
        return dynamicPage(list, me, r, "current", "size");
    }

    private static Map<String, Object> dynamicPage(List<Dynamic> list, User me, Req r, String numKey, String sizeKey) {
        List<Object> rows = new ArrayList<>();
        for (Dynamic d : list) {
            User a = S.user(d.memberId);
            // memberId is sent as a string. commentNum counts replies as well as top-level
            // comments.
            rows.add(m("dynamicId", d.id, "memberId", "" + d.memberId, "nick", a.nick, "img", abs(a.img), "content", d.content,
                    "location", d.addressDesc, "distance", km(me, d.lat, d.lng), "createTime", time(d.time),
                    "likeNum", d.likers.size(), "commentNum", commentCount(d), "ifLike", d.likers.contains(me.id),
                    "isVip", a.vip ? 1 : 2, "isAuthentication", a.isAuthentication, "sex", a.sex, "godSign", a.godSign,
                    "dynamicDataList", media(d), "likedList", likers(d)));
        }
        return paged(rows, r, numKey, sizeKey);
    }

    private static Object publish(Req r) {
        User me = r.user();
        Dynamic d = new Dynamic();
        d.id = S.next(); d.memberId = me.id; d.type = r.i("type", 0); d.content = r.s("content"); d.title = r.s("title");
        d.addressDesc = r.s("addressDesc"); d.lat = r.d("latitude"); d.lng = r.d("longitude"); d.time = System.currentTimeMillis();
        // A post without coordinates (both 0) takes the caller's last position.
        if (d.lat == 0 && d.lng == 0) { d.lat = me.lat; d.lng = me.lng; }
        // dynamicDataList may arrive as a JSON array in the body, as a form string, or as a JSON
        // string holding array text. Each form ends up parsed into an array.
        JsonElement list = r.json.get("dynamicDataList");
        if (list == null && !r.s("dynamicDataList").isEmpty()) list = JsonParser.parseString(r.s("dynamicDataList"));
        if (list != null && list.isJsonPrimitive()) list = JsonParser.parseString(list.getAsString());
        for (JsonElement e : list == null ? new JsonArray() : list.getAsJsonArray()) {
            Media x = new Media();
            x.url = str(e.getAsJsonObject(), "url");
            // A non-numeric media type falls back to the post's own type.
            x.type = str(e.getAsJsonObject(), "type").matches("\\d+") ? Integer.parseInt(str(e.getAsJsonObject(), "type")) : d.type;
            // Videos (type 2) get a fixed cover image, and other media use their own URL as the
            // preview.
            x.urlAbridge = x.type == 2 ? abs("files/video-cover.png") : x.url;
            // Items with an empty url are dropped, so they count neither toward the 9-item limit
            // nor toward the empty-post check.
            if (!x.url.isEmpty()) d.media.add(x);
        }
        if (d.content.isEmpty() && d.media.isEmpty()) throw new Fail(400, "请输入内容或选择图片");
        if (d.media.size() > 9) throw new Fail(400, "最多上传9张图片");
        S.dynamics.add(d);
        // Everyone who likes the author gets a type-5 notice linked to the new post.
        for (Relation x : filter(S.relations, x -> x.type == 1 && x.to == me.id))
            S.notice(x.from, 5, "你喜欢的" + me.nick + "发布了新动态", me.img, d.id);
        return ok("发布成功");
    }

    private static Dynamic dynamic(Req r, String key) {
        Dynamic d = S.dynamic(r.i(key, 0));
        if (d == null) throw new Fail(404, "动态不存在或已删除");
        return d;
    }

    private static Dynamic ownDynamic(Req r) {
        Dynamic d = dynamic(r, "dynamicId");
        if (d.memberId != r.user().id) throw new Fail(403, "只能删除自己的动态");
        return d;
    }

    private static Object detail(Req r) {
        User me = r.user();
        Dynamic d = dynamic(r, "id");
        User a = S.user(d.memberId);
        List<Object> top = new ArrayList<>();
        for (Comment c : S.comments) {
            // Top-level comments have parentId -1. Each one lists its replies, with beiName set to
            // the top-level author's nick.
            if (c.dynamicId != d.id || c.parentId != -1) continue;
            Map<String, Object> row = commentRow(c, "");
            List<Object> replies = new ArrayList<>();
            for (Comment x : S.comments) if (x.parentId == c.id) replies.add(commentRow(x, S.user(c.memberId).nick));
            row.put("list", replies);
            top.add(row);
        }
        return m("id", d.id, "memberId", "" + a.id, "createUserId", "" + a.id, "createUsername", a.nick, "createUserIcon", abs(a.img),
                "createSex", a.sex, "createTime", time(d.time), "title", d.title, "content", d.content, "addressDesc", d.addressDesc,
                "distance", km(me, d.lat, d.lng), "likesNum", d.likers.size(), "commentNum", commentCount(d),
                "ifLike", d.likers.contains(me.id), "ifFollow", S.likes(me.id, a.id), "isViP", a.vip ? 1 : 2,
                "godSign", a.godSign, "isAuthentication", a.isAuthentication, "likedList", likers(d),
                "dynamicDataList", media(d), "commentList", top);
    }

    private static Map<String, Object> commentRow(Comment c, String beiName) {
        User u = S.user(c.memberId);
        return m("id", "" + c.id, "beiName", beiName, "content", c.content, "contentMemberId", "" + u.id, "dynamicId", "" + c.dynamicId,
                "name", u.nick, "time", time(c.time), "parentId", "" + c.parentId, "img", abs(u.img), "sex", u.sex,
                "isVip", u.vip ? 1 : 2, "godSign", u.godSign, "isAuthentication", u.isAuthentication);
    }

    private static Object comment(Req r) {
        User me = r.user();
        Dynamic d = dynamic(r, "dynamicId");
        if (r.s("content").isEmpty()) throw new Fail(400, "请输入评论内容");
        Comment parent = r.i("parentId", -1) == -1 ? null : S.comment(r.i("parentId", -1));
        // A parentId that is given must name an existing comment on the same post.
        if (r.i("parentId", -1) != -1 && (parent == null || parent.dynamicId != d.id)) throw new Fail(404, "评论不存在");
        Comment c = new Comment();
        c.id = S.next(); c.dynamicId = d.id; c.memberId = me.id; c.content = r.s("content"); c.time = System.currentTimeMillis();
        // Replies always attach to a top-level comment, so threads stay two levels deep. For
        // example, a reply to top comment 7 gets parentId 7, and a reply to comment 9 whose parent
        // is 7 also gets 7.
        c.parentId = parent == null ? -1 : parent.parentId == -1 ? parent.id : parent.parentId;
        S.comments.add(c);
        if (d.memberId != me.id) S.notice(d.memberId, 4, me.nick + "评论了你的动态：" + c.content, me.img, d.id);
        // The parent author is notified separately, unless they are the commenter or the post
        // author, who was already notified above.
        if (parent != null && parent.memberId != me.id && parent.memberId != d.memberId)
            S.notice(parent.memberId, 4, me.nick + "回复了你的评论：" + c.content, me.img, d.id);
        return ok("评论成功");
    }

    /** Toggles (like == null) or removes (like == false) the caller's like on a post or comment. */
    private static Object fabulous(Req r) {
        User me = r.user();
        Dynamic d = dynamic(r, "dynamicId");
        int parent = r.i("parentId", -1);
        // With a parentId the like toggles an entry "parentId:userId" in the post's commentLikes.
        // No notice is sent and no like count changes.
        if (parent != -1) {
            String key = parent + ":" + me.id;
            if (d.commentLikes.add(key)) return ok("点赞成功");
            d.commentLikes.remove(key);
            return ok("已取消点赞");
        }
        // add returns false when the caller already liked the post, which turns the call into an
        // unlike. Only a new like by someone other than the author notifies.
        if (d.likers.add(me.id)) {
            if (d.memberId != me.id) S.notice(d.memberId, 3, me.nick + "赞了你的动态", me.img, d.id);
            return ok("点赞成功");
        }
        d.likers.remove(me.id);
        return ok("已取消点赞");
    }

    private static int commentCount(Dynamic d) {
        // Every comment on the post counts, replies included.
        return filter(S.comments, c -> c.dynamicId == d.id).size();
    }

    private static List<Object> media(Dynamic d) {
        List<Object> out = new ArrayList<>();
        for (Media x : d.media) out.add(m("url", x.url, "type", x.type, "urlAbridge", x.urlAbridge));
        return out;
    }

    private static List<Object> likers(Dynamic d) {
        List<Object> out = new ArrayList<>();
        // Likers whose user no longer resolves are left out.
        for (int id : d.likers) {
            User u = S.user(id);
            if (u != null) out.add(m("id", u.id, "img", abs(u.img)));
        }
        return out;
    }

    private static List<Dynamic> newestFirst(List<Dynamic> list) { return newest(list, d -> d.time); }

    // ======================= notices, coins =======================

    private static List<Notice> notices(User me, int type) {
        // type 0 keeps notices of every type. The result is a new list, so sorting it leaves the
        // store alone.
        return newest(filter(S.notices, n -> n.userId == me.id && (type == 0 || n.type == type)), n -> n.time);
    }

    private static int unread(User me, int type) {
        return filter(notices(me, type), n -> n.isRead == 1).size();
    }

    private static Map<String, Object> noticeRow(Notice n) {
        return m("id", n.id, "type", n.type, "dynamicId", n.dynamicId, "content", n.content, "createTime", time(n.time),
                "img", abs(n.img), "isRead", n.isRead);
    }

    /**
     * The checks run before any balance changes. For example, with 100 coins and a gift priced 30,
     * the sender keeps 70, the receiver's withdrawable grows by 30, and each side gets a ledger
     * entry, with ifIncome 0 for the sender and 1 for the receiver.
     */
    private static Object gift(Req r) {
        User me = r.user(), to = S.user(r.i("receiveId", 0));
        JsonObject g = S.gift(r.i("giftId", 0));
        if (g == null) throw new Fail(404, "礼物不存在");
        if (to == null || to.id == me.id) throw new Fail(400, "请选择要赠送的用户");
        int price = g.get("presentPrice").getAsInt();
        if (me.coins < price) throw new Fail(501, "啵币不足");
        me.coins -= price;
        to.withdrawable += price;
        S.addLedger(me.id, "赠送" + to.nick + "【" + str(g, "name") + "】", price, 0);
        S.addLedger(to.id, "收到" + me.nick + "的【" + str(g, "name") + "】", price, 1);
        return ok("打赏成功");
    }

    // ======================= helpers =======================

    static Map<String, Object> m(Object... kv) {
        // Arguments are taken as key/value pairs, and LinkedHashMap keeps them in the order given.
        // An odd count throws on the last key.
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }

    /**
     * A Reply with null data serves the plain success messages.
     */
    private static Reply ok(String msg) { return new Reply(msg, null); }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // A missing key or JSON null gives "".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** {"total": n, "records": [...]} for 1-based page numKey of size sizeKey (default 10). */
    private static Map<String, Object> paged(List<Object> all, Req r, String numKey, String sizeKey) {
        // Sizes below 1 become 1, and pages are 1-based, defaulting to page 1 of 10. With 23 rows
        // and page 3, from is 20 and three records follow; page 5 gives from 40, clamped to 23,
        // which yields an empty list.
        int size = Math.max(1, r.i(sizeKey, 10)), from = Math.max(0, (r.i(numKey, 1) - 1) * size);
        return m("total", all.size(), "current", r.i(numKey, 1), "size", size,
                "records", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static <T> List<T> filter(List<T> list, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        // Always returns a new list, so callers can sort the result without touching Store lists.
        for (T t : list) if (keep.test(t)) out.add(t);
        return out;
    }

    private static <T> List<T> newest(List<T> list, java.util.function.ToLongFunction<T> time) {
        // Sorts the given list in place, newest first, and returns the same list.
        list.sort(Comparator.comparingLong(time).reversed());
        return list;
    }

    private static int count(Predicate<Relation> p) { return filter(S.relations, p).size(); }

    /** Stores the request's fields (plus extra key/values) with the caller and time; returns the record. */
    private static Map<String, Object> store(List<Map<String, Object>> into, Req r, Object... extra) {
        // The record id comes from S.next, and userId is 0 without a caller. Later puts win, so
        // request parameters, then JSON fields, then extras can overwrite id, userId or time.
        Map<String, Object> rec = m("id", S.next(), "userId", r.me == null ? 0 : r.me.id, "time", time(System.currentTimeMillis()));
        rec.putAll(r.p);
        for (String k : r.json.keySet()) rec.put(k, r.json.get(k).isJsonPrimitive() ? r.json.get(k).getAsString() : r.json.get(k).toString());
        rec.putAll(m(extra));
        into.add(rec);
        return rec;
    }

    /** Kilometres from the caller's last position, one decimal; 0 when either position is unknown. */
    private static double km(User me, double lat, double lng) {
        // A position of exactly (0, 0) counts as unknown, on either side.
        if ((me.lat == 0 && me.lng == 0) || (lat == 0 && lng == 0)) return 0;
        double dLat = Math.toRadians(lat - me.lat), dLng = Math.toRadians(lng - me.lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(me.lat)) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLng / 2), 2);
        // Haversine distance with an Earth radius of 6371 km. Multiplying by 10, rounding, then
        // dividing by 10.0 keeps one decimal, so 3.46 km becomes 3.5.
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 10) / 10.0;
    }

    /**
     * Formats in the server's default time zone.
     */
    private static String time(long t) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t)); }

    private static boolean inMonth(long t, String month) {
        // month must match "yyyy-MM" exactly, so a single-digit month such as "2024-3" never
        // matches.
        return month.isEmpty() || new SimpleDateFormat("yyyy-MM").format(new Date(t)).equals(month);
    }

    /**
     * String.format uses the default locale, which may change the decimal separator.
     */
    private static String money(double v) { return String.format("%.2f", v); }

    private static String ago(long t) {
        long min = (System.currentTimeMillis() - t) / 60_000;
        // For example, 90 minutes gives "1小时前" and 3000 minutes gives "2天前". Integer division
        // truncates in each case.
        return min < 60 ? min + "分钟前" : min < 1440 ? min / 60 + "小时前" : min / 1440 + "天前";
    }

    private static int age(String birthday) {
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return 0;
        Calendar now = Calendar.getInstance();
        // Month and day are packed as month*100+day. For example, a birthday in month 8 on day 15
        // gives 815; on month 3 day 1 the current value 301 is smaller, so one year is subtracted
        // because the birthday has not come yet.
        int y = Integer.parseInt(birthday.substring(0, 4)), md = Integer.parseInt(birthday.substring(5, 7)) * 100 + Integer.parseInt(birthday.substring(8));
        return now.get(Calendar.YEAR) - y - ((now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < md ? 1 : 0);
    }

    private static String constellation(String birthday) {
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return "";
        int month = Integer.parseInt(birthday.substring(5, 7)), day = Integer.parseInt(birthday.substring(8));
        // starts[m-1] is the day in month m on which the next sign begins. Before that day the
        // index is m-1, otherwise m, taken mod 12. For example, month 1 day 10 gives index 0, and
        // month 12 day 25 gives 12 % 12 = 0, the same first name.
        int[] starts = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] names = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
        return names[(day < starts[month - 1] ? month - 1 : month) % 12];
    }
}
