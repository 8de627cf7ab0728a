/*
 * Keeps one Retrofit-backed client per routed base address, and all of them share one
 * OkHttpClient. That client's interceptor reads the saved user agent on each request. Each
 * endpoint method builds the matching BaseApiService observable and passes it to toSubscribe,
 * which runs the request on the io scheduler and delivers the raw ResponseBody to the subscriber
 * on the main thread. Callers go through getInstance and then call an endpoint on the returned
 * client. getHomeAllData is the only method that combines several requests into one result.
 */
package com.daldevia.api;

import android.text.TextUtils;

import com.daldevia.util.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * The one client every request goes through. getInstance() talks to BaseApiService.Base_URL,
 * getInstance(url) to any other base address; createBaseApi() returns the client itself, whose
 * methods each call one BaseApiService endpoint (or a path relative to the base) and deliver the
 * answer to the subscriber on the main thread. Every request carries the saved "user_agent".
 * When the system property "standin.url" is set, the scheme, host and port of every base address
 * are replaced by its own (the stand-in server); unset, every address stays as given.
 */
public class RetrofitClient {
    /**
     * route reads this property on every call, so a client built before the property changed keeps
     * the base address it was built with.
     */
    public static final String STANDIN_PROPERTY = "standin.url";

    /**
     * Keyed by the routed base address with its final slash, so an address given with and without
     * that slash shares one client. Only read or written inside synchronized getInstance.
     */
    private static final Map<String, RetrofitClient> clients = new HashMap<>();

    /**
     * Created lazily and shared by every client, so all requests share its connection pool,
     * timeouts and interceptor.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Bound to this client's base address; every endpoint method below calls it.
     */
    private final BaseApiService apiService;

    /**
     * Private, so clients come only from getInstance; routing baseUrl again here gives the same
     * address that was used as the cache key, as long as the property is unchanged.
     */
    private RetrofitClient(String baseUrl) {
        // RxJavaCallAdapterFactory lets the service methods return rx Observables, which
        // toSubscribe needs.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(route(baseUrl))
                .build();
        apiService = retrofit.create(BaseApiService.class);
    }

    public static RetrofitClient getInstance() {
        // The default address goes through the same slash and routing steps as any other.
        return getInstance(BaseApiService.Base_URL);
    }

    public static synchronized RetrofitClient getInstance(String url) {
        // Retrofit takes base addresses that end in "/" only; the payment domain has none.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // Because the key is the routed form, two addresses that differ only in scheme, host or
        // port map to one key while standin.url is set, and they get the same client.
        String key = route(url);
        RetrofitClient client = clients.get(key);
        // The method is synchronized on the class, so two threads asking for the same new key
        // cannot both build a client.
        if (client == null) {
            client = new RetrofitClient(url);
            clients.put(key, client);
        }
        return client;
    }

