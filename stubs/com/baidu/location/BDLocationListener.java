// Stand-in for the Baidu location SDK's BDLocationListener: where LocationClient delivers fixes.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
