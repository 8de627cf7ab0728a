/*
 * Lists refund reasons in a ListView through RefundReasonAdapter and reports the tapped reason to
 * an initOnClickListener. The context must be a RefundReasonActivity, since it is cast both to
 * inflate the layout and to build the adapter. Picking a row does not close the dialog; touches
 * that no view consumes do.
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.daldevia.R;
import com.daldevia.adapter.RefundReasonAdapter;
import com.daldevia.ui.refund.refundreason.RefundReasonActivity;

import java.util.List;

public class RefundReasonDialog extends Dialog {
	Context context;
	View localView;
	private ListView lv_pw_refund_reason;
	private initOnClickListener listener;
	RefundReasonAdapter reasonAdapter;
	/**
	 * The same list feeds the adapter and the click lookup, so a row position maps straight to its
	 * entry.
	 */
	List<String> reasonsData;

	public interface initOnClickListener {
		/**
		 * Receives the reason string of the tapped row.
		 */
		void setOnItemClick(String title);
	}

	public void setListener(initOnClickListener listener) {
		this.listener = listener;
	}

	public RefundReasonDialog(Context context, List<String> reasonsData) {
		super(context);
		this.context = context;
		this.reasonsData = reasonsData;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.color.common_transparent);
		localView = ((RefundReasonActivity) context).getLayoutInflater().inflate(R.layout.pw_refund_reason, null);
		setContentView(localView);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		initView();
		// Follows initView because the item listener is attached to the ListView it finds.
		initListener();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		dismiss();
		return super.onTouchEvent(event);
	}

	public void initListener() {

		lv_pw_refund_reason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// For reasonsData ["A", "B"], tapping the second row gives position 1 and hands
				// "B" to the listener, which must already be set.
				listener.setOnItemClick(reasonsData.get(position).toString());
			}
		});
	}

	private void initView() {
		lv_pw_refund_reason = (ListView) findViewById(R.id.lv_pw_refund_reason);
		// Builds the adapter from the same reasonsData that is indexed on click.
		reasonAdapter = new RefundReasonAdapter(reasonsData, (RefundReasonActivity) context);
		lv_pw_refund_reason.setAdapter(reasonAdapter);
	}

}
