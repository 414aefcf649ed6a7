/*
 * Lua function named getAdvertisingId. It asks Adjust's Util for the device's Play advertising id,
 * using the Application given at construction, and pushes that id as its one result.
 */
package com.calvotia.lumiapp;

import android.app.Application;

import com.adjust.sdk.Util;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.NamedJavaFunction;

public class GetAdjustAdvertisingIdLuaFunction implements NamedJavaFunction
{
	private Application mApplication = null;

	public GetAdjustAdvertisingIdLuaFunction(Application app)
	{
		mApplication = app;
	}

	@Override
	public String getName()
	{
		return "getAdvertisingId";
	}

	@Override
	public int invoke(LuaState L)
	{
		// One string result, or none (nil in Lua) where the device has no id.
		String advertisingId = Util.getPlayAdId(mApplication);
		if (advertisingId == null)
		{
			return 0;
		}

		L.pushString(advertisingId);
		return 1;
	}
}
