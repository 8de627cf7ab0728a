/*
 * Draws a row of text tabs for a ViewPager's pages inside a horizontal scroll view, with an
 * indicator bar and an underline painted in onDraw. setViewPager registers PageListener and builds
 * the tabs from the adapter's titles. From then on the pager drives the strip: onPageScrolled
 * moves the indicator and the scroll position, and onPageSelected recolours the titles. A tap on a
 * tab calls setCurrentItem, which feeds back through the same listener. The adapter must be set
 * before setViewPager, and the tabs are rebuilt only there.
 */
package com.daldevia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.util.DensityUtil;

/**
 * Tab strip bound to a ViewPager: one tab per page title, an indicator under the current tab that
 * follows the swipe, and a tap on a tab selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final PageListener pageListener = new PageListener();

    private LinearLayout tabsContainer;
    private ViewPager pager;

    private int tabCount;
    /**
     * currentPosition and currentPositionOffset follow the swipe frame by frame for the indicator.
     * selectedPosition changes only when a page is selected and drives the text colours, so
     * mid-swipe the two can differ.
     */
    private int currentPosition = 0;
    private int selectedPosition = 0;
    private float currentPositionOffset = 0f;

    private Paint rectPaint;

    private int indicatorColor;
    private int underlineColor;
    private int textColor;
    private int selectedTextColor;

    private int indicatorHeight;
    private int underlineHeight;
    private int tabPadding;
    private int tabTextSize = 14;
    /**
     * Last scroll target, so repeated scrollToChild calls with the same result skip scrollTo.
     */
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the tab row to the strip's width, which the weighted tabs need
        // in order to share it. setWillNotDraw(false) lets onDraw paint the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);

        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);

        indicatorHeight = DensityUtil.dp2px(context, 2);
        underlineHeight = 1;
        tabPadding = DensityUtil.dp2px(context, 12);
        indicatorColor = getResources().getColor(R.color.common_red);
        selectedTextColor = indicatorColor;
        textColor = getResources().getColor(R.color.common_black);
        underlineColor = getResources().getColor(R.color.line);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Binds the strip to the pager; the pager's adapter must be set already, as the tabs are
     * built from its titles.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        tabCount = pager.getAdapter().getCount();
        for (int i = 0; i < tabCount; i++) {
            addTextTab(i, pager.getAdapter().getPageTitle(i));
        }
        // The strip starts on the pager's current page with no swipe offset, so the indicator sits
        // fully under that tab.
        currentPosition = pager.getCurrentItem();
        selectedPosition = currentPosition;
        currentPositionOffset = 0f;
        updateTabStyles();
        scrollToChild(currentPosition, 0);
    }

    private void addTextTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(tabTextSize);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(position);
            }
        });
        // Tabs share the strip's width equally.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabCount; i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == selectedPosition ? selectedTextColor : textColor);
        }
    }

    private void scrollToChild(int position, int offset) {
        if (tabCount == 0) {
            return;
        }
        // The scroll target is the tab's left edge plus the swipe offset, less one tab padding so
        // a little of the previous tab shows; the first tab at rest stays at 0. Example: tab 2
        // with left 300, offset 60 and 36px padding scrolls to 324.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= tabPadding;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // Indicator under the current tab, slid towards the next one by the swipe offset.
        rectPaint.setColor(indicatorColor);
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Mid-swipe, the indicator edges are a linear blend of the current and next tab. Example:
        // offset 0.25, current tab 0–100 and next tab 100–220 give left 25 and right 130.
        if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);

        // Thin line along the whole bottom of the strip.
        rectPaint.setColor(underlineColor);
        // Drawn after the indicator, so the underline paints over the indicator's bottom pixel
        // row; it spans the tab row's full width, not only the visible part.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position is the page left of the swipe, so dragging back from page 2 reports 1 with
            // an offset falling from 1 to 0.
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // The fraction is turned into pixels of the current tab: 0.5 on a 120px tab gives 60.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            // invalidate redraws the indicator at the new blend.
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When the swipe settles, the strip snaps to the final tab, clearing any offset
                // left by the last scroll frame.
                scrollToChild(pager.getCurrentItem(), 0);
            }
        }

        @Override
        public void onPageSelected(int position) {
            selectedPosition = position;
            updateTabStyles();
        }
    }
}
