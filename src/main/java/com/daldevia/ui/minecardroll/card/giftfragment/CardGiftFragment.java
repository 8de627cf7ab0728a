package com.daldevia.ui.minecardroll.card.giftfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldevia.R;
import com.daldevia.adapter.MineCardGiftAdapter;
import com.daldevia.base.BaseFragment;
import com.daldevia.data.bean.BaseBean;
import com.daldevia.data.bean.CardList;
import com.daldevia.ui.minecardroll.card.minecardgift.MineCardGiftActivity;
import com.daldevia.util.CheckCode;
import com.daldevia.util.SharedPreferencesUtils;
import com.daldevia.util.ToastUtil;
import com.daldevia.widget.dialog.DeleteDialog;
import com.daldevia.widget.refreshview.XRefreshView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Gift-card tab of MineCardRollActivity: the user's cards of type 1 (gift) from the card list.
 * An available card opens MineCardGiftActivity with its "cardid" and its row as "positionForUse";
 * once the gift is used there, updateUi refreshes that row. An unavailable card can only be
 * deleted, after a confirmation. Pull to refresh reloads the list.
 */
public class CardGiftFragment extends BaseFragment<GiftContract.Presenter> implements GiftContract.View {
    private static final String CARD_TYPE_GIFT = "1";
    private static CardGiftFragment fragment = null;

    /**
     * One shared instance, so MineCardGiftActivity reaches the page it was opened from.
     */
    public static CardGiftFragment getInstance() {
        if (fragment == null) {
            Bundle bundle = new Bundle();
            fragment = new CardGiftFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    XRefreshView xrvCardGiftRefresh;
    RecyclerView rvCardGiftContent;

    private String token;
    private String userId;
    private ArrayList<CardList.Card> cardList;
    private MineCardGiftAdapter giftAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_gift, container, false);
        xrvCardGiftRefresh = (XRefreshView) view.findViewById(R.id.xrv_card_gift_refresh);
        rvCardGiftContent = (RecyclerView) view.findViewById(R.id.rv_card_gift_content);
        token = SharedPreferencesUtils.getInstance().getString("token", "");
        userId = SharedPreferencesUtils.getInstance().getString("user_id", "");
        initView();
        mPresenter = new GiftPresenter(getContext(), this);
        mPresenter.initGiftDetail(userId, token, true);
        return view;
    }

    private void initView() {
        cardList = new ArrayList<>();
        giftAdapter = new MineCardGiftAdapter(cardList, getContext());
        giftAdapter.setOnItemClickListener(new MineCardGiftAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, final int i) {
                if (view.getId() == R.id.fl_item_gift_delete) {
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
                            giftAdapter.notifyItemRemoved(i);
                            xrvCardGiftRefresh.enableEmptyView(cardList.isEmpty());
                        }
                    });
                } else {
                    Intent intent = new Intent(getActivity(), MineCardGiftActivity.class);
                    intent.putExtra("cardid", cardList.get(i).getUsercardid().longValue());
                    intent.putExtra("positionForUse", i);
                    startActivity(intent);
                }
            }
        });
        rvCardGiftContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCardGiftContent.setAdapter(giftAdapter);

        xrvCardGiftRefresh.setPullRefreshEnable(true);
        xrvCardGiftRefresh.setPullLoadEnable(false);
        xrvCardGiftRefresh.setEmptyView(R.layout.layout_emptyview);
        xrvCardGiftRefresh.getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xrvCardGiftRefresh.startRefresh();
            }
        });
        xrvCardGiftRefresh.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.initGiftDetail(userId, token, true);
            }
        });
    }

    /**
     * The card list holds every kind of card; this tab keeps the gift cards.
     */
    @Override
    public void initGetCardData(CardList cardList, boolean isPullDown) {
        if (isPullDown) {
            xrvCardGiftRefresh.stopRefresh();
        }
        if (CheckCode.isCheckCode(getActivity(), cardList.code)) {
            this.cardList.clear();
            if (cardList.data.getCardlist() != null) {
                for (CardList.Card card : cardList.data.getCardlist()) {
                    if (CARD_TYPE_GIFT.equals(card.getType())) {
                        this.cardList.add(card);
                    }
                }
            }
            giftAdapter.notifyDataSetChanged();
            xrvCardGiftRefresh.enableEmptyView(this.cardList.isEmpty());
        }
    }

    /**
     * A refused delete reloads the list, so the card removed on confirm shows again.
     */
    @Override
    public void deleteCard(BaseBean baseBean) {
        if (baseBean.code != 0) {
            mPresenter.initGiftDetail(userId, token, false);
        }
    }

    /**
     * The gift card at position was used: the row shows it as no longer available at once, and the
     * list is reloaded for the card's new status. Nothing to do while the page is not shown (a gift
     * opened from a merchant).
     */
    public void updateUi(int position) {
        if (!isAdded()) {
            return;
        }
        if (position >= 0 && position < cardList.size()) {
            cardList.get(position).setAvailable(false);
            giftAdapter.notifyItemChanged(position);
        }
        mPresenter.initGiftDetail(userId, token, false);
    }

    @Override
    public void initFailed() {
        xrvCardGiftRefresh.stopRefresh();
        ToastUtil.showShort(R.string.network_request_failed);
    }
}
