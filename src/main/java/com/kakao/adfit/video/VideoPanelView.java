package com.kakao.adfit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kakao.adfit.ads.R;
import com.kakao.adfit.util.TimeUtils;

public class VideoPanelView extends FrameLayout implements VideoControls {

    private final View loadingView;
    private final ImageView playButton;
    private final ImageView muteButton;
    private final TextView remainingTimeText;
    private final TimeUtils.TimeFormatter formatter = new TimeUtils.TimeFormatter();
    private int durationMs = 0;

    public VideoPanelView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPanelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPanelView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.adfit_video_panel_view, this, true);
        playButton = (ImageView) findViewById(R.id.adfit_video_play_button);
        if (playButton.getVisibility() != View.VISIBLE) {
            final AccessibilityManager accessibilityManager = (AccessibilityManager)getContext().getSystemService( Context.ACCESSIBILITY_SERVICE);
            if ((accessibilityManager.isEnabled()) && (accessibilityManager.isTouchExplorationEnabled())) {
                playButton.setVisibility(View.VISIBLE);
            }
        }

        muteButton = (ImageView) findViewById(R.id.adfit_video_mute_image);
        remainingTimeText = (TextView) findViewById(R.id.adfit_video_reamin_time_text);
        remainingTimeText.setFocusable(false);
        remainingTimeText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        loadingView = (View) findViewById(R.id.adfit_video_loading);
    }

    @Override
    public void updatePlayState(int state) {
        switch (state) {
            case 2:
            case 4: {
                playButton.setImageResource(R.drawable.adfit_selector_cover_pause);
                playButton.setContentDescription(getContext().getString(R.string.adfit_pause_btn_description));
                break;
            }
            case -1:
            case 1:
            case 3: {
                playButton.setImageResource(R.drawable.adfit_selector_cover_play);
                playButton.setContentDescription(getContext().getString(R.string.adfit_play_btn_description));
                break;
            }
            case 6: {
                playButton.setImageResource(R.drawable.adfit_selector_cover_play);
                playButton.setContentDescription(getContext().getString(R.string.adfit_play_btn_description));
                if (durationMs > 0) {
                    final String formattedTime = formatter.format(durationMs);
                    remainingTimeText.setText(formattedTime);
                } else {
                    remainingTimeText.setText("");
                }
                break;
            }
        }
    }

    @Override
    public void updateTime(int wi, int he) {
        durationMs = wi;
        final String formattedTime = formatter.format(wi -he);
        remainingTimeText.setText(formattedTime);
    }

    @Override
    public void updateSoundState(boolean mute) {
        if (mute) {
            muteButton.setImageResource(R.drawable.adfit_btn_sound_off);
            muteButton.setContentDescription(getContext().getString(R.string.adfit_sound_on_description));
        } else {
            muteButton.setImageResource(R.drawable.adfit_btn_sound_on);
            muteButton.setContentDescription(getContext().getString(R.string.adfit_sound_off_description));
        }
    }

    public View getLoadingView() {
        return loadingView;
    }

    public ImageView getPlayImageView() {
        return playButton;
    }

    public ImageView getSoundImageView() {
        return muteButton;
    }

    public void setLoadingVisible(boolean visible) {
        if (loadingView == null) {
            return;
        }
        if (visible) {
            loadingView.setVisibility(VISIBLE);
        } else {
            loadingView.setVisibility(GONE);
        }
    }

    public void setPlayButtonVisible(boolean visible) {
        if (playButton == null) {
            return;
        }
        if (visible) {
            playButton.setVisibility(VISIBLE);
        } else {
            if (playButton.getVisibility() == View.VISIBLE) {
                final AccessibilityManager accessibilityManager = (AccessibilityManager)getContext().getSystemService( Context.ACCESSIBILITY_SERVICE);
                if ((accessibilityManager.isEnabled()) && (accessibilityManager.isTouchExplorationEnabled())) {
                    return;
                }
            }
            playButton.setVisibility(GONE);
        }
    }

    public void setSoundButtonVisible(boolean visible) {
        if (muteButton == null) {
            return;
        }
        if (visible) {
            muteButton.setVisibility(VISIBLE);
        } else {
            muteButton.setVisibility(INVISIBLE);
        }
    }

    public void setTimeTextVisible(boolean visible) {
        if (remainingTimeText == null) {
            return;
        }
        if (visible) {
            remainingTimeText.setVisibility(VISIBLE);
        } else {
            remainingTimeText.setVisibility(GONE);
        }
    }

    public TextView getTimeText() {
        return remainingTimeText;
    }
}
