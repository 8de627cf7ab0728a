// Stand-in for the Baidu location SDK: the listener a location client reports its fixes to.
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
