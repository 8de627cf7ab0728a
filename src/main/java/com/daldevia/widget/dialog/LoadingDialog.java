/*
 * Shows a full-screen, untitled loading dialog whose caption can be set through setTitleTip. The
 * layout is inflated in the constructor rather than in onCreate, so the caption can be changed
 * before the dialog is first shown; touches are passed to Dialog without dismissing.
 */
package com.daldevia.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.daldevia.R;

public class LoadingDialog extends Dialog {

	/**
	 * The context this dialog was constructed with.
	 */
	private Context mContext;
	private View         localView;

	public LoadingDialog(Context context) {
		super(context);
		mContext = context;
		// Inflating here means localView exists before onCreate, so setTitleTip can be called
		// before show().
		localView=LayoutInflater.from(mContext).inflate(R.layout.layout_loading_dialog,null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.popup_window_bg);
		setContentView(localView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
	}
	
	public void setTitleTip(String content) {
		// Looks the caption up on each call, so it only relies on the view inflated in the
		// constructor.
		TextView tvTitle=(TextView) localView.findViewById(R.id.tv_title_loading_dialog);
		tvTitle.setText(content);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
}
