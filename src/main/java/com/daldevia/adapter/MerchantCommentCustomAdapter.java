/*
 * Adapts a comment's reply list for a ListView, on top of NYBaseAdapter, which supplies mInflater
 * and mListModel. A new row is inflated only when convertView is null; its holder is then kept as
 * the view's tag and read back when the row is reused. Only the reply content text is bound for
 * each row.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.MerchantComment;

import java.util.List;

public class MerchantCommentCustomAdapter extends NYBaseAdapter<MerchantComment.Reply> {

	public MerchantCommentCustomAdapter(List<MerchantComment.Reply> listModel, Activity activity) {
		super(listModel, activity);
		
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent, MerchantComment.Reply model) {
		ViewHolder viewholder;
		if(convertView == null){
			
			// Inflating with a null root attaches the view to no parent; the ListView adds it
			// itself after this method returns.
			convertView = mInflater.inflate(R.layout.comment_custom_item,null);
			viewholder = new ViewHolder();
			
			viewholder.tv_user_custom_content = (TextView) convertView.findViewById(R.id.tv_user_custom_content);
			viewholder.tv_comment_custom = (TextView)convertView.findViewById(R.id.tv_user_custom_content);
			viewholder.iv_comment_custom = (ImageView)convertView.findViewById(R.id.iv_comment_custom);
			//设置tag，进行对item中控件的重用
			convertView.setTag(viewholder);
		}else{

			//convertView不为null 直接获取tag设置给viewholder
			viewholder = (ViewHolder)convertView.getTag();
		}
		// The text is taken from mListModel by position, so position must fall within that list.
		viewholder.tv_user_custom_content.setText(mListModel.get(position).getContent());
		
		return convertView;
	}
	
	public class ViewHolder{
		TextView tv_user_custom_content;
		TextView tv_comment_custom;
		ImageView iv_comment_custom;
	}
	
	
}
