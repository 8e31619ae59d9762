/*
 * Declares the Retrofit endpoint contract for the app's backend. Each method maps to a path
 * relative to the Retrofit base URL and to a set of query, form or body parameters. It returns
 * either a Call for callback-style use or an RxJava Observable for stream-style use. Every reply
 * is converted into a ResponseModel wrapping the typed payload, which ICallback later unpacks into
 * result code, message and data. Several paths are declared twice, once returning Call and once
 * returning Observable, so both calling styles share one server contract. The Observable methods
 * need an RxJava call adapter registered on the Retrofit instance that creates this interface.
 */
package com.game.wanq.player.newwork.http;

import com.game.wanq.player.newwork.bean.AppPartnerBean;
import com.game.wanq.player.newwork.bean.MatchClubBean;
import com.game.wanq.player.newwork.bean.MatchIntoGroupBean;
import com.game.wanq.player.newwork.bean.SkillGroupBean;
import com.game.wanq.player.newwork.bean.TUserFriend;
import com.game.wanq.player.newwork.bean.TeamLevelConfigBean;
import com.game.wanq.player.newwork.bean.UserLevelBean;
import com.game.wanq.player.newwork.bean.UserSignBean;
import com.game.wanq.player.newwork.bean.AppVersionBean;
import com.game.wanq.player.newwork.bean.BannerBean;
import com.game.wanq.player.newwork.bean.ClubBean;
import com.game.wanq.player.newwork.bean.CommentBean;
import com.game.wanq.player.newwork.bean.CreateValueBean;
import com.game.wanq.player.newwork.bean.ForumDetailBean;
import com.game.wanq.player.newwork.bean.GameBean;
import com.game.wanq.player.newwork.bean.GameFindTitleBean;
import com.game.wanq.player.newwork.bean.InitTeamBean;
import com.game.wanq.player.newwork.bean.LabelBean;
import com.game.wanq.player.newwork.bean.MatchBean;
import com.game.wanq.player.newwork.bean.MatchIntoBean;
import com.game.wanq.player.newwork.bean.PraiseBean;
import com.game.wanq.player.newwork.bean.RankingCreate;
import com.game.wanq.player.newwork.bean.RankingMatch;
import com.game.wanq.player.newwork.bean.RankingTeamBean;
import com.game.wanq.player.newwork.bean.SItemBean;
import com.game.wanq.player.newwork.bean.SkillDetailBean;
import com.game.wanq.player.newwork.bean.TGameShowUser;
import com.game.wanq.player.newwork.bean.TUsersInterest;
import com.game.wanq.player.newwork.bean.TUsersMatchGameCount;
import com.game.wanq.player.newwork.bean.TUsersMatchHero;
import com.game.wanq.player.newwork.bean.TeamBean;
import com.game.wanq.player.newwork.bean.UserDataBlockCount;
import com.game.wanq.player.newwork.bean.UserGamesCount;
import com.game.wanq.player.newwork.bean.UserInfoBean;
import com.game.wanq.player.newwork.bean.UserMatchHeroBean;
import com.game.wanq.player.newwork.bean.UserNotifyBean;
import com.game.wanq.player.newwork.bean.UserPlayerMainBean;
import com.game.wanq.player.newwork.bean.UserRecommendBean;
import com.game.wanq.player.newwork.bean.UserRelBean;
import com.game.wanq.player.newwork.bean.UserSuperBean;
import com.game.wanq.player.newwork.bean.UsersPlayerTypeBean;
import com.game.wanq.player.newwork.bean.VideoBean;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Instances come from Retrofit.create as a proxy, and each method's annotations are parsed when
 * that method is first used. An invalid annotation combination therefore fails at run time, not at
 * compile time.
 */
public interface ApiServices {
    /**
     * Both ids travel in the query string of a GET, and the reply payload is a plain string;
     * removeBlackList and isBlackList take the same uid and toUid pair.
     */
    @GET("api/tusersblacklistApi/addBlackList")
    Call<ResponseModel<String>> addBlackList(@Query("uid") String uid, @Query("toUid") String toUid);

