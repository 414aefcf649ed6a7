/*
 * Exposes a Lua-callable "track" function that reads an options table from the first Lua argument
 * and builds an event map from its activity, level and duration entries. It then sets Leanplum
 * user attributes from the whole table and tracks the event under the table's action. Any failure,
 * including a non-table argument, is printed and swallowed, and the function returns no Lua
 * values.
 */
package com.calvotia.leanplum;

import android.app.Application;
import android.util.Log;

import com.leanplum.Leanplum;
import com.calvotia.lumiapp.LumiUtils;
import com.naef.jnlua.LuaState;
import com.naef.jnlua.LuaType;
import com.naef.jnlua.NamedJavaFunction;

import java.util.HashMap;
import java.util.Map;

public class TrackLeanplumPluginFunction implements NamedJavaFunction
{
	private Application mApplication = null;

	public TrackLeanplumPluginFunction(Application app)
	{
		mApplication = app;
		Log.d("Corona", "leanplum created");
	}

	@Override
	public String getName()
	{
		return "track";
	}

	@Override
	public int invoke(LuaState L)
	{
		try
		{
			int optionsTableIndex = 1;
			L.checkType(optionsTableIndex, LuaType.TABLE);

			LumiUtils.getLuaTableEntryValueFrom(L, optionsTableIndex, "appId");
			LumiUtils.getLuaTableEntryValueFrom(L, optionsTableIndex, "developmentKey");
			LumiUtils.getLuaTableEntryValueFrom(L, optionsTableIndex, "productionKey");
			String action = LumiUtils.getLuaTableEntryValueFrom(L, optionsTableIndex, "action");

			Map<String, Object> values = new HashMap<String, Object>();
			// Each key is put with whatever string the lookup returns, so all three keys are in
			// the map.
			addToDictionary(L, optionsTableIndex, values, "activity");
			addToDictionary(L, optionsTableIndex, values, "level");
			addToDictionary(L, optionsTableIndex, values, "duration");

			// The entire options table, not only attribute fields, is converted to a Map and sent
			// as user attributes.
			Map<String, Object> userAttributes = L.getConverter().convertLuaValue(L, optionsTableIndex, Map.class);
			Leanplum.setUserAttributes(userAttributes);

			Leanplum.track(action, values);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		return 0;
	}

	private void addToDictionary(LuaState L, int optionsTableIndex, Map<String, Object> values, String key)
	{
		String val = LumiUtils.getLuaTableEntryValueFrom(L, optionsTableIndex, key);
		values.put(key, val);
	}
}
