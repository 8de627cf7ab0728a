// Stand-in for Umeng update: what an update check found (the newer version, its notes, its file).
package com.umeng.update;

public class UpdateResponse {

    public boolean hasUpdate;
    public String version;
    public String updateLog;
    public String path;
}
