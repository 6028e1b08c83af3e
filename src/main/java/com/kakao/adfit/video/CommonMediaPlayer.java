package com.kakao.adfit.video;

import compat.platform.AudioFocusHelper;
import compat.AudioFocusSupport;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;
import android.view.SurfaceHolder;

import androidx.core.graphics.p_2;

import com.kakao.adfit.report.ErrorReporter;
import com.kakao.adfit.util.Logger;
import com.kakao.adfit.util.PathUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * MediaPlayer의 공통 부분을 처리하기 위한 프록시 클래스.
 */
public class CommonMediaPlayer extends MediaPlayer implements AudioManager.OnAudioFocusChangeListener {

    private AudioManager audioManager;
    private boolean audioFocusEnabled = false;
    private AudioFocusRequest audioFocusRequest;
    private boolean audioFocusGranted = false;
    private int duration;

    private String dataSourcePath;

    public enum PlaybackState {
        IDLE,
        ERROR,
        INITIALIZED,
        PREPARING,
        PREPARED,
        STARTED,
        PAUSED,
        STOPPED,
        PLAYBACK_COMPLETED,
        END;
    }

    private PlaybackState state;
    private boolean muted = true;

    /**
     * MediaPayer의 여러 이벤트를 리스너로 추출한 인터페이스
     */
    public interface PlaybackListener {
        /**
         * onCompletion
         */
        void onCompletion();

        void onStarted();

        void onMuteChanged(boolean mute);

        /**
         * onInfo
         * @param startsVideoRendering MEDIA_INFO_VIDEO_RENDERING_START (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) 이면 true
         */
        void onRenderingStart(boolean startsVideoRendering);
        void onPaused();
        void onError();
    }

