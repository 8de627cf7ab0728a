/*
 * Lets the user pick where a new head image comes from, using a full-screen, untitled dialog with
 * two option rows and a close area. Each option row calls its own initOnClickListener method,
 * passing the tapped view, and leaves the dialog open; the close frame and any touch no view
 * consumes dismiss it. The context must be an AccountManageActivity because onCreate casts it to
 * inflate the layout, and initView must run before initListener so the views it wires exist.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevia.R;
import com.daldevia.ui.accountmanage.AccountManageActivity;

public class UploadHeadDialog extends Dialog{
	Context context;
	View localView;
	TextView tv_upload_head_title;
	private FrameLayout pw_upload_head_delete;
	private LinearLayout pw_upload_head_local;
	private LinearLayout pw_upload_head_common;
	private initOnClickListener listener;
	/**
	 * Each option has its own callback, so the caller never has to tell the rows apart by id.
	 */
	public interface initOnClickListener{
		void onUploadHeadCommonClickListener(View view);
		void onUploadHeadLocalClickListener(View view);
	}
	/**
	 * Needs a listener before either option is tapped, since both callbacks are called without a
	 * null check.
	 */
	public void setListener(initOnClickListener listener) {
		this.listener = listener;
	}
	public UploadHeadDialog(Context context) {
		super(context);
		this.context = context;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.popup_window_bg);
		localView = ((AccountManageActivity)context).getLayoutInflater().inflate(R.layout.pw_upload_head, null);
		setContentView(localView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// Dialog.findViewById searches the installed content view, so lookups happen only after
		// setContentView.
		initView();
		initListener();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		dismiss();
		return super.onTouchEvent(event);
	}

	public void initListener() {

		tv_upload_head_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calls show() on a dialog that is already showing, so the touch lands on the
				// title and not on onTouchEvent's dismiss.
				show();
			}

		});
		
		pw_upload_head_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		pw_upload_head_common.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show();
				// The row view is passed through so the listener can use it, for example to anchor
				// follow-up UI.
				listener.onUploadHeadCommonClickListener(pw_upload_head_common);
			}
		});
		
		pw_upload_head_local.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show();
				// Like the common option, this leaves the dialog open, so dismissing it is up to
				// the listener.
				listener.onUploadHeadLocalClickListener(pw_upload_head_local);
			}
		});
		
	}

	private void initView() {
		tv_upload_head_title = (TextView) findViewById(R.id.tv_upload_head_title);
		
		pw_upload_head_delete = (FrameLayout) findViewById(R.id.pw_upload_head_delete);
		pw_upload_head_common = (LinearLayout) findViewById(R.id.pw_upload_head_common);
		pw_upload_head_local = (LinearLayout) findViewById(R.id.pw_upload_head_local);
	}
}
