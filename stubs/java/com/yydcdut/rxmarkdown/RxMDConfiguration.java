// Stand-in for RxMarkdown: how rendered markdown looks (colours, header sizes, image size), the
// image loader and the link callback.
package com.yydcdut.rxmarkdown;

import android.content.Context;
import android.graphics.Color;

import com.yydcdut.rxmarkdown.callback.OnLinkClickCallback;
import com.yydcdut.rxmarkdown.loader.DefaultLoader;

public class RxMDConfiguration {

    private final Context context;
    private final int defaultImageWidth;
    private final int defaultImageHeight;
    private final int blockQuotesColor;
    private final float[] headerRelativeSizes;
    private final int horizontalRulesColor;
    private final int inlineCodeBgColor;
    private final int codeBgColor;
    private final int todoColor;
    private final int todoDoneColor;
    private final int unOrderListColor;
    private final int linkColor;
    private final boolean linkUnderline;
    private final DefaultLoader rxMDImageLoader;
    private final boolean debug;
    private final OnLinkClickCallback onLinkClickCallback;

    private RxMDConfiguration(Builder builder) {
        context = builder.context;
        defaultImageWidth = builder.defaultImageWidth;
        defaultImageHeight = builder.defaultImageHeight;
        blockQuotesColor = builder.blockQuotesColor;
        // The sizes are copied, so header setters called on the builder after build() do not
        // change this configuration.
        headerRelativeSizes = builder.headerRelativeSizes.clone();
        horizontalRulesColor = builder.horizontalRulesColor;
        inlineCodeBgColor = builder.inlineCodeBgColor;
        codeBgColor = builder.codeBgColor;
        todoColor = builder.todoColor;
        todoDoneColor = builder.todoDoneColor;
        unOrderListColor = builder.unOrderListColor;
        linkColor = builder.linkColor;
        linkUnderline = builder.linkUnderline;
        rxMDImageLoader = builder.rxMDImageLoader;
        debug = builder.debug;
        onLinkClickCallback = builder.onLinkClickCallback;
    }

    public Context getContext() {
        return context;
    }

    public int getDefaultImageWidth() {
        return defaultImageWidth;
    }

    public int getDefaultImageHeight() {
        return defaultImageHeight;
    }

    public int getBlockQuotesColor() {
        return blockQuotesColor;
    }

    /** level 1 to 6 */
    public float getHeaderRelativeSize(int level) {
        // A level outside 1 to 6 throws ArrayIndexOutOfBoundsException.
        return headerRelativeSizes[level - 1];
    }

    public int getHorizontalRulesColor() {
        return horizontalRulesColor;
    }

    public int getInlineCodeBgColor() {
        return inlineCodeBgColor;
    }

    public int getCodeBgColor() {
        return codeBgColor;
    }

    public int getTodoColor() {
        return todoColor;
    }

    public int getTodoDoneColor() {
        return todoDoneColor;
    }

    public int getUnOrderListColor() {
        return unOrderListColor;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public boolean isLinkUnderline() {
        return linkUnderline;
    }

    public DefaultLoader getRxMDImageLoader() {
        return rxMDImageLoader;
    }

    public boolean isDebug() {
        return debug;
    }

    public OnLinkClickCallback getOnLinkClickCallback() {
        return onLinkClickCallback;
    }

    public static class Builder {

        private final Context context;
        private int defaultImageWidth = 100;
        private int defaultImageHeight = 100;
        private int blockQuotesColor = Color.LTGRAY;
        private final float[] headerRelativeSizes = {1.6f, 1.5f, 1.4f, 1.3f, 1.2f, 1.1f};
        private int horizontalRulesColor = Color.LTGRAY;
        private int inlineCodeBgColor = Color.LTGRAY;
        private int codeBgColor = Color.LTGRAY;
        private int todoColor = Color.DKGRAY;
        private int todoDoneColor = Color.DKGRAY;
        private int unOrderListColor = Color.BLACK;
        private int linkColor = Color.BLUE;
        private boolean linkUnderline = true;
        /**
         * Left null unless set; TextFactory then gives images no drawable.
         */
        private DefaultLoader rxMDImageLoader;
        private boolean debug;
        /**
         * Left null unless set; a tapped link then opens with an ACTION_VIEW intent.
         */
        private OnLinkClickCallback onLinkClickCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDefaultImageSize(int width, int height) {
            defaultImageWidth = width;
            defaultImageHeight = height;
            return this;
        }

        public Builder setBlockQuotesColor(int color) {
            blockQuotesColor = color;
            return this;
        }

        public Builder setHeader1RelativeSize(float size) {
            headerRelativeSizes[0] = size;
            return this;
        }

        public Builder setHeader2RelativeSize(float size) {
            headerRelativeSizes[1] = size;
            return this;
        }

        public Builder setHeader3RelativeSize(float size) {
            headerRelativeSizes[2] = size;
            return this;
        }

        public Builder setHeader4RelativeSize(float size) {
            headerRelativeSizes[3] = size;
            return this;
        }

        public Builder setHeader5RelativeSize(float size) {
            headerRelativeSizes[4] = size;
            return this;
        }

        public Builder setHeader6RelativeSize(float size) {
            headerRelativeSizes[5] = size;
            return this;
        }

        public Builder setHorizontalRulesColor(int color) {
            horizontalRulesColor = color;
            return this;
        }

        public Builder setInlineCodeBgColor(int color) {
            inlineCodeBgColor = color;
            return this;
        }

        public Builder setCodeBgColor(int color) {
            codeBgColor = color;
            return this;
        }

        public Builder setTodoColor(int color) {
            todoColor = color;
            return this;
        }

        public Builder setTodoDoneColor(int color) {
            todoDoneColor = color;
            return this;
        }

        public Builder setUnOrderListColor(int color) {
            unOrderListColor = color;
            return this;
        }

        public Builder setLinkColor(int color) {
            linkColor = color;
            return this;
        }

        public Builder setLinkUnderline(boolean underline) {
            linkUnderline = underline;
            return this;
        }

        public Builder setRxMDImageLoader(DefaultLoader loader) {
            rxMDImageLoader = loader;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setOnLinkClickCallback(OnLinkClickCallback callback) {
            onLinkClickCallback = callback;
            return this;
        }

        public RxMDConfiguration build() {
            return new RxMDConfiguration(this);
        }
    }
}
