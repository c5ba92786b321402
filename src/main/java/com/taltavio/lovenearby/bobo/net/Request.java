/*
 * Declares the app's HTTP API as a Retrofit service interface. Each method maps one server path
 * and verb to an RxJava Observable that emits the response parsed into the named bean type. The
 * interface declares no fixed headers or parameters, so callers build the header map and the query
 * map or body for every call themselves. Paths are relative and resolve against the base URL of
 * the Retrofit instance that creates this interface. Many methods share one response bean, so a
 * field change in a bean reaches every endpoint that returns it.
 */
package com.taltavio.lovenearby.bobo.net;

import com.taltavio.lovenearby.AppConfig;
import com.taltavio.lovenearby.bobo.dynamic.bean.ShiPinBean;
import com.taltavio.lovenearby.bobo.dynamic.bean.UpAppBean;
import com.taltavio.lovenearby.bobo.dynamic.bean.dynamic_dianzan;
import com.taltavio.lovenearby.bobo.dynamic.bean.dynamic_pinglun;
import com.taltavio.lovenearby.bobo.dynamic.bean.pinglunBean;
import com.taltavio.lovenearby.bobo.friend.bean.CityBean;
import com.taltavio.lovenearby.bobo.friend.bean.CodeBean;
import com.taltavio.lovenearby.bobo.friend.bean.CodeMapDataean;
import com.taltavio.lovenearby.bobo.friend.bean.CodeStringBean;
import com.taltavio.lovenearby.bobo.friend.bean.FriUserBean;
import com.taltavio.lovenearby.bobo.friend.bean.KeFu;
import com.taltavio.lovenearby.bobo.friend.bean.LiWuBean;
import com.taltavio.lovenearby.bobo.friend.bean.QuanxianBean;
import com.taltavio.lovenearby.bobo.friend.bean.TuijianListBean;
import com.taltavio.lovenearby.bobo.friend.bean.dynamic_banner;
import com.taltavio.lovenearby.bobo.friend.bean.dynamic_list;
import com.taltavio.lovenearby.bobo.mine.bean.BangZhu;
import com.taltavio.lovenearby.bobo.mine.bean.HeiMingBean;
import com.taltavio.lovenearby.bobo.mine.bean.ImgBean;
import com.taltavio.lovenearby.bobo.mine.bean.MainNumBean;
import com.taltavio.lovenearby.bobo.mine.bean.MyAccountlistBean;
import com.taltavio.lovenearby.bobo.mine.bean.RenZhengBean;
import com.taltavio.lovenearby.bobo.mine.bean.TiXianBean;
import com.taltavio.lovenearby.bobo.mine.bean.TuiSongBean;
import com.taltavio.lovenearby.bobo.news.bean.SYSBean;
import com.taltavio.lovenearby.bobo.news.bean.SysnumBean;
import com.taltavio.lovenearby.bobo.news.bean.TongzhiBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * Retrofit.create builds the implementation and needs an RxJava 2 call adapter registered, because
 * every method returns io.reactivex.Observable. Each returned Observable is cold: no request goes
 * out until it is subscribed, and each new subscription repeats the request.
 */
public interface Request {



    /**
     * Like every field of an interface, HOST is implicitly public static final and copies
     * AppConfig.BASE_URLs when the interface is initialized.
     */
    String HOST = AppConfig.BASE_URLs;
    /**
     * Holds the segment that starts every path below, but the annotations spell "api/" out
     * literally instead of using this constant.
     */
    String api="api";
    int flag=0;


    /**
     * The header map supplies request headers and the query map becomes the query string. Retrofit
     * rejects a null map, key or value with an IllegalArgumentException and URL-encodes keys and
     * values. For example, a LinkedHashMap holding a=1 then b=2 makes the request end in ?a=1&b=2.
     */
    @GET("api/system/sys-consumer/getSysConsumer")
    Observable<BangZhu> getBangZhu(@HeaderMap Map<String, String> header,
                                     @QueryMap Map<String, String> parameters);

    /**
     * This reads a list under api/memberLike. sc_HMD sends DELETE and DO_XIHUAN sends POST to the
     * bare api/memberLike path, so only the verb and the parameters tell those two calls apart.
     */
    @GET("api/memberLike/blacklist")
    Observable<HeiMingBean> getHMDlist(@HeaderMap Map<String, String> header,
                                   @QueryMap Map<String, String> parameters);

