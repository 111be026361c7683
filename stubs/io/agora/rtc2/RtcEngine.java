/* Stand-in for Agora RTC (io.agora.rtc:full-sdk): a voice server cannot be had here, so this engine joins a channel
   locally (onJoinChannelSuccess), hears nobody (volume indications report 0) and leaves on request. */
package io.agora.rtc2;

public class RtcEngine {
    private static RtcEngine instance;

    private final RtcEngineConfig config;
    private String channel;
    private boolean volumeIndication;

    private RtcEngine(RtcEngineConfig config) {
        this.config = config;
    }

    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        if (config == null || config.mContext == null) {
            throw new Exception("RtcEngineConfig without a context");
        }
        instance = new RtcEngine(config);
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.leaveChannel();
        }
        instance = null;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndication = interval > 0;
        return 0;
    }

    public int joinChannel(String token, String channelId, String optionalInfo, int optionalUid) {
        if (channelId == null || channelId.isEmpty()) {
            return -2;
        }
        channel = channelId;
        IRtcEngineEventHandler handler = config.mEventHandler;
        if (handler != null) {
            // The join is reported synchronously, on the caller's thread, before joinChannel
            // returns 0. The real Agora engine returns first and delivers onJoinChannelSuccess
            // later, on its own callback thread.
            handler.onJoinChannelSuccess(channelId, optionalUid, 0);
            if (volumeIndication) {
                // The local user (uid 0) is heard at volume 0: nothing is recorded or played.
                IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
                // The volume is reported once, at join, rather than every interval milliseconds
                // for as long as the channel is held, as the real engine does.
                handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, 0);
            }
        }
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        if (config.mEventHandler != null) {
            // onLeaveChannel also runs synchronously inside leaveChannel here, whereas the real
            // engine reports it later through its callback thread.
            config.mEventHandler.onLeaveChannel();
        }
        return 0;
    }
}
