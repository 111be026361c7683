/* Stand-in for Agora RTC (io.agora.rtc:full-sdk): its native voice engine cannot load on the JVM and its voice server
   cannot be reached. Only what the app's RTCManager uses. */
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}
