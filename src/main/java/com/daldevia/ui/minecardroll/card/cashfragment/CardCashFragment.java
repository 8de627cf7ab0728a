package com.daldevia.ui.minecardroll.card.cashfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.R;
import com.daldevia.adapter.MineCardCashAdapter;
import com.daldevia.base.BaseFragment;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;
import com.daldevia.ui.minecardroll.card.minecardcash.MineCardCashActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Cash-card tab of MineCardRollActivity: the user's cards of type 3 (cash) from the card list.
 * An available card opens MineCardCashActivity with its "cardid"; an unavailable one can only be
 * deleted, after a confirmation. Pull to refresh reloads the list.
 */
public class CardCashFragment extends BaseFragment<CashContract.Presenter> implements CashContract.View {
    private static final String CARD_TYPE_CASH = "3";

    XRefreshView xrvCardCashRefresh;
    RecyclerView rvCardCashContent;

    private String token;
    private String userId;
    private ArrayList<CardList.Card> cardList;
    private MineCardCashAdapter cashAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_cash, container, false);
        xrvCardCashRefresh = (XRefreshView) view.findViewById(R.id.xrv_card_cash_refresh);
        rvCardCashContent = (RecyclerView) view.findViewById(R.id.rv_card_cash_content);
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        initView();
        mPresenter = new CashPresenter(getContext(), this);
        mPresenter.initCardDetail(userId, token, true);
        return view;
    }

    private void initView() {
        cardList = new ArrayList<>();
        cashAdapter = new MineCardCashAdapter(cardList, getContext());
        cashAdapter.setOnItemClickListener(new MineCardCashAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, final int i) {
                if (view.getId() == R.id.fl_item_cash_delete) {
                    final DeleteDialog deleteDialog = new DeleteDialog(getActivity());
                    deleteDialog.show();
                    deleteDialog.setOnClickListener(new DeleteDialog.initOnClickListener() {
                        @Override
                        public void onDeleteClickListener(View view) {
                            deleteDialog.dismiss();
                            HashMap<String, String> map = new HashMap<>();
                            map.put("usercardid", cardList.get(i).getUsercardid().toPlainString());
                            map.put("token", token);
                            mPresenter.deleteCard(userId, map);
                            cardList.remove(i);
                            cashAdapter.notifyItemRemoved(i);
                            xrvCardCashRefresh.enableEmptyView(cardList.isEmpty());
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), MineCardCashActivity.class);
                    intent.putExtra("cardid", cardList.get(i).getUsercardid().longValue());
                    startActivity(intent);
                }
            }
        });
        rvCardCashContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCardCashContent.setAdapter(cashAdapter);

        xrvCardCashRefresh.setPullRefreshEnable(true);
        xrvCardCashRefresh.setPullLoadEnable(false);
        xrvCardCashRefresh.setEmptyView(R.layout.layout_emptyview);
        xrvCardCashRefresh.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrvCardCashRefresh.startRefresh();
            }
        });
        xrvCardCashRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.initCardDetail(userId, token, true);
            }
        });
    }

    /**
     * The card list holds every kind of card; this tab keeps the cash cards.
     */
    @Override
    public void initGetCardData(CardList cardList, boolean isPullDown) {
        if (isPullDown) {
            xrvCardCashRefresh.stopRefresh();
        }
        if (CheckCode.isCheckCode(getActivity(), cardList.code)) {
            this.cardList.clear();
            if (cardList.data.getCardlist() != null) {
                for (CardList.Card card : cardList.data.getCardlist()) {
                    if (CARD_TYPE_CASH.equals(card.getType())) {
                        this.cardList.add(card);
                    }
                }
            }
            cashAdapter.notifyDataSetChanged();
            xrvCardCashRefresh.enableEmptyView(this.cardList.isEmpty());
        }
    }

    /**
     * A refused delete reloads the list, so the card removed on confirm shows again.
     */
    @Override
    public void deleteCard(BaseBean baseBean) {
        if (baseBean.code != 0) {
            mPresenter.initCardDetail(userId, token, false);
        }
    }

    @Override
    public void initFailed() {
        xrvCardCashRefresh.stopRefresh();
        ToastUtil.showShort(R.string.network_request_failed);
    }
}
