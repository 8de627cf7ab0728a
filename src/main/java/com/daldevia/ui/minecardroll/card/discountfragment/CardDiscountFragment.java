package com.daldevia.ui.minecardroll.card.discountfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.R;
import com.daldevia.adapter.MineCardDiscountAdapter;
import com.daldevia.base.BaseFragment;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;
import com.daldevia.ui.minecardroll.card.minecarddiscount.MineCardDiscountActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Discount-card tab of MineCardRollActivity: the user's cards of type 2 (discount) from the card list.
 * An available card opens MineCardDiscountActivity with its "cardid"; an unavailable one can only be
 * deleted, after a confirmation. Pull to refresh reloads the list.
 */
public class CardDiscountFragment extends BaseFragment<DiscountContract.Presenter> implements DiscountContract.View {
    private static final String CARD_TYPE_DISCOUNT = "2";

    XRefreshView xrvCardDiscountRefresh;
    RecyclerView rvCardDiscountContent;

    private String token;
    private String userId;
    private ArrayList<CardList.Card> cardList;
    private MineCardDiscountAdapter discountAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_discount, container, false);
        xrvCardDiscountRefresh = (XRefreshView) view.findViewById(R.id.xrv_card_discount_refresh);
        rvCardDiscountContent = (RecyclerView) view.findViewById(R.id.rv_card_discount_content);
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        initView();
        mPresenter = new DiscountPresenter(getContext(), this);
        mPresenter.initDiscountDetail(userId, token, true);
        return view;
    }

    private void initView() {
        cardList = new ArrayList<>();
        discountAdapter = new MineCardDiscountAdapter(cardList, getContext());
        discountAdapter.setOnItemClickListener(new MineCardDiscountAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, final int i) {
                if (view.getId() == R.id.fl_item_discount_delete) {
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
                            discountAdapter.notifyItemRemoved(i);
                            xrvCardDiscountRefresh.enableEmptyView(cardList.isEmpty());
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), MineCardDiscountActivity.class);
                    intent.putExtra("cardid", cardList.get(i).getUsercardid().longValue());
                    startActivity(intent);
                }
            }
        });
        rvCardDiscountContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCardDiscountContent.setAdapter(discountAdapter);

        xrvCardDiscountRefresh.setPullRefreshEnable(true);
        xrvCardDiscountRefresh.setPullLoadEnable(false);
        xrvCardDiscountRefresh.setEmptyView(R.layout.layout_emptyview);
        xrvCardDiscountRefresh.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrvCardDiscountRefresh.startRefresh();
            }
        });
        xrvCardDiscountRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.initDiscountDetail(userId, token, true);
            }
        });
    }

    /**
     * The card list holds every kind of card; this tab keeps the discount cards.
     */
    @Override
    public void initGetCardData(CardList cardList, boolean isPullDown) {
        if (isPullDown) {
            xrvCardDiscountRefresh.stopRefresh();
        }
        if (CheckCode.isCheckCode(getActivity(), cardList.code)) {
            this.cardList.clear();
            if (cardList.data.getCardlist() != null) {
                for (CardList.Card card : cardList.data.getCardlist()) {
                    if (CARD_TYPE_DISCOUNT.equals(card.getType())) {
                        this.cardList.add(card);
                    }
                }
            }
            discountAdapter.notifyDataSetChanged();
            xrvCardDiscountRefresh.enableEmptyView(this.cardList.isEmpty());
        }
    }

    /**
     * A refused delete reloads the list, so the card removed on confirm shows again.
     */
    @Override
    public void deleteCard(BaseBean baseBean) {
        if (baseBean.code != 0) {
            mPresenter.initDiscountDetail(userId, token, false);
        }
    }

    @Override
    public void initFailed() {
        xrvCardDiscountRefresh.stopRefresh();
        ToastUtil.showShort(R.string.network_request_failed);
    }
}
