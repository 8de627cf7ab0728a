/*
 * Adapts a comment's image URLs for a grid, on top of NYBaseAdapter. Each row loads its URL
 * through Glide. Tapping any image opens PhotoPreview over the whole list, with no delete button,
 * starting at the tapped image.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daldevia.R;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class MerchantCommentImageAdapter extends NYBaseAdapter<String> {

	public MerchantCommentImageAdapter(List<String> listModel, Activity activity) {
		super(listModel, activity);
		
	}

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent, String model) {
			// A new row is inflated on every call, whatever convertView holds, so each cell gets
			// its own image view and click handler.
			convertView = mInflater.inflate(R.layout.merchant_comment_image_item,null);
			
			ImageView iv_merchant_comment_image = (ImageView) convertView.findViewById(R.id.iv_merchant_comment_image);
			
		Glide.with(mActivity).load(mListModel.get(position)).into(iv_merchant_comment_image);
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The full list is cast to ArrayList, so the list given to the constructor must be
				// one; the callers in this package pass ArrayList instances. Tapping the third
				// image opens the preview at index 2, with every image available to swipe through.
				PhotoPreview.builder().setShowDeleteButton(false)
                .setPhotos((ArrayList<String>) mListModel)
				.setCurrentItem(position)
                .start(mActivity);
			}
		});
		return convertView;
	}

	
	public class ViewHolder{
		ImageView iv_merchant_comment_image;
	}
	
}