    /**
     * Lists records under api/system/member-data, the same resource that addImg and addImgs write
     * to; by their paths, addImg sends one record per body and addImgs sends a list.
     */
    @GET("api/system/member-data/list")
    Observable<ImgBean> getImglist(@HeaderMap Map<String, String> header,
                                   @QueryMap Map<String, String> parameters);


    /**
     * This endpoint, GET_LOOKMELOOK and GET_LIKEMELIKE all parse into TuijianListBean. A change
     * to that bean affects all three lists.
     */
    @GET("api/customUser/findCustomUserPage")
    Observable<TuijianListBean> DO_GETFRIEND(@HeaderMap Map<String, String> header,
                                             @QueryMap Map<String, String> parameters);
    @GET("api/system/notice/findByType")
    Observable<TongzhiBean> getTongZhilist(@HeaderMap Map<String, String> header,
                                           @QueryMap Map<String, String> parameters);
    /**
     * The path is the bare notice resource with no sub-path. It shares TongzhiBean with
     * getTongZhilist, so both responses must fit one bean.
     */
    @GET("api/system/notice")
    Observable<TongzhiBean> getzhuangtai(@HeaderMap Map<String, String> header,
                                           @QueryMap Map<String, String> parameters);
    @GET("api/system/user-bobi/getList")
    Observable<LiWuBean> getliwu(@HeaderMap Map<String, String> header,
                                         @QueryMap Map<String, String> parameters);//礼物

    @GET("api/system/member-browse-record/getMemberLikeList")
    Observable<TuijianListBean> GET_LOOKMELOOK(@HeaderMap Map<String, String> header,
                                             @QueryMap Map<String, String> parameters);

    @GET("api/memberLike/getMemberLikeList")
    Observable<TuijianListBean> GET_LIKEMELIKE(@HeaderMap Map<String, String> header,
                                                 @QueryMap Map<String, String> parameters);



    /**
     * This is a POST that takes only headers, with no body or query. Retrofit still sends a POST
     * and supplies an empty request body.
     */
    @POST("api/system/sys-url/list")
    Observable<dynamic_banner> getBannerlist(@HeaderMap Map<String, String> header);


    @GET("api/system/true-face-certification-type/getTrueFaceCertificationType")
    Observable<RenZhengBean> getRenZhenglist(@HeaderMap Map<String, String> header,
                                 @QueryMap Map<String, String> parameters);
    /**
     * Both this call and the withdrawal records call below are paged reads under user-bobi, and
     * each takes its paging values in the query map. Each parses into its own bean.
     */
    @GET("api/system/user-bobi/consumptionRecordsPage")
    Observable<MyAccountlistBean> GetMyAccountList(@HeaderMap Map<String, String> header,
                                             @QueryMap Map<String, String> parameters);

    @GET("api/system/user-bobi/withdrawalRecordPage")
    Observable<TiXianBean> Gettixianjilu(@HeaderMap Map<String, String> header,
                                                   @QueryMap Map<String, String> parameters);//提现记录

    /**
     * Sends no query parameters. The result parses into CodeMapDataean rather than a bean made for
     * this endpoint.
     */
    @GET("api/system/user-bobi/getAccount")
    Observable<CodeMapDataean> GetMyAccount(@HeaderMap Map<String, String> header);

    /**
     * GET_SYSLIST and GET_SYSLIST1 hit different paths but both parse into SYSBean, so the two
     * responses must share one JSON shape.
     */
    @GET("api/system/notice/list")
    Observable<SYSBean> GET_SYSLIST(@HeaderMap Map<String, String> header);

    @GET("api/system/notice/noticeList")
    Observable<SYSBean> GET_SYSLIST1(@HeaderMap Map<String, String> header);

    @GET("api/system/notice/getCount")
    Observable<SysnumBean> GET_SYSNUM(@HeaderMap Map<String, String> header);
    @GET("api/customSetting/info")
    Observable<TuiSongBean> GET_tuisong(@HeaderMap Map<String, String> header, @QueryMap Map<String, String> parameters);

    @GET("api/memberDynamic/page")
    Observable<dynamic_list> GET_DT_list(@HeaderMap Map<String, String> header,
                                         @QueryMap Map<String, String> parameters);


    /**
     * One of the few calls without a header map, so the request carries only the query parameters.
     */
    @GET("api/customUser/findHeaderByAccount")//通过账号获取用户头像
    Observable<CodeStringBean> GET_USERIMG(@QueryMap Map<String, String> parameters);

