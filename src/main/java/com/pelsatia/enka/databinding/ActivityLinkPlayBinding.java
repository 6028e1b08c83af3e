/*
 * Holds typed, non-null references to every id-bearing view in the activity_link_play layout.
 * Callers use these fields to reach the playback controls, lyrics panel, timer, list and ad
 * container without calling findViewById themselves. Creation runs from inflate to bind to the
 * constructor. inflate builds the view tree, bind looks up each required child by id and stops at
 * the first one that is absent, and the constructor stores the results in final fields. The root
 * must be a LinearLayout, and it is stored twice, as rootView and as rootLl.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.pelsatia.enka.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Instances hold no state beyond these final references, all pointing into the one view tree under
 * rootView, so a freshly inflated layout needs a new binding.
 */
public final class ActivityLinkPlayBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; it is the same object as rootLl.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * bottom and bottomView are typed as plain View, so only generic View operations such as
   * visibility or layout params are available on them without a cast.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final View bottomView;

  @NonNull
  public final LinearLayout controlLl;

  @NonNull
  public final TextView currentTimeTv;

  @NonNull
  public final TextView groupNameTv;

  @NonNull
  public final LinearLayout linkListLi;

  @NonNull
  public final TextView lyricBtn;

  @NonNull
  public final ImageView lyricsExpansBtn;

  @NonNull
  public final FrameLayout lyricsFl;

  @NonNull
  public final LinearLayout lyricsLl;

  @NonNull
  public final ScrollView lyricsScrollView;

  @NonNull
  public final TextView lyricsTv;

  @NonNull
  public final LinearLayout nativeAdsContainer;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final ImageView playBtn;

  /**
   * Typed as ExoPlayer's PlayerControlView despite its name, so callers get the full control view
   * rather than a plain progress bar.
   */
  @NonNull
  public final PlayerControlView playProgressBar;

  @NonNull
  public final TextView playTimeTv;

  @NonNull
  public final ImageView prevBtn;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ImageView repeatBtn;

  /**
   * bind does not look this up by id; it is taken from the root itself, so it is identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final ImageView shuffleBtn;

  @NonNull
  public final SlidingUpPanelLayout slidingPanel;

  @NonNull
  public final LinearLayout songInfoLl;

  @NonNull
  public final ImageView thumbIv;

  @NonNull
  public final LinearLayout timeLl;

  /**
   * A LinearLayout rather than a Button, so a click listener set here applies to the whole group.
   */
  @NonNull
  public final LinearLayout timerBtn;

  @NonNull
  public final ImageView timerIv;

  @NonNull
  public final TextView timerTimeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout topLl;

  @NonNull
  public final ImageView zoomInBtn;

  @NonNull
  public final ImageView zoomOutBtn;

  public ActivityLinkPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull View bottom, @NonNull View bottomView, @NonNull LinearLayout controlLl,
      @NonNull TextView currentTimeTv, @NonNull TextView groupNameTv,
      @NonNull LinearLayout linkListLi, @NonNull TextView lyricBtn,
      @NonNull ImageView lyricsExpansBtn, @NonNull FrameLayout lyricsFl,
      @NonNull LinearLayout lyricsLl, @NonNull ScrollView lyricsScrollView,
      @NonNull TextView lyricsTv, @NonNull LinearLayout nativeAdsContainer,
      @NonNull ImageView nextBtn, @NonNull ImageView playBtn,
      @NonNull PlayerControlView playProgressBar, @NonNull TextView playTimeTv,
      @NonNull ImageView prevBtn, @NonNull RecyclerView recyclerview,
      @NonNull ImageView repeatBtn, @NonNull LinearLayout rootLl, @NonNull ImageView shuffleBtn,
      @NonNull SlidingUpPanelLayout slidingPanel, @NonNull LinearLayout songInfoLl,
      @NonNull ImageView thumbIv, @NonNull LinearLayout timeLl, @NonNull LinearLayout timerBtn,
      @NonNull ImageView timerIv, @NonNull TextView timerTimeTv, @NonNull TextView titleTv,
      @NonNull LinearLayout topLl, @NonNull ImageView zoomInBtn, @NonNull ImageView zoomOutBtn) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottom = bottom;
    this.bottomView = bottomView;
    this.controlLl = controlLl;
    this.currentTimeTv = currentTimeTv;
    this.groupNameTv = groupNameTv;
    this.linkListLi = linkListLi;
    this.lyricBtn = lyricBtn;
    this.lyricsExpansBtn = lyricsExpansBtn;
    this.lyricsFl = lyricsFl;
    this.lyricsLl = lyricsLl;
    this.lyricsScrollView = lyricsScrollView;
    this.lyricsTv = lyricsTv;
    this.nativeAdsContainer = nativeAdsContainer;
    this.nextBtn = nextBtn;
    this.playBtn = playBtn;
    this.playProgressBar = playProgressBar;
    this.playTimeTv = playTimeTv;
    this.prevBtn = prevBtn;
    this.recyclerview = recyclerview;
    this.repeatBtn = repeatBtn;
    this.rootLl = rootLl;
    this.shuffleBtn = shuffleBtn;
    this.slidingPanel = slidingPanel;
    this.songInfoLl = songInfoLl;
    this.thumbIv = thumbIv;
    this.timeLl = timeLl;
    this.timerBtn = timerBtn;
    this.timerIv = timerIv;
    this.timerTimeTv = timerTimeTv;
    this.titleTv = titleTv;
    this.topLl = topLl;
    this.zoomInBtn = zoomInBtn;
    this.zoomOutBtn = zoomOutBtn;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, the type that bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is attached
   * nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivityLinkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView directly.
   */
  @NonNull
  public static ActivityLinkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // parent's type without adding the view. Attaching separately below means bind receives the
    // layout's own root; with attach set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_link_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each required id in turn and returns a binding only when all are found; the first
   * missing view ends the scan and is reported by name. rootView must be a LinearLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static ActivityLinkPlayBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // A break out of this labelled block skips the return and falls through to the exception; the
    // only normal way out of the block is the return.
    missingId: {
      id = R.id.back_btn;
      // findChildViewById searches the root's descendants and returns null when none matches; the
      // result is cast to the declared type without a type check.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Lookups follow field-name order, so when several views are missing, the earliest one is
      // reported; if both lyrics_tv and title_tv were absent, lyrics_tv would be named.
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.control_ll;
      LinearLayout controlLl = ViewBindings.findChildViewById(rootView, id);
      if (controlLl == null) {
        break missingId;
      }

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

      id = R.id.link_list_li;
      LinearLayout linkListLi = ViewBindings.findChildViewById(rootView, id);
      if (linkListLi == null) {
        break missingId;
      }

      id = R.id.lyric_btn;
      TextView lyricBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyricBtn == null) {
        break missingId;
      }

      id = R.id.lyrics_expans_btn;
      ImageView lyricsExpansBtn = ViewBindings.findChildViewById(rootView, id);
      if (lyricsExpansBtn == null) {
        break missingId;
      }

      id = R.id.lyrics_fl;
      FrameLayout lyricsFl = ViewBindings.findChildViewById(rootView, id);
      if (lyricsFl == null) {
        break missingId;
      }

      id = R.id.lyrics_ll;
      LinearLayout lyricsLl = ViewBindings.findChildViewById(rootView, id);
      if (lyricsLl == null) {
        break missingId;
      }

      id = R.id.lyrics_scroll_view;
      ScrollView lyricsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (lyricsScrollView == null) {
        break missingId;
      }

      id = R.id.lyrics_tv;
      TextView lyricsTv = ViewBindings.findChildViewById(rootView, id);
      if (lyricsTv == null) {
        break missingId;
      }

      id = R.id.native_ads_container;
      LinearLayout nativeAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdsContainer == null) {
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

      id = R.id.play_progress_bar;
      PlayerControlView playProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playProgressBar == null) {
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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.repeat_btn;
      ImageView repeatBtn = ViewBindings.findChildViewById(rootView, id);
      if (repeatBtn == null) {
        break missingId;
      }

      // No lookup here: the root itself is the root_ll view, so it is cast rather than searched
      // for among its own children.
      LinearLayout rootLl = (LinearLayout) rootView;

      id = R.id.shuffle_btn;
      ImageView shuffleBtn = ViewBindings.findChildViewById(rootView, id);
      if (shuffleBtn == null) {
        break missingId;
      }

      id = R.id.sliding_panel;
      SlidingUpPanelLayout slidingPanel = ViewBindings.findChildViewById(rootView, id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.song_info_ll;
      LinearLayout songInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (songInfoLl == null) {
        break missingId;
      }

      id = R.id.thumb_iv;
      ImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
      if (thumbIv == null) {
        break missingId;
      }

      id = R.id.time_ll;
      LinearLayout timeLl = ViewBindings.findChildViewById(rootView, id);
      if (timeLl == null) {
        break missingId;
      }

      id = R.id.timer_btn;
      LinearLayout timerBtn = ViewBindings.findChildViewById(rootView, id);
      if (timerBtn == null) {
        break missingId;
      }

      id = R.id.timer_iv;
      ImageView timerIv = ViewBindings.findChildViewById(rootView, id);
      if (timerIv == null) {
        break missingId;
      }

      id = R.id.timer_time_tv;
      TextView timerTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (timerTimeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_ll;
      LinearLayout topLl = ViewBindings.findChildViewById(rootView, id);
      if (topLl == null) {
        break missingId;
      }

      id = R.id.zoom_in_btn;
      ImageView zoomInBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomInBtn == null) {
        break missingId;
      }

      id = R.id.zoom_out_btn;
      ImageView zoomOutBtn = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutBtn == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and rootLl refer to the same
      // LinearLayout.
      return new ActivityLinkPlayBinding((LinearLayout) rootView, backBtn, bottom, bottomView,
          controlLl, currentTimeTv, groupNameTv, linkListLi, lyricBtn, lyricsExpansBtn, lyricsFl,
          lyricsLl, lyricsScrollView, lyricsTv, nativeAdsContainer, nextBtn, playBtn,
          playProgressBar, playTimeTv, prevBtn, recyclerview, repeatBtn, rootLl, shuffleBtn,
          slidingPanel, songInfoLl, thumbIv, timeLl, timerBtn, timerIv, timerTimeTv, titleTv,
          topLl, zoomInBtn, zoomOutBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; a missing
    // lyrics_tv, for example, is reported with entry lyrics_tv rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
