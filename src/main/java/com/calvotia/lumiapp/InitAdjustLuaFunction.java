package com.calvotia.lumiapp;

import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

public class InitAdjustLuaFunction implements NamedJavaFunction
{
	private Application mApplication = null;

	public InitAdjustLuaFunction(Application app)
	{
		mApplication = app;
	}

	@Override
	public String getName()
	{
		return "init";
	}

	@Override
	public int invoke(LuaState L)
	{
		try
		{
			int optionsTableIndex = 1;
			L.checkType(optionsTableIndex, LuaType.TABLE);

			String appToken = getLuaTableEntryValueFrom(L, optionsTableIndex, "appToken");
			String sandbox = getLuaTableEntryValueFrom(L, optionsTableIndex, "sandbox");

			String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
			// Only the exact string "true" picks sandbox. A Lua boolean true also arrives as
			// "true"; a missing field or "1" means production.
			if("true".equals(sandbox))
			{
				environment = AdjustConfig.ENVIRONMENT_SANDBOX;
			}

			AdjustConfig config = new AdjustConfig(mApplication, appToken, environment);
			config.setLogLevel(LogLevel.VERBOSE);
			Adjust.onCreate(config);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return 0;
	}

	/**
	 * Stringifies a field. Numbers go through Double, so 3 becomes "3.0"; other types and missing
	 * fields yield the type's display name.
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

		// Pops the value getField pushed, leaving the stack as it was.
		L.pop(1);

		return value;
	}
}