    @GET("api/customUser/getUserInfo")
    Observable<FriUserBean> GET_FRIENDDE(@HeaderMap Map<String, String> header,
                                         @QueryMap Map<String, String> parameters);
    /**
     * Returns dynamic_list like GET_DT_list, so the paged feed and this per-user list share one
     * bean.
     */
    @GET("api/customUser/getUserDynamic")
    Observable<dynamic_list> GET_DTUS_list(@HeaderMap Map<String, String> header,
                                           @QueryMap Map<String, String> parameters);

    @GET("api/customUser/getCount")
    Observable<MainNumBean> GET_MAINNUM(@HeaderMap Map<String, String> header);

    @GET("api/customUser/verifyInfo")
    Observable<CodeStringBean> GetISUser(@HeaderMap Map<String, String> header);//验证用户是否完善个人资料


    /**
     * Takes no arguments at all, so the request this method builds is the same on every call.
     */
    @GET("api/system/sh-area/getShAreaList")
    Observable<CityBean> GET_CITY();//获城市

    /**
     * The caller builds the RequestBody, including its media type, and Retrofit sends it
     * unchanged. That means JSON or multipart framing is the caller's choice. The reply parses
     * into pinglunBean, the reply type that many write calls here share.
     */
    @POST("api/system/true-face-certification/insertTrueFaceCertification")
    Observable<pinglunBean> addRenZheng(@HeaderMap Map<String, String> header,
                                    @Body RequestBody body);


    @GET("api/customUser/getDetailVerify")
    Observable<QuanxianBean> GET_FRINUM(@HeaderMap Map<String, String> header,
                                        @QueryMap Map<String, String> parameters);


    /**
     * Each of GET_FRINUM, GET_WXQUANXIAN and GET_SLQUANXIAN hits a verify path and parses into
     * QuanxianBean. getWechatVerify has a matching getWechat call and chatVerify has a matching
     * chatFront call; both return CodeStringBean. The interface itself does not tie a pair
     * together or order the two calls.
     */
    @GET("api/customUser/getWechatVerify")
    Observable<QuanxianBean> GET_WXQUANXIAN(@HeaderMap Map<String, String> header,
                                            @QueryMap Map<String, String> parameters);

    @GET("api/customUser/getWechat")
    Observable<CodeStringBean> GET_WXNUM(@HeaderMap Map<String, String> header,
                                         @QueryMap Map<String, String> parameters);

    @GET("api/customUser/chatVerify")
    Observable<QuanxianBean> GET_SLQUANXIAN(@HeaderMap Map<String, String> header,
                                            @QueryMap Map<String, String> parameters);

    @GET("api/customUser/chatFront")
    Observable<CodeStringBean> GET_INtoSl(@HeaderMap Map<String, String> header,
                                          @QueryMap Map<String, String> parameters);

    @GET("api/system/sys-return-record/total")
    Observable<CodeStringBean> GET_MONEY(@HeaderMap Map<String, String> header);

    @POST("api/system/member-data/insertMemberData")
    Observable<pinglunBean> addImg(@HeaderMap Map<String, String> header,
                                   @Body RequestBody body);
    @POST("api/system/member-data/insertMemberDataList")
    Observable<pinglunBean> addImgs(@HeaderMap Map<String, String> header,
                                   @Body RequestBody body);

    @POST("api/system/admin-whistle-blowing/save")
    Observable<pinglunBean> setJuBao(@HeaderMap Map<String, String> header,
                                     @Body RequestBody body);
    /**
     * Posts to the user-bobi consumption path, whose records GetMyAccountList pages through at
     * consumptionRecordsPage.
     */
    @POST("api/system/user-bobi/consumption")
    Observable<pinglunBean> songliwu(@HeaderMap Map<String, String> header,
                                     @Body RequestBody body);

    /**
     * This removal is a POST to a delete path with a body. By contrast, sc_dongtai and sc_pinglun
     * use the DELETE verb with query parameters.
     */
    @POST("api/customUser/deleteUserPhoto")
    Observable<pinglunBean> sc_Img(@HeaderMap Map<String, String> header,
                                   @Body RequestBody body);//删除用户照片

    @POST("api/memberDynamic")
    Observable<pinglunBean> setdongtai(@HeaderMap Map<String, String> header,
                                  @Body RequestBody body);

    @POST("api/dynamicComment")
    Observable<pinglunBean> setpinglu_qx(@HeaderMap Map<String, String> header,
                                  @Body RequestBody body);

