// Stand-in for the device's Play services, which Adjust reads: the id is the secure setting "advertising_id".
package com.google.android.gms.ads.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Info info = new Info();
        info.id = Settings.Secure.getString(resolver, "advertising_id");
        if (info.id == null) {
            info.id = UUID.randomUUID().toString();
            Settings.Secure.putString(resolver, "advertising_id", info.id);
        }
        return info;
    }

    public static final class Info {
        private String id;

        public String getId() {
            return id;
        }

        /**
         * Always false here, whereas Play services reports whether the user has limited ad
         * tracking.
         */
        public boolean isLimitAdTrackingEnabled() {
            return false;
        }
    }
}
