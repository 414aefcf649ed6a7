/*
 * Exposes a Lua-callable "setUserAttributes" function that converts its first argument, which must
 * be a table, into a Java Map through the LuaState converter and passes it to Leanplum as user
 * attributes.
 */
package com.calvotia.leanplum;

import android.app.Application;
import android.util.Log;

import com.leanplum.Leanplum;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.Map;

public class UserAttributesLeanplumPluginFunction implements NamedJavaFunction
{
	private Application mApplication = null;

	public UserAttributesLeanplumPluginFunction(Application app)
	{
		mApplication = app;
		Log.d("Corona", "leanplum created");
	}

	@Override
	public String getName()
	{
		return "setUserAttributes";
	}

	@Override
	public int invoke(LuaState L)
	{
		try
		{
			int optionsTableIndex = 1;
			L.checkType(optionsTableIndex, LuaType.TABLE);

			Map<String, Object> userAttributes = L.getConverter().convertLuaValue(L, optionsTableIndex, Map.class);
			Leanplum.setUserAttributes(userAttributes);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		// Returning zero pushes no results back to Lua, and errors, including a non-table
		// argument, are only printed.
		return 0;
	}
}
