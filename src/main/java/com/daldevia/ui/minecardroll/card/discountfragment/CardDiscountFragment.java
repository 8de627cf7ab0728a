/*
 * Supplies the discount-card specifics for each hook that CardTabFragment defines. Loading goes to
 * DiscountPresenter.initDiscountDetail, rows come from MineCardDiscountAdapter, and a card opens
 * MineCardDiscountActivity. All six hooks delegate to these classes and hold no state of their
 * own.
 */
package com.daldevia.ui.minecardroll.card.discountfragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldevia.R;
import com.daldevia.adapter.MineCardDiscountAdapter;
import com.daldevia.ui.minecardroll.card.CardTabFragment;
import com.daldevia.ui.minecardroll.card.minecarddiscount.MineCardDiscountActivity;

import java.util.HashMap;

/**
 * Discount-card tab of MineCardRollActivity: the user's cards of type 2 (discount); an available card opens
 * MineCardDiscountActivity.
 */
public class CardDiscountFragment extends CardTabFragment<DiscountContract.Presenter> implements DiscountContract.View {

    @Override
    protected String cardType() {
        return "2";
    }

    @Override
    protected DiscountContract.Presenter createPresenter() {
        return new DiscountPresenter(getContext(), this);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // cardList belongs to the base class, and detailIntent reads it by the same row position
        // the adapter reports.
        MineCardDiscountAdapter discountAdapter = new MineCardDiscountAdapter(cardList, getContext());
        discountAdapter.setOnItemClickListener(new MineCardDiscountAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The delete-view id passed here is specific to the discount row layout. The other
                // tabs pass their own ids.
                onCardClick(view, i, R.id.fl_item_discount_delete);
            }
        });
        return discountAdapter;
    }

    @Override
    protected void load(boolean isPullDown) {
        // The discount presenter's load call has its own name, but it takes the same userId, token
        // and pull-down flag as the other tabs.
        mPresenter.initDiscountDetail(userId, token, isPullDown);
    }

    @Override
    protected void deleteCard(HashMap<String, String> map) {
        mPresenter.deleteCard(userId, map);
    }

    @Override
    protected Intent detailIntent(int position) {
        // getUsercardid() is unboxed with longValue(), so a card without an id throws here instead
        // of opening the detail screen.
        return new Intent(getActivity(), MineCardDiscountActivity.class)
                .putExtra("cardid", cardList.get(position).getUsercardid().longValue());
    }
}
