/*
 * Shows a full-screen, untitled dialog with an AskWayCard's title, local name, local address and
 * an image that Glide loads from the card's URL. The constructor only stores the context and card;
 * the layout is inflated and filled in onCreate, which runs when the dialog is first shown. The
 * context must be a MerchantInfromationActivity because onCreate casts it to inflate the layout,
 * and askWayCard.data must be set by then. Any touch that reaches the dialog's own onTouchEvent
 * closes it.
 */
package com.daldevia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.data.bean.AskWayCard;
import com.daldevia.ui.merchantinformation.MerchantInfromationActivity;

public class AskCardDialog extends Dialog {
	Context context;
	View localView;
	AskWayCard askWayCard;
	private ImageView iv_ask_way;
	private TextView tv_ask_way_title;
	private TextView tv_ask_way_local_name;
	private TextView tv_ask_way_local_address;

	/**
	 * The card is read in initView rather than here, so it can still be changed before the first
	 * show().
	 */
	public AskCardDialog(Context context, AskWayCard askWayCard) {
		super(context);
		this.context = context;
		this.askWayCard = askWayCard;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
		// The cast fails with a ClassCastException if the dialog was built with any other context.
		localView = ((MerchantInfromationActivity) context).getLayoutInflater().inflate(R.layout.dialog_ask_way_card,
				null);
		setContentView(localView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Must run after setContentView, because initView looks up its views inside localView.
		initView();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Touches that no child view consumes end up here, so tapping the empty area of the
		// full-screen window closes the card.
		dismiss();
		return super.onTouchEvent(event);
	}

	private void initView() {
		tv_ask_way_local_address = (TextView) localView.findViewById(R.id.tv_ask_way_local_address);
		tv_ask_way_local_address.setText(askWayCard.data.getMchlocaladdress());
		tv_ask_way_local_name = (TextView) localView.findViewById(R.id.tv_ask_way_local_name);
		tv_ask_way_local_name.setText(askWayCard.data.getMchlocalname());
		tv_ask_way_title = (TextView) localView.findViewById(R.id.tv_ask_way_title);
		tv_ask_way_title.setText(askWayCard.data.getTitle());
		iv_ask_way = (ImageView) localView.findViewById(R.id.iv_ask_way);
		// Glide loads the image asynchronously, bound to the lifecycle of the given context, so
		// the picture can appear after the text.
		Glide.with(context).load(askWayCard.data.getUrl()).into(iv_ask_way);

	}
}
