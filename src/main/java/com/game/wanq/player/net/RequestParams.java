/*
 * Each public method builds a fresh JSONObject holding one endpoint's keys and returns its text,
 * which HttpClient parses back and sends key by key. Many methods add the stored id from
 * currentUserId under uid, fansUid or userid, while others take the user id as an argument, so
 * whose data a request touches depends on which method is called. Every value goes through put,
 * which turns null into an empty string. Because HttpClient sends each value through optString,
 * ints, booleans and doubles all reach the server as text.
 */
package com.game.wanq.player.net;

import android.content.Context;
import android.os.Build;

import com.game.wanq.player.utils.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the parameters of each HttpClient request as JSON object text. Requests made for the
 * logged-in user carry its id, read from PrefsHelper.
 */
public class RequestParams {
    /**
     * Built by the first getInstance call and then reused; later Context arguments are ignored.
     */
    private static RequestParams instance;

    private final Context context;

    private RequestParams(Context context) {
        // Only the application context is kept, and it lives as long as the app, so this static
        // singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized RequestParams getInstance(Context context) {
        if (instance == null) {
            instance = new RequestParams(context);
        }
        return instance;
    }

    /**
     * Read from prefs on every call rather than cached, so a changed stored id shows up in the
     * next request built. With no stored id the value is an empty string.
     */
    private String currentUserId() {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        return prefs.getString(prefs.userIdKey, "");
    }

    private static void put(JSONObject params, String key, Object value) {
        try {
            // A null value becomes "" so the key is still present. Android's JSONObject.put with a
            // null value would remove the key instead.
            params.put(key, value == null ? "" : value);
        } catch (JSONException e) {
            // A JSONException here comes from a null key or a non-finite number such as
            // Double.NaN. It is rethrown unchecked with the key as its message; for example,
            // rewardParams with a NaN money throws IllegalArgumentException("money").
            throw new IllegalArgumentException(key, e);
        }
    }

    /**
     * Follow state: read (findUserRelState, type 0) or change (updateUserRel).
     */
    public String userRelParams(int type, String followUid) {
        // The stored id is the follower (fansUid) and followUid is the target. For example, stored
        // id u1, type 0 and followUid u2 give {"fansUid":"u1","type":0,"followUid":"u2"}.
        JSONObject params = new JSONObject();
        put(params, "fansUid", currentUserId());
        put(params, "type", type);
        put(params, "followUid", followUid);
        return params.toString();
    }

    /**
     * Like state of a post: read (findUsersForumDetailAttitude) or toggle (updateUsersForumDetailAttitude).
     */
    public String attitudeParams(String type, String typeObjid) {
        JSONObject params = new JSONObject();
        // The stored id is sent under both uid and userid, and each key reads prefs on its own.
        put(params, "uid", currentUserId());
        put(params, "userid", currentUserId());
        put(params, "type", type);
        put(params, "typeObjid", typeObjid);
        return params.toString();
    }

    /**
     * Reward a user (userReward).
     */
    public String rewardParams(String toUid, double money, Integer payTask) {
        // money is a double, so a NaN or infinite value makes put throw. A null payTask goes out
        // as an empty string.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "toUid", toUid);
        put(params, "money", money);
        put(params, "payTask", payTask);
        return params.toString();
    }

    /**
     * Receive a timed reward (receiveReword).
     */
    public String rewardParams(String goodsId) {
        // Sends only the goods id and the stored id. This one-argument overload shares its name
        // with the three-argument form that rewards a user.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "goodsId", goodsId);
        return params.toString();
    }

    /**
     * Balance of the current user (moneyAll).
     */
    public String balanceParams() {
        JSONObject params = new JSONObject();
        // The stored id is the only key, so with no stored id the request carries uid "".
        put(params, "uid", currentUserId());
        return params.toString();
    }

    /**
     * Pay for a chat (clickYue).
     */
    public String clickYueParams(String typeObjid, int type, String shareUid, boolean zero) {
        // zero is a boolean and reaches the server as the text true or false through HttpClient's
        // optString.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "typeObjid", typeObjid);
        put(params, "type", type);
        put(params, "shareUid", shareUid);
        put(params, "zero", zero);
        return params.toString();
    }

