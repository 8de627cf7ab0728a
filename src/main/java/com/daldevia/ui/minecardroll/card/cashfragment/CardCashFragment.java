/*
 * Supplies the cash-card specifics that the shared CardTabFragment asks for through its hooks: the
 * type code, the presenter, the adapter, the load and delete calls, and the detail intent. Each
 * hook forwards to CashPresenter, MineCardCashAdapter or MineCardCashActivity. Row taps go back to
 * the base class's onCardClick.
 */
package com.daldevia.ui.minecardroll.card.cashfragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daldevia.R;
import com.daldevia.adapter.MineCardCashAdapter;
import com.daldevia.ui.minecardroll.card.CardTabFragment;
import com.daldevia.ui.minecardroll.card.minecardcash.MineCardCashActivity;

import java.util.HashMap;

/**
 * Cash-card tab of MineCardRollActivity: the user's cards of type 3 (cash); an available card opens
 * MineCardCashActivity.
 */
public class CardCashFragment extends CardTabFragment<CashContract.Presenter> implements CashContract.View {

    @Override
    protected String cardType() {
        return "3";
    }

    @Override
    protected CashContract.Presenter createPresenter() {
        return new CashPresenter(getContext(), this);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter is given cardList, the same list that detailIntent indexes by row position.
        MineCardCashAdapter cashAdapter = new MineCardCashAdapter(cardList, getContext());
        cashAdapter.setOnItemClickListener(new MineCardCashAdapter.onItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The base handler receives the tapped view, its row and this layout's delete-view
                // id, which differs between the card tabs.
                onCardClick(view, i, R.id.fl_item_cash_delete);
            }
        });
        return cashAdapter;
    }

    @Override
    protected void load(boolean isPullDown) {
        // isPullDown is passed on unchanged, together with the userId and token held by the base
        // class.
        mPresenter.initCardDetail(userId, token, isPullDown);
    }

    @Override
    protected void deleteCard(HashMap<String, String> map) {
        mPresenter.deleteCard(userId, map);
    }

    @Override
    protected Intent detailIntent(int position) {
        // Passes the card's user-card id as a long under "cardid". longValue() unboxes it, so a
        // row whose getUsercardid() is null throws here.
        return new Intent(getActivity(), MineCardCashActivity.class)
                .putExtra("cardid", cardList.get(position).getUsercardid().longValue());
    }
}
