/*
 * Shows the user's collected merchants in a pull-to-refresh list under a two-tab drop-down filter
 * for area and channel, and lets the user check entries and cancel them. onCreate binds views,
 * reads the token, user id and coordinates from shared preferences, and init builds the menu and
 * list and asks MineCollectPresenter for data. The presenter answers through setData,
 * overCancleCollect or initFailed; setData swaps the list and rebuilds the filter lists, whose
 * clicks change the four filter ids and call refreshData. Deletion runs onClick, recordCheck,
 * showDeleteInfo, deleteItem, then presenter.cancleCollect. The data list and collectAdapter.flage
 * are shared by the adapter callbacks, the check-all methods and deletion.
 */
package com.daldevia.ui.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.CollectAdapter;
import com.daldevia.adapter.CollectAllAreaDownAdapter;
import com.daldevia.adapter.CollectAllAreaSonDownAdapter;
import com.daldevia.adapter.CollectAllChanelDownAdapter;
import com.daldevia.adapter.CollectAllChanelSonDownAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CollectBean;
import com.daldevia.data.bean.CollectionFilterCity;
import com.daldevia.data.bean.FilterCat;
import com.daldevia.data.bean.MessageDataBean;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.GsonTools;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.DropDownMenu;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineCollectActivity extends BaseActivity implements MineCollectContract.View {
    @BindView(R.id.tv_all_message)
    TextView tvAllMessage;
    @BindView(R.id.fl_message_delete)
    FrameLayout flMessageDelete;
    @BindView(R.id.ddm_collect_screen)
    DropDownMenu ddmCollectScreen;
    @BindView(R.id.cb_collect_all_choice)
    CheckBox cbCollectAllChoice;
    @BindView(R.id.tv_collect_all_choice)
    TextView tvCollectAllChoice;
    @BindView(R.id.btn_collect_delete)
    Button btnCollectDelete;
    @BindView(R.id.ll_collect_delete)
    LinearLayout llCollectDelete;
    @BindView(R.id.iv_message_delete)
    ImageView ivMessageDelete;
    /**
     * Tab titles in tab order, matching popupViews: vArea is added first and vChannel second.
     * setData inserts entries with these same labels at the top of each filter list.
     */
    private String[] headers = {"全部地区", "全部频道"};
    private List<View> popupViews = new ArrayList<>();
    private CollectAllAreaDownAdapter collectAllAreaDownAdapter;
    private CollectAllChanelDownAdapter collectAllChanelDownAdapter;
    /**
     * Area and channel popups inflate the same layout, so each tab gets its own parent ListView
     * and child ListView with the same ids.
     */
    private ListView lvAllArea, lvChannel, lvAllAreaSon, lvChannelSon;
    private RecyclerView lvCollectContent;
    private XRefreshView xrvCollect;
    MineCollectPresenter mineCollectPresenter;
    private CollectAdapter collectAdapter;
    MessageDataBean dataBean;
    /**
     * The rows shown by collectAdapter. setData replaces this reference with the reply's list and
     * hands the new list to the adapter, so callbacks must read the field, not a copy.
     */
    private List<CollectBean.Collection> data = new ArrayList<>();
    /**
     * Collection ids of checked rows: filled by recordCheck, sent by deleteItem, cleared after a
     * successful delete.
     */
    private List<Integer> dataIds = new ArrayList<>();
    private String token;
    private String userId;
    private String longitude;
    private String latitude;


    @BindString(R.string.delete_succeed)
    String delete_succeed;
    /**
     * "0" means no filter for that level. The "-ided" fields hold the ids of the last request
     * from refreshData.
     */
    private String cityid = "0";
    private String districtid = "0";
    private String catid = "0";
    private String subcatid = "0";
    private String cityided = "0";
    private String districtided = "0";
    private String catided = "0";
    private String subcatided = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_collect);
        ButterKnife.bind(this);
        // A missing key gives an empty string, and these values go unchanged into every request.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        longitude = SharedPreferencesUtils.getInstance().getString("longitude", "");
        latitude = SharedPreferencesUtils.getInstance().getString("latitude", "");
        init();
    }

    private void init() {
        // Inflating item_all_area twice gives each tab an independent pair of lists.
        View vArea = View.inflate(this, R.layout.item_all_area, null);
        lvAllArea = (ListView) vArea.findViewById(R.id.lv_item_all_area);
        lvAllAreaSon = (ListView) vArea.findViewById(R.id.lv_item_sun_all_area);
        View vChannel = View.inflate(this, R.layout.item_all_area, null);
        lvChannel = (ListView) vChannel.findViewById(R.id.lv_item_all_area);
        lvChannelSon = (ListView) vChannel.findViewById(R.id.lv_item_sun_all_area);
        popupViews.add(vArea);
        popupViews.add(vChannel);
        //全部content
        View content = View.inflate(this, R.layout.collect_content, null);
        lvCollectContent = (RecyclerView) content.findViewById(R.id.rv_collect_content);

        ddmCollectScreen.setDropDownMenu(Arrays.asList(headers), popupViews, content);

        //collectAdapter
        collectAdapter = new CollectAdapter(this, data, false);
        // A row click opens the merchant page for that row's mchid; the position indexes data
        // directly.
        collectAdapter.setOnItemClickListener(new CollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int positions) {
                Intent intent = new Intent(MineCollectActivity.this, MerchantInfromationActivity.class);
                intent.putExtra("mchid", data.get(positions).merchant.mchid);
                startActivity(intent);
            }

            // Copies the row's checked state into data, syncs the select-all box from isAllCheck,
            // and redraws the whole list.
            @Override
            public void checkItem(int posiotion, boolean b) {
                if (isAllCheck()) {
                    cbCollectAllChoice.setChecked(true);
                } else {
                    cbCollectAllChoice.setChecked(false);
                }

                if (b) {
                    data.get(posiotion).setCheck(true);
                } else {
                    data.get(posiotion).setCheck(false);
                }
                collectAdapter.setmData(data);
                collectAdapter.notifyDataSetChanged();
            }
        });
        lvCollectContent.setAdapter(collectAdapter);
        lvCollectContent.setItemAnimator(new DefaultItemAnimator());
        lvCollectContent.setLayoutManager(new LinearLayoutManager(this));

        // The presenter is created with this view and started before the first request goes out.
        mineCollectPresenter = new MineCollectPresenter(this);
        mineCollectPresenter.start();
        //start请求数据
        mineCollectPresenter.getCollectData(userId, token, cityid, districtid, catid, subcatid, longitude, latitude);

        xrvCollect = (XRefreshView) content.findViewById(R.id.xrv_collect);
        // The loading view stays until setData or initFailed dismisses it.
        xrvCollect.showLoading();
        xrvCollect.setPullRefreshEnable(true);
        xrvCollect.setEmptyView(R.layout.layout_no_data_collect);
        xrvCollect.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // Pull-to-refresh resends the current ids straight to the presenter, skipping
                // refreshData's change check, so it always makes a request.
                mineCollectPresenter.getCollectData(userId, token, cityid, districtid, catid, subcatid, longitude, latitude);
            }
        });
    }

    /**
     * 设置筛选数据
     */

    private void initDropDown(final CollectBean.CollectionFilter filter) {
        // Runs after every successful load, so adapters and listeners are replaced each time; the
        // current cityid and catid are re-marked so the previous choice still shows as selected.
        collectAllAreaDownAdapter = new CollectAllAreaDownAdapter(filter.citylist, MineCollectActivity.this);
        lvAllArea.setAdapter(collectAllAreaDownAdapter);
        collectAllAreaDownAdapter.setCheckItem(cityid);

        collectAllChanelDownAdapter = new CollectAllChanelDownAdapter(filter.catlist, MineCollectActivity.this);
        lvChannel.setAdapter(collectAllChanelDownAdapter);
        collectAllChanelDownAdapter.setCheckItem(catid);

        // A city with a null districtlist sets the filter at once with districtid "0"; a city with
        // districts only fills the child list, and the filter changes when a district is picked.
        // Example: the inserted top entry has cityid "0" and no districts, so picking it sets
        // cityid "0", districtid "0".
        lvAllArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int positions, long id) {
                // The parent row is marked at once, even when the filter waits for a child pick.
                collectAllAreaDownAdapter.setCheckItem(filter.citylist.get(positions).cityid);
                if (filter.citylist.get(positions).districtlist == null) {
                    cityid = filter.citylist.get(positions).cityid;
                    districtid = "0";
                    ddmCollectScreen.setTabText(filter.citylist.get(positions).name);
                    ddmCollectScreen.closeMenu();
                    // Clearing the child list keeps a previous city's districts from staying
                    // visible under a city that has none.
                    lvAllAreaSon.setAdapter(null);
                    refreshData();
                } else {
                    final CollectAllAreaSonDownAdapter collectSonAll = new CollectAllAreaSonDownAdapter(filter.citylist.get(positions).districtlist, MineCollectActivity.this);
                    lvAllAreaSon.setAdapter(collectSonAll);
                    // Marks the child whose id equals the current districtid, if one does.
                    collectSonAll.setCheckItem(districtid);
                    lvAllAreaSon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // positions is final so this inner listener can read the parent's
                            // index; city and district are set together here.
                            cityid = filter.citylist.get(positions).cityid;
                            districtid = filter.citylist.get(positions).districtlist.get(position).districtid;
                            collectSonAll.setCheckItem(districtid);
                            ddmCollectScreen.setTabText(filter.citylist.get(positions).districtlist.get(position).name);
                            ddmCollectScreen.closeMenu();
                            refreshData();
                        }
                    });
                }
            }
        });
        // Same two-level logic for channels: a parent without subcatlist sets catid with subcatid
        // "0", otherwise the child's catid field becomes subcatid.
        lvChannel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int positions, long id) {
                collectAllChanelDownAdapter.setCheckItem(filter.catlist.get(positions).catid);
                if (filter.catlist.get(positions).subcatlist == null) {
                    catid = filter.catlist.get(positions).catid;
                    subcatid = "0";
                    ddmCollectScreen.setTabText(filter.catlist.get(positions).name);
                    ddmCollectScreen.closeMenu();
                    lvChannelSon.setAdapter(null);
                    refreshData();
                } else {
                    final CollectAllChanelSonDownAdapter collectAllChanelSonDownAdapter = new CollectAllChanelSonDownAdapter(filter.catlist.get(positions).subcatlist, MineCollectActivity.this);
                    lvChannelSon.setAdapter(collectAllChanelSonDownAdapter);
                    collectAllChanelSonDownAdapter.setCheckItem(subcatid);
                    lvChannelSon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            catid = filter.catlist.get(positions).catid;
                            subcatid = filter.catlist.get(positions).subcatlist.get(position).catid;
                            collectAllChanelSonDownAdapter.setCheckItem(subcatid);
                            ddmCollectScreen.setTabText(filter.catlist.get(positions).subcatlist.get(position).name);
                            ddmCollectScreen.closeMenu();
                            refreshData();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setData(CollectBean collectBean) {
        // Loading and refresh end for every reply, before the code is checked.
        xrvCollect.dismissLoading();
        xrvCollect.stopRefresh();
        // On a failed code the loading view is dismissed and refresh is stopped, but the list
        // is left unchanged.
        if (CheckCode.isCheckCode(this, collectBean.code)) {
            data = collectBean.data.collectionlist;
            collectAdapter.setmData(data);
            collectAdapter.notifyDataSetChanged();
            // The empty view shows when the reply has zero rows and hides otherwise.
            if (data.size() > 0) {
                xrvCollect.enableEmptyView(false);
            } else {
                xrvCollect.enableEmptyView(true);
            }
            // Adds a catch-all entry with id "0" and no children at index 0 of both filter lists
            // in the reply itself, so picking it takes the null-child branch in initDropDown and
            // clears that filter level.
            CollectionFilterCity collectionFilterCity = new CollectionFilterCity();
            collectionFilterCity.cityid = "0";
            collectionFilterCity.name = "全部地区";
            collectionFilterCity.districtlist = null;
            collectBean.data.filter.citylist.add(0, collectionFilterCity);
            FilterCat filterCat = new FilterCat();
            filterCat.catid = "0";
            filterCat.name = "全部频道";
            filterCat.subcatlist = null;
            collectBean.data.filter.catlist.add(0, filterCat);
            initDropDown(collectBean.data.filter);
        }
    }

    @Override
    public void overCancleCollect(BaseBean baseBean) {
        // deleteItem only sends ids that recordCheck collected, which it does only while flage is
        // true, so flipping flage here turns it back to false and closes the delete panel with the
        // reload.
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            ToastUtil.showShort(delete_succeed);
            // Reload uses the current filter ids directly and leaves the refreshData trackers as
            // they are.
            mineCollectPresenter.getCollectData(userId, token, cityid, districtid, catid, subcatid, longitude, latitude);
            llCollectDelete.setVisibility(View.GONE);
            ivMessageDelete.setBackgroundResource(R.drawable.icon_message_delete);
            collectAdapter.flage = !collectAdapter.flage;
            collectAdapter.notifyDataSetChanged();
            dataIds.clear();
        } else {
            // On failure the server's msg is shown and the panel, flag and dataIds stay as they
            // were.
            ToastUtil.showShort(baseBean.msg);
        }

    }

    @Override
    public void initFailed() {
        // Ends loading and refresh on a network failure, like setData does, but keeps the current
        // list.
        xrvCollect.dismissLoading();
        xrvCollect.stopRefresh();
        ToastUtil.showShort(R.string.network_request_failed);
    }

    private void refreshData() {
        // A request goes out only when one of the four ids differs from the last request sent
        // here. All trackers start at "0", so picking an entry that leaves all ids at "0" sends
        // nothing.
        if (!cityid.equals(cityided) || !districtid.equals(districtided) || !catid.equals(catided) || !subcatid.equals(subcatided)) {
            Log.i("===", "refreshData: cityid=" + cityid + "   districtid=" + districtid + "  catid=" + catid + "   subcatid=" + subcatid);
            mineCollectPresenter.getCollectData(userId, token, cityid, districtid, catid, subcatid, longitude, latitude);
            // The trackers are updated only here; init, onRefresh and overCancleCollect call the
            // presenter without touching them.
            cityided = cityid;
            districtided = districtid;
            catided = catid;
            subcatided = subcatid;
        }

    }

    @OnClick({R.id.rl_collect_back, R.id.fl_message_delete, R.id.cb_collect_all_choice, R.id.btn_collect_delete})
    public void onClick(View view) {
        // One handler for the four views wired by the view binder, told apart by id.
        switch (view.getId()) {
            case R.id.rl_collect_back:
                finish();
                break;
            case R.id.fl_message_delete:
                // Toggling does nothing on an empty list. When flage becomes true the delete panel
                // shows and the icon switches to its open form; when false both revert.
                if (data.size() > 0) {
                    collectAdapter.flage = !collectAdapter.flage;
                    if (collectAdapter.flage) {
                        llCollectDelete.setVisibility(View.VISIBLE);
                        ivMessageDelete.setBackgroundResource(R.drawable.icon_message_delete_open);
                    } else {
                        llCollectDelete.setVisibility(View.GONE);
                        ivMessageDelete.setBackgroundResource(R.drawable.icon_message_delete);
                    }
                    collectAdapter.notifyDataSetChanged();
                }
                break;
//            全部已选
            case R.id.cb_collect_all_choice:
                // isChecked already holds the state after this click, so ticking the box checks
                // all rows and unticking clears them.
                if (cbCollectAllChoice.isChecked()) {
                    doCheckAll();
                } else {
                    doNoCheckAll();
                }
                break;
            case R.id.btn_collect_delete:
                // dataIds is rebuilt from the checked rows first, and the dialog opens only if at
                // least one id was found.
                recordCheck();
                if (dataIds.size() > 0) {
                    showDeleteInfo();
                }

                break;

        }

    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter menu before it can leave the screen.
        if (ddmCollectScreen.isShowing()) {
            ddmCollectScreen.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isAllCheck() {
        // A null or empty list counts as not all checked, so the select-all box is never ticked
        // over nothing; otherwise one unchecked row is enough to return false.
        if (data == null || data.size() == 0) return false;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * 全选
     */
    private void doCheckAll() {
        // Acts only while flage is true; otherwise the box changes but no row does.
        if (collectAdapter.flage) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = true;
            }
            collectAdapter.setmData(data);
            collectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 全不选
     */
    private void doNoCheckAll() {
        // Mirror of doCheckAll that clears every row, again only while flage is true.
        if (collectAdapter.flage) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = false;
            }
            collectAdapter.setmData(data);
            collectAdapter.notifyDataSetChanged();
        }
    }

    public void recordCheck() {
        // With flage false, dataIds keeps whatever it held before. Example: rows with collectionid
        // "12" and "30" checked give [12, 30]; a non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        if (collectAdapter.flage) {
            dataIds.clear();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isCheck) {
                    dataIds.add(Integer.parseInt(data.get(i).collectionid));
                }
            }
        }
    }

    public void deleteItem() {
        Log.i("===", "deleteItem: dataIds=" + dataIds);
        // With no ids nothing is sent, so no reply and no overCancleCollect follow.
        if (!dataIds.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            // All ids go as one string built by GsonTools.createGsonString under "collectionids",
            // with the token in the same map; userId is passed separately.
            map.put("collectionids", GsonTools.createGsonString(dataIds));
            mineCollectPresenter.cancleCollect(userId, map);
        }
    }

    public void showDeleteInfo() {
        // Deletion starts only from the dialog's delete button, which dismisses the dialog and
        // then calls deleteItem.
        final DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
            @Override
            public void onDeleteClickListener(View v) {
                deleteDialog.dismiss();
                deleteItem();
            }

        });
    }
}
