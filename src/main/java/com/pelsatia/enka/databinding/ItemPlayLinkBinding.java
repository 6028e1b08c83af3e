/*
 * Gives typed access to the views of one play-link list item built from item_play_link. Both
 * inflate overloads create the layout and pass its root to bind, and bind can also wrap a view
 * that is already inflated. bind finds each required child by ID and builds the holder, or throws
 * if one is absent. The fields are final and set once, so a binding stays tied to the view tree it
 * was built from.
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

import com.pelsatia.enka.R;

public final class ItemPlayLinkBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView deleteBtn;

    @NonNull
    public final ImageView favoriteToggleBtn;

    @NonNull
    public final TextView groupNameTv;

    @NonNull
    public final TextView playTimeTv;

    /**
     * Same object as rootView: bind takes it by casting the root rather than by searching the
     * children.
     */
    @NonNull
    public final LinearLayout rootLl;

    @NonNull
    public final ImageView thumbIv;

    @NonNull
    public final TextView titleTv;

    public ItemPlayLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView deleteBtn,
            @NonNull ImageView favoriteToggleBtn, @NonNull TextView groupNameTv,
            @NonNull TextView playTimeTv, @NonNull LinearLayout rootLl,
            @NonNull ImageView thumbIv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.deleteBtn = deleteBtn;
        this.favoriteToggleBtn = favoriteToggleBtn;
        this.groupNameTv = groupNameTv;
        this.playTimeTv = playTimeTv;
        this.rootLl = rootLl;
        this.thumbIv = thumbIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPlayLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the XML layout params of the root are ignored, so the root has none
        // until the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlayLinkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root instead of
        // the parent. A non-null parent then only supplies layout params, and the addView below
        // does the attaching. With attachToParent true, the parent must be non-null or addView
        // throws.
        View root = inflater.inflate(R.layout.item_play_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPlayLinkBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this labeled block to the error path, with id still
        // holding the ID that failed. Lookups run in field order, so only the first missing view
        // is reported.
        missingId: {
            id = R.id.delete_btn;
            ImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.favorite_toggle_btn;
            ImageView favoriteToggleBtn = ViewBindings.findChildViewById(rootView, id);
            if (favoriteToggleBtn == null) {
                break missingId;
            }

            id = R.id.group_name_tv;
            TextView groupNameTv = ViewBindings.findChildViewById(rootView, id);
            if (groupNameTv == null) {
                break missingId;
            }

            id = R.id.play_time_tv;
            TextView playTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (playTimeTv == null) {
                break missingId;
            }

            // Uses the root itself instead of a lookup, so a layout whose root is not a
            // LinearLayout throws ClassCastException here, before thumb_iv and title_tv are
            // checked.
            LinearLayout rootLl = (LinearLayout) rootView;

            id = R.id.thumb_iv;
            ImageView thumbIv = ViewBindings.findChildViewById(rootView, id);
            if (thumbIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            return new ItemPlayLinkBinding((LinearLayout) rootView, deleteBtn, favoriteToggleBtn,
                    groupNameTv, playTimeTv, rootLl, thumbIv, titleTv);
        }
        // Reached only through a break. For example, if every view but title_tv is found, id is
        // R.id.title_tv and the message ends with that ID's full resource name in
        // package:id/title_tv form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
