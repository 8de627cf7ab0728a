/*
 * Shows one merchant's detail page: header images, rating, tags, contact details, an intro map,
 * cards, online goods, group sets, comments, a nearby list and a pinned subsidy bar. onCreate and
 * onNewIntent read the user id, token, city and stored coordinates, then ask
 * MerchantInformationPresenter for several independent loads. Each result arrives in a matching
 * init* callback that fills or hides one section. initMerchantInformation uses the supporttype bit
 * mask to decide which further loads (goods, subsidies, groups) are requested, and it supplies the
 * merchant's own coordinates for the nearby list when the user's are unknown. Taps go through one
 * onClick switched on view id and through per-adapter item listeners, and several actions first
 * check the login through CheckLoginStatus.
 */
package com.daldevia.ui.merchantinformation;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.MerchantBenefitSetAdapter;
import com.daldevia.adapter.MerchantCardAdapter;
import com.daldevia.adapter.MerchantCommentAdapter;
import com.daldevia.adapter.MerchantNearbyAdapter;
import com.daldevia.adapter.MerchantOnlineOrderAdapter;
import com.daldevia.adapter.MerchantRollAdapter;
import com.daldevia.adapter.MerchantTagAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.AskWayCard;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.Coupon;
import com.daldevia.data.bean.MerchantCards;
import com.daldevia.data.bean.MerchantComment;
import com.daldevia.data.bean.MerchantGoods;
import com.daldevia.data.bean.MerchantGroup;
import com.daldevia.data.bean.MerchantInformation;
import com.daldevia.data.bean.MerchantNearby;
import com.daldevia.data.bean.MerchantSubsidys;
import com.daldevia.ui.MerchantComment.MerchantCommentActivity;
import com.daldevia.ui.cashcardpay.CashCardPayActivity;
import com.daldevia.ui.footprint.FootprintActivity;
import com.daldevia.ui.mapnavigation.CustomMarker;
import com.daldevia.ui.mapnavigation.GoogleChinaTileSource;
import com.daldevia.ui.mapnavigation.MapNavigationActivity;
import com.daldevia.ui.merchantgroupsetdetail.MerchatnGroupSetDetailActivity;
import com.daldevia.ui.minecardroll.card.minecardcash.MineCardCashActivity;
import com.daldevia.ui.minecardroll.card.minecarddiscount.MineCardDiscountActivity;
import com.daldevia.ui.minecardroll.card.minecardgift.MineCardGiftActivity;
import com.daldevia.ui.orderdishes.OrderDishesActivity;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.ui.share.ShareActivity;
import com.daldevia.util.ACache;
import com.daldevia.util.CheckLoginStatus;
import com.daldevia.util.DomainUtil;
import com.daldevia.util.PriceUtil;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.util.UiUtil;
import com.daldevia.widget.ListItemDecoration;
import com.daldevia.widget.ObservableScrollView;
import com.daldevia.widget.RecycleViewDivider;
import com.daldevia.widget.TitleBar;
import com.daldevia.widget.dialog.AskCardDialog;
import com.daldevia.widget.dialog.LoadingDialog;
import com.daldevia.widget.flowlayout.TagFlowLayout;
import com.daldevia.widget.rollviewpager.RollPagerView;
import com.daldevia.widget.rollviewpager.hintview.IconHintView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPreview;

import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

/**
 * Acts as the presenter's view and as the scroll callback for osvMerchantInformation. initView and
 * initTitleBar must have run before any presenter callback, because the callbacks use the lists,
 * the roll adapter and ivCollect that those two methods create.
 */
