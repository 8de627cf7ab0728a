// Stand-in for Umeng update: gets the outcome of UmengUpdateAgent.update.
package com.umeng.update;

public interface UmengUpdateListener {

    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
