// Stand-in for JNLua (not served): a Lua table to a Map of String, Double and Boolean values.
package com.naef.jnlua;

import java.util.HashMap;
import java.util.Map;

import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;

public class Converter {
    @SuppressWarnings("unchecked")
    public <T> T convertLuaValue(LuaState L, int index, Class<T> formalType) {
        Map<String, Object> map = new HashMap<String, Object>();
        LuaValue table = L.value(index).checktable(), key = LuaValue.NIL;
        for (Varargs entry; !(key = (entry = table.next(key)).arg1()).isnil(); ) {
            LuaValue v = entry.arg(2);
            map.put(key.tojstring(), v.isboolean() ? v.toboolean() : v.type() == LuaValue.TNUMBER ? v.todouble() : (Object) v.tojstring());
        }
        return (T) map;
    }
}
