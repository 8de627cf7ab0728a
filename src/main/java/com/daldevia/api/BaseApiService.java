/*
 * Declares the Retrofit interface through which the app makes its HTTP calls. Each method's
 * annotations give the HTTP verb and a relative path, and say how the arguments become path
 * segments, query parameters, form fields, multipart parts or headers; Retrofit generates the
 * implementation at runtime. Most methods return an RxJava Observable of the raw ResponseBody, so
 * parsing is left to the subscriber; uploadFiles instead returns a Call that is executed or
 * enqueued directly. The generic entries executeGet, executePost and upLoadFile take their path as
 * a {url} argument, which is percent-encoded as one segment, so a slash in it is sent as %2F. The
 * two download methods take a full address through @Url and stream the body.
 */
package com.daldevia.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 该类是okhttp的API，包含各种get,post,以及文件上传下载.
 * 网络请求都可以使用该类
 * 使用retrofit+rxjava的方式
 */

public interface BaseApiService {
    /**
     * Interface fields are implicitly public static final, so this is a constant readable without
     * an instance. Relative paths in the annotations below resolve against whatever base URL the
     * Retrofit builder is given, and Retrofit requires that base to end with a slash, as this one
     * does. With this value as the base, which has no path beyond the root, a leading slash as in
     * "/region/city" reaches the same address as "region/city".
     */
    public static final String Base_URL = "https://api.example/";

    /**
     * 该方法可以获取任何应该querymap的get请求
     * 推荐使用
     *
     * @param url
     * @param maps
     * @return
     */
    @GET("{url}")
    Observable<ResponseBody> executeGet(@Path("url") String url,
                                        @QueryMap Map<String, String> maps);

    /**
     * 该方法可以获取任何需要queryMap的get请求
     * 推荐使用
     *
     * @param maps
     * @return
     */
    @GET("./")
    Observable<ResponseBody> executeGet(
                                        @QueryMap Map<String, String> maps);

    @GET("region/cities/weather/{cityid}/")
    Observable<ResponseBody> getCityWeather(@Path("cityid") String cityid);

    /**
     * The city argument is sent as the query parameter code, so "abc" yields region/city?code=abc;
     * a null value makes Retrofit leave the parameter out instead of sending it empty. getCityID
     * targets the same resource through "/region/city" with an arbitrary query map, which resolves
     * to the same address when the base has no path of its own.
     */
    @GET("region/city")
    Observable<ResponseBody> getCityInformation(@Query("code") String city);

    //获取热门商户和获取附近商户
    @GET("merchant/recommendation/hot")
    Observable<ResponseBody> getRecommendHot(@Query("num") int num, @Query("type") int type, @Query("cityid") String cityId, @Query("longitude") String mLong, @Query("latitude") String mLat);

    //获取快捷方式
    @GET("shortcut/user")
    Observable<ResponseBody> getShortcutUser(@Query("num") int num);

    //获取发现列表数据
    @GET("activity/features")
    Observable<ResponseBody> getDiscoveryData(@Query("type") int type, @Query("cityid") String cityid, @Query("page") int page, @Query("limit") int limit);

    //获取推荐小结文化
    @GET("activity/culturalRecommendationsGroups")
    Observable<ResponseBody> getHomeFeatures(@Query("cityid") String cityid,@Query("page") int page,@Query("limit") int limit);

    //获取推荐小结文化
    @GET("activity/culturalRecommendationsGroup/{groupid}")
    Observable<ResponseBody> getRecommendationsGroupDesc(@Path("groupid") String groupid,@Query("page") int page,@Query("limit") int limit);