    /**
     * Phone data of the current user (uploadUserData).
     */
    public String build(String token) {
        // Build.MODEL and Build.VERSION.RELEASE are read from the device on each call; only token
        // comes from the caller.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "phoneType", Build.MODEL);
        put(params, "systemVersion", Build.VERSION.RELEASE);
        put(params, "token", token);
        return params.toString();
    }

    /**
     * A user's data (findUserData).
     */
    public String userDataParams(String uid) {
        // Takes the user id as an argument instead of reading the stored one, so it can ask for
        // any user's data.
        JSONObject params = new JSONObject();
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * A user's data (findUserData), saying whether it is the current user's own.
     */
    public String userDataParams(String uid, boolean self) {
        // Same key as the one-argument form plus self. The caller decides self; nothing here
        // compares uid with the stored id.
        JSONObject params = new JSONObject();
        put(params, "uid", uid);
        put(params, "self", self);
        return params.toString();
    }

    /**
     * An accompany offer (accompanyDetail, accompanyDetailUserCenter).
     */
    public String accompanyDetail(String pid) {
        JSONObject params = new JSONObject();
        // Sends the stored id next to the offer's pid.
        put(params, "uid", currentUserId());
        put(params, "pid", pid);
        return params.toString();
    }

    /**
     * Pay an order from the wallet (xnbPay).
     */
    public String payParams(String toUid, double money, Integer type, String orderId, String password) {
        // A null type, orderId or password becomes an empty string, and a non-finite money throws
        // through put.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "toUid", toUid);
        put(params, "money", money);
        put(params, "type", type);
        put(params, "orderId", orderId);
        put(params, "password", password);
        return params.toString();
    }

    /**
     * Recharge link (findPayUrl).
     */
    public String payParams(Integer money, String payWay) {
        // money is a whole Integer here, unlike the double of the wallet overload, and null is
        // sent as an empty string.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "money", money);
        put(params, "payWay", payWay);
        return params.toString();
    }

    /**
     * Change an order's state (updateUsersOrderState).
     */
    public String orderStateParams(String orderId, int state, String title, String orderTime) {
        // state is an int; title and orderTime are sent as given, with null turned into an empty
        // string.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "orderId", orderId);
        put(params, "state", state);
        put(params, "title", title);
        put(params, "orderTime", orderTime);
        return params.toString();
    }

    /**
     * Report a download or an install (tdownloadApi/uploadData).
     */
    public String uploadDataParams(int type, String pid, String onlyKey, boolean isFile, boolean isUpdate) {
        // isFile and isUpdate go out as true or false text once HttpClient sends them.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "type", type);
        put(params, "pid", pid);
        put(params, "onlyKey", onlyKey);
        put(params, "isFile", isFile);
        put(params, "isUpdate", isUpdate);
        return params.toString();
    }

    /**
     * A user's real-name check (findUserAuth).
     */
    public String findUserAuth(String uid) {
        // Takes the uid explicitly; no stored id is added.
        JSONObject params = new JSONObject();
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * Real-name check of a user (userAuth).
     */
    public String userAuthParams(String pid, String realName, String phone, String cardNum, String birthday, int sex) {
        // Sends both the stored id under uid and the given pid; sex is an int.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pid", pid);
        put(params, "realName", realName);
        put(params, "phone", phone);
        put(params, "cardNum", cardNum);
        put(params, "birthday", birthday);
        put(params, "sex", sex);
        return params.toString();
    }

    /**
     * Real-name check of the current user (userAuth).
     */
    public String buildUserAuth(String realName, String cardNum, Integer sex, String wechat, String birthday) {
        // sex is a boxed Integer, so null sends an empty string instead of a number.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "realName", realName);
        put(params, "cardNum", cardNum);
        put(params, "sex", sex);
        put(params, "wechat", wechat);
        put(params, "birthday", birthday);
        return params.toString();
    }

    /**
     * A page of the current user's collection (tuserscollectionApi).
     */
    public String collectionParams(int pageNum, int pageSize) {
        // Paging values pass through as given with no bounds check, so a zero or negative pageNum
        // reaches the server unchanged.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of the current user's comments (usersComment).
     */
    public String commentParams(int pageNum, int pageSize) {
        // Produces the same key set as collectionParams, but is meant for a different endpoint.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * Push registration id of a user (initJpushRegId).
     */
    public String jpushParams(String registrationId, String userId) {
        // The user id comes from the caller under userid, not from prefs.
        JSONObject params = new JSONObject();
        put(params, "registrationId", registrationId);
        put(params, "userid", userId);
        return params.toString();
    }

    /**
     * A page of a user's notifications (findUserNotityData).
     */
    public String notifyListParams(String userId, int pageNum, int pageSize) {
        // Also takes the user id explicitly, under userid.
        JSONObject params = new JSONObject();
        put(params, "userid", userId);
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * Areas or ranks of a game (accompanyGameArea, accompanyGamePg).
     */
    public String gameIdParams(String gameId) {
        // Adds no user id; the result depends only on gameId.
        JSONObject params = new JSONObject();
        put(params, "gameId", gameId);
        return params.toString();
    }

    /**
     * Like state of the current user on comments (userAttState).
     */
    public String commentStateParams(String commentIds) {
        // commentIds is one String passed as is, so any joining of several ids is up to the
        // caller.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "commentIds", commentIds);
        return params.toString();
    }

    /**
     * A page of the exchange goods (tintegralgoodslistApi/list).
     */
    public String goodsListParams(int pageNum, int type, boolean isCart, int integral) {
        // Sends no pageSize key: only pageNum, type, isCart and integral go with the stored id.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "type", type);
        put(params, "isCart", isCart);
        put(params, "integral", integral);
        return params.toString();
    }

    /**
     * A page of the current user's goods (active/userGoodslist).
     */
    public String goodsListParams(int pageNum, int pageSize) {
        // Unlike the four-argument overload, this form sends pageSize and has no type, isCart or
        // integral.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of games (gameList).
     */
    public String gameListParams(int pageNum, int pageSize) {
        // Sends the stored id plus the two paging values.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of games with a label (tgameApi/list).
     */
    public String gameListParams(int pageNum, int pageSize, String labelId) {
        // Adds labelId to the two-int form; a null labelId is sent as an empty string rather than
        // left out.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        put(params, "labelId", labelId);
        return params.toString();
    }

    /**
     * A page of the current user's money records (moneyList).
     */
    public String pageParams(int pageNum, int pageSize) {
        // Same key set as receivedOrders and orderListParams; only the endpoint the caller posts
        // to tells them apart.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of the orders the current user received (findReviceUsersOrderList).
     */
    public String receivedOrders(int pageNum, int pageSize) {
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of the orders the current user placed (findDownUsersOrderList).
     */
    public String orderListParams(int pageNum, int pageSize) {
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of activities (active/activelist).
     */
    public String activeListParams(int pageNum, int pageSize) {
        // Same stored-id-plus-paging keys as the other page builders.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of manufacturers (tmanufacturerApi/list).
     */
    public String manufacturerList(int pageNum, int pageSize) {
        // Sends paging only, with no user id.
        JSONObject params = new JSONObject();
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of a manufacturer's game ranking (tgameApi/rankingList).
     */
    public String rankingListParams(int pageNum, int type, String orderType, String manufacturerId, String pageSize) {
        // pageSize is a String while pageNum is an int. Both become text when HttpClient sends
        // them, so only the JSON form differs.
        JSONObject params = new JSONObject();
        put(params, "pageNum", pageNum);
        put(params, "type", type);
        put(params, "orderType", orderType);
        put(params, "manufacturerId", manufacturerId);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * A page of a game ranking (tgameApi/rankingList).
     */
    public String build(int pageNum, int pageSize, String topId, String typeId, String sortKey) {
        // Serves the same ranking endpoint as rankingListParams, but sends topId, typeId and
        // sortKey instead of type, orderType and manufacturerId, with pageSize as an int.
        JSONObject params = new JSONObject();
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        put(params, "topId", topId);
        put(params, "typeId", typeId);
        put(params, "sortKey", sortKey);
        return params.toString();
    }

    /**
     * Timed reward configuration (findConfig).
     */
    public String configParams() {
        // Sends the stored id only, the same content as balanceParams and likeListParams.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        return params.toString();
    }

    /**
     * Enter or leave a chat room (inputChatRoom, outputChatRoom).
     */
    public String build(String chatRoomId, String uid) {
        // Both arguments are Strings, so swapping chatRoomId and uid still compiles. The uid here
        // is the caller's, not the stored one.
        JSONObject params = new JSONObject();
        put(params, "chatRoomId", chatRoomId);
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * A page of comments on an object (tcommentApi/list).
     */
    public String commentList(int type, String typeObjid, String pageNum, String pageSize, String sort, String order) {
        // pageNum and pageSize are Strings here and pass through unchanged, as do sort and order.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "type", type);
        put(params, "typeObjid", typeObjid);
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        put(params, "sort", sort);
        put(params, "order", order);
        return params.toString();
    }

    /**
     * Replies of a comment (listReturn).
     */
    public String buildParams(int type, String typeObjid, String pid) {
        // pid names the comment whose replies are requested, sent with its object's type and id.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "type", type);
        put(params, "typeObjid", typeObjid);
        put(params, "pid", pid);
        return params.toString();
    }

    /**
     * Like or step on a comment (updateUserPosition).
     */
    public String buildCommentParams(int type, String pid, String flag) {
        // flag is a String passed through, so the caller decides how a like or a step is encoded.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "type", type);
        put(params, "pid", pid);
        put(params, "flag", flag);
        return params.toString();
    }

    /**
     * A watched video (findUsersHistoryVideoDetail).
     */
    public String buildHistoryDetailParams(String pid) {
        // Sends the stored id next to the video's pid.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pid", pid);
        return params.toString();
    }

    /**
     * Seconds the app was used (saveUserUseTime).
     */
    public String buildUseTimeParams(long seconds) {
        // A long is stored as a JSON number; for example, 90 seconds gives useTime 90, which
        // reaches the server as "90".
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "useTime", seconds);
        return params.toString();
    }

    /**
     * Recommended videos (userRecommend/recommend).
     */
    public String recommendParams(boolean isHome, int offer) {
        // The isHome argument is sent under the lowercase key ishome.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "ishome", isHome);
        put(params, "offer", offer);
        return params.toString();
    }

    /**
     * Create a chat room (createChatRoom).
     */
    public String createChatRoomParams(String roomName, String gameId, String gameName, String gameArea, String gameIcon, String gamePattern, String gameParagraph, String remarks, int maxNumber) {
        // Eight String arguments in a row, so the compiler cannot catch two that are swapped;
        // callers must follow the declared order. maxNumber is the only int.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "roomName", roomName);
        put(params, "gameId", gameId);
        put(params, "gameName", gameName);
        put(params, "gameArea", gameArea);
        put(params, "gameIcon", gameIcon);
        put(params, "gamePattern", gamePattern);
        put(params, "gameParagraph", gameParagraph);
        put(params, "remarks", remarks);
        put(params, "maxNumber", maxNumber);
        return params.toString();
    }

    /**
     * Delete one of the current user's images (deleteUserImage).
     */
    public String deleteImageParams(String pid) {
        // The request names both the stored id and the image's pid.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pid", pid);
        return params.toString();
    }

    /**
     * Delete a chat session (deleteUsersImSession).
     */
    public String deleteSessionParams(String ruid, String suid) {
        // Neither id comes from prefs; both ruid and suid are the caller's.
        JSONObject params = new JSONObject();
        put(params, "ruid", ruid);
        put(params, "suid", suid);
        return params.toString();
    }

    /**
     * Remove a game from the current user's list (deleteUserApps).
     */
    public String deleteUserApps(String pid) {
        // Sends the stored id next to the entry's pid.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pid", pid);
        return params.toString();
    }

    /**
     * Change the current user's accompany offer (accompanyUpdate).
     */
    public String forUpdate(String gameType, String gameArea, String gamePg, String gameId, String strong) {
        // Uses different keys from accompanyUpdate (gameType, gameArea, gamePg, strong) and takes
        // the uid from prefs instead of an argument.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "gameType", gameType);
        put(params, "gameArea", gameArea);
        put(params, "gamePg", gamePg);
        put(params, "gameId", gameId);
        put(params, "strong", strong);
        return params.toString();
    }

    /**
     * Games a user accompanies in (accompanyGame).
     */
    public String forUser(String uid) {
        // The uid comes from the caller, so any user's games can be asked for.
        JSONObject params = new JSONObject();
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * Publish a post (insertForum).
     */
    public String forumParams(int type, int videoType, int showType, String forumId, String title, String labels, String content) {
        // type, videoType and showType are three adjacent ints, easy to swap at a call site
        // without a compile error.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "type", type);
        put(params, "videoType", videoType);
        put(params, "showType", showType);
        put(params, "forumId", forumId);
        put(params, "title", title);
        put(params, "labels", labels);
        put(params, "content", content);
        return params.toString();
    }

    /**
     * A goods item (findGoodsDetail).
     */
    public String goodsDetail(String pid) {
        // Sends the stored id next to the goods pid.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pid", pid);
        return params.toString();
    }

    /**
     * Upload a base64 image (uploadUserImage).
     */
    public String imageParams(String image) {
        // The whole base64 text goes into one JSON value and then into one form field, so a large
        // image makes an equally large request body.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "image", image);
        return params.toString();
    }

    /**
     * Add a game to the current user's list (inserUserApps).
     */
    public String insertUserApps(String name, String packName) {
        // Sends the stored id, the display name and the package name.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "name", name);
        put(params, "packName", packName);
        return params.toString();
    }

    /**
     * Add or remove a label of a user (userRelLabel, userDelLabel).
     */
    public String labelParams(String uid, String labelId) {
        // uid comes from the caller, so labels can be changed for any given user id.
        JSONObject params = new JSONObject();
        put(params, "uid", uid);
        put(params, "labelId", labelId);
        return params.toString();
    }

    /**
     * The current user's likes (findLikeList).
     */
    public String likeListParams() {
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        return params.toString();
    }

    /**
     * Log in (login).
     */
    public String loginParams(String loginName, String code, String password) {
        // No stored id is read. Either code or password may be null, and each null goes out as an
        // empty string rather than being left out.
        JSONObject params = new JSONObject();
        put(params, "loginName", loginName);
        put(params, "code", code);
        put(params, "password", password);
        return params.toString();
    }

    /**
     * A manufacturer (findManufacturerDetail).
     */
    public String manufacturerDetailParams(String manufacturerId) {
        // Only the manufacturer id is sent.
        JSONObject params = new JSONObject();
        put(params, "manufacturerId", manufacturerId);
        return params.toString();
    }

    /**
     * Place an accompany order (createUsersOrder).
     */
    public String orderParams(String aid, String gameName, String startTime, String appointmenter, String timeHour, String hourPrice, String totalCost, String token, String uid) {
        // Every value is a String, including the hour count and the prices. uid and token come
        // from the caller rather than from prefs.
        JSONObject params = new JSONObject();
        put(params, "aid", aid);
        put(params, "gameName", gameName);
        put(params, "startTime", startTime);
        put(params, "appointmenter", appointmenter);
        put(params, "timeHour", timeHour);
        put(params, "hourPrice", hourPrice);
        put(params, "totalCost", totalCost);
        put(params, "token", token);
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * Mark a notification read (tnotifyApi/read).
     */
    public String readNotify(String pid) {
        // Sends the stored id next to the notification's pid.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pid", pid);
        return params.toString();
    }

    /**
     * Register (register); the phone is also the login name.
     */
    public String registerParams(String phone, String code, String password) {
        // No stored id is read; the phone argument fills two keys.
        JSONObject params = new JSONObject();
        put(params, "loginName", phone);
        put(params, "phone", phone);
        put(params, "code", code);
        put(params, "password", password);
        return params.toString();
    }

    /**
     * A page of chat rooms of a game (roomList).
     */
    public String roomListParams(String gameId, int pageNum, int pageSize) {
        // No user id; the room list depends only on the game and the paging.
        JSONObject params = new JSONObject();
        put(params, "gameId", gameId);
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * Search (thomeApi/serch).
     */
    public String searchParams(int pageNum, int pageSize, String type, String keyword) {
        // type is a String here, unlike the int type of most other builders.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        put(params, "type", type);
        put(params, "keyword", keyword);
        return params.toString();
    }

    /**
     * A forum game (tforumgameApi/selectById).
     */
    public String selectForumGameById(String pid) {
        JSONObject params = new JSONObject();
        put(params, "pid", pid);
        return params.toString();
    }

    /**
     * A user's chat sessions (findUsersImSession).
     */
    public String sessionListParams(String uid) {
        JSONObject params = new JSONObject();
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * Upload images of the current user (uploadUserImage).
     */
    public String uploadImageParams(String content) {
        JSONObject params = new JSONObject();
        // Serves the same endpoint as imageParams, but the data goes under content rather than
        // image.
        put(params, "uid", currentUserId());
        put(params, "content", content);
        return params.toString();
    }

    /**
     * Use one of the current user's goods (userUseReword).
     */
    public String useGoodsParams(String pid, String token, String type, String address) {
        JSONObject params = new JSONObject();
        // token, type and address pass through as Strings; a null address becomes an empty string.
        put(params, "uid", currentUserId());
        put(params, "pid", pid);
        put(params, "token", token);
        put(params, "type", type);
        put(params, "address", address);
        return params.toString();
    }

    /**
     * The current user's points (findUserIntegral).
     */
    public String userIntegralParams() {
        // Only the stored id is sent.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        return params.toString();
    }

    /**
     * A user's labels (findUserLabel).
     */
    public String userLabelParams(String uid) {
        JSONObject params = new JSONObject();
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * A page of a user's posts (userRecommend/findOfUserId).
     */
    public String userPageParams(int pageNum, int pageSize, String userId) {
        // The id comes from the caller under userid.
        JSONObject params = new JSONObject();
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        put(params, "userid", userId);
        return params.toString();
    }

    /**
     * A page of a user's watch history (findUserHistory).
     */
    public String pageRequest(int pageNum, int pageSize, String uid) {
        // Same paging as userPageParams, but the id goes under uid.
        JSONObject params = new JSONObject();
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * Newest version (findNewVersion).
     */
    public String versionParams(String versionCode) {
        JSONObject params = new JSONObject();
        // versionCode is a String supplied by the caller; nothing here reads the app's own
        // version.
        put(params, "versionCode", versionCode);
        return params.toString();
    }

    /**
     * Upload videos of the current user (uploadUserVideo).
     */
    public String videoParams() {
        JSONObject params = new JSONObject();
        // Only the stored id is put; any file content has to be attached separately.
        put(params, "uid", currentUserId());
        return params.toString();
    }

    /**
     * Open or close the current user's modes (tusersopen/openModel).
     */
    public String openModel(String type, String friends, String entertain, String occupation) {
        JSONObject params = new JSONObject();
        // All four mode values are Strings passed unchanged.
        put(params, "uid", currentUserId());
        put(params, "type", type);
        put(params, "friends", friends);
        put(params, "entertain", entertain);
        put(params, "occupation", occupation);
        return params.toString();
    }

    /**
     * Change an accompany offer (accompanyUpdate).
     */
    public String accompanyUpdate(String oneHour, String pid, String gameId, String gameAreaId, String gamePgId, String uid) {
        JSONObject params = new JSONObject();
        // Unlike forUpdate, uid is a parameter and the game area and rank go as ids (gameAreaId,
        // gamePgId).
        put(params, "oneHour", oneHour);
        put(params, "pid", pid);
        put(params, "gameId", gameId);
        put(params, "gameAreaId", gameAreaId);
        put(params, "gamePgId", gamePgId);
        put(params, "uid", uid);
        return params.toString();
    }

    /**
     * A page of the accompany offers of a game (accompanyListDefinedAll).
     */
    public String accompanyListParams(String gameId, int pageNum, int pageSize) {
        // Sends the stored id, the game and the paging values.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "gameId", gameId);
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * Send an SMS code (sendmsg).
     */
    public String add(String phone, String type) {
        JSONObject params = new JSONObject();
        // No user id; phone and type are the only keys.
        put(params, "phone", phone);
        put(params, "type", type);
        return params.toString();
    }

    /**
     * A page of games for the score test (initGames).
     */
    public String buildGamesParams(int pageNum, int pageSize) {
        JSONObject params = new JSONObject();
        // Same stored-id-plus-paging keys as the other page builders.
        put(params, "uid", currentUserId());
        put(params, "pageNum", pageNum);
        put(params, "pageSize", pageSize);
        return params.toString();
    }

    /**
     * Score test of a phone (findByImedScore).
     */
    public String buildScoreParams(String imed) {
        // Sends the stored id next to imed.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "imed", imed);
        return params.toString();
    }

    /**
     * Store a score test (insertImedScore).
     */
    public String buildInsertScoreParams(String imed, String money, String score) {
        // money and score are Strings, sent without any numeric check.
        JSONObject params = new JSONObject();
        put(params, "uid", currentUserId());
        put(params, "imed", imed);
        put(params, "money", money);
        put(params, "score", score);
        return params.toString();
    }
}
