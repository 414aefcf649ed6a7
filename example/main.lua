print("globalLaunchActivity", globalLaunchActivity)
androidAdjustPlugin.init{appToken = "abcdefghijkl", sandbox = true}
androidAdjustPlugin.logEvent{eventToken = "abc123"}
print("advertising id", androidAdjustPlugin.getAdvertisingId())
leanplumPluginAndroid.track{action = "play", activity = "beach", level = 3, duration = 42}
leanplumPluginAndroid.setUserAttributes{name = "Tia", coins = 10, vip = false}
