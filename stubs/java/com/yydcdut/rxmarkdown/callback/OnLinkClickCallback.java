// Stand-in for RxMarkdown: told when a link in rendered markdown is tapped.
package com.yydcdut.rxmarkdown.callback;

import android.view.View;

public interface OnLinkClickCallback {

    void onLinkClicked(View view, String link);
}
