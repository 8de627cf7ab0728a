package com.daldevia.app;

import com.daldevia.DaldeviaApplication;
import com.daldevia.data.db.DatabaseHelper;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The application class: DaldeviaApplication plus the app-wide state the screens share.
 */
public class NyApplication extends DaldeviaApplication {
    private static NyApplication instance;
    private Properties props;
    private IWXAPI wxapi;
    private boolean updateOrder;
    private DatabaseHelper mOpenHelper;

    public static NyApplication getIntstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
    }

    /**
     * Page keys ("shop/detail.html") mapped to activity class names, from assets/mapping.properties.
     */
    public Properties getProps() {
        if (props == null) {
            props = new Properties();
            try (InputStream in = getAssets().open("mapping.properties")) {
                props.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return props;
    }

    public synchronized DatabaseHelper getmOpenHelper() {
        if (mOpenHelper == null) {
            mOpenHelper = new DatabaseHelper(this);
        }
        return mOpenHelper;
    }

    public IWXAPI getWxapi() {
        if (wxapi == null) {
            wxapi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        }
        return wxapi;
    }

    /**
     * Set when an order changed elsewhere, so the order lists reload when they come back.
     */
    public boolean isUpdateOrder() {
        return updateOrder;
    }

    public void setUpdateOrder(boolean updateOrder) {
        this.updateOrder = updateOrder;
    }
}
