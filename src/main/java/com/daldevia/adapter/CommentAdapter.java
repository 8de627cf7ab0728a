/*
 * Feeds a list of up to five chosen image paths for a comment, plus a trailing add cell while
 * there is room. The add cell opens PhotoPicker with the current paths preselected. Each image
 * cell's delete icon removes its path from the shared list, and when the list empties, the view
 * given to the constructor is made visible.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

public class CommentAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<String> mData;
    /**
     * Made visible again once the last image is removed.
     */
    private View view;


    public CommentAdapter(Activity activity, ArrayList<String> mData,View view) {
        this.activity = activity;
        this.mData = mData;
        this.view = view;
    }

    @Override
    public int getCount() {
        // Adds one cell for the add button while fewer than five images are held; for example, 3
        // paths give 4 cells, the last being the add cell, and 5 paths give none.
        return mData.size() < 5 ? mData.size() + 1 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        View view1 = View.inflate(activity, R.layout.item_choice_image, null);
        final ImageView iv_submit_img = (ImageView) view1.findViewById(R.id.iv_submit_img);
        final ImageView iv_delete_submit_img = (ImageView) view1.findViewById(R.id.iv_delete_submit_img);
        if (mData.size() < 5 && position == mData.size()) {
            Log.e("xxx","=======================");
            iv_submit_img.setBackgroundResource(R.drawable.icon_choice_image);
            iv_submit_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection caps at five, allows the camera and starts from the paths already
                    // held.
                    PhotoPicker.builder()
                            .setPhotoCount(5)
                            .setShowCamera(true)
                            .setSelected(mData)
                            .start(activity);
                }
            });
            iv_delete_submit_img.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(activity)
                    .load(mData.get(position))
                    .asBitmap()
                    .into(iv_submit_img);
        }

        iv_delete_submit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("xxx","click"+position);
                // Removes the path in place from the list shared with the caller, then redraws so
                // the add cell reappears once the count is below five.
                mData.remove(position);
                notifyDataSetChanged();
                if (mData.size() == 0) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        return view1;
    }

}
