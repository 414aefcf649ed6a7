/*
 * Links tests to the Lua state of whichever runtime loaded most recently. The constructor must run
 * before an activity resumes, so that onLoaded is called for it; after that, run executes chunks
 * in that state.
 */
package com.calvotia.beach;

import static org.robolectric.Shadows.shadowOf;

import com.ansca.corona.CoronaEnvironment;
import com.ansca.corona.CoronaRuntime;
import com.ansca.corona.CoronaRuntimeListener;
import com.naef.jnlua.LuaState;

import org.robolectric.RuntimeEnvironment;

/** The game: grants INTERNET as an install would and runs its main Lua text in each runtime. */
class Game implements CoronaRuntimeListener {
    private final String main;
    /**
     * Null until a runtime loads, so run fails if called before then.
     */
    LuaState L;

    Game(String main) {
        this.main = main;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        CoronaEnvironment.addRuntimeListener(this);
    }

    /**
     * Loads the chunk under the name main.lua, with the leading "=" meaning the name is used as-is
     * in Lua messages. It calls the chunk keeping one result: strings and numbers come back as
     * text, while any other result, or none, gives null.
     */
    String run(String lua) {
        L.load(lua, "=main.lua");
        L.call(0, 1);
        String result = L.toString(-1);
        L.pop(1);
        return result;
    }

    @Override public void onLoaded(CoronaRuntime runtime) {
        L = runtime.getLuaState();
        run(main);
    }

    @Override public void onStarted(CoronaRuntime runtime) {}

    @Override public void onSuspended(CoronaRuntime runtime) {}

    @Override public void onResumed(CoronaRuntime runtime) {}

    @Override public void onExiting(CoronaRuntime runtime) {}
}
