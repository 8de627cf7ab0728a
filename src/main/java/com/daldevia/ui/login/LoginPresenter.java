/*
 * Drives login for a View. Each request method hands the Model an anonymous OnLoadListener whose
 * success path parses the response JSON into a bean with GsonTools and passes it to the matching
 * View method. Every failure is logged and then ends in loginView.LoginFailed(). The presenter
 * creates its own LoginModel in the constructor and keeps the View until onDestroy clears it.
 */
package com.daldevia.ui.login;

import android.util.Log;

import com.daldevia.api.OnLoadListener;
import com.daldevia.data.bean.NormalLogin;
import com.daldevia.data.bean.WxLoginData;
import com.daldevia.util.GsonTools;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter implements LoginContract.Presenter {
    public LoginContract.Model loginModel;
    public LoginContract.View loginView;

    public LoginPresenter(LoginContract.View loginView) {
        this.loginView = loginView;
        this.loginModel = new LoginModel();
    }

    @Override
    public void start() {
        loginView.initTitleBar();
    }

    @Override
    public void normalLogin(String mobile,String password) {
        Map<String,String> params=new HashMap<>();
        // The account argument is sent under the key mobile and the password under password, the
        // field names the login request carries.
        params.put("mobile",mobile);
        params.put("password",password);
        loginModel.NormalLofin(new OnLoadListener() {
            // Completion needs no action, because the success and failure callbacks each finish
            // the flow on their own.
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
                NormalLogin normalLogin=GsonTools.changeGsonToBean(t, NormalLogin.class);
                loginView.normalLogin(normalLogin);
            }

            @Override
            public void onLoadFailed(String errMsg) {
            	 Log.e("xxx", "errMsg:" + errMsg);
                loginView.LoginFailed();

            }
        }, params);
    }



	@Override
	public void wxLogin(HashMap<String, String> params) {
		  loginModel.WxLogin(new OnLoadListener() {
	            @Override
	            public void onLoadCompleted() {

	            }

	            @Override
	            public void onLoadSucessed(String t) {
	            	 Log.e("xxx", "wxLogin");
	                NormalLogin normalLogin=GsonTools.changeGsonToBean(t, NormalLogin.class);
	                // This response is parsed into the same NormalLogin bean as the password login
	                // but is delivered to the View's WxLogin method instead.
	                loginView.WxLogin(normalLogin);
	            }

	            @Override
	            public void onLoadFailed(String errMsg) {
	            	 Log.e("xxx", "errMsg:" + errMsg);
	                loginView.LoginFailed();

	            }
	        }, params);
		
	}



	@Override
	public void WxLoginData(HashMap<String, String> params) {
		loginModel.WxLoginData(new OnLoadListener() {
            @Override
            public void onLoadCompleted() {

            }

            @Override
            public void onLoadSucessed(String t) {
            	 Log.e("xxx", "WxLoginData");
            	 WxLoginData wxLoginData=GsonTools.changeGsonToBean(t, WxLoginData.class);
                loginView.WxLoginData(wxLoginData);
            }

            @Override
            public void onLoadFailed(String errMsg) {
            	 Log.e("xxx", "errMsg:" + errMsg);
                loginView.LoginFailed();

            }
        }, params);
		
	}



	/**
	 * Releases the View reference so the presenter no longer holds the screen after it is
	 * destroyed.
	 */
	@Override
    public void onDestroy() {
        if (loginView!=null){
            loginView=null;
        }
    }
}
