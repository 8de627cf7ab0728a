/*
 * Flattens sections into one list in which each section takes one header row followed by its item
 * rows. locate walks the sections from the start on each call, so getItem, getItemId,
 * getItemViewType and getView each cost time linear in the section count. Each of them sends rows
 * with position -1 to the header methods. Two view types keep header and item views apart when the
 * list recycles them.
 */
package com.daldevia.widget.headerlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * List adapter made of sections: each section is one header row followed by its item rows.
 * Subclasses answer per section; this class maps list positions onto (section, position).
 */
public abstract class SectionedBaseAdapter extends BaseAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            // The +1 is the header row; a section with no items still counts 1.
            count += getCountForSection(section) + 1;
        }
        return count;
    }

    /**
     * Returns {section, position in section}, with -1 as the position of a section header.
     */
    private int[] locate(int listPosition) {
        // With sections of 2 and 0 items the rows are header 0, item 0, item 1, header 1; position
        // 2 meets end 3 and gives {0, 1}, position 3 gives {1, -1}.
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int end = start + getCountForSection(section) + 1;
            if (listPosition < end) {
                return new int[]{section, listPosition - start - 1};
            }
            start = end;
        }
        // Positions past the last row, and any position when there are no sections, end here.
        throw new IndexOutOfBoundsException("position " + listPosition + " beyond " + start + " rows");
    }

    @Override
    public Object getItem(int position) {
        int[] location = locate(position);
        // A header row has no item: null here and -1 as its id below.
        return location[1] < 0 ? null : getItem(location[0], location[1]);
    }

    @Override
    public long getItemId(int position) {
        int[] location = locate(position);
        return location[1] < 0 ? -1 : getItemId(location[0], location[1]);
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two TYPE constants, as the list recycles views by type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] location = locate(position);
        if (location[1] < 0) {
            return getSectionHeaderView(location[0], convertView, parent);
        }
        return getItemView(location[0], location[1], convertView, parent);
    }
}