    /**
     * The boolean zero is written as the text true or false and the int type as decimal text, e.g.
     * type 2 and zero false give type=2&zero=false.
     */
    @GET("api/im/clickYue")
    Call<ResponseModel<String>> clickYue(@Query("uid") String uid, @Query("type") int type, @Query("shareUid") String shareUid,
            @Query("typeObjid") String typeObjid, @Query("zero") boolean zero);

    /**
     * Form variant: each map entry becomes one url-encoded body field with its value converted by
     * toString. A null key or value makes Retrofit fail while building the request, and enqueue
     * reports that through onFailure.
     */
    @FormUrlEncoded
    @POST("api/teamApi/createTeam")
    Call<ResponseModel<TeamBean>> createTeam(@FieldMap Map<String, Object> params);

    /**
     * Same path as the form overload, but the caller supplies the whole body, and the request's
     * content type is taken from that RequestBody.
     */
    @POST("api/teamApi/createTeam")
    Call<ResponseModel<TeamBean>> createTeam(@Body RequestBody body);

    /**
     * money is a double and is written with Double.toString, so 10 is sent as money=10.0.
     */
    @GET("api/tusersmoneyApi/createNumToMoney")
    Call<ResponseModel<String>> createValueChangeSpecies(@Query("uid") String uid, @Query("money") double money);

