package com.kakao.adfit.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdVideoView extends BaseVideoLayout implements VideoControls {

	VideoImageView mainImageView;
	VideoPanelView panelView;

	private int aspectWidth = 16;
	private int aspectHeight = 9;

	private DisplayMetrics metrics = new DisplayMetrics();
	private Display display = null;

	CenterButtonListener centerButtonListener;

	public AdVideoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// image view
		mainImageView = new VideoImageView(context);
		mainImageView.setBackgroundColor(Color.TRANSPARENT);
		mainImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

		final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		addView(mainImageView, params);

		panelView = new VideoPanelView(context);
		panelView.getPlayImageView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (centerButtonListener != null) {
					centerButtonListener.onCenterButtonClick();
				} else {
					if (isPlaying()) {
						pause();
					} else {
						play();
					}
				}
			}
		});
		panelView.getSoundImageView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setSoundEnabled(!controls.isSoundOn());
			}
		});
		addView(panelView);

		attachControls(this);
	}

	private int resolveDimension(int calculatedSize, int measureSpec) {
		final int specSize = MeasureSpec.getSize(measureSpec);
		final int specMode = MeasureSpec.getMode(measureSpec);

		final int resultSize;
		if ((specMode == MeasureSpec.AT_MOST) || (specMode == MeasureSpec.EXACTLY)) {
			resultSize = Math.min(calculatedSize, specSize);
		} else {
			resultSize = calculatedSize;
		}

		return resultSize;
	}

	@Override
	public void updatePlayState(int state) {
		// panel
		panelView.updatePlayState(state);

		// image
		switch (state) {
		case 2:
		case 3:
		case 4:
			mainImageView.setVisibility(View.GONE);
			break;
		default:
			mainImageView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void updateTime(int wi, int he) {
		panelView.updateTime(wi, he);
	}

	@Override
	public void updateSoundState(boolean mute) {
		panelView.updateSoundState(mute);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int dw = aspectWidth;
		final int dh = aspectHeight;
		if ((dw <= 0) || (dh <= 0)) {
			// Dimension이 0인 경우 아무것도 하지 않는다.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		if (display == null) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		display.getMetrics(metrics);
		final int dispWidth = metrics.widthPixels;
		final int dispHeight = metrics.heightPixels;

		final int dragWidth = Math.min(dispWidth, dispHeight);
		final int dragHeight = Math.max(dispWidth, dispHeight);

		final int requestedWidth = resolveDimension(dragWidth, widthMeasureSpec);
		final int requestedHeight = resolveDimension(dragHeight, heightMeasureSpec);
		final int calculatedHeight = Math.min(requestedHeight, (requestedWidth * dh) / dw);

		final int heightSpec;
		if (calculatedHeight >= 0) {
			final int specMode = MeasureSpec.getMode(heightMeasureSpec);
			if (specMode == MeasureSpec.UNSPECIFIED) {
				heightSpec = MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.AT_MOST);
			} else if (specMode == MeasureSpec.AT_MOST) {
				int specSize = MeasureSpec.getSize(heightMeasureSpec);
				heightSpec = MeasureSpec.makeMeasureSpec(Math.min(calculatedHeight, specSize), MeasureSpec.AT_MOST);
			} else {
				heightSpec = heightMeasureSpec;
			}
		} else {
			heightSpec = heightMeasureSpec;
		}

		super.onMeasure(widthMeasureSpec, heightSpec);
	}

	@Override
	public void onResized() {
		super.onResized();
		controls.updateTime(aspectWidth, aspectHeight);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		display = getDisplay();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		display = null;
	}

	public void setAspectRatio(int wi, int he) {
		if ((aspectWidth != wi) || (aspectHeight != he)) {
			this.aspectWidth = wi;
			this.aspectHeight = he;
			this.mainImageView.setAspectRatio(wi, he);
			this.controls.updateTime(wi, he);
			this.requestLayout();
		}
	}

	public void setSoundEnabled(boolean visible) {
		if (visible) {
			show();
		} else {
			hide();
		}
	}

	public ImageView getMainImageView() {
		return mainImageView;
	}

	public void hideControls() {
		panelView.setVisibility(View.GONE);
		setPlayButtonVisible(false);
		setSoundButtonVisible(false);
		setTimeVisible(false);
	}

	public void showControls() {
		panelView.setVisibility(View.VISIBLE);
		setPlayButtonVisible(true);
		setSoundButtonVisible(true);
		setTimeVisible(true);
	}

	public void setLoadingVisible(boolean visible) {
		panelView.setLoadingVisible(visible);
	}

	public void setPlayButtonVisible(boolean visible) {
		panelView.setPlayButtonVisible(visible);
	}

	public void setSoundButtonVisible(boolean visible) {
		panelView.setSoundButtonVisible(visible);
	}

	public void setTimeVisible(boolean visible) {
		panelView.setTimeTextVisible(visible);
	}

	public void hideOverlay() {
		controls.setVisibility(View.GONE);
	}

	public void showOverlay() {
		controls.setVisibility(View.VISIBLE);
	}

	public void setOnCenterButtonClickListener(CenterButtonListener centerButtonListener) {
		this.centerButtonListener = centerButtonListener;
	}

}
