package com.daldevia.ui.mapnavigation;

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase;
import org.osmdroid.util.MapTileIndex;

/**
 * Google's road map tiles as served from google.cn, in 256px tiles for zoom 0 to 19.
 */
public class GoogleChinaTileSource extends OnlineTileSourceBase {

    private static final String[] BASE_URLS = {
            "http://mt0.google.cn", "http://mt1.google.cn", "http://mt2.google.cn", "http://mt3.google.cn"
    };

    public GoogleChinaTileSource() {
        super("GoogleChina", 0, 19, 256, ".png", BASE_URLS);
    }

    @Override
    public String getTileURLString(long pMapTileIndex) {
        // getBaseUrl picks one of the hosts at random, spreading the requests.
        return getBaseUrl() + "/vt/lyrs=m&hl=zh-CN&gl=cn&x=" + MapTileIndex.getX(pMapTileIndex)
                + "&y=" + MapTileIndex.getY(pMapTileIndex) + "&z=" + MapTileIndex.getZoom(pMapTileIndex);
    }
}
