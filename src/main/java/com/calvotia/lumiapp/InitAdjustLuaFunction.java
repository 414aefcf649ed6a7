/*
 * Exposes a Lua-callable "init" function that reads appToken and sandbox from a table argument,
 * picks the Adjust environment, and starts the Adjust SDK with verbose logging, using the stored
 * Application as context.
 */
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

			String appToken = LumiUtils.getLuaTableEntryValueFrom(L, optionsTableIndex, "appToken");
			String sandbox = LumiUtils.getLuaTableEntryValueFrom(L, optionsTableIndex, "sandbox");

			// Production is the default, and only the exact string "true" switches to sandbox; a
			// null sandbox value also falls through to production.
			String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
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
}
