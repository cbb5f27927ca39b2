// Stand-in for the Airbiquity head-unit link's receiver (that code can't be had here).
// SearchActivity registers it with an empty IntentFilter and nothing in the tree says what it handles, so onReceive does nothing.
package com.quavirel.airbiquity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HapBindReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
