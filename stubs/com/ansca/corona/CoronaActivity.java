// Stand-in for the Corona engine: loads a runtime on the first resume and tells the listeners.
package com.ansca.corona;

import android.app.Activity;
import android.os.Bundle;

public class CoronaActivity extends Activity {
    private CoronaRuntime runtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoronaEnvironment.activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (runtime == null) {
            runtime = new CoronaRuntime();
            for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) listener.onLoaded(runtime);
            for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) listener.onStarted(runtime);
        } else {
            for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) listener.onResumed(runtime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) listener.onSuspended(runtime);
    }

    @Override
    protected void onDestroy() {
        for (CoronaRuntimeListener listener : CoronaEnvironment.listeners) listener.onExiting(runtime);
        super.onDestroy();
    }
}
