/*
 * Reads one named field of a Lua table on the stack and returns it as Java text, whatever its Lua
 * type, leaving the stack as it found it.
 */
package com.calvotia.lumiapp;

import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;

public class LumiUtils
{
	/**
	 * Stringifies a field. Numbers go through Double, so 3 becomes "3.0"; other types and missing
	 * fields yield the type's display name.
	 */
	public static String getLuaTableEntryValueFrom(LuaState L, int tableIndex, String fieldName)
	{
		// Pushes table[fieldName], so from here index -1 is the field. A missing field pushes nil,
		// which falls to the default case and yields "nil".
		L.getField(tableIndex, fieldName);
		LuaType fieldType = L.type(-1);
		String value = null;

		switch (fieldType)
		{
			case STRING:
				value = L.toString(-1);
				break;

			case BOOLEAN:
				value = Boolean.toString(L.toBoolean(-1));
				break;

			case NUMBER:
				value = Double.toString(L.toNumber(-1));
				break;

			default:
				value = fieldType.displayText();
				break;
		}

		// Keeps the result non-null for callers even if a conversion above gave null.
		if (value == null)
		{
			value = LuaType.NIL.displayText();
		}

		// Pops the value getField pushed, leaving the stack as it was.
		L.pop(1);

		return value;
	}
}
