/*
 * Styles a label's text by wrapping the string in a SpannableString, marking fixed character
 * ranges with color and absolute-size spans, then setting it on the given TextView; each method
 * styles a fixed-length prefix apart from the rest.
 */
package com.daldevia.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.daldevia.app.NyApplication;

public class UiUtil {

	
	/**
	 * Needs info of at least 5 characters, since setSpan throws when a range runs past the text;
	 * for "Total12.50" indices 0-2 get the first color, 3-9 the second, and 4-9 the size 18, so
	 * index 3 keeps the view's size.
	 */
	public static void changeConsumeSpan(TextView tv_order_info, String info) {
		SpannableString spanString = new SpannableString(info);
		ForegroundColorSpan fontLower = new ForegroundColorSpan(Color.parseColor("#B5B5B6"));
		spanString.setSpan(fontLower,0,3,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		ForegroundColorSpan fontBig = new ForegroundColorSpan(Color.parseColor("#DC0928"));
		AbsoluteSizeSpan sp = new AbsoluteSizeSpan(DensityUtil.sp2px(NyApplication.getIntstance(), 18));
		// enlarges the character at index 4
		AbsoluteSizeSpan sb = new AbsoluteSizeSpan(DensityUtil.sp2px(NyApplication.getIntstance(), 18));
		spanString.setSpan(fontBig, 3,info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spanString.setSpan(sb, 4,5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spanString.setSpan(sp, 5,info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		tv_order_info.setText(spanString);
	}
	
	
	/**
	 * Needs at least 4 characters: indices 0-3 take the first color, and everything from index 4
	 * on takes the second color at size 18.
	 */
	public static void changeFeedBack(TextView tv_keep, String info) {
			SpannableString spanString = new SpannableString(info);
			ForegroundColorSpan fontLower = new ForegroundColorSpan(Color.parseColor("#595757"));
			spanString.setSpan(fontLower,0,4,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			ForegroundColorSpan fontBig = new ForegroundColorSpan(Color.parseColor("#DC0928"));
			AbsoluteSizeSpan sb = new AbsoluteSizeSpan(DensityUtil.sp2px(NyApplication.getIntstance(), 18));
			spanString.setSpan(fontBig, 4,info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spanString.setSpan(sb, 4,info.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			tv_keep.setText(spanString);
	}

}
