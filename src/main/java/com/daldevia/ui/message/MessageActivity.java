/*
 * Shows the user's message list with pull-to-refresh, load-more, a date filter popup and a
 * multi-select delete mode. Data comes from MessagePresenter and returns through the
 * MessageContract.View callbacks setData, setReadStatus, overDeleteMessage and netconnectFailed.
 * Every request asks for page 1 with a growing limit, so each response replaces the whole list
 * rather than appending. The shared limit, total and type fields must stay consistent between the
 * refresh listener, the filter popup and those callbacks. Delete mode is driven by the adapter's
 * flage flag, which gates select-all, id collection and row link clicks.
 */
package com.daldevia.ui.message;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldevia.R;
import com.daldevia.adapter.MessageAdapter;
import com.daldevia.base.BaseActivity;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.MessagesBean;
import com.daldevia.ui.publicWebView.PublicWebViewActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.DensityUtil;
import com.daldevia.util.GsonTools;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.CustomFooterView;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc : 消息列表页
 */
public class MessageActivity extends BaseActivity implements MessageAdapter.CheckInterface, MessageContract.View {

    /**
     * Filled in by ButterKnife.bind in onCreate; any use before that call sees null.
     */
    @BindView(R.id.rl_message_back)
    FrameLayout rlMessageBack;
    @BindView(R.id.tv_all_message)
    TextView tvAllMessage;
    @BindView(R.id.iv_all_message)
    ImageView ivAllMessage;
    @BindView(R.id.iv_message_delete)
    ImageView ivMessageDelete;
    @BindView(R.id.rv_message_content)
    RecyclerView rvMessageContent;
    @BindView(R.id.cb_message_all_choice)
    CheckBox cbMessageAllChoice;
    @BindView(R.id.btn_message_delete)
    Button btnMessageDelete;
    @BindView(R.id.ll_message_delete)
    LinearLayout llMessageDelete;
    @BindView(R.id.tv_message_all_choice)
    TextView tvMessageAllChoice;
    @BindView(R.id.xrv_refresh_message_data)
    XRefreshView xrvRefreshMessageData;

    @BindColor(R.color.background_white)
    int background_white;
    @BindColor(R.color.common_red)
    int common_red;
    @BindColor(R.color.common_dark_gray)
    int common_dark_gray;

    @BindString(R.string.today)
    String today;
    @BindString(R.string.three_days_ago)
    String three_days_ago;
    @BindString(R.string.one_weeks)
    String one_weeks;
    @BindString(R.string.a_month)
    String a_month;
    @BindString(R.string.all_message)
    String all_message;
    @BindString(R.string.delete_succeed)
    String delete_succeed;
    @BindString(R.string.no_message_tip)
    String no_message_tip;


    private MessageAdapter messageAdapter;
    /**
     * The same list instance is handed to the adapter at construction, and setData later clears
     * and refills it in place.
     */
    private List<MessagesBean.Message> data;
    private boolean isDelete = true;
    private String token, userid;

