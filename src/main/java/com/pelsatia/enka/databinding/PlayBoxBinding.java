/*
 * Gives typed access to the play_box player panel. The panel holds previous, play and next images,
 * title, group-name, current-time and play-time texts, and a row containing an ExoPlayer
 * PlayerControlView. inflate builds the layout and passes its root to bind. bind resolves all nine
 * children by ID into a holder, or throws naming the first absent one. Only rootView comes from
 * the root itself. Every other field, including the LinearLayout playProgressLl, is a separate
 * view found by lookup.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.pelsatia.enka.R;

public final class PlayBoxBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView currentTimeTv;

    @NonNull
    public final TextView groupNameTv;

    @NonNull
    public final ImageView nextBtn;

    @NonNull
    public final ImageView playBtn;

    /**
     * An ExoPlayer PlayerControlView looked up by the app's own play_progress_bar ID. The layout
     * must declare that class under that ID for the lookup to return it.
     */
    @NonNull
    public final PlayerControlView playProgressBar;

    @NonNull
    public final LinearLayout playProgressLl;

    @NonNull
    public final TextView playTimeTv;

    @NonNull
    public final ImageView prevBtn;

    @NonNull
    public final TextView titleTv;

    public PlayBoxBinding(@NonNull LinearLayout rootView, @NonNull TextView currentTimeTv,
            @NonNull TextView groupNameTv, @NonNull ImageView nextBtn,
            @NonNull ImageView playBtn, @NonNull PlayerControlView playProgressBar,
            @NonNull LinearLayout playProgressLl, @NonNull TextView playTimeTv,
            @NonNull ImageView prevBtn, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.currentTimeTv = currentTimeTv;
        this.groupNameTv = groupNameTv;
        this.nextBtn = nextBtn;
        this.playBtn = playBtn;
        this.playProgressBar = playProgressBar;
        this.playProgressLl = playProgressLl;
        this.playTimeTv = playTimeTv;
        this.prevBtn = prevBtn;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayBoxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind. A supplied
        // parent only gives the root layout params, and addView attaches it when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.play_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayBoxBinding bind(@NonNull View rootView) {
        int id;
        // Each of the nine lookups writes its ID to id before searching. A null result breaks
        // straight to the throw, so the reported ID is the first missing one in this order:
        // current time, group name, next, prev-free controls (play), progress bar, progress row,
        // play time, prev, title.
        missingId: {
            id = R.id.current_time_tv;
            TextView currentTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (currentTimeTv == null) {
                break missingId;
            }

            id = R.id.group_name_tv;
            TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
            if (groupNameTv == null) {
                break missingId;
            }

            id = R.id.next_btn;
            ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.play_btn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            // Comes after the four simpler views. If both this and title_tv were absent, only
            // play_progress_bar would be reported.
            id = R.id.play_progress_bar;
            PlayerControlView playProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (playProgressBar == null) {
                break missingId;
            }

            id = R.id.play_progress_ll;
            LinearLayout playProgressLl = ViewBindings.findChildViewById(rootView, id);
            if (playProgressLl == null) {
                break missingId;
            }

            id = R.id.play_time_tv;
            TextView playTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (playTimeTv == null) {
                break missingId;
            }

            id = R.id.prev_btn;
            ImageView prevBtn = ViewBindings.findChildViewById(rootView, id);
            if (prevBtn == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only once all nine lookups are non-null. The root is cast unchecked, so a
            // layout whose top-level view is not a LinearLayout throws ClassCastException here.
            return new PlayBoxBinding((LinearLayout) rootView, currentTimeTv, groupNameTv, nextBtn,
                    playBtn, playProgressBar, playProgressLl, playTimeTv, prevBtn, titleTv);
        }
        // For example, if prev_btn is absent, the seven lookups before it have passed, id holds
        // R.id.prev_btn, and the message ends with its package:id/prev_btn name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
