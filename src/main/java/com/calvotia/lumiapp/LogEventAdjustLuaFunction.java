/*
 * Exposes a Lua-callable "logEvent" function that reads eventToken from a table argument with its
 * own lookup helper and reports an Adjust event with that token.
 */
package com.calvotia.lumiapp;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class LogEventAdjustLuaFunction implements NamedJavaFunction
{
	@Override
	public String getName()
	{
		return "logEvent";
	}

	@Override
	public int invoke(LuaState L)
	{
		try
		{
			int optionsTableIndex = 1;
			L.checkType(optionsTableIndex, LuaType.TABLE);

			String eventToken = getLuaTableEntryValueFrom(L, optionsTableIndex, "eventToken");
			
			AdjustEvent event = new AdjustEvent(eventToken);
			Adjust.trackEvent(event);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return 0;
	}

	/**
	 * Pushes the field onto the Lua stack and turns it into a string by its type; for example, the
	 * number 5 becomes "5.0" through Double.toString, and other types give their type's display
	 * text. The final pop leaves the stack as it was on entry.
	 */
	private String getLuaTableEntryValueFrom(LuaState L, int tableIndex, String fieldName)
	{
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

		if (value == null)
		{
			value = LuaType.NIL.displayText();
		}

		L.pop(1);

		return value;
	}
}
