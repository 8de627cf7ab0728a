/*
 * Shows a full-screen, untitled dialog holding one image that Glide loads from the given URL. The
 * context must be an OrderShowActivity, because onCreate casts it to inflate the layout; the view
 * is only filled once the dialog is first shown. Any touch that no view consumes dismisses it.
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

import com.bumptech.glide.Glide;
import com.daldevia.R;
import com.daldevia.ui.ordershow.OrderShowActivity;

public class NySecretaryDialog extends Dialog{
	View localView;
	Context context;
	String url;
	ImageView iv_ny_secretary;
	public NySecretaryDialog(Context context, String url) {
		super(context);
		this.context = context;
		this.url = url;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
		// A context of any other type makes this cast throw a ClassCastException.
		localView = ((OrderShowActivity)context).getLayoutInflater().inflate(R.layout.dialog_ny_secretary, null);
		setContentView(localView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		initView();

	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Dismisses before delegating, so a tap anywhere on the unconsumed area closes the image.
		dismiss();
		return super.onTouchEvent(event);
	}
	
	private void initView() {
		iv_ny_secretary = (ImageView) localView.findViewById(R.id.iv_ny_secretary);
		Glide.with(context).load(url).into(iv_ny_secretary);
	}
}
