// Stand-in for the Leanplum SDK: logs what it is given.
package com.leanplum;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Leanplum {
    public static void track(String event, Map<String, ?> params) {
        Log.i("Leanplum", "track " + event + " " + new TreeMap<String, Object>(params));
    }

    public static void setUserAttributes(Map<String, ?> userAttributes) {
        Log.i("Leanplum", "setUserAttributes " + new TreeMap<String, Object>(userAttributes));
    }
}