    /**
     * Message ids chosen for deletion, rebuilt by recordCheck from the rows' isCheck flags and
     * cleared after a successful delete.
     */
    private List<Integer> dataIds = new ArrayList<Integer>();
    private MessageAdapter.CheckInterface checkInterface;
    /**
     * limit is how many messages page 1 should hold; it starts at 5 and grows by 3 per load-more.
     * total is the server's reported count and starts at 5 so the first load-more check has a
     * value.
     */
    private int limit = 5,total=5;
    /**
     * Marks a load-more in flight so netconnectFailed knows whether to undo its limit step.
     */
    private boolean isLoadingMore;
    MessagePresenter messagePresenter;
    private int type = 0;// 0 全部  1 今天 2 一周 3 一个月
    /**
     * Created on the first filter tap and reused afterwards.
     */
    private PopupWindow popupWindow;
    private TextView pw_message_today, pw_message_one_weeks, pw_message_a_month, pw_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must run before init, since initView reads bound views and the no_message_tip string.
        ButterKnife.bind(this);
        // Both default to an empty string when nothing is stored, and are sent as-is with each
        // request.
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userid = SharedPreferencesUtils.getInstance().getString("user_id", "");
        init();
    }

    private void init() {
        initView();
        messagePresenter = new MessagePresenter(this);
        // The loading view stays up until setData or netconnectFailed calls dismissLoading.
        xrvRefreshMessageData.showLoading();
        messagePresenter.getMessageData(userid, token, 1, limit, type, true);
    }

    private void initView() {
        data = new ArrayList<>();
        checkInterface = this;

        rvMessageContent.setHasFixedSize(true);
        // The adapter reports row checkbox changes back through checkItem on this activity.
        messageAdapter = new MessageAdapter(data, this);
        messageAdapter.setCheckInterface(checkInterface);
        messageAdapter.setOnItemClickLitener(new MessageAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only unread rows trigger a read request; the position is passed along so
                // setReadStatus can mark that row when the server replies.
                if (!data.get(position).read) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);
                    map.put("messageid", data.get(position).messageId);
                    messagePresenter.setMessageRead(userid, map, position);
                }
                //跳转服务端给的URL
                if (!TextUtils.isEmpty(data.get(position).linkurl)) {
                    // The link is opened whether or not a read request was sent.
                    Intent intent = new Intent(MessageActivity.this, PublicWebViewActivity.class);
                    intent.putExtra("url_data", data.get(position).linkurl);
                    startActivity(intent);
                }
            }
        });
        // Installs a footer view for load-more only if the adapter has none yet.
        if (messageAdapter.getCustomLoadMoreView() == null) {
            messageAdapter.setCustomLoadMoreView(new CustomFooterView(this));
        }
        rvMessageContent.setLayoutManager(new LinearLayoutManager(this));
        rvMessageContent.setItemAnimator(new DefaultItemAnimator());
        rvMessageContent.setAdapter(messageAdapter);

        // Load-more is enabled here and switched off with setLoadComplete(true) once limit passes
        // total.
        xrvRefreshMessageData.setPullLoadEnable(true);
        xrvRefreshMessageData.setMoveForHorizontal(true);
        xrvRefreshMessageData.setAutoLoadMore(true);
        xrvRefreshMessageData.setEmptyView(R.layout.layout_emptyview);
        ((TextView) xrvRefreshMessageData.getEmptyView().findViewById(R.id.tv_emptyview_tip)).setText(no_message_tip);
        // Refresh and load-more both refetch page 1, differing only in the limit sent and the
        // isRefresh flag.
        xrvRefreshMessageData.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh drops back to the first 5 messages regardless of how far the user had
                // scrolled.
                limit = 5;
                messagePresenter.getMessageData(userid, token, 1, limit, type, true);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Example with total 12: limit goes 5, 8, 11, 14 over three load-mores. On the
                // next one, 14 > 12, so no request is made and loading is marked complete.
                if(limit>total){
                    xrvRefreshMessageData.setLoadComplete(true);
                }else{
                    // The limit is raised before the request, and setData or netconnectFailed
                    // lower it again if the request fails.
                    limit = limit  +  3;
                    isLoadingMore = true;
                    messagePresenter.getMessageData(userid, token, 1, limit, type, false);

                }
            }
        });
    }

    @Override
    public void setData(MessagesBean messagesBean, boolean isRefresh) {
        xrvRefreshMessageData.dismissLoading();
        if (!isRefresh) {
            isLoadingMore = false;
        }
        // A response whose code fails CheckCode leaves the list as it was and only stops the
        // spinner, taking back the limit step of a load-more.
        if (CheckCode.isCheckCode(this, messagesBean.code)) {
            // total stays at its previous value when the response omits it.
            if(messagesBean.data.total != null){
                total = messagesBean.data.total;//返回数据条数
            }
            if (data == null) {
                data = new ArrayList<>();
            }
            // The reply already holds rows 1 to limit, so clearing before adding avoids
            // duplicating rows fetched earlier.
            data.clear();
            data.addAll(messagesBean.data.messagelist);
            if (isRefresh) {
                if (data != null && data.size() != 0) {
                    // Loading is re-enabled only when more messages exist than were asked for.
                    // With total 5 and limit 5 it stays as it was.
                    if(total>limit) {
                        xrvRefreshMessageData.setLoadComplete(false);
                    }
                    xrvRefreshMessageData.enableEmptyView(false);
                    messageAdapter.setData(data);
                } else {
                    xrvRefreshMessageData.enableEmptyView(true);
                }
                xrvRefreshMessageData.stopRefresh();

            } else {
                // On load-more the adapter is only notified, not handed the list through setData
                // as on refresh.
                if (data != null && data.size() != 0) {// 判断是否为空
                    messageAdapter.notifyDataSetChanged();
                    xrvRefreshMessageData.stopLoadMore();
                } else {
                    // An empty load-more reply ends loading for good until the next refresh.
                    xrvRefreshMessageData.setLoadComplete(true);
                }

            }

        } else if (isRefresh) {
            xrvRefreshMessageData.stopRefresh();
        } else {
            limit = Math.max(5, limit - 3);
            xrvRefreshMessageData.stopLoadMore();
        }
    }

    @Override
    public void setReadStatus(int position) {
        data.get(position).read = true;
        messageAdapter.notifyDataSetChanged();
    }

    @Override
    public void overDeleteMessage(BaseBean baseBean) {
        if (CheckCode.isCheckCode(this, baseBean.code)) {
            ToastUtil.showShort(delete_succeed);
            limit=5;
            messagePresenter.getMessageData(userid, token, 1, limit, type, true);

            llMessageDelete.setVisibility(View.GONE);
            ivMessageDelete.setImageResource(R.drawable.icon_message_delete);
            messageAdapter.setURLclickflag(true);
            messageAdapter.flage = false;
            dataIds.clear();

        } else {
            ToastUtil.showShort(baseBean.msg);
        }
    }

    @Override
    public void netconnectFailed() {
        // The initial loading view and the refresh spinner are stopped here. A pending load-more
        // is stopped and its limit step is taken back.
        xrvRefreshMessageData.dismissLoading();
        xrvRefreshMessageData.stopRefresh();
        if (isLoadingMore) {
            isLoadingMore = false;
            limit = Math.max(5, limit - 3);
            xrvRefreshMessageData.stopLoadMore();
        }
        ToastUtil.showShort(R.string.network_request_failed);
    }

    @OnClick({R.id.rl_message_back, R.id.ll_all_message, R.id.iv_message_delete, R.id.cb_message_all_choice, R.id.btn_message_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_message_back:
                finish();
                break;
            case R.id.ll_all_message:
                showPopupWindow(tvAllMessage);
                break;
            case R.id.iv_message_delete:
                // Delete mode can only be toggled when the list has rows.
                if (data.size() > 0) {
                    messageAdapter.flage = !messageAdapter.flage;
                    if (messageAdapter.flage) {
                        llMessageDelete.setVisibility(View.VISIBLE);
                        ivMessageDelete.setImageResource(R.drawable.icon_message_delete_open);
                        // While delete mode is on, the adapter flag for link clicks is set false.
                        // It is set back to true when the mode is turned off.
                        messageAdapter.setURLclickflag(false);
                    } else {
                        llMessageDelete.setVisibility(View.GONE);
                        ivMessageDelete.setImageResource(R.drawable.icon_message_delete);
                        messageAdapter.setURLclickflag(true);

                    }
                    messageAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.cb_message_all_choice:
                // The checkbox has already changed state by the time the click arrives, so
                // isChecked is the new state.
                if (cbMessageAllChoice.isChecked()) {
                    doCheckAll();
                } else {
                    doNoCheckAll();
                }
                break;
            case R.id.btn_message_delete:
                // The id list is rebuilt first so an empty selection shows no dialog.
                recordCheck();
                if (dataIds.size() > 0) {
                    showDeleteInfo();
                }
                break;
        }

    }

    @Override
    public void checkItem(int position, boolean b) {
        if (isAllCheck()) {
            cbMessageAllChoice.setChecked(true);
        } else {
            cbMessageAllChoice.setChecked(false);
        }
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true only if the list is non-empty and every row is checked; an empty list counts as
     * not all checked.
     */
    private boolean isAllCheck() {
        if (data != null && data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                if (!data.get(i).isCheck) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private void doCheckAll() {
        // Outside delete mode the rows' checked flags are left alone.
        if (messageAdapter.flage) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = true;
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    private void doNoCheckAll() {
        if (messageAdapter.flage) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).isCheck = false;
            }
            messageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 记录即将删除的消息id
     */
    public void recordCheck() {

        // Outside delete mode dataIds is left unchanged.
        if (messageAdapter.flage) {
            dataIds.clear();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isCheck) {
                    // messageId is stored as a string and must parse as a decimal int here, or
                    // parseInt throws NumberFormatException.
                    dataIds.add(Integer.parseInt(data.get(i).messageId));
                }
            }
        }
    }

    /**
     * 删除
     */
    public void deleteItem() {
        // An empty selection sends no request.
        if (!dataIds.isEmpty()) {
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            // The whole id list is serialized by GsonTools into the single messageids value.
            map.put("messageids", GsonTools.createGsonString(dataIds));
            messagePresenter.deleteMessage(userid, map);
        }
    }

    private void showPopupWindow(View tvAllMessage) {
        ivAllMessage.setBackgroundResource(R.drawable.icon_red_triangle_up);
        // The view, its item listeners and the dismiss listener are set up once; the settings
        // below are reapplied on each show.
        if (popupWindow == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_window_all_message, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);   //设置popView大小
            initPop(view);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivAllMessage.setBackgroundResource(R.drawable.icon_red_triangle_down);
                }
            });
        }
        popupWindow.setAnimationStyle(R.style.pw_animation);       //添加动画
        // A touch above the popup only resets the arrow icon. A touch more than 155dp down is
        // treated as a tap outside the menu: it dismisses the popup and consumes the event.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getY();
                if (y < 0) {
                    ivAllMessage.setBackgroundResource(R.drawable.icon_red_triangle_down);
                }
                int Maxheight = DensityUtil.dp2px(getApplicationContext(), 155);
                if (y > Maxheight) {
                    popupWindow.dismiss();
                    ivAllMessage.setBackgroundResource(R.drawable.icon_red_triangle_down);
                    return true;
                }

                return false;
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background together with outside-touchable lets a touch outside the popup
        // dismiss it, and the dismiss listener then resets the arrow.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup drops below the passed-in view, which is the filter label.
        popupWindow.showAsDropDown(tvAllMessage);
    }

    private void initPop(View view) {
        pw_message_today = (TextView) view.findViewById(R.id.pw_message_today);
        pw_message_one_weeks = (TextView) view.findViewById(R.id.pw_message_one_weeks);
        pw_message_a_month = (TextView) view.findViewById(R.id.pw_message_a_month);
        pw_all = (TextView) view.findViewById(R.id.pw_all);
        // Each filter item sets type (1 today, 2 one week, 3 a month, 0 all), resets limit to 5,
        // marks itself red and the others gray, closes the popup, and fetches as a refresh.
        pw_message_today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=1;
                limit = 5;
                tvAllMessage.setText(today);
                pw_message_today.setTextColor(common_red);
                pw_message_one_weeks.setTextColor(common_dark_gray);
                pw_message_a_month.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                popupWindow.dismiss();
                ivAllMessage.setBackgroundResource(R.drawable.icon_red_triangle_down);

                messagePresenter.getMessageData(userid, token, 1, limit, type, true);
            }
        });
        pw_message_one_weeks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=2;
                limit = 5;
                tvAllMessage.setText(one_weeks);
                pw_message_one_weeks.setTextColor(common_red);
                pw_message_today.setTextColor(common_dark_gray);
                pw_message_a_month.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                popupWindow.dismiss();
                ivAllMessage.setBackgroundResource(R.drawable.icon_red_triangle_down);

                messagePresenter.getMessageData(userid, token, 1, limit, type, true);
            }
        });
        pw_message_a_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=3;
                limit = 5;
                tvAllMessage.setText(a_month);
                pw_message_a_month.setTextColor(common_red);
                pw_message_today.setTextColor(common_dark_gray);
                pw_message_one_weeks.setTextColor(common_dark_gray);
                pw_all.setTextColor(common_dark_gray);
                popupWindow.dismiss();
                ivAllMessage.setBackgroundResource(R.drawable.icon_red_triangle_down);

                messagePresenter.getMessageData(userid, token, 1, limit, type, true);
            }
        });
        pw_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type=0;
                limit = 5;
                tvAllMessage.setText(all_message);
                pw_all.setTextColor(common_red);
                pw_message_today.setTextColor(common_dark_gray);
                pw_message_one_weeks.setTextColor(common_dark_gray);
                pw_message_a_month.setTextColor(common_dark_gray);
                popupWindow.dismiss();
                ivAllMessage.setBackgroundResource(R.drawable.icon_red_triangle_down);

                messagePresenter.getMessageData(userid, token, 1, limit, type, true);
            }
        });
    }

    /**
     * 确认删除弹出框
     */
    public void showDeleteInfo() {
        // Deletion only starts from the dialog's delete button; closing the dialog another way
        // sends nothing and keeps dataIds as they are.
        final DeleteDialog deleteDialog = new DeleteDialog(this);
        deleteDialog.show();
        deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
            @Override
            public void onDeleteClickListener(View view) {
                deleteDialog.dismiss();
                deleteItem();
            }
        });
    }
}
