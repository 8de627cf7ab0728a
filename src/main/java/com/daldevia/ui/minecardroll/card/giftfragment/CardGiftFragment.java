package com.daldevia.ui.minecardroll.card.giftfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldevia.R;
import com.daldevia.adapter.MineCardGiftAdapter;
import com.daldevia.ui.minecardroll.card.CardTabFragment;
import com.daldevia.ui.minecardroll.card.minecardgift.MineCardGiftActivity;

import java.util.HashMap;

/**
 * Gift-card tab of MineCardRollActivity: the user's cards of type 1 (gift). An available card opens
 * MineCardGiftActivity with its row as "positionForUse"; once the gift is used there, updateUi
 * refreshes that row.
 */
public class CardGiftFragment extends CardTabFragment<GiftContract.Presenter> implements GiftContract.View {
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

    @Override
    protected String cardType() {
        return "1";
    }

    @Override
    protected GiftContract.Presenter createPresenter() {
        return new GiftPresenter(getContext(), this);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        MineCardGiftAdapter giftAdapter = new MineCardGiftAdapter(cardList, getContext());
        giftAdapter.setOnItemClickListener(new MineCardGiftAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                onCardClick(view, i, R.id.fl_item_gift_delete);
            }
        });
        return giftAdapter;
    }

    @Override
    protected void load(boolean isPullDown) {
        mPresenter.initGiftDetail(userId, token, isPullDown);
    }

    @Override
    protected void deleteCard(HashMap<String, String> map) {
        mPresenter.deleteCard(userId, map);
    }

    @Override
    protected Intent detailIntent(int position) {
        return new Intent(getActivity(), MineCardGiftActivity.class)
                .putExtra("cardid", cardList.get(position).getUsercardid().longValue())
                .putExtra("positionForUse", position);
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
            adapter.notifyItemChanged(position);
        }
        load(false);
    }
}
