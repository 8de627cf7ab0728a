/*
 * Asks the user to confirm a delete in a full-screen, untitled dialog. Cancel dismisses it;
 * confirm passes the confirm TextView to the registered initOnClickListener and leaves the dialog
 * open, so closing it afterwards is up to the caller or a later touch. onCreate sets the content
 * view before initView and initListener, because both look up and wire views inside it. Touches
 * that no view consumes dismiss the dialog.
 */
package com.daldevia.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevia.R;

public class DeleteDialog extends Dialog {

	Activity activity;
	TextView tv_exist_cancle;
	TextView tv_exist_confirm;
	RelativeLayout rl_delete_dialog_title;
	View localView;
	/**
	 * Must be set through setOnClickListener before confirm is tapped, since the callback is
	 * called without a null check.
	 */
	initOnClickListener onClickListener;

	public interface initOnClickListener {
		public void onDeleteClickListener(View view);
	}

	/**
	 * Dialog has no click listener of its own; this stores the delete callback used by the confirm
	 * button.
	 */
	public void setOnClickListener(initOnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public DeleteDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.popup_window_bg);
		localView = activity.getLayoutInflater().inflate(R.layout.delete_dialog, null);
		setContentView(localView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Dialog.findViewById searches the installed content view, so this has to follow
		// setContentView.
		initView();
		// Runs after initView, because the listeners are attached to the fields it fills.
		initListener();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		dismiss();
		return super.onTouchEvent(event);
	}

	public void initListener() {

		rl_delete_dialog_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show();
			}

		});

		tv_exist_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		tv_exist_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show();
				// Passes the confirm view itself, so one listener can tell which control fired.
				onClickListener.onDeleteClickListener(tv_exist_confirm);
			}
		});
	}

	private void initView() {
		tv_exist_cancle = (TextView) findViewById(R.id.tv_exist_cancle);
		tv_exist_confirm = (TextView) findViewById(R.id.tv_exist_confirm);
		rl_delete_dialog_title = (RelativeLayout) findViewById(R.id.rl_delete_dialog_title);
	}

}