    List<PlaybackListener> listeners = new ArrayList<PlaybackListener>();
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Logger.debug("onErrorListener : " + what + ", " + extra);
            if (what == -38 && extra == 0) {
                // ignore
                return true;
            }
            state = PlaybackState.ERROR;
            cleanUp();
            return true;
        }
    };

    private MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                Logger.debug("onInfo : MEDIA_INFO_VIDEO_RENDERING_START");
                for (PlaybackListener listener : listeners) {
                    listener.onRenderingStart(true);
                }
            } else if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                Logger.debug("onInfo : MEDIA_INFO_BUFFERING_START");
            } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                Logger.debug("onInfo : MEDIA_INFO_BUFFERING_END");
            }
            return false;
        }
    };

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (state == PlaybackState.PLAYBACK_COMPLETED) {
                Logger.debug("onCompletion : onPlayFinished already called");
                return;
            }

            for (PlaybackListener listener : listeners) {
                listener.onCompletion();
            }
            state = PlaybackState.PLAYBACK_COMPLETED;
            if (audioFocusGranted) {
                setVolume(0, 0);
                abandonAudioFocus();
            }
        }
    };

    @Override
    public void prepareAsync() {
        if (state == PlaybackState.PREPARED) {
            // don't care
            return;
        }
        Logger.debug("prepareAsync");
        if (EnumSet.of(PlaybackState.INITIALIZED, PlaybackState.STOPPED).contains(state)) {
            try {
                super.prepareAsync();
                state = PlaybackState.PREPARING;
            } catch (Exception e) {
                cleanUp();
            }
        }
    }

    @Override
    public void setDataSource(String path) {
        Logger.debug("setDataSource path : " + dataSourcePath);
        dataSourcePath = path;
        if (PathUtils.isValid(dataSourcePath)) {
            try {
                super.setDataSource(path);
                state = PlaybackState.INITIALIZED;
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public int getCurrentPosition() {
        if (state != PlaybackState.ERROR) {
            try {
                int position = super.getCurrentPosition();
                return Math.min(position, duration);
            } catch (Exception e) {
                // ignore
            }
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (state != PlaybackState.PREPARED
                && state != PlaybackState.STARTED
                && state != PlaybackState.PAUSED
                && state != PlaybackState.STOPPED
                && state != PlaybackState.PLAYBACK_COMPLETED) {
            return -1;
        }
        return duration;
    }

    @Override
    public void pause() {
        Logger.debug("doPause " + state);
        if (EnumSet.of(PlaybackState.STARTED, PlaybackState.PAUSED).contains(state)) {
            try {
                super.pause();
                for (PlaybackListener listener : listeners) {
                    listener.onPaused();
                }
                state = PlaybackState.PAUSED;
            } catch (Exception e) {
                // ignore
            }
            if (audioFocusGranted) {
                setVolume(0, 0);
                abandonAudioFocus();
            }
        }
    }

    @Override
    public boolean isPlaying() {
        if (state != PlaybackState.ERROR) {
            try {
                return super.isPlaying();
            } catch (IllegalStateException e) {
            }
        }
        return false;
    }

    @Override
    public void seekTo(int msec) {
        if (EnumSet.of(PlaybackState.PREPARED, PlaybackState.STARTED, PlaybackState.PAUSED,
                PlaybackState.PLAYBACK_COMPLETED).contains(state)) {
            super.seekTo(msec);
        }
    }

    @Override
    public void release() {
        if (audioFocusGranted) {
            abandonAudioFocus();
        }
        try {
            Logger.debug("CommonMediaPlayer , release - START");
            // 리스너 제거
            listeners.clear();
            // 상태 종료
            state = PlaybackState.END;
            super.release();
            Logger.debug("CommonMediaPlayer , release - END");
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void reset() {
        super.reset();
        setAudioStreamType(AudioManager.STREAM_MUSIC);
        state = PlaybackState.IDLE;
    }

    @Override
    public void start() {
        if (state == PlaybackState.PREPARED
                || state == PlaybackState.STARTED
                || state == PlaybackState.PAUSED
                || state == PlaybackState.PLAYBACK_COMPLETED) {
            Logger.debug("start " + state.toString());


            if (audioFocusEnabled) {
                // AudioFocus가 설정된 경우
                // mute가 설정된 경우에는 포커스를 요청하지 않는다.
                if (muted) {
                    setVolume(0, 0);
                } else {
                    requestAudioFocus();
                    if (audioFocusGranted) {
                        setVolume(1, 1);
                    } else {
                        // 포커스를 얻지 못한 경우에는 그냥 음소거와 같은 처리를 한다.
                        mute();
                    }
                }
            }
            try {
                super.start();
                state = PlaybackState.STARTED;
                for (PlaybackListener listener : listeners) {
                    listener.onStarted();
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    private void requestAudioFocus() {
        if (!audioFocusGranted) {
            Logger.info("requestAudioFocus()");
            try {
                audioFocusGranted = true;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (audioFocusRequest == null) {
                        AudioFocusSupport.prepare();
                        audioFocusRequest = AudioFocusHelper.createGainFocusRequestBuilder()
                                .setOnAudioFocusChangeListener(this)
                                .build();
                    }
                    int granted = audioManager.requestAudioFocus(audioFocusRequest);
                    if (granted != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        Logger.warning("Failed to request audio focus.");
                        audioFocusGranted = false;
                    }
                } else {
                    int granted = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
                    if (granted != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        Logger.warning("Failed to request audio focus.");
                        audioFocusGranted = false;
                    }
                }
            } catch (Exception e) {
                audioFocusGranted = false;
                Logger.error("Failed to request audio focus. : " + e);
                ErrorReporter.getInstance().report(e);
            }

            if (!audioFocusGranted) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        p_2.c(audioManager, audioFocusRequest);
                    } else {
                        audioManager.abandonAudioFocus(this);
                    }
                } catch (Exception ignore) {
                }
            }
        }
    }

    private void abandonAudioFocus() {
        if (audioFocusGranted) {
            Logger.info("abandonAudioFocus()");
            audioFocusGranted = false;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (audioFocusRequest != null) {
                        p_2.c(audioManager, audioFocusRequest);
                    }
                } else {
                    audioManager.abandonAudioFocus(this);
                }
            } catch (Exception e) {
                Logger.error("Failed to abandon audio focus. : " + e);
                ErrorReporter.getInstance().report(e);
            }
        }
    }

    private void applyMute(boolean muted) {
        if (state == PlaybackState.END || state == PlaybackState.ERROR)
            return;

        this.muted = muted;
        if (audioFocusEnabled) {
            if (muted) {
                // mute 설정이면 볼륨 0 설정
                setVolume(0, 0);
                // 오디오 포커스 해제
                abandonAudioFocus();
            } else if (state == PlaybackState.STARTED) {
                // 오디오 포커스를 요청
                requestAudioFocus();
                if (!audioFocusGranted) {
                    // 오디오 포커스를 획득하지 못하면 음소거 처리한다.
                    mute();
                    return;
                } else {
                    setVolume(1, 1);
                }
            }
        } else {
            if (muted)
                setVolume(0, 0);
            else
                setVolume(1, 1);
        }
        for (PlaybackListener listener : listeners) {
            listener.onMuteChanged(muted);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Logger.info("onAudioFocusChange : " + focusChange);

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                if (audioFocusGranted && !muted) {
                    if (state == PlaybackState.STARTED) {
                        setVolume(1, 1);
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (audioFocusGranted && !muted) {
                    if (state == PlaybackState.STARTED) {
                        pause();
                    }
                }
                break;
        }
    }

    public PlaybackState getState() {
        return state;
    }

    public boolean isPreparing() {
        return state == PlaybackState.PREPARING;
    }

    public CommonMediaPlayer(Context context) {
        state = PlaybackState.IDLE;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build());

        // 음소거 상태로 시작한다.
        setVolume(0, 0);

        setOnErrorListener(errorListener);
        setOnCompletionListener(completionListener);
        setOnInfoListener(infoListener);
    }

    public void addListener(PlaybackListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setAudioFocusEnabled(boolean enabled) {
        this.audioFocusEnabled = enabled;
    }

    public void muteIfNeeded() {
        if (muted && state == PlaybackState.STARTED) {
            // 재생 중이 아니면 실행하지 않는다.
            try {
                setVolume(0, 0);
            } catch (Exception ignore) {
            }
        }
    }

    public void onPrepared(boolean start) {
        state = PlaybackState.PREPARED;
        duration = super.getDuration();
        if (start) {
            start();
        }
    }

    private void cleanUp() {
        for (PlaybackListener listener : listeners) {
            listener.onError();
        }
        // 준비 오류 발생시 오디오 포커스 해제
        if (audioFocusGranted) {
            abandonAudioFocus();
        }
        try {
            if (state == PlaybackState.ERROR)
                release();
        } catch (Exception ignore) {
            // ignore
        }
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isActive() {
        return (state == PlaybackState.PREPARED
                || state == PlaybackState.STARTED
                || state == PlaybackState.PAUSED
                || state == PlaybackState.PLAYBACK_COMPLETED);
    }

    public void mute() {
        applyMute(true);
    }

    public void unmute() {
        applyMute(false);
    }

    // ******************************************************************** //
    // region [Override] 예외 처리 래퍼
    // ******************************************************************** //

    @Override
    public int getVideoHeight() {
        try {
            return super.getVideoHeight();
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public int getVideoWidth() {
        try {
            return super.getVideoWidth();
        } catch (Exception ignored) {
            return 0;
        }
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        try {
            super.setDisplay(sh);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setLooping(boolean looping) {
        try {
            super.setLooping(looping);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void setSurface(Surface surface) {
        try {
            super.setSurface(surface);
        } catch (Exception ignored) {
        }
    }

    // ******************************************************************** //
    // endregion
    // ******************************************************************** //

}