    @GET("api/dynamicComment/detail")
    Observable<dynamic_pinglun> GET_pinglun_list(@HeaderMap Map<String, String> header,
                                    @QueryMap Map<String, String> parameters);
    /**
     * Retrofit allows DELETE without a body, so the target of this call and of the two DELETE
     * calls after it travels in the query map.
     */
    @DELETE("api/memberDynamic/del")
    Observable<pinglunBean> sc_dongtai(@HeaderMap Map<String, String> header,
                                         @QueryMap Map<String, String> parameters);
    /**
     * Uses the same path as setpinglu_qx, so the DELETE verb and the query parameters are all that
     * set this call apart.
     */
    @DELETE("api/dynamicComment")
    Observable<pinglunBean> sc_pinglun(@HeaderMap Map<String, String> header,
                                       @QueryMap Map<String, String> parameters);
    @DELETE("api/memberLike")
    Observable<pinglunBean> sc_HMD(@HeaderMap Map<String, String> header,
                                       @QueryMap Map<String, String> parameters);


    /**
     * Adding is a POST with a body, but the cancel call below is a GET with query parameters. Both
     * parse into dynamic_dianzan.
     */
    @POST("api/dynamicFabulous")
    Observable<dynamic_dianzan> setDianZan(@HeaderMap Map<String, String> header,
                                       @Body RequestBody body);
    @GET("api/dynamicFabulous/cancel")
    Observable<dynamic_dianzan> setDianZan_qx(@HeaderMap Map<String, String> header,
                                           @QueryMap Map<String, String> parameters);

    /**
     * Although this is a POST, its values go in the query string and the body Retrofit sends is
     * empty. addTuisong works the same way.
     */
    @POST("api/customSetting/update")
    Observable<pinglunBean> post_tuosong(@HeaderMap Map<String, String> header,
                                           @QueryMap Map<String, String> parameters);


    /**
     * A PUT on the bare api/customUser path with a caller-built body. Like DO_XIHUAN, its reply
     * parses into CodeBean rather than pinglunBean.
     */
    @PUT("api/customUser")
    Observable<CodeBean> SET_USREDE(@HeaderMap Map<String, String> header,
                                    @Body RequestBody body);


    @POST("api/memberLike")
    Observable<CodeBean> DO_XIHUAN(@HeaderMap Map<String, String> header,
                                   @Body RequestBody body);

    @POST("api/customUser/updatePosition")
    Observable<pinglunBean> addTuisong(@HeaderMap Map<String, String> header,
                                   @QueryMap Map<String, String> parameters);

    /**
     * Unlike the other calls under api/customUser, this one posts to api/logout, and it carries a
     * caller-built body as well as headers.
     */
    @POST("api/logout")
    Observable<pinglunBean> sc_token(@HeaderMap Map<String, String> header,
                                                @Body RequestBody body);


    @POST("api/customUser/updatePwd")
    Observable<pinglunBean> xiugai_mima(@HeaderMap Map<String, String> header,
                                         @Body RequestBody body);


    @GET("api/system/notice/getSystem")
    Observable<KeFu> GET_dt_kefu(@HeaderMap Map<String, String> header,
                                          @QueryMap Map<String, String> parameters);



    /**
     * Takes no header map, so the query map is the only input. Although its reply parses into the
     * shared write-reply bean pinglunBean, the call itself is a GET.
     */
    @GET("api/customUser/verificationCodeUpdatePwd")
    Observable<pinglunBean> SET_FORGET_PASS(@QueryMap Map<String, String> parameters);

    /**
     * This is a GET whose reply is CodeStringBean rather than a notice bean. Its values are sent
     * only through the header and query maps.
     */
    @GET("api/system/notice/oneClickRead")
    Observable<CodeStringBean> SET_NEWALL(@HeaderMap Map<String, String> header,
                                          @QueryMap Map<String, String> parameters);

    @POST("api/base/compareFace")
    Observable<pinglunBean> RenZhang(@HeaderMap Map<String, String> header,
                                   @Body RequestBody body);
    @POST("api/base/findVideoList")
    Observable<ShiPinBean> postduanshipin(@HeaderMap Map<String, String> header);//获取视频列表
    @POST("api/system/admin-complaint/insertAdminComplaint")
    Observable<pinglunBean> addtousu(@HeaderMap Map<String, String> header,
                                   @Body RequestBody body);//投诉

    /**
     * Returns UpAppBean, a type that no other method in this interface uses, so changes to that
     * bean affect only this call.
     */
    @GET("api/appVersion/findLastVersion")
    Observable<UpAppBean> getUpApp(@HeaderMap Map<String, String> header,
                               @QueryMap Map<String, String> parameters);

}
