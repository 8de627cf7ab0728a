/*
 * Turns a numeric result code from the server into a success flag plus user feedback. Only code 0
 * returns true. Other listed codes either show a short toast of a string resource or, for 604,
 * clear the stored login and open the login screen. The remaining listed codes and any unlisted
 * code return false with no feedback.
 */
package com.daldevia.util;

import android.app.Activity;

import com.daldevia.R;

public class CheckCode {
    public static boolean isCheckCode(Activity activity, int code) {
        // All messages are looked up from resources on every call, before the switch, whatever the
        // code.
        String missing_parameter = activity.getResources().getString(R.string.missing_parameter);
        String type_mismatch = activity.getResources().getString(R.string.type_mismatch);
        String not_found_page = activity.getResources().getString(R.string.not_found_page);
        String unfulfilled_method = activity.getResources().getString(R.string.unfulfilled_method);
        String no_merchant = activity.getResources().getString(R.string.no_merchant);
        String not_support_pay_url = activity.getResources().getString(R.string.not_support_pay_url);
        String uname_or_pwd_error = activity.getResources().getString(R.string.uname_or_pwd_error);
        String not_found_user = activity.getResources().getString(R.string.not_found_user);
        String old_password_error = activity.getResources().getString(R.string.old_password_error);
        String not_login = activity.getResources().getString(R.string.not_login);
        String not_paid_order = activity.getResources().getString(R.string.not_paid_order);
        String refunded_order = activity.getResources().getString(R.string.refunded_order);
        String not_found_order = activity.getResources().getString(R.string.not_found_order);
        String not_found_bespeak = activity.getResources().getString(R.string.not_found_bespeak);
        String no_message = activity.getResources().getString(R.string.no_message);
        String unkown_error = activity.getResources().getString(R.string.unkown_error);
        // Codes 1051 and 1061 use these literal texts instead of resources.
        String load_failed = "登录失败";
        String reloadTio = "请重新登录";
        // Stays false for every code but 0.
        boolean is = false;
        switch (code) {
            case 0:
                is = true;
                break;
            // Empty cases like this one return false silently, the same as codes not listed.
            case 401:
                break;
            case 402:
                ToastUtil.showShort(type_mismatch);
                break;
            case 404:
                break;
            case 405:
                ToastUtil.showShort(unfulfilled_method);
                break;
            case 500:
                ToastUtil.showShort(unkown_error);
                break;
            case 501:
                ToastUtil.showShort(no_merchant);
                break;
            case 502:
                ToastUtil.showShort(not_support_pay_url);
                break;
            case 601:
                // Example: isCheckCode(activity, 601) toasts uname_or_pwd_error and returns false;
                // ToastUtil drops any toast still pending.
                ToastUtil.showShort(uname_or_pwd_error);
                break;
            case 602:
                ToastUtil.showShort(not_found_user);
                break;
            case 603:
                ToastUtil.showShort(old_password_error);
                break;
            case 604:
                // The Activity is passed as a Context, so FinshLogin adds no new-task flag, and
                // the calling screen is not finished here.
                CheckLoginStatus.FinshLogin(activity);
                break;
            case 605:
                break;
            case 606:
                break;
            case 607:
                break;
            case 608:
                break;
            case 701:
                ToastUtil.showShort(not_paid_order);
                break;
            case 702:
                ToastUtil.showShort(refunded_order);
                break;
            case 703:
                ToastUtil.showShort(not_found_order);
                break;
            case 704:
                ToastUtil.showShort(not_found_bespeak);
                break;
            case 705:
                break;
            case 801:
                ToastUtil.showShort(no_message);
                break;
            case 901:
                break;
            case 1051:
                ToastUtil.showShort(load_failed);
                break;
            case 1061:
                ToastUtil.showShort(reloadTio);
                break;
        }
        return is;
    }
}
