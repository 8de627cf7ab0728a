/*
 * Span lookup for a grid RecyclerView that makes header and footer rows span the given column
 * count and gives every other item one column.
 */
package com.daldevia.widget.refreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class XSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private int mSpanSize = 1;		//这个只是GridLayoutManager的列数
    private BaseRecyclerAdapter adapter;

    public XSpanSizeLookup(BaseRecyclerAdapter adapter1,int spanSize) {
        this.adapter = adapter1;
        mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        // With spanSize 3, a header or footer position returns 3 and an ordinary item returns 1.
        int i =  (adapter.isFooter(position) || adapter.isHeader(position)) ? 1 : 0;
        return i == 1 ? mSpanSize : 1;
    }
}
