// Stand-in for JNLua (not served): the Lua types, as LuaJ names them.
package com.naef.jnlua;

public enum LuaType {
    NIL, BOOLEAN, NUMBER, STRING, TABLE, FUNCTION, USERDATA, THREAD;

    public String displayText() {
        return name().toLowerCase();
    }
}
