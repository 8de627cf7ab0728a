/*
 * Builds a vertical stack of a 40dp header row, a 1px line and a FrameLayout. setDropDownMenu then
 * fills the header row with one weighted cell per title, and stacks the content, a mask and a
 * frame holding every panel inside the FrameLayout. A header tap goes to switchMenu, which walks
 * the columns, shows the tapped column's panel and resets every other header and panel. closeMenu,
 * a mask tap and a second tap on the open header all return to the closed state.
 * current_tab_position is the one piece of state these methods share, and header i must match
 * panel i.
 */
package com.daldevia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.util.DensityUtil;

import java.util.List;

/**
 * A row of tab headers above a content view. Tapping a header drops its panel over the content
 * with a dimmed mask below it; tapping the same header or the mask closes it again.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Fill of the mask laid over the content while a panel is open.
     */
    private static final int MASK_COLOR = 0x88888888;

    private LinearLayout tabMenuView;
    private FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /** Tab column of the open panel, or -1 when every panel is closed. */
    private int current_tab_position = -1;

    private int textSelectedColor;
    private int textUnselectedColor;
    private int dividerColor;
    /**
     * Header text size, in scaled pixels as TextView.setTextSize takes it.
     */
    private int menuTextSize = 14;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Colours are read once here; addTab, closeMenu and switchMenu use these fields for every
        // header.
        textSelectedColor = getResources().getColor(R.color.common_red);
        textUnselectedColor = getResources().getColor(R.color.common_black);
        dividerColor = getResources().getColor(R.color.line);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(getResources().getColor(R.color.common_white));
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 40)));

        View underLine = new View(context);
        underLine.setBackgroundColor(dividerColor);
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the headers and panels. tabTexts and popupViews go in the same order; contentView
     * fills the space under the headers.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing first lets setDropDownMenu be called again without doubling the headers.
        tabMenuView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }
        containerView.removeAllViews();
        // The child indices fix the drawing order: content at 0, mask at 1 and the panel frame at
        // 2. An open panel therefore sits above the mask, and the mask above the content.
        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(MASK_COLOR);
        // A tap on the dimmed area outside the panel closes the open panel.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        containerView.addView(maskView, 1);
        maskView.setVisibility(GONE);

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // The frame spans the width but is only as tall as the visible panel, so the mask below it
        // stays exposed to taps.
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        for (int i = 0; i < popupViews.size(); i++) {
            View popupView = popupViews.get(i);
            // Each panel is reset to full width, wrapped height and hidden, replacing whatever
            // layout params the caller gave it.
            popupView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, i);
        }
        // All panels start hidden, so the state returns to closed even if a panel was open before
        // the rebuild.
        current_tab_position = -1;
    }

    private void addTab(List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(menuTextSize);
        tab.setTextColor(textUnselectedColor);
        tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_red_triangle_down, 0);
        tab.setCompoundDrawablePadding(DensityUtil.dp2px(getContext(), 4));
        tab.setText(tabTexts.get(i));
        int padding = DensityUtil.dp2px(getContext(), 5);
        tab.setPadding(padding, 0, padding, 0);
        // The listener keeps its own TextView, and switchMenu finds the column by comparing views,
        // so the index i is not needed here.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        // Headers sit in a centred cell each so the text and arrow stay together.
        LinearLayout cell = new LinearLayout(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Width 0 with weight 1 gives every header cell an equal share of the row; with 3 titles
        // each gets a third of what the dividers leave.
        tabMenuView.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        // Dividers go only between cells, so n titles give 2n-1 children; with 3 titles the header
        // of column 2 is child 4.
        if (i < tabTexts.size() - 1) {
            View divider = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            int margin = DensityUtil.dp2px(getContext(), 10);
            params.topMargin = margin;
            params.bottomMargin = margin;
            divider.setLayoutParams(params);
            divider.setBackgroundColor(dividerColor);
            tabMenuView.addView(divider);
        }
    }

    /**
     * Header text of tab column i; tabMenuView holds a cell for every header and a divider
     * between two of them.
     */
    private TextView getTab(int i) {
        return (TextView) ((ViewGroup) tabMenuView.getChildAt(i * 2)).getChildAt(0);
    }

    /**
     * Sets the text of the header whose panel is open.
     */
    public void setTabText(String text) {
        // Once closeMenu has run the position is -1 and the text is left unchanged, so this has to
        // be called while the panel is still open.
        if (current_tab_position != -1) {
            getTab(current_tab_position).setText(text);
        }
    }

    public void closeMenu() {
        if (current_tab_position != -1) {
            TextView tab = getTab(current_tab_position);
            tab.setTextColor(textUnselectedColor);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_red_triangle_down, 0);
            // Only the open column's panel needs hiding, as switchMenu keeps every other panel
            // GONE.
            popupMenuViews.getChildAt(current_tab_position).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            current_tab_position = -1;
        }
    }

    public boolean isShowing() {
        return current_tab_position != -1;
    }

    /**
     * Opens the panel of the tapped header, or closes it when it is the one already open.
     */
    private void switchMenu(View target) {
        // Walks the columns by panel index, expecting one panel per header in the same order.
        int count = popupMenuViews.getChildCount();
        for (int i = 0; i < count; i++) {
            TextView tab = getTab(i);
            if (tab == target) {
                if (current_tab_position == i) {
                    closeMenu();
                } else {
                    // Frame and mask are shown only when coming from the closed state; switching
                    // between columns leaves them visible and just swaps panels. Example: column 0
                    // is open and column 2 is tapped. At i=0 header 0 is reset and panel 0 hidden,
                    // at i=1 header 1 stays reset, and at i=2 panel 2 is shown and the position
                    // becomes 2.
                    if (current_tab_position == -1) {
                        popupMenuViews.setVisibility(VISIBLE);
                        maskView.setVisibility(VISIBLE);
                    }
                    popupMenuViews.getChildAt(i).setVisibility(VISIBLE);
                    current_tab_position = i;
                    tab.setTextColor(textSelectedColor);
                    tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_red_triangle_up, 0);
                }
            } else {
                // Every other column is reset on each tap, so at most one panel is visible at a
                // time.
                tab.setTextColor(textUnselectedColor);
                tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_red_triangle_down, 0);
                popupMenuViews.getChildAt(i).setVisibility(GONE);
            }
        }
    }
}