public class MerchantInfromationActivity extends BaseActivity<MerchantInformationContract.Presenter> implements MerchantInformationContract.View, ObservableScrollView.Callbacks {
    @BindView(R.id.merchant_information_titlebar)
    TitleBar merchantInformationTitlebar;
    @BindView(R.id.merchant_information_rollView)
    RollPagerView merchantInformationRollView;
    @BindView(R.id.tv_merchant_name)
    TextView tvMerchantName;
    @BindView(R.id.tv_merchant_nativename)
    TextView tvMerchantNativename;
    @BindView(R.id.rb_merchant_score)
    RatingBar rbMerchantScore;
    @BindView(R.id.tv_merchant_consume)
    TextView tvMerchantConsume;
    @BindView(R.id.tfl_merchant_tag)
    TagFlowLayout tflMerchantTag;
    @BindView(R.id.rv_merchant_card)
    RecyclerView rvMerchantCard;
    @BindView(R.id.rl_merchant_information_yf_buy)
    RelativeLayout rlMerchantInformationYfBuy;
    @BindView(R.id.v_placeholder)
    View vPlaceholder;
    @BindView(R.id.rv_merchant_online_order)
    RecyclerView rvMerchantOnlineOrder;
    @BindView(R.id.rv_merchant_group_set)
    RecyclerView rvMerchantGroupSet;
    @BindView(R.id.rv_merchant_comment)
    RecyclerView rvMerchantComment;
    @BindView(R.id.rl_merchant_information_yf)
    RelativeLayout rlMerchantInformationYf;
    @BindView(R.id.osv_merchant_information)
    ObservableScrollView osvMerchantInformation;
    @BindView(R.id.tv_merchant_tel)
    TextView tvMerchantTel;
    @BindView(R.id.tv_merchant_time)
    TextView tvMerchantTime;
    @BindView(R.id.tv_merchant_status)
    TextView tvMerchantStatus;
    @BindView(R.id.ll_merchant_information)
    LinearLayout llMerchantInformation;
    @BindView(R.id.tv_merchant_subsidys)
    TextView tvMerchantSubsidys;
    @BindView(R.id.iv_merchant_information_nearby_merchant)
    ImageView ivMerchantInformationNearbyMerchant;
    @BindView(R.id.tv_merchant_information_nearby_merchant)
    TextView tvMerchantInformationNearbyMerchant;
    /**
     * Tracks which nearby tab is highlighted, with true meaning the merchant tab. The two tab
     * cases in onClick flip it only when the tapped tab is not already selected.
     */
    public boolean isHotMerchantSelected = true;
    @BindView(R.id.ll_merchant_information_nearby_merchant)
    LinearLayout llMerchantInformationNearbyMerchant;
    /**
     * Tab kind sent by the refresh button: 1 for the merchant tab and 2 for the attraction tab.
     * onClick sets it together with isHotMerchantSelected, and it starts at 1 to match the
     * merchant tab being selected.
     */
    public int nearbyTyep = 1;
    @BindView(R.id.iv_merchant_information_nearby_discount_package)
    ImageView ivMerchantInformationNearbyDiscountPackage;
    @BindView(R.id.tv_merchant_information_nearby_discount_package)
    TextView tvMerchantInformationNearbyDiscountPackage;
    @BindView(R.id.ll_merchant_information_nearby_discount_package)
    LinearLayout llMerchantInformationNearbyDiscountPackage;
    public boolean isDiscountPackageSelected = false;
    @BindView(R.id.rv_merchant_information_nearby)
    RecyclerView rvMerchantInformationNearby;
    @BindView(R.id.tv_merchant_address)
    TextView tvMerchantAddress;
    @BindView(R.id.tv_merchant_sign_in_count)
    TextView tvMerchantSignInCount;
    @BindView(R.id.tv_merchant_distance)
    TextView tvMerchantDistance;
    @BindView(R.id.ll_merchant_sign_in)
    LinearLayout llMerchantSignIn;
    @BindView(R.id.ll_merchant_card_more)
    LinearLayout llMerchantCardMore;
    @BindView(R.id.ll_merchant_card)
    LinearLayout llMerchantCard;
    @BindView(R.id.ll_merchant_online)
    LinearLayout llMerchantOnline;
    @BindView(R.id.ll_merchant_group)
    LinearLayout llMerchantGroup;
    @BindView(R.id.ll_merchant_comment)
    LinearLayout llMerchantComment;
    @BindView(R.id.iv_merchant_information)
    ImageView ivMerchantInformation;
    @BindView(R.id.tv_merchant_intro)
    TextView tvMerchantIntro;
    @BindView(R.id.map_merchant_intro)
    MapView mapMerchantIntro;
    @BindView(R.id.iv_merchant_intro)
    ImageView ivMerchantIntro;
    /**
     * The user's coordinates read from SharedPreferences, as empty strings when unknown. An empty
     * value switches the nearby requests to the merchant's own coordinates.
     */
    private String longitude;
    private String latitude;