    //获取我的订单数据
    @GET("user/{userid}/orders")
    Observable<ResponseBody> getUserOrders(@Path("userid") String userid, @Query("token") String token, @Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    //获取用户轨迹数据
    @GET("user/{userid}/track")
    Observable<ResponseBody> getUserTrackData(@Path("userid") String userid, @Query("token") String token, @Query("longitude") String longitude, @Query("latitude") String latitude, @Query("page") int page, @Query("limit") int limit);

    //获取地址简写信息
    @GET("/region/city")
    Observable<ResponseBody> getCityID(@QueryMap HashMap<String, String> map);

    //获取热门活动
    @GET("activity/hot")
    Observable<ResponseBody> getHotActivity(@Query("cityid") String cityid, @Query("num") int num);

    //获取用户收藏数据
    @GET("user/{userid}/collections")
    Observable<ResponseBody> getCollectData(@Path("userid") String mUserId, @Query("token") String token, @Query("cityid") String cityId, @Query("districtid") String mDistrictId, @Query("catid") String catid, @Query("subcatid") String subcatid, @Query("longitude") String longitude, @Query("latitude") String latitude);

    //取消收藏
    @FormUrlEncoded
    @POST("/users/{userid}/collections/discards")
    Observable<ResponseBody> cancleCollect(@Path("userid") String memberid, @FieldMap Map<String, String> map);

    //获取收藏商户
    @GET("users/{userid}/collection")
    Observable<ResponseBody> collectMerchant(@Path("userid") String userid, @Query("token") String token, @Query("mchid") String mchid, @Query("type") String type);

    //收藏商户
    @FormUrlEncoded
    @POST("users/{userid}/collection")
    Observable<ResponseBody> collectionOrUnCollectionMerchant(@Path("userid") String userid, @Field("token") String token, @Field("mchid") String mchid, @Field("type") int type);

    //删除消息
    @FormUrlEncoded
    @POST("users/{userid}/messages/discards")
    Observable<ResponseBody> deleteMessage(@Path("userid") String memberid, @FieldMap Map<String, String> map);

    //设置信息为已读
    @FormUrlEncoded
    @POST("users/{userid}/messages/read")
    Observable<ResponseBody> setMessageRead(@Path("userid") String memberid, @FieldMap Map<String, String> map);

    //获取消息列表
    @GET("user/{userid}/messages")
    Observable<ResponseBody> getMessagesData(@Path("userid") String userid, @Query("token") String token, @Query("page") int page, @Query("limit") int limit, @Query("type") int type);

    //获取我的现金券列表
    @GET("user/{userid}/cards")
    Observable<ResponseBody> getCardList(@Path("userid") String userid, @Query("token") String token);

    //获取我的现金券详情
    @GET("user/{userid}/cards/{cardid}")
    Observable<ResponseBody> getCardDetail(@Path("userid") String userid, @Path("cardid") long cardid, @Query("token") String token);

    //使用礼品券
    @FormUrlEncoded
    @POST("users/{userid}/cards/giftCards/usage")
    Observable<ResponseBody> userGiftCard(@Path("userid") String userid, @Field("cardid") long cardid, @Field("token") String token);

    //获取我的商户优惠券列表
    @GET("user/{userid}/coupons")
    Observable<ResponseBody> getCoupons(@Path("userid") String userid, @Query("token") String token);

    //删除券
    @FormUrlEncoded
    @POST("users/{userid}/cards/discards")
    Observable<ResponseBody> deleteCard(@Path("userid") String userid, @FieldMap Map<String, String> map);

    //删除优惠券
    @FormUrlEncoded
    @POST("users/{userid}/coupons/discards")
    Observable<ResponseBody> deleteCoupons(@Path("userid") String userid, @FieldMap Map<String, String> map);

    //获取订单详情
    @GET("order/{orderid}/detail")
    Observable<ResponseBody> getOrderDetailData(@Path("orderid") String orderid, @Query("userid") String userid, @Query("token") String token);

    //用户评论
    @FormUrlEncoded
    @POST("order/{orderid}/comment")
    Observable<ResponseBody> postOrderComment(@Path("orderid") int orderid, @FieldMap Map<String, Object> map);

    //获取用户手机号码信息
    @GET("user/{userid}/tel")
    Observable<ResponseBody> getUserTel(@Path("userid") String userid, @Query("token") String token);

    //保存用户手机号
    @FormUrlEncoded
    @POST("users/{userid}/tel/save")
    Observable<ResponseBody> saveUserTel(@Path("userid") String userid, @Field("token") String token, @Field("tel") String tel);

    //获取订单展示信息
    @GET("order/{orderid}/show")
    Observable<ResponseBody> getOrderShow(@Path("orderid") String orderid, @Query("userid") String userid, @Query("token") String token);

    //获取分享数据
    @FormUrlEncoded
    @POST("share/info")
    Observable<ResponseBody> getShareData(@FieldMap HashMap<String, String> map);

    //生成团购抵用券
    @FormUrlEncoded
    @POST("order/save/tuan")
    Observable<ResponseBody> saveGroupOrder(@FieldMap HashMap<String, String> map);

    //计算团购金额
    @FormUrlEncoded
    @POST("order/calculate/tuan")
    Observable<ResponseBody> getGroupBanlance(@FieldMap Map<String, String> map);

    //计算优券的金额
    @FormUrlEncoded
    @POST("order/calculate/hui")
    Observable<ResponseBody> getHuiBanlance(@FieldMap Map<String, String> map);

    //计算优付金额
    @FormUrlEncoded
    @POST("order/calculate/youfu")
    Observable<ResponseBody> getYfBanlance(@FieldMap Map<String, String> map);

    //生成优付券
    @FormUrlEncoded
    @POST("order/save/youfu")
    Observable<ResponseBody> saveYfOrder(@FieldMap HashMap<String, String> map);

    //获取现金券价格
    @FormUrlEncoded
    @POST("order/calculate/voucher")
    Observable<ResponseBody> getCashCardBanlance(@FieldMap Map<String, String> map);

    //生成现金券
    @FormUrlEncoded
    @POST("order/save/voucher ")
    Observable<ResponseBody> generateCashCardOrder(@FieldMap HashMap<String, String> map);

    //生成优惠券
    @FormUrlEncoded
    @POST("order/save/hui")
    Observable<ResponseBody> saveHuiOrder(@FieldMap HashMap<String, String> map);

    //微信支付
    @FormUrlEncoded
    @POST("wxpay")
    Observable<ResponseBody> payByWx(@FieldMap HashMap<String, String> map);

    //JD支付
    @FormUrlEncoded
    @POST("jdpay")
    Observable<ResponseBody> payByJD(@FieldMap HashMap<String, String> map);

    //上传用户位置
    @FormUrlEncoded
    @POST("users/position")
    Observable<ResponseBody> uploadLocation(@Field("longitude") String longitude, @Field("latitude") String latitude);

    //领取优惠券
    @FormUrlEncoded
    @POST("users/{userid}/cards/gain")
    Observable<ResponseBody> receiveCoupon(@Path("userid") String userid, @Field("token") String token, @Field("cardid") String cardid);

    //获取商户详情
    @GET("merchant/{mchid}")
    Observable<ResponseBody> getMerchantInformation(@Path("mchid") String mchid, @QueryMap Map<String, String> mapQuery);

    //获取商户卡券
    @GET("merchant/{mchid}/cards")
    Observable<ResponseBody> getMerchantCards(@Path("mchid") String mchid, @Query("userid") String userid);

    //获取商户卡券，不需要userid
    @GET("merchant/{mchid}/cards")
    Observable<ResponseBody> getMerchantCardsNoUserid(@Path("mchid") String mchid);

    //获取商户卡券详情
    @GET("merchant/cards/{cardid} ")
    Observable<ResponseBody> getMerchantCardDetail(@Path("cardid") long cardid, @Query("userid") String userid);

    //获取商户单品列表
    @GET("merchant/{mchid}/singleItems")
    Observable<ResponseBody> getMerchantGoodsItem(@Path("mchid") String mchid, @Query("num") int num);

    //根据参数获取商户数据
    @FormUrlEncoded
    @POST("merchant/list")
    Observable<ResponseBody> getMerchants(@FieldMap Map<String, String> mapQuery);

    //获取商户留言
    @GET("merchant/{mchid}/comments")
    Observable<ResponseBody> getMerchantComments(@Path("mchid") String mchid, @Query("page") int page, @Query("limit") int limit);

    //获取热门商户排行榜
    @GET("merchant/list/hot")
    Observable<ResponseBody> getPopularMerchantDetail(@Query("cityid") String mCityId, @Query("longitude") String mLongitude, @Query("latitude") String mLatitude, @Query("limit") int limit);

    //获取商户优惠信息
    @GET("merchant/{mchid}/subsidys")
    Observable<ResponseBody> getMerchantSubsidysNoUserid(@Path("mchid") String mchid);

    //获取商户优惠信息
    @GET("merchant/{mchid}/subsidys")
    Observable<ResponseBody> getMerchantSubsidys(@Path("mchid") String mchid, @QueryMap HashMap<String, String> map);


    //获取商户历程
    @GET("merchant/{mchid}/trackRecord")
    Observable<ResponseBody> getMerchantTrackRecord(@Path("mchid") String mchid, @Query("page") int page, @Query("limit") int limit);

    //商户二维码打卡
    @FormUrlEncoded
    @POST("users/{userid}/sign")
    Observable<ResponseBody> getMerchantSign(@Path("userid") String mchid, @Field("token") String mToken, @Field("mchid") String mchids);

    //获取搜索热词
    @FormUrlEncoded
    @POST("search/hotkeywords")
    Observable<ResponseBody> getSearchHotKeyWords(@Field("cityid") String mCityId, @Field("num") int num);

    //根据关键字获取商户列表
    @GET("search/suggest")
    Observable<ResponseBody> getSearchSuggest(@Query("cityid") String cityid, @Query("num") int num, @Query("keyword") String keyword, @Query("longitude") String longitude, @Query("latitude") String latitude);

    //获取用户状态信息
    @GET("user/{userid}/stats")
    Observable<ResponseBody> getUserStats(@Path("userid") String userid, @Query("token") String token);

    //获取更新信息
    @GET("common/update")
    Observable<ResponseBody> checkUpdate(@Query("version") String mVersionName, @Query("appid") String appid);

    //获取更新信息
    @GET("common/update")
    Observable<ResponseBody> getCommonUpdate(@Query("version") String version, @Query("appid") int appid);

    //上传单张图片
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path("url") String url, @Query("token") String token, @Query("userid") String userid, @Part("uploadedFile\"; filename=\"image.png\"") RequestBody file);

