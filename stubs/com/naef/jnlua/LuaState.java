// Stand-in for JNLua (not served): a Lua stack whose Lua work LuaJ does.
package com.naef.jnlua;

import java.util.ArrayList;
import java.util.List;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.VarArgFunction;
import org.luaj.vm2.lib.jse.JsePlatform;

public class LuaState {
    private final Globals globals = JsePlatform.standardGlobals();
    private List<LuaValue> stack = new ArrayList<LuaValue>();

    LuaValue value(int index) {
        int i = index > 0 ? index - 1 : stack.size() + index;
        return i >= 0 && i < stack.size() ? stack.get(i) : LuaValue.NIL;
    }

    public void register(String moduleName, NamedJavaFunction[] functions) {
        LuaTable module = new LuaTable();
        for (final NamedJavaFunction function : functions) {
            module.set(function.getName(), new VarArgFunction() {
                @Override
                public Varargs invoke(Varargs args) {
                    List<LuaValue> caller = stack;
                    stack = new ArrayList<LuaValue>();
                    for (int i = 1; i <= args.narg(); i++) stack.add(args.arg(i));
                    try {
                        return results(function.invoke(LuaState.this));
                    } finally {
                        stack = caller;
                    }
                }
            });
        }
        globals.set(moduleName, module);
        stack.add(module);
    }

    private Varargs results(int count) {
        Varargs results = LuaValue.varargsOf(stack.subList(stack.size() - count, stack.size()).toArray(new LuaValue[count]));
        pop(count);
        return results;
    }

    public void pop(int count) {
        stack.subList(stack.size() - count, stack.size()).clear();
    }

    public void pushString(String s) {
        stack.add(LuaValue.valueOf(s));
    }

    public void setGlobal(String name) {
        globals.set(name, results(1).arg1());
    }

    public void checkType(int index, LuaType type) {
        if (type(index) != type) {
            // Throws a plain RuntimeException, unlike JNLua, where failed argument checks raise
            // LuaRuntimeException.
            throw new RuntimeException("bad argument #" + index + " (" + type.displayText() + " expected, got " + type(index).displayText() + ")");
        }
    }

    public void getField(int index, String key) {
        stack.add(value(index).get(key));
    }

    public LuaType type(int index) {
        return LuaType.valueOf(value(index).typename().toUpperCase());
    }

    public String toString(int index) {
        return value(index).isstring() ? value(index).tojstring() : null;
    }

    public boolean toBoolean(int index) {
        return value(index).toboolean();
    }

    public double toNumber(int index) {
        return value(index).todouble();
    }

    public Converter getConverter() {
        return new Converter();
    }

    public void load(String chunk, String chunkName) {
        stack.add(globals.load(chunk, chunkName));
    }

    public void call(int argCount, int returnCount) {
        Varargs args = results(argCount), results = results(1).arg1().invoke(args);
        // Pushes exactly returnCount results, padding with nil. A negative count, such as JNLua's
        // MULTRET, pushes nothing here rather than every result.
        for (int i = 1; i <= returnCount; i++) stack.add(results.arg(i));
    }
}
