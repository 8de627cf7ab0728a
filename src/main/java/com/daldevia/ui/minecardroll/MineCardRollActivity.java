/*
 * Hosts a title bar over a tab strip and a ViewPager holding three card list fragments. onCreate
 * inflates the layout, lets ButterKnife fill the annotated fields, then sets up the title bar and
 * the pager, in that order. MyAdapter takes its page count and tab text from titles. Its getItem
 * builds each fragment at most once and keeps it in an activity field, so later requests for the
 * same position return the same instance.
 */
package com.daldevia.ui.minecardroll;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldevia.R;
import com.daldevia.base.BaseActivity;
import com.daldevia.base.BaseFragment;
import com.daldevia.ui.minecardroll.card.cashfragment.CardCashFragment;
import com.daldevia.ui.minecardroll.card.discountfragment.CardDiscountFragment;
import com.daldevia.ui.minecardroll.card.giftfragment.CardGiftFragment;
import com.daldevia.widget.MineViewpager;
import com.daldevia.widget.PagerSlidingTabStrip;
import com.daldevia.widget.TitleBar;

public class MineCardRollActivity extends BaseActivity {
    @BindString(R.string.mine_card_roll)
    String mine_card_roll;
    @BindColor(R.color.common_black)
    int common_black;

    @BindView(R.id.tb_card_roll_title)
    TitleBar tbCardRollTitle;
    @BindView(R.id.psts_card_roll_title)
    PagerSlidingTabStrip pstsCardRollTitle;
    @BindView(R.id.vp_card_roll_viewpager)
    MineViewpager vpCardRollViewpager;

    /**
     * getCount is this array's length, so its size and order must match the cases in getItem:
     * index 0 is the discount page, 1 the cash page, 2 the gift page.
     */
    private final String[] titles = new String[]{"折扣券", "代金券", "礼品券"};
    /**
     * These are created only when MyAdapter.getItem first asks for their position, and are reused
     * after that.
     */
    CardDiscountFragment cardDiscountFragment;
    CardCashFragment cardCashFragment;
    CardGiftFragment cardGiftFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_card_roll);
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout, and init must come after binding because it uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        initTitleBar();
        initViewPager();
    }

    public void initTitleBar() {
        tbCardRollTitle.setLeftImageResource(R.drawable.icon_toolbar_back_red_dp);
        tbCardRollTitle.setTitle(mine_card_roll);
        tbCardRollTitle.setTitleSize(13f);
        tbCardRollTitle.setTitleColor(common_black);
        // The left icon only closes the activity; no result is set.
        tbCardRollTitle.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initViewPager() {
        // With three pages and a limit of 2, every page stays within range of whichever page is
        // shown, so none of the three is torn down while switching tabs.
        vpCardRollViewpager.setOffscreenPageLimit(2);
        vpCardRollViewpager.setAdapter(new MyAdapter(getSupportFragmentManager(), titles));
        // The adapter is set first, so the strip is attached to a pager that already has its
        // pages.
        pstsCardRollTitle.setViewPager(vpCardRollViewpager);
    }

    private class MyAdapter extends FragmentPagerAdapter {

        String[] topTitle;

        private MyAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.topTitle = titles;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager asks only for positions from 0 up to getCount() - 1, so this index stays
            // within titles.
            return topTitle[position];
        }

        @Override
        public int getCount() {
            return topTitle.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for any position outside 0 to 2.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (cardDiscountFragment == null) {
                        cardDiscountFragment = new CardDiscountFragment();
                    }
                    fragment = cardDiscountFragment;
                    break;
                case 1:
                    if (cardCashFragment == null) {
                        cardCashFragment = new CardCashFragment();
                    }
                    fragment = cardCashFragment;
                    break;
                case 2:
                    if (cardGiftFragment == null) {
                        // Unlike the other two pages, the gift page comes from
                        // CardGiftFragment.getInstance() rather than a constructor.
                        cardGiftFragment = CardGiftFragment.getInstance();
                    }
                    fragment = cardGiftFragment;
                    break;
            }
            return fragment;
        }
    }
}
