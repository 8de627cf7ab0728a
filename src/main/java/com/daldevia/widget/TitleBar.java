/*
 * Builds a RelativeLayout from three parts: a left TextView pinned to the left edge that can carry
 * an icon and text, a LinearLayout of actions pinned to the right edge, and a title centred in the
 * whole bar. init creates them once in the constructor, and the public setters only change text,
 * drawables, colours and listeners on those views. addAction appends a view for each Action to the
 * right row, choosing the view by its drawable, and wires its click to performAction. onMeasure
 * supplies the bar's default height when the parent gives no exact one.
 */
package com.daldevia.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevia.util.DensityUtil;

/**
 * Title bar with a left button (image and/or text), a centred title and a row of actions on the
 * right. All parts are built in code; callers set the looks and the listeners.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Default bar height when the parent's height spec is not exact; the text sizes below are in
     * scaled pixels, as TextView.setTextSize takes them.
     */
    private static final int DEFAULT_HEIGHT_DP = 48;
    private static final int DEFAULT_TITLE_SIZE = 17;
    private static final int DEFAULT_ACTION_TEXT_SIZE = 15;

    private TextView mLeftText;
    private TextView mCenterText;
    private LinearLayout mRightLayout;
    private int mHeight;
    private int mPadding;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mHeight = DensityUtil.dp2px(context, DEFAULT_HEIGHT_DP);
        // One 10dp padding sets the left button's sides and, halved, the right row's edge and each
        // action's sides.
        mPadding = DensityUtil.dp2px(context, 10);

        mLeftText = new TextView(context);
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setSingleLine();
        mLeftText.setTextSize(DEFAULT_ACTION_TEXT_SIZE);
        mLeftText.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4));
        mLeftText.setPadding(mPadding, 0, mPadding, 0);
        // Full bar height makes the whole height of the left side a tap target.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(mLeftText, leftParams);

        mRightLayout = new LinearLayout(context);
        mRightLayout.setOrientation(LinearLayout.HORIZONTAL);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The right row keeps half a padding at its edge, and each action adds its own half. The
        // outermost action thus ends a full padding from the edge, matching the left button: 5dp
        // plus 5dp gives 10dp.
        mRightLayout.setPadding(0, 0, mPadding / 2, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(mRightLayout, rightParams);

        mCenterText = new TextView(context);
        mCenterText.setGravity(Gravity.CENTER);
        mCenterText.setSingleLine();
        mCenterText.setEllipsize(TextUtils.TruncateAt.END);
        mCenterText.setTextSize(DEFAULT_TITLE_SIZE);
        mCenterText.setCompoundDrawablePadding(DensityUtil.dp2px(context, 4));
        // Keeps long titles clear of the left button and the actions.
        mCenterText.setMaxWidth(context.getResources().getDisplayMetrics().widthPixels / 2);
        LayoutParams centerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centred on the whole bar, not between the side parts, so the title stays mid-bar
        // whatever their widths. Being added last, it is drawn above them.
        centerParams.addRule(CENTER_IN_PARENT);
        addView(mCenterText, centerParams);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an exact height from the layout the bar takes the standard 48dp.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setLeftImageResource(int resId) {
        mLeftText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setLeftText(CharSequence title) {
        mLeftText.setText(title);
    }

    public void setLeftClickListener(OnClickListener l) {
        mLeftText.setOnClickListener(l);
    }

    public void setTitle(CharSequence title) {
        mCenterText.setText(title);
    }

    public void setTitle(int resId) {
        // getText keeps any styling in the string resource.
        setTitle(getContext().getText(resId));
    }

    /**
     * Sets the title with an icon on its right, e.g. the triangle of a title that opens a menu.
     */
    public void setTitle(CharSequence title, int rightDrawableRes) {
        mCenterText.setText(title);
        setCenterTextDrawable(rightDrawableRes);
    }

    public void setCenterTextDrawable(int rightDrawableRes) {
        // Passing 0 removes the icon, as 0 means no drawable in each slot.
        mCenterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawableRes, 0);
    }

    public TextView getmCenterText() {
        return mCenterText;
    }

    public void setTitleColor(int color) {
        mCenterText.setTextColor(color);
    }

    public void setTitleSize(float size) {
        mCenterText.setTextSize(size);
    }

    public void setOnTitleClickListener(OnClickListener l) {
        mCenterText.setOnClickListener(l);
    }

    /**
     * Adds an action at the right end and returns its view: an ImageView for an action with a
     * drawable, otherwise a TextView with the action's text.
     */
    public View addAction(final Action action) {
        View view;
        // The choice rests only on getDrawable: a non-zero resource makes an ImageView and getText
        // is then ignored. A drawable of 0 gives a TextView showing getText.
        if (action.getDrawable() != 0) {
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER);
            img.setImageResource(action.getDrawable());
            view = img;
        } else {
            TextView text = new TextView(getContext());
            text.setGravity(Gravity.CENTER);
            text.setSingleLine();
            text.setText(action.getText());
            text.setTextSize(DEFAULT_ACTION_TEXT_SIZE);
            view = text;
        }
        view.setPadding(mPadding / 2, 0, mPadding / 2, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                action.performAction(v);
            }
        });
        // Each action is appended at the end of the row, so the last one added sits at the right
        // edge.
        mRightLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The returned view lets callers change the action later, such as hiding it.
        return view;
    }

    /**
     * An entry of the title bar's right side.
     */
    public interface Action {
        String getText();

        int getDrawable();

        void performAction(View view);
    }

    /**
     * Drawable-only action: getText is null, so addAction builds an ImageView whenever the
     * drawable is non-zero.
     */
    public static abstract class ImageAction implements Action {
        private int mDrawable;

        public ImageAction(int drawable) {
            mDrawable = drawable;
        }

        @Override
        public int getDrawable() {
            return mDrawable;
        }

        @Override
        public String getText() {
            return null;
        }
    }

    /**
     * Text-only action: getDrawable returns 0, so addAction builds a TextView.
     */
    public static abstract class TextAction implements Action {
        private final String mText;

        public TextAction(String text) {
            mText = text;
        }

        @Override
        public int getDrawable() {
            return 0;
        }

        @Override
        public String getText() {
            return mText;
        }
    }
}