    /**
     * Created in onCreate and again in onNewIntent; every load this class makes is requested
     * through it.
     */
    MerchantInformationPresenter mPresenter;
    /**
     * Query map for the merchant information request. It holds latitude and longitude only when
     * both are known, plus userid for a logged-in user.
     */
    private HashMap<String, String> params;
    private String userid;
    private String token;
    /**
     * Merchant id taken from the launching intent. It is sent with every load and passed to every
     * screen opened from here.
     */
    private String mchid;
    private String cityid;
    private String mchname;
    /**
     * Last subsidy payload. Only a non-null value lets onScrollChanged move the subsidy bar.
     */
    private MerchantSubsidys merchantSubsidys;
    MerchantRollAdapter merchantRollAdapter;
    /**
     * Created on the first showDialog call and null until then; initMerchantInformation checks for
     * null before dismissing it.
     */
    private LoadingDialog loadingDialog;
    MerchantCardAdapter cardAdapter;
    /**
     * Sign-in count from the merchant information. initMerchantSign uses it again to show the
     * count plus one.
     */
    private BigDecimal signnum;
    /**
     * Group set list from the last initMerchantGroup response; item taps index into it.
     */
    private ArrayList<MerchantGroup.MerchantGroupDesc> groupList;
    /**
     * Set only by a successful initMerchantAskWayCard. While it is null, the ask-way tap does
     * nothing.
     */
    AskWayCard askWayCard;
    /**
     * The merchant's own coordinates and distance text, filled by initMerchantInformation. They
     * are passed to navigation and used as the fallback point for nearby requests.
     */
    private String merchantLongitude;
    private String merchantLatitude;
    private String distance;
    /**
     * Last nearby response, cached so the tab buttons can redraw from it without another request.
     */
    MerchantNearby merchantNearby;
    private MerchantNearbyAdapter merchantNearbyAdapter;
    /**
     * Backing lists for the nearby adapter. They are cleared and refilled only when a response
     * carries a non-empty list, so an empty list leaves the old entries on screen.
     */
    private ArrayList<MerchantNearby.MerchantDetail> nearbyMerchantList;
    private ArrayList<MerchantNearby.MerchantDetail> nearbyAttractionList;
    /**
     * Full card list from the last card response. The adapter may show only its first two entries,
     * while card taps and the more button read this full list.
     */
    ArrayList<MerchantCards.MerchantCardsDesc> cardlist;
    /**
     * detailimglist holds every header image URL and feeds the album preview. showImages holds at
     * most the first three and feeds the roll view.
     */
    ArrayList<String> detailimglist;
    private ArrayList<String> showImages;
    /**
     * Collect icon added to the title bar in initTitleBar. iscollect mirrors the state the user
     * last chose and is set before the server answers.
     */
    private ImageView ivCollect;
    private Boolean iscollect = false;
    @BindString(R.string.merchant_tel)
    String merchant_tel;
    @BindString(R.string.merchant_time)
    String merchant_time;
    @BindString(R.string.every_single)
    String every_single;
    @BindString(R.string.first_single)
    String first_single;
    @BindString(R.string.sign_in)
    String sign_in;
    @BindString(R.string.per_capita)
    String per_capita;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.signing)
    String signing;
    /**
     * Colors and strings injected by the binder at bind time. Labels, the title color and the tab
     * highlight colors are built from them.
     */
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_black)
    public int common_black;
    @BindColor(R.color.line)
    public int line;
    @BindColor(R.color.common_gray)
    public int common_gray;

    /**
     * Order matters here: the layout must be set before ButterKnife.bind, and the presenter must
     * exist before any load is requested, since callbacks such as initMerchantInformation request
     * more data through mPresenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_infromation);
        ButterKnife.bind(this);
        userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        cityid = ACache.get(this).getAsString("city");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        // getStringExtra returns null when the extra is absent, and that value is passed unchanged
        // to every request.
        mchid = getIntent().getStringExtra("mchid");
        mPresenter = new MerchantInformationPresenter(this);
        mPresenter.start();
        params = new HashMap<>();
        // Coordinates are sent only as a pair; if either one is empty, neither is sent.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        // Login is judged here only by a non-empty stored user id, which picks between the two
        // card requests.
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
            mPresenter.initMerchantCards(mchid, userid);
        } else {
            mPresenter.getMerchantCardsNoUserid(mchid);
        }
        mPresenter.initMerchantInformation(mchid, params);
        mPresenter.initMerchantAskWayCard(mchid);
        mPresenter.initMerchantComments(mchid, 1, 2);
        // Without stored coordinates the nearby list is not requested yet; initMerchantInformation
        // requests it later around the merchant's own coordinates.
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            mPresenter.initMerchantNearby(2, 0, cityid, mchid, longitude, latitude);
        }
    }

    /**
     * On a non-zero code it only closes the loading dialog. On code 0 it fills the header, shows
     * or hides sections, and may start the goods, subsidy, group and nearby loads.
     */
    @Override
    public void initMerchantInformation(MerchantInformation data) {
        if (data.code == 0) {
            if (data.data.getSupporttype() != null) {
                // supporttype is a bit mask: value 1 means online goods, 2 the subsidy bar and 4
                // group sets. For example, 5 (binary 101) requests goods and groups and hides the
                // subsidy bar and its placeholder. A value of 0 hides all three sections, just
                // like a null supporttype below.
                int supporttye = data.data.getSupporttype().intValue();
                if ((supporttye & 1) == 1) {
                    mPresenter.initMerchantGoods(mchid, 8);
                } else {
                    llMerchantOnline.setVisibility(View.GONE);
                }
                if ((supporttye & 2) == 2) {
                    // The subsidy request carries the user id in a map only for a logged-in user.
                    if (!TextUtils.isEmpty(userid)) {
                        HashMap<String, String> useridParams = new HashMap<>();
                        useridParams.put("userid", userid);
                        mPresenter.initMerchantSubsidys(mchid, useridParams);
                    } else {
                        mPresenter.initMerchantSubsidysNoUserid(mchid);
                    }
                } else {
                    vPlaceholder.setVisibility(View.GONE);
                    rlMerchantInformationYf.setVisibility(View.GONE);
                }
                if ((supporttye & 4) == 4) {
                    mPresenter.initMerchantGroup(mchid, 8);
                } else {
                    llMerchantGroup.setVisibility(View.GONE);
                }
            } else {
                vPlaceholder.setVisibility(View.GONE);
                rlMerchantInformationYf.setVisibility(View.GONE);
                llMerchantOnline.setVisibility(View.GONE);
                llMerchantGroup.setVisibility(View.GONE);
            }
            // mchname feeds the title, the group detail and card purchase screens, navigation and
            // the subsidy purchase URL.
            mchname = data.data.getName();
            // The server's collect state overrides any earlier local toggle. The icon is set
            // directly, without the toast that collectionMerchant shows.
            iscollect = data.data.iscollect();
            if (iscollect) {
                ivCollect.setImageResource(R.drawable.icon_merchant_collected);
            } else {
                ivCollect.setImageResource(R.drawable.icon_merchant_uncollected);
            }
            merchantInformationTitlebar.setTitle(mchname);
            merchantInformationTitlebar.setTitleColor(common_black);

            merchantLongitude = data.data.getLongitude();
            merchantLatitude = data.data.getLatitude();
            // Fallback for missing user coordinates: onCreate skipped the nearby request, so it is
            // made now around the merchant.
            if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                mPresenter.initMerchantNearby(2, 0, cityid, mchid, merchantLongitude, merchantLatitude);
            }
            distance = data.data.getDistance();
            // Images are replaced only when the response has at least one. With none, the previous
            // images stay and ivMerchantInformation keeps its visibility.
            if (data.data.getDetailimglist() != null && data.data.getDetailimglist().size() > 0) {
                detailimglist.clear();
                detailimglist.addAll(data.data.getDetailimglist());
                showImages.clear();
                // A single image gets no page indicator; two or more get an icon indicator.
                if (detailimglist.size() == 1) {
                    merchantInformationRollView.setHintView(null);
                } else {
                    merchantInformationRollView.setHintView(new IconHintView(this, R.drawable.point_focus, R.drawable.point_normal));
                }
                // The roll view shows at most three images. With five URLs, showImages gets
                // indices 0 to 2, while detailimglist keeps all five for the album.
                if (detailimglist.size() > 3) {
                    showImages.add(detailimglist.get(0));
                    showImages.add(detailimglist.get(1));
                    showImages.add(detailimglist.get(2));
                } else {
                    showImages.addAll(detailimglist);
                }
                // The roll adapter was built on showImages in initView, so refilling that list and
                // notifying is enough. ivMerchantInformation is then set INVISIBLE, which keeps
                // its space in the layout.
                merchantRollAdapter.notifyDataSetChanged();
                ivMerchantInformation.setVisibility(View.INVISIBLE);
            }
            if (data.data.getScore() != null) {
                rbMerchantScore.setRating(data.data.getScore().floatValue());
            }
            // The per-capita label is the resource prefix followed by the consume value formatted
            // by PriceUtil.subZeroAndDot; UiUtil.changeConsumeSpan then styles the text.
            UiUtil.changeConsumeSpan(tvMerchantConsume, this.per_capita + PriceUtil.subZeroAndDot(data.data.getConsume()));
            tvMerchantName.setText(data.data.getName());
            tvMerchantNativename.setText(data.data.getLocalname());
            tvMerchantAddress.setText(data.data.getAddress());
            signnum = data.data.getSignnum();
            // String concatenation with the count: a signnum of 12 shows the sign_in text followed
            // by 12, and a null signnum would show null.
            tvMerchantSignInCount.setText(this.sign_in + signnum);
            tvMerchantDistance.setText(data.data.getDistance());
            tflMerchantTag.setAdapter(new MerchantTagAdapter(this, data.data.getLabellist()));
            tvMerchantStatus.setText(data.data.getOperatingstatus());
            tvMerchantTel.setText(this.merchant_tel + data.data.getTel());
            tvMerchantTime.setText(this.merchant_time + data.data.getStarttime() + " - " + data.data.getEndtime());
            // The intro is HTML, and Html.fromHtml turns its markup into styled text.
            tvMerchantIntro.setText(Html.fromHtml(data.data.getIntro()));
            //地图
            IMapController mController;
            // The map is a static preview: multi-touch, zoom buttons, focus and clicks are all
            // turned off.
            mController = mapMerchantIntro.getController();
            mapMerchantIntro.setMultiTouchControls(false);
            mapMerchantIntro.setBuiltInZoomControls(false);
            mapMerchantIntro.setFocusable(false);
            mapMerchantIntro.setClickable(false);
            mapMerchantIntro.setTileSource(new GoogleChinaTileSource());
            // The merchant's latitude and longitude must be numeric strings. Double.parseDouble
            // throws on null or non-numeric text, which would end this method before the dialog
            // dismissal below.
            GeoPoint center = new GeoPoint(Double.parseDouble(data.data.getLatitude()), Double.parseDouble(data.data.getLongitude()));
            // Zoom level 18, centered on the merchant. One overlay item with the intro tag
            // drawable marks the same point.
            mController.setZoom(18);
            mController.setCenter(center);
            Drawable marker = getResources().getDrawable(R.drawable.icon_merchant_map_intro_tag);

            ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();
            OverlayItem item = new OverlayItem("", "", center);
            item.setMarker(marker);
            items.add(item);
            // Single taps on the marker are reported as handled; long presses are not.
            CustomMarker customMarker = new CustomMarker(this, items, new ItemizedIconOverlay.OnItemGestureListener<OverlayItem>() {
                @Override
                public boolean onItemSingleTapUp(final int index, final OverlayItem item) {
                    return true; // We 'handled' this event.
                }

                @Override
                public boolean onItemLongPress(final int index, final OverlayItem item) {
                    return false;
                }
            });
            // Clearing the overlays first keeps a single marker when this method runs again for a
            // new intent.
            mapMerchantIntro.getOverlays().clear();
            mapMerchantIntro.getOverlays().add(customMarker);
            mapMerchantIntro.invalidate();
        }

        // Closes the dialog opened by onNewIntent or by a sign-in tap, whatever code the response
        // carried.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        merchantInformationRollView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        merchantInformationRollView.resume();
    }

    /**
     * Shows the group section only when the item list is non-empty. A tap on any item opens the
     * group set detail with that item's id, the merchant name and mchid.
     */
    @Override
    public void initMerchantGroup(MerchantGroup data) {
        if (data.data.getItemlist() != null && data.data.getItemlist().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMerchantGroupSet.setLayoutManager(linearLayoutManager);
            // The decoration count check keeps a single divider when this callback runs again;
            // addItemDecoration would otherwise stack another one each time.
            if (rvMerchantGroupSet.getItemDecorationCount() == 0) {
                rvMerchantGroupSet.addItemDecoration(new RecycleViewDivider(
                        this, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.line), 1));
            }
            // The tap listener indexes groupList, so it must hold the same list that the adapter
            // was given.
            groupList = data.data.getItemlist();
            MerchantBenefitSetAdapter merchantBenefitSetAdapter = new MerchantBenefitSetAdapter(this, data.data.getItemlist());
            rvMerchantGroupSet.setAdapter(merchantBenefitSetAdapter);
            merchantBenefitSetAdapter.setOnItemClickLitener(new MerchantBenefitSetAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(view.getContext(), MerchatnGroupSetDetailActivity.class);
                    intent.putExtra("itemid", groupList.get(position).getItemid().toPlainString());
                    intent.putExtra("name", mchname);
                    intent.putExtra("mchid", mchid);
                    startActivity(intent);
                }
            });
            llMerchantGroup.setVisibility(View.VISIBLE);
        } else {
            llMerchantGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Lays the goods out horizontally. Any item tap needs a login and then opens the dish ordering
     * screen for this merchant, whichever item was tapped.
     */
    @Override
    public void initMerchantGoods(MerchantGoods data) {
        if (data.data.getSingleitemlist() != null && data.data.getSingleitemlist().size() > 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvMerchantOnlineOrder.setLayoutManager(linearLayoutManager);
            // Same guard as the other lists: the spacing decoration is added only on the first
            // call.
            if (rvMerchantOnlineOrder.getItemDecorationCount() == 0)
                rvMerchantOnlineOrder.addItemDecoration(new ListItemDecoration(this, 0));
            MerchantOnlineOrderAdapter merchantOnlineOrderAdapter = new MerchantOnlineOrderAdapter(this, data.data.getSingleitemlist());
            rvMerchantOnlineOrder.setAdapter(merchantOnlineOrderAdapter);
            merchantOnlineOrderAdapter.setOnItemClickLitener(new MerchantOnlineOrderAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (CheckLoginStatus.CheckLogin()) {
                        Intent intent = new Intent(view.getContext(), OrderDishesActivity.class);
                        intent.putExtra("mchid", mchid);
                        startActivity(intent);
                    } else {
                        CheckLoginStatus.FinshLogin(view.getContext());
                    }
                }
            });
            llMerchantOnline.setVisibility(View.VISIBLE);
        } else {
            llMerchantOnline.setVisibility(View.GONE);
        }
    }

    /**
     * The section is visible only with at least one comment. Any comment tap opens the full
     * comment screen for the merchant, the same one the more-comments link opens.
     */
    @Override
    public void initMerchantComments(MerchantComment data) {
        if (data.data.getCommentlist() != null && data.data.getCommentlist().size() > 0) {
            llMerchantComment.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMerchantComment.setLayoutManager(linearLayoutManager);
            if (rvMerchantComment.getItemDecorationCount() == 0) {
                rvMerchantComment.addItemDecoration(new RecycleViewDivider(
                        this, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.line), 1));
            }
            MerchantCommentAdapter merchantCommentAdapter = new MerchantCommentAdapter(this, data.data.getCommentlist());
            rvMerchantComment.setAdapter(merchantCommentAdapter);
            merchantCommentAdapter.setOnItemClickLitener(new MerchantCommentAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(view.getContext(), MerchantCommentActivity.class);
                    intent.putExtra("mchid", mchid);
                    startActivity(intent);
                }
            });
        } else {
            llMerchantComment.setVisibility(View.GONE);
        }
    }

    /**
     * Runs for the first load and for reloads after a coupon claim or a login result. On a
     * non-zero code the section is left as it was.
     */
    @Override
    public void initMerchantCards(MerchantCards data) {
        if (data.code == 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMerchantCard.setLayoutManager(linearLayoutManager);
            if (rvMerchantCard.getItemDecorationCount() == 0) {
                rvMerchantCard.addItemDecoration(new ListItemDecoration(this, 1));
            }
            cardlist = data.data.getCardlist();
            if (cardlist != null && cardlist.size() > 0) {
                // More than two cards shows only the first two plus the more button; for example,
                // five cards show indices 0 and 1, and tapping more swaps in all five. Because the
                // shown list is a prefix of cardlist, a tap position indexes cardlist correctly in
                // both cases.
                if (cardlist.size() > 2) {
                    ArrayList<MerchantCards.MerchantCardsDesc> cardShowList = new ArrayList<>();
                    cardShowList.add(cardlist.get(0));
                    cardShowList.add(cardlist.get(1));
                    cardAdapter = new MerchantCardAdapter(this, cardShowList);
                    rvMerchantCard.setAdapter(cardAdapter);
                    llMerchantCardMore.setVisibility(View.VISIBLE);
                } else {
                    cardAdapter = new MerchantCardAdapter(this, cardlist);
                    rvMerchantCard.setAdapter(cardAdapter);
                    llMerchantCardMore.setVisibility(View.GONE);
                }
                // Card taps need a login. Without one, NormalLoginWithReturn is called with this
                // activity, whereas the other taps here use FinshLogin with the view's context.
                cardAdapter.setOnItemClickLitener(new MerchantCardAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (CheckLoginStatus.CheckLogin()) {
                            // The card type (1, 2 or 3) picks the branch and the status picks the
                            // action. Status 1 sends receiveCoupon for the card, and status 3
                            // opens the matching card screen with merchant set to true. Any other
                            // type or status does nothing.
                            if (cardlist.get(position).getType().intValue() == 1) {//礼品卡
                                switch (cardlist.get(position).getStatus().intValue()) {
                                    case 1://未领取
                                        mPresenter.receiveCoupon(userid, token, cardlist.get(position).getCardid().toPlainString());
                                        break;
                                    // For type 1, status 2 opens the gift card screen without the
                                    // merchant flag, while types 2 and 3 open the purchase screen
                                    // at status 2.
                                    case 2:
                                        Intent intent = new Intent(view.getContext(), MineCardGiftActivity.class);
                                        intent.putExtra("cardid", cardlist.get(position).getCardid().longValue());
                                        startActivity(intent);
                                        break;
                                    case 3://使用入口

                                        Intent giftIntent = new Intent(view.getContext(), MineCardGiftActivity.class);
                                        giftIntent.putExtra("cardid", cardlist.get(position).getCardid().longValue());
                                        giftIntent.putExtra("merchant", true);
                                        startActivity(giftIntent);
                                        break;
                                    default:
                                        break;
                                }
                            } else if (cardlist.get(position).getType().intValue() == 2) {//优惠券、打折卡
                                switch (cardlist.get(position).getStatus().intValue()) {
                                    case 1://未领取
                                        mPresenter.receiveCoupon(userid, token, cardlist.get(position).getCardid().toPlainString());
                                        break;
                                    case 2://立即购买
                                        //跳转至购卡页面
                                        Intent intent = new Intent(view.getContext(), CashCardPayActivity.class);
                                        intent.putExtra("mchid", mchid);
                                        intent.putExtra("cardid", cardlist.get(position).getCardid().longValue());
                                        intent.putExtra("mchname", mchname);
                                        startActivity(intent);
                                        break;
                                    case 3://使用入口
                                        Intent giftIntent = new Intent(view.getContext(), MineCardDiscountActivity.class);
                                        giftIntent.putExtra("cardid", cardlist.get(position).getCardid().longValue());
                                        giftIntent.putExtra("merchant", true);
                                        startActivity(giftIntent);
                                        break;
                                    default:
                                        break;
                                }
                            } else if (cardlist.get(position).getType().intValue() == 3) {//储值卡
                                switch (cardlist.get(position).getStatus().intValue()) {
                                    case 1://未领取
                                        mPresenter.receiveCoupon(userid, token, cardlist.get(position).getCardid().toPlainString());
                                        break;
                                    case 2://立即购买
                                        //跳转至购卡页面
                                        Intent intent = new Intent(view.getContext(), CashCardPayActivity.class);
                                        intent.putExtra("mchid", mchid);
                                        intent.putExtra("cardid", cardlist.get(position).getCardid().longValue());
                                        intent.putExtra("mchname", mchname);
                                        startActivity(intent);
                                        break;
                                    case 3://使用入口
                                        Intent giftIntent = new Intent(view.getContext(), MineCardCashActivity.class);
                                        giftIntent.putExtra("cardid", cardlist.get(position).getCardid().longValue());
                                        giftIntent.putExtra("merchant", true);
                                        startActivity(giftIntent);
                                        break;
                                    default:
                                        break;
                                }
                            }

                        } else

                        {
                            CheckLoginStatus.NormalLoginWithReturn(MerchantInfromationActivity.this);
                        }
                    }
                });
                // The card section is shown only with at least one card; a null or empty list
                // hides it.
                llMerchantCard.setVisibility(View.VISIBLE);
            } else {
                llMerchantCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the payload even when it is null, which stops the pinning in onScrollChanged. It
     * shows or hides the bar and its placeholder together.
     */
    @Override
    public void initMerchantSubsidys(MerchantSubsidys data) {
        merchantSubsidys = data.data;
        if (data.data != null) {
            vPlaceholder.setVisibility(View.VISIBLE);
            rlMerchantInformationYf.setVisibility(View.VISIBLE);
            tvMerchantSubsidys.setText(data.data.getContext());
        } else {
            vPlaceholder.setVisibility(View.GONE);
            rlMerchantInformationYf.setVisibility(View.GONE);
        }
    }

    /**
     * Serves both server responses and the tab buttons, which pass the cached response back in.
     * Type 0 refreshes both lists and shows merchants, type 1 refreshes and shows merchants only,
     * type 2 attractions only, and any other type changes nothing. Each call builds a new adapter
     * and listener on the chosen list.
     */
    @Override
    public void initMerchantNearby(MerchantNearby data, int type) {
        merchantNearby = data;
        // The response is cached above before this check, so the tab buttons later redraw from it
        // even when its code is non-zero.
        if (data.code == 0) {
            if (type == 0) {
                if (data.data.getMerchantlist() != null && data.data.getMerchantlist().size() > 0) {
                    nearbyMerchantList.clear();
                    nearbyMerchantList.addAll(data.data.getMerchantlist());
                }
                if (data.data.getAttractionlist() != null && data.data.getAttractionlist().size() > 0) {
                    nearbyAttractionList.clear();
                    nearbyAttractionList.addAll(data.data.getAttractionlist());
                }
                // The listener reads nearbyMerchantList when tapped, which is the list the adapter
                // shows. A tap opens this activity again for that merchant.
                merchantNearbyAdapter = new MerchantNearbyAdapter(this, nearbyMerchantList);
                rvMerchantInformationNearby.setAdapter(merchantNearbyAdapter);
                merchantNearbyAdapter.setOnItemClickLitener(new MerchantNearbyAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                        intent.putExtra("mchid", nearbyMerchantList.get(position).getMchid().toPlainString());
                        startActivity(intent);
                    }
                });
            } else if (type == 1) {
                if (data.data.getMerchantlist() != null && data.data.getMerchantlist().size() > 0) {
                    nearbyMerchantList.clear();
                    nearbyMerchantList.addAll(data.data.getMerchantlist());
                }
                merchantNearbyAdapter = new MerchantNearbyAdapter(this, nearbyMerchantList);
                rvMerchantInformationNearby.setAdapter(merchantNearbyAdapter);
                merchantNearbyAdapter.setOnItemClickLitener(new MerchantNearbyAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                        intent.putExtra("mchid", nearbyMerchantList.get(position).getMchid().toPlainString());
                        startActivity(intent);
                    }
                });
            } else if (type == 2) {
                // Type 2 builds the adapter on the attraction list, and a tap opens this activity
                // with that entry's mchid.
                if (data.data.getAttractionlist() != null && data.data.getAttractionlist().size() > 0) {
                    nearbyAttractionList.clear();
                    nearbyAttractionList.addAll(data.data.getAttractionlist());
                }
                merchantNearbyAdapter = new MerchantNearbyAdapter(this, nearbyAttractionList);
                rvMerchantInformationNearby.setAdapter(merchantNearbyAdapter);
                merchantNearbyAdapter.setOnItemClickLitener(new MerchantNearbyAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(view.getContext(), MerchantInfromationActivity.class);
                        intent.putExtra("mchid", nearbyAttractionList.get(position).getMchid().toPlainString());
                        startActivity(intent);
                    }
                });
            }
        }
    }

    /**
     * Code 0 shows the count as signnum plus one (12 becomes 13) and opens the footprint screen.
     * Code 7001 opens the screen without touching the count, and in both cases the code is sent as
     * an extra. The loading dialog is dismissed for every code.
     */
    @Override
    public void initMerchantSign(BaseBean data) {
        if (data.code == 0) {
            tvMerchantSignInCount.setText(this.sign_in + (signnum.intValue() + 1));
            Intent intent = new Intent(this, FootprintActivity.class);
            intent.putExtra("mchid", mchid);
            intent.putExtra("code", data.code);
            startActivity(intent);
        } else if (data.code == 7001) {
            Intent intent = new Intent(this, FootprintActivity.class);
            intent.putExtra("mchid", mchid);
            intent.putExtra("code", data.code);
            startActivity(intent);
        }
        loadingDialog.dismiss();
    }


    /**
     * Keeps the card only for code 0, so a failed load leaves any earlier card in place.
     */
    @Override
    public void initMerchantAskWayCard(AskWayCard askWayCard) {
        if (askWayCard.code == 0) {
            this.askWayCard = askWayCard;
        }
    }

    /**
     * After a successful claim it reloads the cards and the subsidies, so card statuses and the
     * subsidy bar reflect the new card. A failed claim changes nothing.
     */
    @Override
    public void receiveCoupon(Coupon coupon) {
        if (coupon.code == 0) {
            if (!TextUtils.isEmpty(userid)) {
                HashMap<String, String> useridParams = new HashMap<>();
                useridParams.put("userid", userid);
                mPresenter.initMerchantCards(mchid, userid);
                mPresenter.initMerchantSubsidys(mchid, useridParams);
            } else {
                mPresenter.initMerchantCards(mchid, null);
                mPresenter.initMerchantSubsidys(mchid, null);
            }

        }
    }

    @Override
    public void collectionMerchant(BaseBean baseBean, final int type) {
        // Type 0 means uncollected and 1 means collected, matching the values sent from
        // performAction. iscollect was already flipped there; a successful result updates the
        // icon here and a failed one restores iscollect.
        if (baseBean.code == 0) {
            if (type == 0) {
                ivCollect.setImageResource(R.drawable.icon_merchant_uncollected);
                ToastUtil.showShort(R.string.uncollect_merchant);
            } else if (type == 1) {
                ivCollect.setImageResource(R.drawable.icon_merchant_collected);
                ToastUtil.showShort(R.string.collect_merchant);
            }
        } else {
            iscollect = type == 0;
        }

    }

    /**
     * The lists created here must exist before any callback arrives, since the callbacks clear and
     * fill them.
     */
    @Override
    public void initView() {
        detailimglist = new ArrayList<>();
        showImages = new ArrayList<>();
        nearbyMerchantList = new ArrayList<>();
        nearbyAttractionList = new ArrayList<>();
        osvMerchantInformation.setCallbacks(this);
        // Every layout pass repositions the subsidy bar through onScrollChanged. The bar is
        // therefore placed correctly before the user scrolls, and again after sections appear or
        // vanish.
        osvMerchantInformation.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged(osvMerchantInformation.getScrollY());
            }
        });
        rvMerchantCard.setFocusableInTouchMode(false);

        LinearLayoutManager nearbyLayoutManager = new LinearLayoutManager(this);
        nearbyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMerchantInformationNearby.setLayoutManager(nearbyLayoutManager);
        // The nearby list gets its divider here, once, because initMerchantNearby replaces only
        // the adapter.
        rvMerchantInformationNearby.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, getResources().getColor(R.color.line), 1));

        // The roll adapter is given showImages, which initMerchantInformation refills and then
        // notifies.
        merchantRollAdapter = new MerchantRollAdapter(merchantInformationRollView, this, showImages);
        merchantInformationRollView.setAdapter(merchantRollAdapter);
    }

    @Override
    public void initTitleBar() {
        merchantInformationTitlebar.setBackgroundColor(getResources().getColor(R.color.common_transparent_white));
        merchantInformationTitlebar.setLeftImageResource(R.drawable.icon_toolbar_back_red);
        merchantInformationTitlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // addAction returns the action's view, which is kept as ivCollect so callbacks can swap
        // its icon. The icon starts as uncollected until initMerchantInformation reports the real
        // state.
        ivCollect = (ImageView) merchantInformationTitlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_merchant_uncollected) {
            @Override
            public void performAction(View view) {
                // iscollect is flipped before the request, and the type sent is the new state: 1
                // to collect, 0 to uncollect. The user id and token are read fresh from
                // preferences, not from the fields.
                if (CheckLoginStatus.CheckLogin()) {
                    if (iscollect) {
                        iscollect = false;
                        mPresenter.collectionMerchant(SharedPreferencesUtils.getInstance().getString("user_id", ""), SharedPreferencesUtils.getInstance().getString("token", ""), mchid, 0);
                    } else {
                        iscollect = true;
                        mPresenter.collectionMerchant(SharedPreferencesUtils.getInstance().getString("user_id", ""), SharedPreferencesUtils.getInstance().getString("token", ""), mchid, 1);
                    }
                } else {
                    CheckLoginStatus.FinshLogin(view.getContext());
                }
            }
        });
        // The share action opens ShareActivity with only mchid.
        merchantInformationTitlebar.addAction(new TitleBar.ImageAction(R.drawable.icon_merchant_share) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent(view.getContext(), ShareActivity.class);
                intent.putExtra("mchid", mchid);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onScrollChanged(int scrollY) {
        // Keep the subsidy bar pinned to the top once it is scrolled past its placeholder
        if (merchantSubsidys != null) {
            // With vPlaceholder.getTop() at 600, scrollY 200 gives a translation of 600, and
            // scrollY 900 gives 900.
            rlMerchantInformationYf.setTranslationY(Math.max(vPlaceholder.getTop(), scrollY));
        }
    }

    /**
     * Only the scroll position matters to this screen, so down and up or cancel events are
     * ignored.
     */
    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }


    /**
     * The dialog is created once and then reused, and its title is set only at creation. Whichever
     * of the two showDialog methods runs first therefore fixes the title for later calls.
     */
    private void showDialog(String content) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(content);
        }
        loadingDialog.show();
    }

    /**
     * One handler serves the ten views bound by the binder. Each case is keyed by view id, and an
     * id without a case does nothing.
     */
    @OnClick({R.id.rl_merchant_information_yf_buy, R.id.ll_merchant_information_nearby_merchant, R.id.ll_merchant_information_nearby_discount_package, R.id.ll_merchant_sign_in, R.id.ll_merchant_card_more, R.id.ll_refresh_merchant_nearby, R.id.ll_merchant_navigation, R.id.rl_merchant_information_road, R.id.rl_merchant_information_album, R.id.tv_merchant_more_comments})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_merchant_information_album://相册
                // The album opens at the first image with the full detailimglist, not just the
                // three images in the roll view. With no images the tap does nothing.
                if (detailimglist.size() > 0) {
                    PhotoPreview.builder()
                            .setShowDeleteButton(false)
                            .setPhotos(detailimglist)
                            .setCurrentItem(0)
                            .start(this);
                }
                break;
            case R.id.rl_merchant_information_road://问路
                if (askWayCard != null) {
                    AskCardDialog askWayCardDialog = new AskCardDialog(view.getContext(), askWayCard);
                    askWayCardDialog.show();
                }
                break;
            case R.id.ll_merchant_sign_in:
                // The request is sent before the dialog is shown; initMerchantSign closes the
                // dialog.
                if (CheckLoginStatus.CheckLogin()) {
                    mPresenter.initMerchantSign(SharedPreferencesUtils.getInstance().getString("user_id", ""), SharedPreferencesUtils.getInstance().getString("token", ""), mchid);
                    showDialog(signing);
                } else {
                    CheckLoginStatus.FinshLogin(view.getContext());
                }
                break;
            case R.id.ll_merchant_navigation:
                // The coordinates, name and distance come from initMerchantInformation and stay
                // null until it has succeeded.
                Intent intent = new Intent(this, MapNavigationActivity.class);
                intent.putExtra("longitude", merchantLongitude);
                intent.putExtra("latitude", merchantLatitude);
                intent.putExtra("name", mchname);
                intent.putExtra("distance", distance);
                startActivity(intent);
                break;
            case R.id.ll_merchant_card_more:
                // Swaps the adapter to the full list and hides the button. The button is made
                // visible only after cardAdapter has been built for the first two cards.
                cardAdapter.setData(cardlist);
                llMerchantCardMore.setVisibility(View.GONE);
                break;
            case R.id.ll_refresh_merchant_nearby:
                // Refreshes the current tab by passing nearbyTyep, using the user's stored
                // coordinates, or the merchant's when those are unknown.
                if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
                    mPresenter.initMerchantNearby(2, nearbyTyep, cityid, mchid, merchantLongitude, merchantLatitude);
                } else {
                    mPresenter.initMerchantNearby(2, nearbyTyep, cityid, mchid, longitude, latitude);
                }
                break;
            case R.id.tv_merchant_more_comments:
                Intent commentIntent = new Intent(view.getContext(), MerchantCommentActivity.class);
                commentIntent.putExtra("mchid", mchid);
                startActivity(commentIntent);
                break;
            case R.id.ll_merchant_information_nearby_merchant://商户
                // Tabs switch only when the selection actually changes and a response is cached,
                // redrawing from it. The selected tab gets the hot tag icon and black text; the other gets
                // the discount icon and gray text.
                if (!isHotMerchantSelected && merchantNearby != null) {
                    nearbyTyep = 1;
                    initMerchantNearby(merchantNearby, nearbyTyep);
                    isHotMerchantSelected = true;
                    ivMerchantInformationNearbyMerchant.setImageResource(R.drawable.icon_hot_merchant_tag);
                    tvMerchantInformationNearbyMerchant.setTextColor(common_black);
                    ivMerchantInformationNearbyDiscountPackage.setImageResource(R.drawable.icon_discount_package_tag);
                    tvMerchantInformationNearbyDiscountPackage.setTextColor(common_gray);
                }
                break;
            case R.id.ll_merchant_information_nearby_discount_package://景点
                if (isHotMerchantSelected && merchantNearby != null) {
                    nearbyTyep = 2;
                    initMerchantNearby(merchantNearby, nearbyTyep);
                    isHotMerchantSelected = false;
                    ivMerchantInformationNearbyDiscountPackage.setImageResource(R.drawable.icon_hot_merchant_tag);
                    tvMerchantInformationNearbyDiscountPackage.setTextColor(common_black);
                    ivMerchantInformationNearbyMerchant.setImageResource(R.drawable.icon_discount_package_tag);
                    tvMerchantInformationNearbyMerchant.setTextColor(common_gray);
                }
                break;
            case R.id.rl_merchant_information_yf_buy://购买友付
                if (CheckLoginStatus.CheckLogin()) {
                    Intent yfPayIntent = new Intent(this, PublicWebViewActivity.class);
                    // Uri.encode percent-encodes the merchant name, so A B is sent as A%20B. The
                    // user's stored coordinates go into the query unchanged, even when empty.
                    String encode = Uri.encode(mchname);
                    yfPayIntent.putExtra("url_data", DomainUtil.getDomain("mapping_domain") + "view/order/youfu.html" + "?mchid=" + mchid + "&name=" + encode + "&latitude=" + latitude + "&longitude=" + longitude + "&system=android");

                    yfPayIntent.putExtra("mchid", mchid);
                    startActivity(yfPayIntent);
                } else {
                    CheckLoginStatus.FinshLogin(view.getContext());
                }
                break;
        }
    }

    /**
     * Repeats the onCreate loads for the mchid in the new intent, then shows the loading dialog
     * that initMerchantInformation closes. A new presenter replaces the old one. Lists, flags and
     * views from the previous merchant stay until new responses overwrite them, and sections
     * hidden earlier stay hidden unless a callback shows them again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the new intent.
        setIntent(intent);
        userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        cityid = ACache.get(this).getAsString("city");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        mchid = intent.getStringExtra("mchid");
        mPresenter = new MerchantInformationPresenter(this);
        params = new HashMap<>();
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }
        if (!TextUtils.isEmpty(userid)) {
            params.put("userid", userid);
            mPresenter.initMerchantCards(mchid, userid);
        } else {
            mPresenter.getMerchantCardsNoUserid(mchid);
        }
        mPresenter.initMerchantInformation(mchid, params);
        mPresenter.initMerchantAskWayCard(mchid);
        mPresenter.initMerchantComments(mchid, 1, 2);
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            mPresenter.initMerchantNearby(2, 0, cityid, mchid, longitude, latitude);
        }
        showDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 2 is handled. It rereads the credentials from
        // preferences and reloads the cards with the new user id.
        if (requestCode == 1 && resultCode == 2) {
            userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
            token = SharedPreferencesUtils.getInstance().getString("token", "");
            mPresenter.initMerchantCards(mchid, userid);
        }
    }

    /**
     * Same as showDialog(String) but with the loading text; both share the single dialog instance.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setTitleTip(loading);
        }
        loadingDialog.show();
    }
}
