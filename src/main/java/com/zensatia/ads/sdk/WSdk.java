/*
 * Holds the SDK's process-wide static state: application context, publisher ID, init state,
 * location tracking flag and a cached advertising identifier. init stores the context and starts
 * an identifier lookup. getADID reads the Google advertising ID on a background thread and, if
 * none is usable, falls back to the app set ID before calling back. resume requires init and
 * refreshes location through the tracker that enableLocation creates.
 */
package com.zensatia.ads.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zensatia.ads.sdk.common.Callback;
import com.zensatia.ads.sdk.common.GooglePlayHelper;
import com.zensatia.ads.sdk.common.LocationTracker;
import com.zensatia.ads.sdk.common.util.ObjectUtil;

public class WSdk {

    private static Context s_context;
    private static boolean s_locationEnabled;
    private static LocationTracker s_ltracker;
    private static String s_adId;

    private static boolean s_isVideoAutoPlayInWebView;

    public static void enableLocation(boolean enable) {
        // Repeated calls with the same value return early. Disabling only clears the flag; an
        // existing tracker is kept.
        if(s_locationEnabled == enable) return;

        s_locationEnabled = enable;
        if (enable) {
            if(s_ltracker == null) {
                // Built from the context stored by init, and only the first time location is
                // enabled.
                s_ltracker = new LocationTracker(s_context);
            } else {
                s_ltracker.update(true);
            }
        }
    }

    public static String getAdId() { return s_adId; }


    public static void getADID(Context context, final Callback<String> callback) {
        // A cached non-empty ID is returned at once with SUCCESS; exceptions thrown by the
        // callback, including a null callback, are swallowed.
        if(ObjectUtil.isNotEmpty(s_adId)) {
            try {
                callback.onResult(s_adId, WErrorCode.SUCCESS);
            } catch(Exception e){}
            return;
        }

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String id = GooglePlayHelper.fetchAdvertisingInfoSync(context).advertisingId;
                    // An empty ID, or one equal (ignoring case) to the constant compared here,
                    // clears the cache so the app set fallback runs.
                    if(!TextUtils.isEmpty(id) && !id.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                        s_adId = id;
                    } else {
                        s_adId = null;
                    }
                } catch (Exception e) {
                }
                return null;
            }

            private void notifyResult(String value) {
                WErrorCode err = WErrorCode.SUCCESS;
                try {
                    // An empty value is reported as UNKNOWN_ERROR, otherwise SUCCESS; any
                    // exception while calling back, such as the null callback passed by init, is
                    // ignored.
                    if(TextUtils.isEmpty(value)) err = WErrorCode.UNKNOWN_ERROR;
                    callback.onResult(value, err);
                } catch(Exception e){}
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if(!ObjectUtil.isEmpty(s_adId)) {
                    notifyResult(s_adId);
                    return;
                }
                // Fall back to the app set ID when no advertising ID is available
                try {
                    // The app set ID result is cached in s_adId, so later getADID calls return it
                    // directly.
                    Task<AppSetIdInfo> task = AppSet.getClient(context.getApplicationContext()).getAppSetIdInfo();
                    task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
                        @Override public void onSuccess(AppSetIdInfo appSetIdInfo) {
                            s_adId = appSetIdInfo.getId();
                            notifyResult(s_adId);
                        }
                    });
                    task.addOnFailureListener(new OnFailureListener() {
                        @Override public void onFailure(@NonNull Exception e) {
                            notifyResult(s_adId);
                        }
                    });
                } catch (Throwable e) {
                    // When the AppSet client cannot be reached, the callback still fires once with
                    // the empty cached value, which notifyResult reports as UNKNOWN_ERROR.
                    notifyResult(s_adId);
                }
            }
        }.execute();
    }


    public enum State {
        INITNIAL,
        INITIALIZED,
    }

    private static String s_publisherId;
    private static State m_state = State.INITNIAL;


    public static void init(Context context,  String publisherId) {
        // Only the first call has effect; no shown code returns the state to INITNIAL.
        if(m_state != State.INITNIAL) return;

        s_context = context.getApplicationContext();
        s_publisherId = publisherId;
        m_state = State.INITIALIZED;

        // Starts caching the identifier in the background; null means no one is notified.
        getADID(context, null);
    }

    public static boolean isActive() { return m_state == State.INITIALIZED; }

    public static void pause(Context context) {
        if(m_state == State.INITNIAL) {
            throw new IllegalStateException("SDK is not initialized!");
        }
    }

    public static void resume(Context context) {
        if(m_state == State.INITNIAL) {
            throw new IllegalStateException("SDK is not initialized!");
        }
        // Passes false, unlike enableLocation, which passes true when re-enabling an existing
        // tracker.
        tryUpdateLocation();
    }

    public static boolean isLocationEnabled() {
        return s_locationEnabled;
    }

    private static void tryUpdateLocation() {
        if(s_ltracker != null) {
            s_ltracker.update(false);
        }
    }

    public static boolean isVideoAutoPlayInWebView() {
        return s_isVideoAutoPlayInWebView;
    }
    public static void setVideoAutoPlayInWebView(boolean enable) {
        s_isVideoAutoPlayInWebView = enable;
    }

    public static boolean canCollectPersonalInformation() {
        return false;
    }

}
