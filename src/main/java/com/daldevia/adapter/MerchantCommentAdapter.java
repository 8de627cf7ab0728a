/*
 * Shows merchant comments in a RecyclerView, with one layout per comment: the text, the time, the
 * nickname, an avatar loaded by Glide, a grid of attached images and a list of replies. Each bind
 * builds new MerchantCommentImageAdapter and MerchantCommentCustomAdapter instances from that
 * comment's image and reply lists. When a list is null or empty, the nested view gets a null
 * adapter instead. An optional listener receives the layout position of a tapped row.
 */
package com.daldevia.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.MerchantComment;
import com.daldevia.widget.CircleImageView;
import com.daldevia.widget.CommentGridView;

import java.util.ArrayList;

public class MerchantCommentAdapter extends RecyclerView.Adapter<MerchantCommentAdapter.ViewHolder> {
	
	private ArrayList<MerchantComment.MerchantCommentDesc> mDatas;  
	private LayoutInflater mInflater;  
	/**
	 * An Activity rather than a plain Context is kept because Glide.with and both nested adapters
	 * take it, and the image adapter starts the photo preview from it.
	 */
	private Activity mContext; 
	
	public MerchantCommentAdapter(Activity activity, ArrayList<MerchantComment.MerchantCommentDesc> datas) {  
        mInflater = LayoutInflater.from(activity);  
        mDatas = datas;
        mContext = activity;
    }
    
    @Override  
    public MerchantCommentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  
       // All rows use the same layout, so viewType is ignored.
       MerchantCommentAdapter.ViewHolder viewHolder = new MerchantCommentAdapter.ViewHolder(mInflater.inflate(R.layout.merchant_comment_item, parent, false));  
       return viewHolder;  
    }  
  
    @Override  
    public void onBindViewHolder(final MerchantCommentAdapter.ViewHolder holder, int position) {  
    	MerchantComment.MerchantCommentDesc merchantCommentDesc = mDatas.get(position);
    	holder.tv_user_comment_content.setText(merchantCommentDesc.getContent());
    	holder.tv_user_comment_time.setText(merchantCommentDesc.getCommenttime());
    	holder.tv_user_name.setText(merchantCommentDesc.getNickname());
    	// Glide scoped to the Activity ties the load to its lifecycle, and into() on a recycled
    	// view replaces any earlier request still pending for that view.
    	Glide.with(mContext).load(merchantCommentDesc.getHeadimgurl()).into(holder.civ_comment_head);
    	
    	ArrayList<String> imglist = merchantCommentDesc.getImglist();
    	// Setting a null adapter when there are no images clears the grid, so a recycled row does
    	// not keep the images of its previous comment; the reply list below follows the same rule.
    	if (imglist != null && imglist.size() > 0) {
			MerchantCommentImageAdapter merchantCommentImageAdapter = new MerchantCommentImageAdapter(imglist, mContext);
			holder.cgv_merchant_comment.setAdapter(merchantCommentImageAdapter);
		} else {
			holder.cgv_merchant_comment.setAdapter(null);
		}
    	ArrayList<MerchantComment.Reply> replylist = merchantCommentDesc.getReplylist();
    	if (replylist != null && replylist.size() > 0) {
    		MerchantCommentCustomAdapter merchantCommentCustomAdapter = new MerchantCommentCustomAdapter(replylist, mContext);
        	holder.lv_merchant_comment_custom.setAdapter(merchantCommentCustomAdapter);
		} else {
			holder.lv_merchant_comment_custom.setAdapter(null);
		}
    	
    	
        // The listener is checked at bind time, so rows bound before it was set get no click
        // handler.
        if (mOnItemClickLitener != null) {
        	
        	holder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position is read at click time, so it reflects moves made after this
					// bind.
					int pos = holder.getLayoutPosition();
	                 mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
        }  
        
    }  
  
    @Override  
    public long getItemId(int position) {  
        return 0;  
    }  
  
    @Override  
    public int getItemCount() {  
        return mDatas.size();  
    }  
 
    public class ViewHolder extends RecyclerView.ViewHolder {  
    	CircleImageView civ_comment_head;
		TextView tv_user_comment_content;
		TextView tv_user_name;
		TextView tv_user_comment_time;
		CommentGridView cgv_merchant_comment;
		ListView lv_merchant_comment_custom;
        public ViewHolder(View itemView) {  
            super(itemView);  
            civ_comment_head = (CircleImageView) itemView.findViewById(R.id.civ_comment_head);
            tv_user_comment_content = (TextView) itemView.findViewById(R.id.tv_user_comment_content);
            tv_user_name = (TextView) itemView.findViewById(R.id.tv_user_name);
            tv_user_comment_time = (TextView) itemView.findViewById(R.id.tv_user_comment_time);
            cgv_merchant_comment = (CommentGridView) itemView.findViewById(R.id.cgv_merchant_comment);
            lv_merchant_comment_custom = (ListView) itemView.findViewById(R.id.lv_merchant_comment_custom);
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
