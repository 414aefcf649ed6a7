/*
 * Registers native Adjust and Leanplum functions with the Corona Lua runtime when it loads, and
 * passes runtime suspend and resume on to Adjust. At creation, the application installs a runtime
 * listener. When the runtime loads, the listener exposes two Lua tables, androidAdjustPlugin and
 * leanplumPluginAndroid. It then gives the current CalvoTiaActivity's launch value to Lua as a
 * global and calls that activity's helper onResume.
 */
package com.calvotia.beach;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.leanplum.LeanplumApplication;
import com.calvotia.leanplum.TrackLeanplumPluginFunction;
import com.calvotia.leanplum.UserAttributesLeanplumPluginFunction;
import com.calvotia.lumiapp.GetAdjustAdvertisingIdLuaFunction;
import com.calvotia.lumiapp.InitAdjustLuaFunction;
import com.calvotia.lumiapp.LogEventAdjustLuaFunction;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class CoronaApplication extends LeanplumApplication {
    @Override
    public void onCreate() {
        CoronaEnvironment.addRuntimeListener(new CoronaRuntimeEventHandler());
    }

    private class CoronaRuntimeEventHandler implements CoronaRuntimeListener {
        @Override
        public void onLoaded(CoronaRuntime runtime) {
            LuaState L = runtime.getLuaState();
            NamedJavaFunction[] androidAdjustPluginFunctions = new NamedJavaFunction[] {
                new GetAdjustAdvertisingIdLuaFunction(CoronaApplication.this),
                new InitAdjustLuaFunction(CoronaApplication.this),
                new LogEventAdjustLuaFunction()
            };
            // register builds the named Lua table from these functions and leaves it on the stack,
            // and pop(1) discards it, so each registration leaves the Lua stack as it found it.
            L.register("androidAdjustPlugin", androidAdjustPluginFunctions);
            L.pop(1);

            NamedJavaFunction[] leanplumPluginAndroidFunctions = new NamedJavaFunction[] {
                new TrackLeanplumPluginFunction(CoronaApplication.this),
                new UserAttributesLeanplumPluginFunction(CoronaApplication.this)
            };
            L.register("leanplumPluginAndroid", leanplumPluginAndroidFunctions);
            L.pop(1);

            // Any activity that is not a CalvoTiaActivity throws ClassCastException here, while
            // null passes the cast and is handled below.
            CalvoTiaActivity activity = (CalvoTiaActivity) CoronaEnvironment.getCoronaActivity();
            if (activity == null) {
                Log.e("Corona", "null activity");
                return;
            }

            // The global is set only for a non-null value; otherwise globalLaunchActivity stays
            // unset and Lua reads it as nil.
            if (activity.launchActivity != null) {
                L.pushString(activity.launchActivity);
                L.setGlobal("globalLaunchActivity");
            }

            // This runs only after both plugin tables and the global are in place.
            activity.getHelper().onResume();
        }

        @Override
        public void onStarted(CoronaRuntime runtime) { 
        }

        @Override
        public void onSuspended(CoronaRuntime runtime) { 
            // Runtime suspend and resume are mirrored into Adjust's pause and resume calls.
            Adjust.onPause();
        }

        @Override
        public void onResumed(CoronaRuntime runtime) { 
            Adjust.onResume();
        }

        @Override
        public void onExiting(CoronaRuntime runtime) { 
        }
    }
}
