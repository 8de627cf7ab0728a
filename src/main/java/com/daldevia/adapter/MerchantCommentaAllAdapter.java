/*
 * Shows merchant comments in the same layout as MerchantCommentAdapter, but on top of
 * BaseRecyclerAdapter, whose methods carry an isItem flag and whose item count comes from
 * getAdapterItemCount. getViewHolder wraps a given view in a holder that looks up no child views.
 * onCreateViewHolder inflates the comment layout and builds a holder with all views resolved. Each
 * bind installs new nested adapters for the image grid and the reply list. setData replaces the
 * list and redraws.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.MerchantComment;
import com.daldevia.widget.CircleImageView;
import com.daldevia.widget.CommentGridView;
import com.daldevia.widget.FullListView;
import com.daldevia.widget.refreshview.recyclerview.BaseRecyclerAdapter;

import java.util.ArrayList;

public class MerchantCommentaAllAdapter extends BaseRecyclerAdapter<MerchantCommentaAllAdapter.ViewHolder> {
	
	private ArrayList<MerchantComment.MerchantCommentDesc> mDatas;  
	private LayoutInflater mInflater;  
	private Activity mContext; 
	
	public MerchantCommentaAllAdapter(Activity activity, ArrayList<MerchantComment.MerchantCommentDesc> datas) {  
        mInflater = LayoutInflater.from(activity);  
        mDatas = datas;
        mContext = activity;
    }
    
	@Override
	public ViewHolder getViewHolder(View view) {
		// Passing false leaves every view field of this holder null; only holders from
		// onCreateViewHolder have the views that onBindViewHolder writes to.
		return new ViewHolder(view,false);
	}
	
    @Override  
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType,boolean isItem) {  
    	// The true flag makes the holder resolve every child view that binding uses.
    	ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.merchant_comment_item, parent, false),true);  
       return viewHolder;  
    }  
  
    @Override  
    public void onBindViewHolder(final ViewHolder holder, int position,boolean isItem) {  
    	MerchantComment.MerchantCommentDesc merchantCommentDesc = mDatas.get(position);
    	
    	holder.tv_user_comment_content.setText(merchantCommentDesc.getContent());
    	holder.tv_user_comment_time.setText(merchantCommentDesc.getCommenttime());
    	holder.tv_user_name.setText(merchantCommentDesc.getNickname());
    	Glide.with(mContext).load(merchantCommentDesc.getHeadimgurl()).into(holder.civ_comment_head);
    	
    	ArrayList<String> imglist = merchantCommentDesc.getImglist();
    	// Both branches install a new adapter, so a recycled row always drops the previous
    	// comment's images; a null or empty list is passed to the nested adapter as it is. The
    	// reply list below is handled the same way.
    	if (imglist != null && imglist.size() > 0) {
			MerchantCommentImageAdapter merchantCommentImageAdapter = new MerchantCommentImageAdapter(imglist, mContext);
			holder.cgv_merchant_comment.setAdapter(merchantCommentImageAdapter);
		} else {
			MerchantCommentImageAdapter merchantCommentImageAdapter = new MerchantCommentImageAdapter(imglist, mContext);
			holder.cgv_merchant_comment.setAdapter(merchantCommentImageAdapter);
		}
    	ArrayList<MerchantComment.Reply> replylist = merchantCommentDesc.getReplylist();
    	if (replylist != null && replylist.size() > 0) {
    		MerchantCommentCustomAdapter merchantCommentCustomAdapter = new MerchantCommentCustomAdapter(replylist, mContext);
        	holder.lv_merchant_comment_custom.setAdapter(merchantCommentCustomAdapter);
		} else {
			MerchantCommentCustomAdapter merchantCommentCustomAdapter = new MerchantCommentCustomAdapter(replylist, mContext);
			holder.lv_merchant_comment_custom.setAdapter(merchantCommentCustomAdapter);
		}
    	
    	
        // The listener is read at bind time, and the reported position is read when the click
        // happens.
        if (mOnItemClickLitener != null) {
        	
        	holder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int pos = holder.getLayoutPosition();
	                 mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
        }  
        
    }  
  
 
    @Override
	public int getAdapterItemCount() {
		return mDatas.size();
	}
    

    /**
     * Replaces the list reference without copying it, then redraws every row.
     */
    public void setData(ArrayList<MerchantComment.MerchantCommentDesc> datas){
		this.mDatas = datas;
		notifyDataSetChanged();
	}
 
    public class ViewHolder extends RecyclerView.ViewHolder {  
    	CircleImageView civ_comment_head;
		TextView tv_user_comment_content;
		TextView tv_user_name;
		TextView tv_user_comment_time;
		CommentGridView cgv_merchant_comment;
		/**
		 * FullListView is used here for replies, where MerchantCommentAdapter uses a plain
		 * ListView.
		 */
		FullListView lv_merchant_comment_custom;
        public ViewHolder(View itemView, boolean isitem) {  
            super(itemView);  
            // When isitem is false, every field stays null.
            if (isitem) {
            	civ_comment_head = (CircleImageView) itemView.findViewById(R.id.civ_comment_head);
                tv_user_comment_content = (TextView) itemView.findViewById(R.id.tv_user_comment_content);
                tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
                tv_user_comment_time = (TextView) itemView.findViewById(R.id.tv_user_comment_time);
                cgv_merchant_comment = (CommentGridView) itemView.findViewById(R.id.cgv_merchant_comment);
                lv_merchant_comment_custom = (FullListView) itemView.findViewById(R.id.lv_merchant_comment_custom);
			}
        }
    }
    
    public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}
	
	private OnItemClickLitener mOnItemClickLitener;

	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
}