    /**
     * The address with scheme, host and port of the "standin.url" setting, when it is set.
     */
    public static String route(String url) {
        // Read on every call, not cached.
        String standin = System.getProperty(STANDIN_PROPERTY);
        HttpUrl httpUrl = HttpUrl.parse(url);
        // If the property is unset or empty, or HttpUrl cannot parse the address (for example, it
        // is not http or https), the address comes back unchanged.
        if (TextUtils.isEmpty(standin) || httpUrl == null) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(standin);
        // Only scheme, host and port are replaced; path and query stay. For example, an https
        // address with path /api/ and a property naming http on port 8080 of another host becomes
        // http on that host, port 8080, path /api/. HttpUrl.toString leaves out a port that is the
        // scheme's default.
        return httpUrl.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    /**
     * The RetrofitClient constructor calls this while getInstance already holds the same class
     * lock; Java locks are reentrant, so this does not block.
     */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // Allows 15 seconds to connect and 20 seconds between reads; a request that runs past
            // either fails and reaches the subscriber's onError.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Read from preferences on every request, so a newly saved user agent
                        // applies to the next request without rebuilding the client. The empty
                        // default means nothing is saved.
                        String userAgent = SharedPreferencesUtils.getInstance().getString("user_agent", "");
                        if (!TextUtils.isEmpty(userAgent)) {
                            // header replaces any User-Agent already on the request; when nothing
                            // is saved, the request goes out unchanged with OkHttp's own default.
                            request = request.newBuilder().header("User-Agent", userAgent).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
        return okHttpClient;
    }

    /**
     * Returns the same instance, so call sites can chain getInstance().createBaseApi() before an
     * endpoint call; it creates nothing.
     */
    public RetrofitClient createBaseApi() {
        return this;
    }

    /**
     * Every endpoint goes through here. subscribeOn(io) runs the network call off the UI thread,
     * and observeOn(mainThread) delivers onNext, onError and onCompleted on the UI thread, so
     * subscribers can touch views directly. The returned Subscription is not kept; to cancel, a
     * caller unsubscribes the Subscriber itself.
     */
    private static <T> void toSubscribe(Observable<T> observable, Subscriber<T> subscriber) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // Paths relative to the base address.

    public void get(String url, Map<String, String> maps, Subscriber<ResponseBody> subscriber) {
        // url is resolved against this client's base address and passed to executeGet together
        // with maps. Here the subscriber comes last, unlike most endpoint methods below.
        toSubscribe(apiService.executeGet(url, maps), subscriber);
    }

    public void post(String url, Map<String, String> maps, Subscriber<ResponseBody> subscriber) {
        // Same shape as get, through executePost.
        toSubscribe(apiService.executePost(url, maps), subscriber);
    }

    public void upload(String url, String token, String userid, RequestBody file, Subscriber<ResponseBody> subscriber) {
        // token and userid are passed to upLoadFile along with the file body, in that order.
        toSubscribe(apiService.upLoadFile(url, token, userid, file), subscriber);
    }

    // Region, home and discovery.

    public void getCountries(Subscriber<ResponseBody> subscriber) {
        // Takes no arguments; the body reaches the subscriber unparsed, as it does for every
        // endpoint here.
        toSubscribe(apiService.getCountries(), subscriber);
    }

    public void getCityId(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        // The map is passed whole to getCityID.
        toSubscribe(apiService.getCityID(map), subscriber);
    }

    public void getCityInforamtion(Subscriber<ResponseBody> subscriber, String city) {
        toSubscribe(apiService.getCityInformation(city), subscriber);
    }

    public void getCityWeather(Subscriber<ResponseBody> subscriber, String cityid) {
        toSubscribe(apiService.getCityWeather(cityid), subscriber);
    }

    /**
     * Passes version and then appid to checkUpdate.
     */
    public void checkUpadate(Subscriber<ResponseBody> subscriber, String version, String appid) {
        toSubscribe(apiService.checkUpdate(version, appid), subscriber);
    }

    /**
     * num is a String for the index and tool shortcuts but an int for the user shortcuts below.
     */
    public void getShortcutIndex(Subscriber<ResponseBody> subscriber, String num) {
        toSubscribe(apiService.getShortcutIndex(num), subscriber);
    }

    public void getShortcutTool(Subscriber<ResponseBody> subscriber, String num) {
        toSubscribe(apiService.getShortcutTool(num), subscriber);
    }

    public void getShortcutUser(Subscriber<ResponseBody> subscriber, int num) {
        toSubscribe(apiService.getShortcutUser(num), subscriber);
    }

    public void getHomeBanners(Subscriber<ResponseBody> subscriber, String cityid) {
        toSubscribe(apiService.getHomeBanners(cityid), subscriber);
    }

    /**
     * page is a String here, while getHomeFeatures takes an int page.
     */
    public void getHomeTopRoll(Subscriber<ResponseBody> subscriber, String cityid, String page, int limit) {
        toSubscribe(apiService.getHomeTopRoll(cityid, page, limit), subscriber);
    }

    public void getHomeFeatures(Subscriber<ResponseBody> subscriber, String cityid, int page, int limit) {
        toSubscribe(apiService.getHomeFeatures(cityid, page, limit), subscriber);
    }

    /**
     * The six home sections in the order HomeFragment reads them: shortcuts, promotion area,
     * popular merchants, features, top banners, weather. Any failure fails the whole set.
     */
    public void getHomeAllData(Subscriber<ArrayList<ResponseBody>> subscriber, String cityid, String cityCode) {
        // Coordinates are read at call time; if none were saved, empty strings go to the popular
        // merchants request.
        String longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        String latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        // zip waits for one response from each of the six sources and then calls the combiner
        // once. Each Retrofit call emits a single body, so the subscriber receives one list. If
        // any source fails, zip reports that error and no list is emitted.
        Observable<ArrayList<ResponseBody>> all = Observable.zip(Arrays.asList(
                apiService.getShortcutIndex("8"),
                apiService.getHomeBanners(cityid),
                apiService.getPopularMerchantDetail(cityid, longitude, latitude, 10),
                apiService.getHomeFeatures(cityid, 1, 10),
                apiService.getHomeTopRoll(cityid, "1", 5),
                apiService.getCityWeather(cityid)), new FuncN<ArrayList<ResponseBody>>() {
            // The arguments arrive in list order: shortcuts with "8", banners, popular merchants
            // with limit 10, features page 1 limit 10, top roll page "1" limit 5, weather.
            @Override
            public ArrayList<ResponseBody> call(Object... args) {
                // The result holds six bodies, indexes 0 to 5 in that order; the cast holds
                // because every source is an Observable of ResponseBody.
                ArrayList<ResponseBody> bodies = new ArrayList<>();
                for (Object arg : args) {
                    bodies.add((ResponseBody) arg);
                }
                return bodies;
            }
        });
        // The same threading as every other endpoint applies: the requests run on io and the list
        // arrives on the main thread.
        toSubscribe(all, subscriber);
    }

    /**
     * Passes type first, then cityid, page and limit.
     */
    public void getDiscoveryData(Subscriber<ResponseBody> subscriber, int type, String cityid, int page, int limit) {
        toSubscribe(apiService.getDiscoveryData(type, cityid, page, limit), subscriber);
    }

    public void getRecommendationsGroupDesc(Subscriber<ResponseBody> subscriber, String groupid, int page, int limit) {
        toSubscribe(apiService.getRecommendationsGroupDesc(groupid, page, limit), subscriber);
    }

    /**
     * Only cityid and limit are sent; there is no page argument.
     */
    public void getRecommends(Subscriber<ResponseBody> subscriber, String cityid, int limit) {
        toSubscribe(apiService.getRecommends(cityid, limit), subscriber);
    }

    public void getRecommendDetail(Subscriber<ResponseBody> subscriber, int recommendid, int page, int limit) {
        toSubscribe(apiService.getRecommendDetail(recommendid, page, limit), subscriber);
    }

    /**
     * Passes num, cityid, longitude and latitude in that order.
     */
    public void getCateGroupBuyData(Subscriber<ResponseBody> subscriber, int num, String cityid, String longitude, String latitude) {
        toSubscribe(apiService.getCateGroupBuyData(num, cityid, longitude, latitude), subscriber);
    }

    public void getSearchHotKeyWords(Subscriber<ResponseBody> subscriber, String cityid, int num) {
        toSubscribe(apiService.getSearchHotKeyWords(cityid, num), subscriber);
    }

    public void getHotActivity(Subscriber<ResponseBody> subscriber, String cityid, int num) {
        toSubscribe(apiService.getHotActivity(cityid, num), subscriber);
    }

    /**
     * Passes all five values in the given order; the keyword is sent as given.
     */
    public void getSearchSuggest(Subscriber<ResponseBody> subscriber, String cityid, int num, String keyword, String longitude, String latitude) {
        toSubscribe(apiService.getSearchSuggest(cityid, num, keyword, longitude, latitude), subscriber);
    }

    /**
     * The map is passed whole to getShareData.
     */
    public void getShareData(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        toSubscribe(apiService.getShareData(map), subscriber);
    }

    // Merchants.

    public void getMerchantStaticFilter(Subscriber<ResponseBody> subscriber) {
        toSubscribe(apiService.getMerchantStaticFilter(), subscriber);
    }

    /**
     * The filter map is passed whole, so each entry becomes one parameter of the merchants request
     * as BaseApiService defines it.
     */
    public void getMerchants(Subscriber<ResponseBody> subscriber, Map<String, String> map) {
        toSubscribe(apiService.getMerchants(map), subscriber);
    }

    public void getPopularMerchantDetail(Subscriber<ResponseBody> subscriber, String cityid, String longitude, String latitude, int limit) {
        toSubscribe(apiService.getPopularMerchantDetail(cityid, longitude, latitude, limit), subscriber);
    }

    /**
     * Sends mchid together with the extra parameters in map.
     */
    public void getMerchantInformation(Subscriber<ResponseBody> subscriber, String mchid, Map<String, String> map) {
        toSubscribe(apiService.getMerchantInformation(mchid, map), subscriber);
    }

    public void getMerchantCards(Subscriber<ResponseBody> subscriber, String mchid, String userid) {
        toSubscribe(apiService.getMerchantCards(mchid, userid), subscriber);
    }

    /**
     * The NoUserid variants call their own service methods, which take only mchid.
     */
    public void getMerchantCardsNoUserid(Subscriber<ResponseBody> subscriber, String mchid) {
        toSubscribe(apiService.getMerchantCardsNoUserid(mchid), subscriber);
    }

    /**
     * Here cardid comes before userid.
     */
    public void getMerchantCardDetail(Subscriber<ResponseBody> subscriber, long cardid, String userid) {
        toSubscribe(apiService.getMerchantCardDetail(cardid, userid), subscriber);
    }

    /**
     * Unlike getMerchantCards, the user data comes in a map rather than a single userid.
     */
    public void getMerchantSubsidys(Subscriber<ResponseBody> subscriber, String mchid, HashMap<String, String> map) {
        toSubscribe(apiService.getMerchantSubsidys(mchid, map), subscriber);
    }

    public void getMerchantSubsidysNoUserid(Subscriber<ResponseBody> subscriber, String mchid) {
        toSubscribe(apiService.getMerchantSubsidysNoUserid(mchid), subscriber);
    }

    public void getMerchantGroupItem(Subscriber<ResponseBody> subscriber, String mchid, int num) {
        toSubscribe(apiService.getMerchantGroupItem(mchid, num), subscriber);
    }

    public void getMerchantGoodsItem(Subscriber<ResponseBody> subscriber, String mchid, int num) {
        toSubscribe(apiService.getMerchantGoodsItem(mchid, num), subscriber);
    }

    /**
     * Only a map is sent; the merchant id is not a separate argument here.
     */
    public void getMerchantGroupDetail(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        toSubscribe(apiService.getMerchantGroupDetail(map), subscriber);
    }

    public void getMerchantOtherGrooup(Subscriber<ResponseBody> subscriber, int itemid, int num) {
        toSubscribe(apiService.getMerchantOtherGroup(itemid, num), subscriber);
    }

    public void getMerchantNearby(Subscriber<ResponseBody> subscriber, int type, int typeFilter, String cityid, String mchid, String longitude, String latitude) {
        // The service call gets the arguments reordered: mchid first, then type, typeFilter,
        // cityid and the coordinates.
        toSubscribe(apiService.getMerchantNearby(mchid, type, typeFilter, cityid, longitude, latitude), subscriber);
    }

    public void getMerchantComments(Subscriber<ResponseBody> subscriber, String mchid, int page, int limit) {
        toSubscribe(apiService.getMerchantComments(mchid, page, limit), subscriber);
    }

    public void getMerchantTrackRecord(Subscriber<ResponseBody> subscriber, String mchid, int page, int limit) {
        toSubscribe(apiService.getMerchantTrackRecord(mchid, page, limit), subscriber);
    }

    /**
     * Passes userid, token and then mchid.
     */
    public void getMerchantSign(Subscriber<ResponseBody> subscriber, String userid, String token, String mchid) {
        toSubscribe(apiService.getMerchantSign(userid, token, mchid), subscriber);
    }

    public void getAskWayCard(Subscriber<ResponseBody> subscriber, String mchid) {
        toSubscribe(apiService.getAskWayCard(mchid), subscriber);
    }

    public void getMerchantSingleMenu(Subscriber<ResponseBody> subscriber, String mchid) {
        toSubscribe(apiService.getMerchantSingleMenu(mchid), subscriber);
    }

    public void getRate(Subscriber<ResponseBody> subscriber, String mchid) {
        toSubscribe(apiService.getRate(mchid), subscriber);
    }

    /**
     * cardid is a String here but a long in getMerchantCardDetail.
     */
    public void receiveCoupon(Subscriber<ResponseBody> subscriber, String userid, String token, String cardid) {
        toSubscribe(apiService.receiveCoupon(userid, token, cardid), subscriber);
    }

    public void collectionOrUnCollectionMerchant(Subscriber<ResponseBody> subscriber, String userid, String token, String mchid, int type) {
        // type is passed through unchanged; this method itself does not choose between collecting
        // and uncollecting.
        toSubscribe(apiService.collectionOrUnCollectionMerchant(userid, token, mchid, type), subscriber);
    }

    // Paying.

    public void getMerchantPayments(Subscriber<ResponseBody> subscriber, String mchid, int ordertype) {
        // ordertype is sent with mchid to list the payment options.
        toSubscribe(apiService.getMerchantPayments(mchid, ordertype), subscriber);
    }

    /**
     * The four balance calls each send their map whole, each to its own service method.
     */
    public void getGroupBanlance(Subscriber<ResponseBody> subscriber, Map<String, String> map) {
        toSubscribe(apiService.getGroupBanlance(map), subscriber);
    }

    public void getHuiBanlance(Subscriber<ResponseBody> subscriber, Map<String, String> map) {
        toSubscribe(apiService.getHuiBanlance(map), subscriber);
    }

    public void getYfBanlance(Subscriber<ResponseBody> subscriber, Map<String, String> map) {
        toSubscribe(apiService.getYfBanlance(map), subscriber);
    }

    public void getCashCardBanlance(Subscriber<ResponseBody> subscriber, Map<String, String> map) {
        toSubscribe(apiService.getCashCardBanlance(map), subscriber);
    }

    /**
     * The order-saving calls each pass their map to a separate service method.
     */
    public void saveGroupOrder(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        toSubscribe(apiService.saveGroupOrder(map), subscriber);
    }

    public void saveHuiOrder(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        toSubscribe(apiService.saveHuiOrder(map), subscriber);
    }

    public void saveYfOrder(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        toSubscribe(apiService.saveYfOrder(map), subscriber);
    }

    public void generateCashCardOrder(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        toSubscribe(apiService.generateCashCardOrder(map), subscriber);
    }

    /**
     * The parameters for the payment request are all in map.
     */
    public void payByWx(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        toSubscribe(apiService.payByWx(map), subscriber);
    }

    public void payByJD(Subscriber<ResponseBody> subscriber, HashMap<String, String> map) {
        toSubscribe(apiService.payByJD(map), subscriber);
    }

    public void getUserTel(Subscriber<ResponseBody> subscriber, String userid, String token) {
        toSubscribe(apiService.getUserTel(userid, token), subscriber);
    }

    /**
     * Passes userid, token and then tel.
     */
    public void saveUserTel(Subscriber<ResponseBody> subscriber, String userid, String token, String tel) {
        toSubscribe(apiService.saveUserTel(userid, token, tel), subscriber);
    }

    // The user's own data.

    public void getUserStatsData(Subscriber<ResponseBody> subscriber, String userid, String token) {
        // getUserStatsData calls getUserStats.
        toSubscribe(apiService.getUserStats(userid, token), subscriber);
    }

    public void getUserTrackData(Subscriber<ResponseBody> subscriber, String userid, String token, String longitude, String latitude, int page, int limit) {
        // Passes seven arguments in the given order, ending with page and limit.
        toSubscribe(apiService.getUserTrackData(userid, token, longitude, latitude, page, limit), subscriber);
    }

    public void getUserOrders(Subscriber<ResponseBody> subscriber, String userid, String token, int type, int page, int limit) {
        // type comes before page and limit.
        toSubscribe(apiService.getUserOrders(userid, token, type, page, limit), subscriber);
    }

    public void getOrderDetail(Subscriber<ResponseBody> subscriber, String orderid, String userid, String token) {
        // orderid comes first, then userid and token.
        toSubscribe(apiService.getOrderDetailData(orderid, userid, token), subscriber);
    }

    public void getOrderShow(Subscriber<ResponseBody> subscriber, String orderid, String userid, String token) {
        toSubscribe(apiService.getOrderShow(orderid, userid, token), subscriber);
    }

    public void deleteOrderDiscards(Subscriber<ResponseBody> subscriber, String orderid, String userid, String token) {
        // deleteOrderDiscards calls postOrderDiscards with orderid, userid and token.
        toSubscribe(apiService.postOrderDiscards(orderid, userid, token), subscriber);
    }

    /**
     * orderid is a long here, while booking, comment and refund take an int.
     */
    public void orderUse(Subscriber<ResponseBody> subscriber, long orderid, String userid, String token) {
        toSubscribe(apiService.orderUse(orderid, userid, token), subscriber);
    }

    public void postOrderBooking(Subscriber<ResponseBody> subscriber, int orderid, Map<String, String> map) {
        toSubscribe(apiService.postOrderBooking(orderid, map), subscriber);
    }

    public void postOrderComment(Subscriber<ResponseBody> subscriber, int orderid, Map<String, Object> map) {
        // Only the comment map holds Object values; the other maps here hold Strings.
        toSubscribe(apiService.postOrderComment(orderid, map), subscriber);
    }

    public void upLoadFiles(Subscriber<ResponseBody> subscriber, Map<String, RequestBody> maps) {
        // The whole map of part bodies goes to upLoadFiles in one request.
        toSubscribe(apiService.upLoadFiles(maps), subscriber);
    }

    public void getRefundReason(Subscriber<ResponseBody> subscriber) {
        toSubscribe(apiService.getRefundReason(), subscriber);
    }

    public void postOrderRefund(Subscriber<ResponseBody> subscriber, int orderid, Map<String, String> map) {
        // Sends the refund form map along with orderid.
        toSubscribe(apiService.postOrderRefundData(orderid, map), subscriber);
    }

    public void getRefundDetail(Subscriber<ResponseBody> subscriber, int orderid, String userid, String token) {
        toSubscribe(apiService.getRefundDetailData(orderid, userid, token), subscriber);
    }

    public void getCoupons(Subscriber<ResponseBody> subscriber, String userid, String token) {
        toSubscribe(apiService.getCoupons(userid, token), subscriber);
    }

    public void deleteCoupons(String userid, Map<String, String> map, Subscriber<ResponseBody> subscriber) {
        // The subscriber comes last here, as in get, post and upload.
        toSubscribe(apiService.deleteCoupons(userid, map), subscriber);
    }

    public void getCardList(Subscriber<ResponseBody> subscriber, String userid, String token) {
        toSubscribe(apiService.getCardList(userid, token), subscriber);
    }

    public void getCardDetail(Subscriber<ResponseBody> subscriber, String userid, long cardid, String token) {
        // userid comes before cardid here, the reverse of getMerchantCardDetail.
        toSubscribe(apiService.getCardDetail(userid, cardid, token), subscriber);
    }

    public void deleteCard(Subscriber<ResponseBody> subscriber, String userid, Map<String, String> map) {
        // The cards to delete are carried in map.
        toSubscribe(apiService.deleteCard(userid, map), subscriber);
    }

    public void userGiftCard(Subscriber<ResponseBody> subscriber, String userid, long cardid, String token) {
        toSubscribe(apiService.userGiftCard(userid, cardid, token), subscriber);
    }

    /**
     * Takes no arguments, like getRefundReason.
     */
    public void getWithdrawConfig(Subscriber<ResponseBody> subscriber) {
        toSubscribe(apiService.getWithdrawConfig(), subscriber);
    }

    public void postWithdrawCashData(Subscriber<ResponseBody> subscriber, String userid, Map<String, String> map) {
        // postWithdrawCashData calls postWithdrawData.
        toSubscribe(apiService.postWithdrawData(userid, map), subscriber);
    }

    public void getWithdrawsRecordData(Subscriber<ResponseBody> subscriber, String userid, String token, int page, int limit) {
        // getWithdrawsRecordData calls getWithdrawsRecord with page and limit last.
        toSubscribe(apiService.getWithdrawsRecord(userid, token, page, limit), subscriber);
    }

    public void getCollectData(Subscriber<ResponseBody> subscriber, String userid, String token, String cityid, String districtid, String catid, String subcatid, String longitude, String latitude) {
        // The eight Strings are passed in the given order.
        toSubscribe(apiService.getCollectData(userid, token, cityid, districtid, catid, subcatid, longitude, latitude), subscriber);
    }

    public void cancleCollect(Subscriber<ResponseBody> subscriber, String userid, Map<String, String> map) {
        // The item to remove from the collection is carried in map.
        toSubscribe(apiService.cancleCollect(userid, map), subscriber);
    }

    public void getMessagesData(Subscriber<ResponseBody> subscriber, String userid, String token, int page, int limit, int type) {
        // type comes after page and limit.
        toSubscribe(apiService.getMessagesData(userid, token, page, limit, type), subscriber);
    }

    public void setMessageRead(Subscriber<ResponseBody> subscriber, String userid, Map<String, String> map) {
        // The messages to mark as read are carried in map.
        toSubscribe(apiService.setMessageRead(userid, map), subscriber);
    }

    public void deleteMessage(Subscriber<ResponseBody> subscriber, String userid, Map<String, String> map) {
        // The messages to delete are carried in map, in the same form as setMessageRead.
        toSubscribe(apiService.deleteMessage(userid, map), subscriber);
    }
}