    //上传多张图片
    @Multipart
    @POST("common/uploadimg")
    Observable<ResponseBody> upLoadFiles(@PartMap() Map<String, RequestBody> maps);

    //上传多张图片
    @Multipart
    @POST("{url}")
    Call<ResponseBody> uploadFiles(@Path("url") String url, @HeaderMap Map<String, String> headers, @Part("filename") RequestBody description, @PartMap() Map<String, RequestBody> maps);

    //断点下载文件
    @Streaming
    @GET
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url);

    //下载文件
    @Streaming//大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    //上传头像图片
    @FormUrlEncoded
    @POST("common/uploadimg/string")
    Observable<ResponseBody> uploadImage(@Field("imageData") String fileUrl);

    //获取套餐列表
    @GET("merchant/{mchid}/tuanItems")
    Observable<ResponseBody> getMerchantGroupItem(@Path("mchid") String mchid, @Query("num") int num);

    //获取快捷服务
    @GET("shortcut/index")
    Observable<ResponseBody> getShortcutIndex(@Query("num") String num);

    //获取个人中心工具
    @GET("shortcut/tool")
    Observable<ResponseBody> getShortcutTool(@Query("num") String num);

    //获取商品详情
    @GET("merchant/tuanItemDetail")
    Observable<ResponseBody> getMerchantGroupDetail(@QueryMap HashMap<String, String> map);

    //获取推荐详情
    @GET("activity/recommends/{recommendid}")
    Observable<ResponseBody> getRecommendDetail(@Path("recommendid") int id, @Query("page") int page, @Query("limit") int limit);

    //获取首页轮播
    @GET("activity/banners/")
    Observable<ResponseBody> getHomeTopRoll(@Query("cityid") String cityid, @Query("page") String page, @Query("limit") int limit);

    //获取首页banner
    @GET("activity/banners/area")
    Observable<ResponseBody> getHomeBanners(@Query("cityid") String cityid);

    //获取推荐商户费用明细
    @GET("rate/{mchid}")
    Observable<ResponseBody> getRate(@Path("mchid") String mchid);

    //其他套餐
    @GET("merchant/otherTuanItems")
    Observable<ResponseBody> getMerchantOtherGroup(@Query("itemid") int itemid, @Query("num") int num);

    //获取问路卡
    @GET("/merchant/{mchid}/askWayCard")
    Observable<ResponseBody> getAskWayCard(@Path("mchid") String mchid);

    //获取提现设置
    @GET("common/withdraw/config")
    Observable<ResponseBody> getWithdrawConfig();

    //获取提现记录
    @GET("user/{userid}/withdraws/list")
    Observable<ResponseBody> getWithdrawsRecord(@Path("userid") String mchid, @Query("token") String token, @Query("page") int page, @Query("limit") int limit);

    //提现
    @FormUrlEncoded
    @POST("users/{userid}/withdraw")
    Observable<ResponseBody> postWithdrawData(@Path("userid") String mchid, @FieldMap Map<String, String> map);

    //订单退款
    @FormUrlEncoded
    @POST("order/{orderid}/refund")
    Observable<ResponseBody> postOrderRefundData(@Path("orderid") int orderid, @FieldMap Map<String, String> map);

    //预定
    @FormUrlEncoded
    @POST("order/{orderid}/bespeak")
    Observable<ResponseBody> postOrderBooking(@Path("orderid") int orderid, @FieldMap Map<String, String> map);

    //获取退款原因
    @GET("order/refundReason")
    Observable<ResponseBody> getRefundReason();

    //获取退款详情
    @GET("order/{orderid}/refund/detail")
    Observable<ResponseBody> getRefundDetailData(@Path("orderid") int orderid, @Query("userid") String userid, @Query("token") String token);

    //使用订单
    @FormUrlEncoded
    @POST("order/use/")
    Observable<ResponseBody> orderUse(@Field("orderid") Long orderid, @Field("userid") String userid, @Field("token") String token);

    @FormUrlEncoded
    @POST("order/discards")
    Observable<ResponseBody> postOrderDiscards(@Field("orderid") String orderid, @Field("userid") String userid, @Field("token") String token);

    // Endpoints the models call that had no declaration here.
    @FormUrlEncoded
    @POST("{url}")
    Observable<ResponseBody> executePost(@Path("url") String url, @FieldMap Map<String, String> maps);

    /**
     * Takes no arguments and returns the raw body. With Retrofit's RxJava adapter the request is
     * sent only when the Observable is subscribed, and each new subscription sends it again.
     * Whoever reads the ResponseBody must consume or close it, because it holds the connection's
     * response stream.
     */
    @GET("region/countries")
    Observable<ResponseBody> getCountries();

    /**
     * Sends a parameterless GET and emits the body unparsed. Because the declared type is the body
     * rather than a Response wrapper, the RxJava adapter turns a non-2xx status into an
     * HttpException delivered to the subscriber's onError, so a success callback only ever sees
     * 2xx payloads.
     */
    @GET("merchant/staticFilter")
    Observable<ResponseBody> getMerchantStaticFilter();

    /**
     * mchid fills {mchid}, and the other five arguments become query parameters in declaration
     * order, with the Java name typeFilter sent as typefilter. The two ints are primitives and are
     * therefore always sent, even as 0, while null Strings are dropped. For example mchid "7",
     * type 1, typeFilter 0, cityid "3", longitude "120.1" and latitude "30.2" give
     * merchant/7/nearby?type=1&typefilter=0&cityid=3&longitude=120.1&latitude=30.2.
     */
    @GET("merchant/{mchid}/nearby")
    Observable<ResponseBody> getMerchantNearby(@Path("mchid") String mchid, @Query("type") int type, @Query("typefilter") int typeFilter, @Query("cityid") String cityid, @Query("longitude") String longitude, @Query("latitude") String latitude);

    /**
     * ordertype is a primitive int, so it is always present in the query: mchid "7" with ordertype
     * 2 gives merchant/7/payments?ordertype=2. As in most merchant endpoints here, the merchant id
     * travels as a String path segment, while getMerchantCardDetail takes a long card id.
     */
    @GET("merchant/{mchid}/payments")
    Observable<ResponseBody> getMerchantPayments(@Path("mchid") String mchid, @Query("ordertype") int ordertype);

    /**
     * Sends only the merchant id, to merchant/{mchid}/singleMenu, with no count. This differs from
     * getMerchantGoodsItem, which reads merchant/{mchid}/singleItems and adds a num parameter.
     */
    @GET("merchant/{mchid}/singleMenu")
    Observable<ResponseBody> getMerchantSingleMenu(@Path("mchid") String mchid);

    /**
     * Requests the recommendation list for a city with a size limit. getRecommendDetail reads a
     * single entry under the same root, activity/recommends/{recommendid}, and pages it with page
     * and limit, so the two share a path prefix but take different parameters.
     */
    @GET("activity/recommends")
    Observable<ResponseBody> getRecommends(@Query("cityid") String cityid, @Query("limit") int limit);

    /**
     * The coordinates are Strings placed in the query as given, after URL encoding, so the caller
     * controls their format and precision. num and cityid come first. getRecommendHot sends a
     * similar set of num, cityid and coordinates but adds a type parameter, which this call does
     * not send.
     */
    @GET("merchant/tuanItems/recommendation")
    Observable<ResponseBody> getCateGroupBuyData(@Query("num") int num, @Query("cityid") String cityid, @Query("longitude") String longitude, @Query("latitude") String latitude);
}
