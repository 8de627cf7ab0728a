/*
 * Renders merchant cards in a RecyclerView, choosing one of three row layouts from each item's
 * type: 1 gift, 2 discount and 3 cash. getItemViewType reads the type from the data item.
 * onCreateViewHolder inflates the matching layout into its holder, and onBindViewHolder casts the
 * holder back by that same type and fills its views from the item. setData swaps the list and
 * redraws every row. An optional listener, set through setOnItemClickLitener, is told the layout
 * position of a tapped row.
 */
package com.daldevia.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.data.bean.MerchantCards;

import java.util.ArrayList;

public class MerchantCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Stored as given by the constructor or setData, with no copy, so later edits to this list
	 * show only after a notify call; it must be non-null because getItemCount calls size() on it.
	 */
	private ArrayList<MerchantCards.MerchantCardsDesc> mDatas;  
	private LayoutInflater mInflater;  
	Context mContext; 
	
	public MerchantCardAdapter(Context context, ArrayList<MerchantCards.MerchantCardsDesc> datats) {  
        mInflater = LayoutInflater.from(context);  
        mDatas = datats;
        mContext = context;
    }  
	/**
	 * Replaces the list reference and redraws all rows, since any row may now hold a different
	 * item or type.
	 */
	public void setData(ArrayList<MerchantCards.MerchantCardsDesc> data){
		mDatas = data;
		notifyDataSetChanged();
	}
    @Override  
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {  
    	// holder is set only for types 1, 2 and 3, so every item must carry one of these types to
    	// get a row.
    	RecyclerView.ViewHolder holder = null;
       if (viewType == 1) {
           holder = new GiftCardViewHolder(mInflater.inflate(R.layout.merchant_card_gift_item, parent, false));  
       } else if (viewType == 2) {
    	   DiscountCardViewHolder discountCardviewHolder = new DiscountCardViewHolder(mInflater.inflate(R.layout.merchant_card_discount_item, parent, false));
    	   holder = discountCardviewHolder;
       } else if (viewType == 3) {
    	   CashCardViewHolder cashCardviewHolder = new CashCardViewHolder(mInflater.inflate(R.layout.merchant_card_cash_item, parent, false));  
   	       holder = cashCardviewHolder;
       }
       
       return holder;  
    }  
  
    @Override  
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {  
    	// getItemViewType reads the type of this same item, which is the type that chose the
    	// layout in onCreateViewHolder, so each cast below matches the inflated holder.
    	MerchantCards.MerchantCardsDesc merchantCardsDesc = mDatas.get(position);
    	switch (getItemViewType(position)) {
    		case 1:
    			// Holders are recycled, so all three status panels are hidden first and at most
    			// one is shown again; otherwise a panel from the row's previous item could stay
    			// visible.
    			GiftCardViewHolder giftHolder = (GiftCardViewHolder) holder;
    			// Status 1 shows the receive panel, 3 the use panel and 4 the already-used panel.
    			// Any other status shows no panel.
    			giftHolder.rl_gift_receive.setVisibility(View.GONE);
    			giftHolder.rl_gift_use.setVisibility(View.GONE);
    			giftHolder.rl_gift_already_use.setVisibility(View.GONE);
    			switch (merchantCardsDesc.getStatus()) {
					case 1:
						giftHolder.rl_gift_receive.setVisibility(View.VISIBLE);
						break;
					case 3:{
						giftHolder.rl_gift_use.setVisibility(View.VISIBLE);
						break;
					}
					case 4:{
						giftHolder.rl_gift_already_use.setVisibility(View.VISIBLE);
						break;
					}
					default:
						break;
				}
    			giftHolder.tv_merchant_card_title.setText(merchantCardsDesc.getTitle());
    			giftHolder.tv_merchant_card_intro.setText(merchantCardsDesc.getIntro());
    			// With no price, the price view is cleared.
    			// toPlainString() prints a value such as 1E+2 as "¥100", never in exponent form.
    			if (merchantCardsDesc.getPrice() != null) {
	        	    // The "¥" sign is prepended to the plain number, so a price of 100 shows as
	        	    // "¥100".
	        	    giftHolder.tv_merchant_cash_card_price.setText("¥" + merchantCardsDesc.getPrice().toPlainString());
	        	} else {
	        	    giftHolder.tv_merchant_cash_card_price.setText("");
	        	}
    			// Each bind ORs the strike-through bit into the oprice paint flags; once set,
    			// repeating it changes nothing. For example, an oprice of 120 is drawn as a
    			// crossed-out "¥120".
    			giftHolder.tv_merchant_cash_card_oprice.getPaint().setFlags(giftHolder.tv_merchant_cash_card_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	        	if (merchantCardsDesc.getOprice() != null) {
	        		giftHolder.tv_merchant_cash_card_oprice.setText("¥" + merchantCardsDesc.getOprice().toPlainString());
	        	} else {
	        		giftHolder.tv_merchant_cash_card_oprice.setText("");
	        	}
    			break;
    		case 2:
    			// Discount rows reset and pick their status panel by the same rules as gift rows,
    			// but show no prices.
    			DiscountCardViewHolder discountHolder = (DiscountCardViewHolder) holder;
    			discountHolder.rl_gift_receive.setVisibility(View.GONE);
    			discountHolder.rl_gift_use.setVisibility(View.GONE);
    			discountHolder.rl_gift_already_use.setVisibility(View.GONE);
    			switch (merchantCardsDesc.getStatus()) {
				case 1:
					discountHolder.rl_gift_receive.setVisibility(View.VISIBLE);
					break;
				case 3:{
					discountHolder.rl_gift_use.setVisibility(View.VISIBLE);
					break;
				}
				case 4:{
					discountHolder.rl_gift_already_use.setVisibility(View.VISIBLE);
					break;
				}
				default:
					break;
				}
    			discountHolder.tv_merchant_card_title.setText(merchantCardsDesc.getTitle());
    			discountHolder.tv_merchant_card_intro.setText(merchantCardsDesc.getIntro());
    			// Visibility is set on both paths because a recycled row may have shown or hidden
    			// the date for its previous item; when a date is present, it is shown after the
    			// fixed prefix.
    			if (merchantCardsDesc.getExpireDate() == null) {
    				discountHolder.tv_merchant_gift_card_expiredate.setVisibility(View.GONE);
    			} else {
    				discountHolder.tv_merchant_gift_card_expiredate.setVisibility(View.VISIBLE);
    				discountHolder.tv_merchant_gift_card_expiredate.setText("截止：" + merchantCardsDesc.getExpireDate());
				}
    			break;
    		case 3:
    			// Cash rows have no status panels; they show the title, the intro and both prices,
    			// formatted as in the gift case.
    			CashCardViewHolder cashHolder = (CashCardViewHolder) holder;
    			cashHolder.tv_merchant_card_title.setText(merchantCardsDesc.getTitle());
    			cashHolder.tv_merchant_card_intro.setText(merchantCardsDesc.getIntro());
    			if (merchantCardsDesc.getPrice() != null) {
    				cashHolder.tv_merchant_cash_card_price.setText("¥" + merchantCardsDesc.getPrice().toPlainString());
    			} else {
    				cashHolder.tv_merchant_cash_card_price.setText("");
    			}
    			cashHolder.tv_merchant_cash_card_oprice.getPaint().setFlags(cashHolder.tv_merchant_cash_card_oprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	        	if (merchantCardsDesc.getOprice() != null) {
	        		cashHolder.tv_merchant_cash_card_oprice.setText("¥" + merchantCardsDesc.getOprice().toPlainString());
	        	} else {
	        		cashHolder.tv_merchant_cash_card_oprice.setText("");
	        	}
    			break;
    		// An unknown type binds nothing, because onCreateViewHolder made no holder for it.
    		default:
    			break;
    	}
    	
        // The listener field is read at bind time, so a listener set later reaches only rows bound
        // after it is set.
        if (mOnItemClickLitener != null) {
        	
        	holder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The position is read when the click happens, not captured at bind time, so
					// the reported index follows any moves made since the row was bound.
					int pos = holder.getLayoutPosition();
	                 mOnItemClickLitener.onItemClick(holder.itemView, pos);
				}
			});
        }  
        
    }  
    @Override  
    public int getItemViewType(int position) {  
    	// The item's own type field is the view-type key, and its values 1 to 3 are the keys
    	// matched in onCreateViewHolder and onBindViewHolder.
    	return mDatas.get(position).getType();
    }  
  
    @Override  
    public int getItemCount() {  
        return mDatas.size();  
    }  
 
    /**
     * Each holder looks up its child views once, when it is created, so binding only sets their
     * values.
     */
    public class CashCardViewHolder extends RecyclerView.ViewHolder {  
    	TextView tv_merchant_card_title;
    	TextView tv_merchant_card_intro;
    	TextView tv_merchant_cash_card_oprice;
    	TextView tv_merchant_cash_card_price;
        public CashCardViewHolder(View itemView) {  
            super(itemView);  
            
            tv_merchant_card_title = ((TextView)itemView.findViewById(R.id.tv_merchant_card_title));
            tv_merchant_card_intro = ((TextView)itemView.findViewById(R.id.tv_merchant_card_intro));
            tv_merchant_cash_card_oprice = ((TextView)itemView.findViewById(R.id.tv_merchant_cash_card_oprice));
            tv_merchant_cash_card_price = ((TextView)itemView.findViewById(R.id.tv_merchant_cash_card_price));
        }
    }
    
    public class GiftCardViewHolder extends RecyclerView.ViewHolder {  
    	TextView tv_merchant_card_title;
    	TextView tv_merchant_card_intro;
    	TextView tv_merchant_cash_card_oprice;
    	TextView tv_merchant_cash_card_price;
    	RelativeLayout rl_gift_receive;
		RelativeLayout rl_gift_use;
		RelativeLayout rl_gift_already_use;
        public GiftCardViewHolder(View itemView) {  
            super(itemView);  
            
            tv_merchant_card_title = ((TextView)itemView.findViewById(R.id.tv_merchant_card_title));
            tv_merchant_card_intro = ((TextView)itemView.findViewById(R.id.tv_merchant_card_intro));
            tv_merchant_cash_card_oprice = ((TextView)itemView.findViewById(R.id.tv_merchant_cash_card_oprice));
            tv_merchant_cash_card_price = ((TextView)itemView.findViewById(R.id.tv_merchant_cash_card_price));
            rl_gift_receive = (RelativeLayout) itemView.findViewById(R.id.rl_gift_receive);
    		rl_gift_use = (RelativeLayout) itemView.findViewById(R.id.rl_gift_use);
    		rl_gift_already_use = (RelativeLayout) itemView.findViewById(R.id.rl_gift_already_use);
        }
    }
    
    public class DiscountCardViewHolder extends RecyclerView.ViewHolder {  
    	TextView tv_merchant_card_title;
    	TextView tv_merchant_card_intro;
    	TextView tv_merchant_gift_card_expiredate;
    	RelativeLayout rl_gift_receive;
		RelativeLayout rl_gift_use;
		RelativeLayout rl_gift_already_use;
        public DiscountCardViewHolder(View itemView) {  
            super(itemView);  
            
            tv_merchant_card_title = ((TextView)itemView.findViewById(R.id.tv_merchant_card_title));
            tv_merchant_card_intro = ((TextView)itemView.findViewById(R.id.tv_merchant_card_intro));
            tv_merchant_gift_card_expiredate = ((TextView)itemView.findViewById(R.id.tv_merchant_gift_card_expiredate));
            rl_gift_receive = (RelativeLayout) itemView.findViewById(R.id.rl_gift_receive);
    		rl_gift_use = (RelativeLayout) itemView.findViewById(R.id.rl_gift_use);
    		rl_gift_already_use = (RelativeLayout) itemView.findViewById(R.id.rl_gift_already_use);
        }
    }
    
    /**
     * Callback for row taps; it gets the row's view and its layout position.
     */
    public interface OnItemClickLitener {
		void onItemClick(View view, int position);
	}
	
	private OnItemClickLitener mOnItemClickLitener;

	
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
}
