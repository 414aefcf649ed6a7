// Stand-in for Leanplum's activity helper: logs each resume.
package com.leanplum;

import android.app.Activity;
import android.util.Log;

public class LeanplumActivityHelper {
    private final Activity activity;

    public LeanplumActivityHelper(Activity activity) {
        this.activity = activity;
    }

    public void onResume() {
        Log.i("Leanplum", "onResume " + activity.getClass().getName());
    }
}
