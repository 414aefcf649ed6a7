// Stand-in for Leanplum's Application (its SDK is an AAR).
package com.leanplum;

import android.app.Application;

public class LeanplumApplication extends Application {
}
