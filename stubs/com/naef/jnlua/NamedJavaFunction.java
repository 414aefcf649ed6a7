// Stand-in for JNLua (not served).
package com.naef.jnlua;

public interface NamedJavaFunction {
    String getName();

    int invoke(LuaState L);
}