    /**
     * Paging pair: pageNum and pageSize go straight into the query in parameter order, e.g. (1,
     * 20) gives ?pageNum=1&pageSize=20. No bounds are checked here.
     */
    @GET("api/trankingcreateApi/findTRankingCreate")
    Call<ResponseModel<List<RankingCreate>>> createValueList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same paging query as createValueList on a sibling path, but the list is converted into
     * RankingMatch entries.
     */
    @GET("api/trankingcreateApi/findTRankingMatch")
    Call<ResponseModel<List<RankingMatch>>> electricList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/tusersaccompanyApi/gameList")
    Call<ResponseModel<List<TGameShowUser>>> findGameList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("uid") String uid);

    /**
     * findSendNew declares this same path and parameters as an Observable.
     */
    @GET("api/tusersApi/sendmsg")
    Call<ResponseModel<String>> findSend(@Query("phone") String phone, @Query("type") int type);

    @GET("api/tusersDataBlock/findTMatchCount")
    Call<ResponseModel<TUsersMatchGameCount>> findTMatchCount(@Query("uid") String uid);

    /**
     * self is sent as true or false next to the uid.
     */
    @GET("api/tusersApi/findUserData")
    Call<ResponseModel<UserInfoBean>> findUserData(@Query("uid") String uid, @Query("self") boolean self);

    @GET("api/tusersDataBlock/findUserGamesCount")
    Call<ResponseModel<UserGamesCount>> findUserGamesCount(@Query("uid") String uid);

    /**
     * Shares its path with getUserHeros; the two differ only in the element type the returned list
     * is converted into.
     */
    @GET("api/tusersDataBlock/findUserHeros")
    Call<ResponseModel<List<TUsersMatchHero>>> findUserHeros(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("uid") String uid);

    @GET("api/tusersDataBlock/findUserInterest")
    Call<ResponseModel<List<TUsersInterest>>> findUserInterest(@Query("uid") String uid);

    /**
     * Retrofit leaves a null nickName out of the query, so in that case only size is sent.
     */
    @GET("api/teamApi/findRandomUsers")
    Call<ResponseModel<List<UserInfoBean>>> findUserRandom(@Query("size") int size, @Query("nickName") String nickName);

    @GET("api/tuserscollectionApi/findUserRelList")
    Call<ResponseModel<List<UserRelBean>>> findUserRelList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("uid") String uid, @Query("type") int type);

    /**
     * findUserRelStateNew sends the same three query values but returns an Observable.
     */
    @GET("api/tusersApi/findUserRelState")
    Call<ResponseModel<String>> findUserRelState(@Query("followUid") String followUid, @Query("fansUid") String fansUid,
            @Query("type") int type);

    @GET("api/tuserssuperApi/list")
    Call<ResponseModel<List<UserSuperBean>>> getAddFriends(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * POST with only a query parameter: versionCode rides in the URL, and Retrofit attaches an
     * empty request body.
     */
    @POST("api/version/findNewVersion")
    Call<ResponseModel<AppVersionBean>> getAppVersion(@Query("versionCode") String versionCode);

    @GET("api/teamApi/findClubDetail")
    Call<ResponseModel<ClubBean>> getClubDetail(@Query("clubId") String clubId);

    @GET("api/teamApi/findClubList")
    Call<ResponseModel<List<ClubBean>>> getClubList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/tcommentApi/list")
    Call<ResponseModel<List<CommentBean>>> getCommentList(@Query("typeObjid") String typeObjid, @Query("type") int type,
            @Query("sort") String sort);

    /**
     * The query key is the lower-case userid, while the Java parameter is userId; only the
     * annotation string reaches the server.
     */
    @GET("api/tnotifyApi/findUserNotityData")
    Call<ResponseModel<List<UserNotifyBean>>> getContactsList(@Query("userid") String userId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @GET("api/tlabelApi/findLabelOfType")
    Call<ResponseModel<List<LabelBean>>> getGameLabelList(@Query("type") int type);

    /**
     * This overload sends no query parameters; the overload below adds uid to the same path.
     */
    @GET("api/tusersplayermainApi/findTUsersPlayerTypeAll")
    Call<ResponseModel<List<UsersPlayerTypeBean>>> getGameLabelType();

    /**
     * A null uid makes this request identical to the no-argument overload, because Retrofit omits
     * null query values.
     */
    @GET("api/tusersplayermainApi/findTUsersPlayerTypeAll")
    Call<ResponseModel<List<UsersPlayerTypeBean>>> getGameLabelType(@Query("uid") String uid);

    @GET("api/tgamefindtitleApi/findList")
    Call<ResponseModel<List<GameFindTitleBean>>> getGameList(@Query("uid") String uid, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * random is sent as true or false next to the paging pair and the playerTypePid filter.
     */
    @GET("api/tusersplayermainApi/findTUsersPlayerTypeDetail")
    Call<ResponseModel<List<VideoBean>>> getLabelTypeDetail(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("playerTypePid") String playerTypePid, @Query("random") boolean random);

    @GET("api/tmanufacturerApi/list")
    Call<ResponseModel<List<GameBean>>> getManufacturerList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Takes no parameters; getMatchGameListNew calls the same path with a type query and returns
     * an Observable.
     */
    @GET("api/teamApi/findMatchGame")
    Call<ResponseModel<List<GameBean>>> getMatchGameList();

    /**
     * Hits the rankingList path for one matchGameId and yields RankingTeamBean entries.
     */
    @GET("api/teamApi/rankingList")
    Call<ResponseModel<List<RankingTeamBean>>> getMatchGameListList(@Query("matchGameId") String matchGameId);

    /**
     * getMatchInfoDetial below fetches a single entry of this list by its matchIntoId.
     */
    @GET("api/teamApi/findMatchIntoList")
    Call<ResponseModel<List<MatchIntoBean>>> getMatchInfoBeanList(@Query("matchGameId") String matchGameId);

    @GET("api/teamApi/findMatchIntoDetail")
    Call<ResponseModel<MatchIntoBean>> getMatchInfoDetial(@Query("matchIntoId") String matchIntoId);

    @GET("api/tbannerApi/list")
    Call<ResponseModel<List<BannerBean>>> getPlayerBanner(@Query("showType") int showType);

    /**
     * The query key is lower-case userid here too, with paging values first.
     */
    @GET("api/userRecommend/findOfUserId")
    Call<ResponseModel<List<VideoBean>>> getPostscriptDatas(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("userid") String userId);

    @GET("api/teamApi/findTeamDetailSkill")
    Call<ResponseModel<SkillDetailBean>> getSkillLevelDetail(@Query("teamId") String teamId);

    /**
     * GET on moneyAll; getUserYue reaches the same path with POST.
     */
    @GET("api/tusersmoneyApi/moneyAll")
    Call<ResponseModel<String>> getSpecies(@Query("uid") String uid);

    /**
     * showDetail is sent as true or false next to teamId.
     */
    @GET("api/teamApi/findTeamDetail")
    Call<ResponseModel<InitTeamBean>> getTeamDetial(@Query("teamId") String teamId, @Query("showDetail") boolean showDetail);

    @GET("api/tmatchApi/findTForumDetailListOfMatch")
    Call<ResponseModel<List<ForumDetailBean>>> getUserCompetition(@Query("uid") String uid);

    @GET("api/tusersDataBlock/findUserDataBlockCount")
    Call<ResponseModel<UserDataBlockCount>> getUserDataBlockCount(@Query("uid") String uid);

    /**
     * Same path and query as findUserHeros, but the list is converted into UserMatchHeroBean
     * instead of TUsersMatchHero.
     */
    @GET("api/tusersDataBlock/findUserHeros")
    Call<ResponseModel<List<UserMatchHeroBean>>> getUserHeros(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("uid") String uid);

    @GET("api/tusersplayermainApi/list")
    Call<ResponseModel<List<UserPlayerMainBean>>> getUserPlayerMain(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Parameter order is uid, type, typeObjid, while setPraiseStep takes typeObjid, type, userid,
     * so callers must match each signature's positions.
     */
    @GET("api/tforumdetailApi/findUsersForumDetailAttitude")
    Call<ResponseModel<PraiseBean>> getUserPointState(@Query("uid") String uid, @Query("type") int type,
            @Query("typeObjid") String typeObjid);

    @GET("api/tuserrecommendApi/findTUserRecommend")
    Call<ResponseModel<List<UserRecommendBean>>> getUserRecommend(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("random") boolean random, @Query("loginName") String loginName);

    /**
     * POST variant of moneyAll: uid rides in the query and Retrofit sends an empty body.
     * CommentRepository.loadBalance goes through this method.
     */
    @POST("api/tusersmoneyApi/moneyAll")
    Call<ResponseModel<String>> getUserYue(@Query("uid") String uid);

    /**
     * The boolean is sent under the key ishome; getVideoDataNew is the Observable twin with the
     * same keys.
     */
    @GET("api/userRecommend/recommend")
    Call<ResponseModel<List<VideoBean>>> getVideoData(@Query("uid") String uid, @Query("ishome") boolean isHome,
            @Query("offer") int offer);

    @GET("api/tusersDataBlock/findTMatchList")
    Call<ResponseModel<List<MatchBean>>> gettmatchlist(@Query("uid") String uid);

    @GET("api/teamApi/invatationUserToTeam")
    Call<ResponseModel<String>> invitationUserToTeam(@Query("teamId") String teamId, @Query("uid") String uid,
            @Query("toUid") String toUid);

    /**
     * The payload is a map from string keys to booleans, so the caller reads whichever key the
     * server fills in.
     */
    @GET("api/tusersblacklistApi/isBlacklist")
    Call<ResponseModel<Map<String, Boolean>>> isBlackList(@Query("uid") String uid, @Query("toUid") String toUid);

    /**
     * Form-encoded POST: the three values travel in the body, not the URL. Retrofit skips a null
     * field, so login by code can leave password null and the reverse.
     */
    @FormUrlEncoded
    @POST("api/tusersApi/login")
    Call<ResponseModel<UserInfoBean>> loginUser(@Field("loginName") String loginName, @Field("code") String code,
            @Field("password") String password);

    @GET("api/tusersmoneyApi/moneyCreateAll")
    Call<ResponseModel<CreateValueBean>> moneyCreateAll(@Query("uid") String uid);

    @GET("api/tusersDataBlock/findUserGamesList")
    Call<ResponseModel<List<TGameShowUser>>> play(@Query("uid") String uid, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Both the user id and the push registration id are sent as query values under userid and
     * registrationId.
     */
    @GET("api/tnotifyApi/initJpushRegId")
    Call<ResponseModel<String>> registerPush(@Query("userid") String userId, @Query("registrationId") String registrationId);

    @GET("api/teamApi/userRigstMatchInto")
    Call<ResponseModel<String>> registerSingle(@Query("uid") String uid, @Query("matchIntoId") String matchIntoId);

    /**
     * Team registration adds teamId ahead of the uid used by registerSingle; both target one
     * matchIntoId.
     */
    @GET("api/teamApi/teamRigstMatchInto")
    Call<ResponseModel<String>> registerTeam(@Query("teamId") String teamId, @Query("uid") String uid,
            @Query("matchIntoId") String matchIntoId);

    /**
     * Form-encoded POST like loginUser; registerUserNew below declares the same fields as an
     * Observable.
     */
    @FormUrlEncoded
    @POST("api/tusersApi/register")
    Call<ResponseModel<String>> registerUser(@Field("phone") String phone, @Field("code") String code,
            @Field("loginName") String loginName, @Field("password") String password);

    @GET("api/tusersblacklistApi/removeBlackList")
    Call<ResponseModel<String>> removeBlackList(@Query("uid") String uid, @Query("toUid") String toUid);

    /**
     * QueryMap of Object values: each value is turned into text with toString and appended to the
     * URL. A null value makes request building fail, which arrives through onFailure.
     */
    @GET("api/tcommentApi/userComment")
    Call<ResponseModel<CommentBean>> setComment(@QueryMap Map<String, Object> params);

    /**
     * String-valued query map with the same null rule as setComment.
     */
    @GET("api/tcomplaintApi/complaint")
    Call<ResponseModel<String>> setPlaint(@QueryMap Map<String, String> params);

    @GET("api/tforumdetailApi/updateUsersForumDetailAttitude")
    Call<ResponseModel<String>> setPraiseStep(@Query("typeObjid") String typeObjid, @Query("type") int type,
            @Query("userid") String userId);

    /**
     * This overload sends no type key at all; the overload below adds an explicit type.
     */
    @GET("api/tusersApi/updateUserRel")
    Call<ResponseModel<String>> setUserFollow(@Query("followUid") String followUid, @Query("fansUid") String fansUid);

    @GET("api/tusersApi/updateUserRel")
    Call<ResponseModel<String>> setUserFollow(@Query("followUid") String followUid, @Query("fansUid") String fansUid,
            @Query("type") int type);

    /**
     * Form-encoded POST; teamMember and question are single strings, so any structure inside them
     * is built by the caller.
     */
    @FormUrlEncoded
    @POST("api/teamApi/updateTeam")
    Call<ResponseModel<TeamBean>> updateTeam(@Field("teamId") String teamId, @Field("teamMember") String teamMember,
            @Field("question") String question);

    /**
     * playerTypePids is one string, so several ids must already be joined by the caller before the
     * call.
     */
    @GET("api/tusersDataBlock/userAddInterest")
    Call<ResponseModel<List<UsersPlayerTypeBean>>> userAddInterest(@Query("uid") String uid,
            @Query("playerTypePids") String playerTypePids);

    /**
     * money goes out as Double.toString text and payTask as decimal text, e.g. 2.5 and 1 give
     * money=2.5&payTask=1.
     */
    @GET("api/tusersmoneyApi/userReward")
    Call<ResponseModel<String>> userReward(@Query("uid") String uid, @Query("toUid") String toUid,
            @Query("money") double money, @Query("payTask") int payTask);

    /**
     * Paged list of teams, filtered by matchIntoId; a null matchIntoId is dropped from the query.
     */
    @GET("api/teamApi/userselfTeamList")
    Call<ResponseModel<List<TeamBean>>> userSelfTeamList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("matchIntoId") String matchIntoId);

    @GET("api/teamApi/userToTeam")
    Call<ResponseModel<String>> userToTeam(@Query("teamId") String teamId, @Query("uid") String uid);

    @GET("api/tusersmoneyApi/addUserCreateValue")
    Call<ResponseModel<String>> addUserCreateValue(@Query("uid") String uid);

    /**
     * Observable-returning endpoint: nothing is sent until it is subscribed, and each subscription
     * issues a fresh request.
     */
    @GET("api/tuserfriendApi/agreeApply")
    Observable<ResponseModel<String>> agreeApply(@Query("uid") String uid, @Query("friendUid") String friendUid,
            @Query("isAgree") int isAgree, @Query("content") String content);

    @GET("api/tuserssignApi/allSignIn")
    Observable<ResponseModel<UserSignBean>> allSignInNew(@Query("uid") String uid);

    @GET("api/tbannerApi/appBanner")
    Call<ResponseModel<String>> appBanner(@Query("pid") String pid);

    @GET("api/tuserfriendApi/applyAddFriend")
    Observable<ResponseModel<String>> applyAddFriend(@Query("uid") String uid, @Query("friendUid") String friendUid,
            @Query("content") String content);

    @GET("api/tuserfriendApi/deleteUserFriend")
    Observable<ResponseModel<String>> deleteUserFriendNew(@Query("uid") String uid, @Query("friendUid") String friendUid);

    /**
     * A null clubId, matchGameId or sortType is omitted from the query, so any of these filters
     * can be left out by passing null.
     */
    @GET("api/teamApi/findAllTeam")
    Observable<ResponseModel<List<TeamBean>>> findAllTeam(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("clubId") String clubId, @Query("matchGameId") String matchGameId, @Query("sortType") String sortType);

    @GET("api/tuserfriendApi/findFriendApplyList")
    Observable<ResponseModel<List<TUserFriend>>> findFriendApplyList(@Query("uid") String uid, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @GET("api/userRecommend/findOfUserFollow")
    Observable<ResponseModel<List<VideoBean>>> findOfUserFollow(@Query("uid") String uid, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @GET("api/teamApi/findRecommendTeam")
    Call<ResponseModel<List<TeamBean>>> findRecommendTeam(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/tusersApi/sendmsg")
    Observable<ResponseModel<String>> findSendNew(@Query("phone") String phone, @Query("type") int type);

    /**
     * The payload is an Integer status rather than a bean.
     */
    @GET("api/tuserfriendApi/findUserAndFriendStatus")
    Observable<ResponseModel<Integer>> findUserAndFriendStatus2(@Query("uid") String uid, @Query("friendUid") String friendUid);

    @GET("api/tuserfriendApi/findUserFriendList")
    Observable<ResponseModel<List<TUserFriend>>> findUserFriendList(@Query("uid") String uid, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @GET("api/tusersApi/findUserRelState")
    Observable<ResponseModel<String>> findUserRelStateNew(@Query("followUid") String followUid, @Query("fansUid") String fansUid,
            @Query("type") int type);

    /**
     * uids is a single string, so several ids must already be joined by the caller.
     */
    @GET("api/tusersApi/findUserListData")
    Observable<ResponseModel<List<UserInfoBean>>> findUserListData(@Query("uids") String uids);

    @GET("api/tnotifyApi/findUserNotityIm")
    Observable<ResponseModel<List<UserNotifyBean>>> findUserNotityIm(@Query("userid") String userId);

    @GET("api/tusersApi/findUserOfPhoneOrID")
    Observable<ResponseModel<List<UserInfoBean>>> findUserOfPhoneOrID(@Query("searchName") String searchName);

    /**
     * Same path as findUserRelList with an extra showType query value.
     */
    @GET("api/tuserscollectionApi/findUserRelList")
    Observable<ResponseModel<List<UserRelBean>>> findUserRelListNew(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("uid") String uid, @Query("type") int type, @Query("showType") int showType);

    @GET("api/tuserspartnerApi/findAppPartner")
    Call<ResponseModel<AppPartnerBean>> getAppPartner(@Query("uid") String uid);

    /**
     * Same path as getContactsList with an extra titleType value, returned as an Observable.
     */
    @GET("api/tnotifyApi/findUserNotityData")
    Observable<ResponseModel<List<UserNotifyBean>>> getContactsMessageList(@Query("userid") String userId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize, @Query("titleType") int titleType);

    /**
     * Call-based; getMatchClubListNew below is the Observable twin of this path.
     */
    @GET("api/teamApi/findMatchClubList")
    Call<ResponseModel<List<MatchClubBean>>> getMatchClubList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/teamApi/findMatchClubList")
    Observable<ResponseModel<List<MatchClubBean>>> getMatchClubListNew(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("api/teamApi/findMatchGame")
    Observable<ResponseModel<List<GameBean>>> getMatchGameListNew(@Query("type") int type);

    @GET("api/teamApi/findMatchIntoGroup")
    Call<ResponseModel<List<MatchIntoGroupBean>>> getMatchIntoGroup(@Query("matchIntoId") String matchIntoId);

    @GET("api/teamApi/findMatchIntoGroupDetail")
    Call<ResponseModel<List<SkillGroupBean>>> getMatchIntoGroupDetail(@Query("groupId") String groupId);

    @GET("api/teamApi/findTeamLevelConfig")
    Call<ResponseModel<List<TeamLevelConfigBean>>> getTeamSkillConfig();

    /**
     * data travels as a query value, so Retrofit URL-encodes it into the request URL.
     */
    @GET("api/userphoneinfoApi/uploadUserData")
    Call<ResponseModel<String>> getUserData(@Query("data") String data);

    @GET("api/tuserrecommendApi/findTUserRecommend")
    Observable<ResponseModel<List<UserRecommendBean>>> getUserRecommendNew(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("random") boolean random, @Query("loginName") String loginName);

    @GET("api/userRecommend/recommend")
    Observable<ResponseModel<List<VideoBean>>> getVideoDataNew(@Query("uid") String uid, @Query("ishome") boolean isHome,
            @Query("offer") int offer);

    /**
     * level and maxExp are strings, so any numeric formatting is fixed by the caller.
     */
    @GET("api/teamApi/insertUserSkill")
    Call<ResponseModel<UserLevelBean>> insertUserSkill(@Query("uid") String uid, @Query("level") String level,
            @Query("maxExp") String maxExp);

    @FormUrlEncoded
    @POST("api/tusersApi/login")
    Observable<ResponseModel<UserInfoBean>> loginUserNew(@Field("loginName") String loginName, @Field("code") String code,
            @Field("password") String password);

    @GET("api/tnotifyApi/read")
    Observable<ResponseModel<String>> markedRead(@Query("pid") String pid);

    /**
     * Returns the team bean after leaving, rather than a plain string like userToTeam.
     */
    @GET("api/teamApi/outTeam")
    Call<ResponseModel<TeamBean>> outTeam(@Query("teamId") String teamId, @Query("uid") String uid);

    @FormUrlEncoded
    @POST("api/tusersApi/register")
    Observable<ResponseModel<String>> registerUserNew(@Field("phone") String phone, @Field("code") String code,
            @Field("loginName") String loginName, @Field("password") String password);

    @GET("api/tusersApi/sendInvitationMessage")
    Call<ResponseModel<String>> sendInvitationMessage(@Query("uid") String uid, @Query("phone") String phone);

    @GET("api/tusersApi/updateUserRel")
    Observable<ResponseModel<String>> setUserFollowNew(@Query("followUid") String followUid, @Query("fansUid") String fansUid);

    /**
     * Form POST built from a map; a null key or value fails request building, as with createTeam.
     */
    @FormUrlEncoded
    @POST("api/tuserspartnerApi/updateAppPartner")
    Call<ResponseModel<String>> updateAppPartner(@FieldMap Map<String, Object> params);

    /**
     * Each entry becomes a query pair; a null value fails request building.
     */
    @GET("api/tusersApi/updateUserInfo")
    Call<ResponseModel<UserInfoBean>> updateUserInfo(@QueryMap Map<String, String> params);

    /**
     * Same base path as updateUserInfo, but the caller supplies the full request body.
     */
    @POST("api/tusersApi/updateUserInfoFile")
    Call<ResponseModel<UserInfoBean>> updateUserInfoFile(@Body RequestBody body);

    /**
     * token is an explicit query value here, separate from uid and the teamData string.
     */
    @GET("api/teamApi/uploadLeaderTeamData")
    Observable<ResponseModel<String>> uploadLeaderTeamData(@Query("uid") String uid, @Query("matchIntoId") String matchIntoId,
            @Query("token") String token, @Query("teamData") String teamData);

    @GET("api/teamApi/uploadUserTeamData")
    Observable<ResponseModel<String>> uploadUserTeamDataNew(@QueryMap Map<String, String> params);

    /**
     * Call-based; userAskForToTeamNew sends the same query as an Observable.
     */
    @GET("api/teamApi/userAskForToTeam")
    Call<ResponseModel<TeamBean>> userAskForToTeam(@Query("teamId") String teamId, @Query("uid") String uid,
            @Query("remark") String remark);

    @GET("api/teamApi/userAskForToTeam")
    Observable<ResponseModel<TeamBean>> userAskForToTeamNew(@Query("teamId") String teamId, @Query("uid") String uid,
            @Query("remark") String remark);

    /**
     * signDate is a plain string, so its format is whatever the caller passes.
     */
    @GET("api/tuserssignApi/userClickSign")
    Call<ResponseModel<String>> userClickSign(@Query("uid") String uid, @Query("signDate") String signDate);

    /**
     * type is a String here, unlike the int type used by most other endpoints.
     */
    @GET("api/thomeApi/serch")
    Call<ResponseModel<List<SItemBean>>> searchData(@Query("uid") String uid, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
            @Query("keyword") String keyword, @Query("type") String type);
}
