/*
 * Asks the user whether to switch city, showing the given content text over a transparent,
 * full-screen window. Confirming passes the stored cityid and cityCode to
 * MainActivity.onRefreshAllFragmentData and then dismisses; cancelling only dismisses. Unlike the
 * other dialogs here, touches on the backdrop do not dismiss it directly.
 */
package com.daldevia.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.ui.main.MainActivity;

public class CityChangeDialog extends Dialog {
	private MainActivity activity;
	private View localView;
	private String cityCode;
	private String cityid;
	private String content;
	private TextView tv_change;
	private TextView tv_cancel;
	private TextView tv_city_change_content;
	/**
	 * The ids and content are only stored here and are read later, when onCreate and the click
	 * handlers run.
	 */
	public CityChangeDialog(MainActivity activity,String content,String cityid,String cityCode) {
		super(activity);
		this.activity = activity;
		this.content = content;
		this.cityid = cityid;
		this.cityCode=cityCode;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		localView = activity.getLayoutInflater().inflate(R.layout.dialog_city_change, null);
		setContentView(localView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		initView();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only delegates to Dialog, so the user has to choose one of the two buttons.
		return super.onTouchEvent(event);
	}
	private void initView() {
		tv_change = (TextView) localView.findViewById(R.id.tv_change);
		tv_cancel = (TextView) localView.findViewById(R.id.tv_cancel);
		tv_city_change_content = (TextView) localView.findViewById(R.id.tv_city_change_content);
		tv_city_change_content.setText(content); 
		tv_change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The refresh is requested before dismiss, while the activity reference is still
				// in use; cityid goes first, then cityCode, matching the constructor's order.
				activity.onRefreshAllFragmentData(cityid,cityCode);
				
				dismiss();
			}
		});
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
