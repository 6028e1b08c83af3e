// Stand-in for the Zensatia ad SDK (com.zensatia.ads.sdk; WSdk and WErrorCode are in the sources), which is
// not served: called members only; every load answers WErrorCode.NO_FILL on the main looper.
package com.zensatia.ads.sdk.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/** Keeps the device's last known location, when the app may read it. */
public class LocationTracker {
    private final Context context;
    private Location location;

    public LocationTracker(Context context) {
        this.context = context;
        update(true);
    }

    public void update(boolean force) {
        if (!force && location != null) return;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    public Location getLocation() {
        return location;
    }
}
