package com.daldevia.ui.minecardroll.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.R;
import com.daldevia.base.BaseFragment;
import com.daldevia.base.BasePresenter;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One tab of MineCardRollActivity: the user's cards of one type from the card list. An available
 * card opens its detail screen with its "cardid"; an unavailable one can only be deleted, after a
 * confirmation. Pull to refresh reloads the list.
 */
public abstract class CardTabFragment<P extends BasePresenter> extends BaseFragment<P> {
    protected XRefreshView xrvCardRefresh;
    protected RecyclerView rvCardContent;

    protected String token;
    protected String userId;
    protected final ArrayList<CardList.Card> cardList = new ArrayList<>();
    protected RecyclerView.Adapter<?> adapter;

    /** The card type this tab keeps ("1" gift, "2" discount, "3" cash). */
    protected abstract String cardType();

    protected abstract P createPresenter();

    /** Builds the tab's adapter over cardList; its item clicks go to onCardClick. */
    protected abstract RecyclerView.Adapter<?> createAdapter();

    /** Asks the presenter for the card list. */
    protected abstract void load(boolean isPullDown);

    protected abstract void deleteCard(HashMap<String, String> map);

    protected abstract Intent detailIntent(int position);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_list, container, false);
        xrvCardRefresh = (XRefreshView) view.findViewById(R.id.xrv_card_refresh);
        rvCardContent = (RecyclerView) view.findViewById(R.id.rv_card_content);
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        adapter = createAdapter();
        rvCardContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCardContent.setAdapter(adapter);
        xrvCardRefresh.setPullRefreshEnable(true);
        xrvCardRefresh.setPullLoadEnable(false);
        xrvCardRefresh.setEmptyView(R.layout.layout_emptyview);
        xrvCardRefresh.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrvCardRefresh.startRefresh();
            }
        });
        xrvCardRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                load(true);
            }
        });
        mPresenter = createPresenter();
        load(true);
        return view;
    }

    /** A tap on a row's delete button (deleteViewId) asks first; a tap elsewhere opens the card. */
    protected void onCardClick(View view, final int position, int deleteViewId) {
        if (view.getId() == deleteViewId) {
            final DeleteDialog deleteDialog = new DeleteDialog(getActivity());
            deleteDialog.show();
            deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
                @Override
                public void onDeleteClickListener(View view) {
                    deleteDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("usercardid", cardList.get(position).getUsercardid().toPlainString());
                    map.put("token", token);
                    deleteCard(map);
                    cardList.remove(position);
                    adapter.notifyItemRemoved(position);
                    xrvCardRefresh.enableEmptyView(cardList.isEmpty());
                }
            });
        } else {
            startActivity(detailIntent(position));
        }
    }

    /**
     * The card list holds every kind of card; this tab keeps its own type.
     */
    public void initGetCardData(CardList cardList, boolean isPullDown) {
        if (isPullDown) {
            xrvCardRefresh.stopRefresh();
        }
        if (CheckCode.isCheckCode(getActivity(), cardList.code)) {
            this.cardList.clear();
            if (cardList.data.getCardlist() != null) {
                for (CardList.Card card : cardList.data.getCardlist()) {
                    if (cardType().equals(card.getType())) {
                        this.cardList.add(card);
                    }
                }
            }
            adapter.notifyDataSetChanged();
            xrvCardRefresh.enableEmptyView(this.cardList.isEmpty());
        }
    }

    /**
     * A refused delete reloads the list, so the card removed on confirm shows again.
     */
    public void deleteCard(BaseBean baseBean) {
        if (baseBean.code != 0) {
            load(false);
        }
    }

    public void initFailed() {
        xrvCardRefresh.stopRefresh();
        ToastUtil.showShort(R.string.network_request_failed);
    }
}
