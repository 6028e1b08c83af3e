/*
 * Gives typed access to the compact notification layout notification. It holds previous, play and
 * next images, a title and a group-name text, and has no close image. inflate builds the layout
 * and passes it to bind. bind looks up each child by ID, builds the holder, and throws
 * NullPointerException naming the first ID it could not find.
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

public final class NotificationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView notificationGroupNameTv;

    @NonNull
    public final ImageView notificationNextIv;

    @NonNull
    public final ImageView notificationPlayIv;

    @NonNull
    public final ImageView notificationPrevIv;

    /**
     * Not looked up. bind sets it to the same object as rootView by casting the root.
     */
    @NonNull
    public final LinearLayout notificationRoot;

    @NonNull
    public final TextView notificationTitleTv;

    public NotificationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView notificationGroupNameTv, @NonNull ImageView notificationNextIv,
            @NonNull ImageView notificationPlayIv, @NonNull ImageView notificationPrevIv,
            @NonNull LinearLayout notificationRoot, @NonNull TextView notificationTitleTv) {
        this.rootView = rootView;
        this.notificationGroupNameTv = notificationGroupNameTv;
        this.notificationNextIv = notificationNextIv;
        this.notificationPlayIv = notificationPlayIv;
        this.notificationPrevIv = notificationPrevIv;
        this.notificationRoot = notificationRoot;
        this.notificationTitleTv = notificationTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root. A non-null parent
        // only provides layout params. When attachToParent is true, addView attaches the root, and
        // a null parent then throws.
        View root = inflater.inflate(R.layout.notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order sets which ID is reported: group name, next, play, prev, then title. id
        // holds the one that failed when the break jumps to the throw.
        missingId: {
            id = R.id.notification_group_name_tv;
            TextView notificationGroupNameTv = ViewBindings.findChildViewById(rootView, id);
            if (notificationGroupNameTv == null) {
                break missingId;
            }

            id = R.id.notification_next_iv;
            ImageView notificationNextIv = ViewBindings.findChildViewById(rootView, id);
            if (notificationNextIv == null) {
                break missingId;
            }

            id = R.id.notification_play_iv;
            ImageView notificationPlayIv = ViewBindings.findChildViewById(rootView, id);
            if (notificationPlayIv == null) {
                break missingId;
            }

            id = R.id.notification_prev_iv;
            ImageView notificationPrevIv = ViewBindings.findChildViewById(rootView, id);
            if (notificationPrevIv == null) {
                break missingId;
            }

            // Taken from the root by cast. A layout whose top-level view is not a LinearLayout
            // fails here with ClassCastException, not with the missing-view message.
            LinearLayout notificationRoot = (LinearLayout) rootView;

            id = R.id.notification_title_tv;
            TextView notificationTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (notificationTitleTv == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root is cast again here for the
            // first constructor argument.
            return new NotificationBinding((LinearLayout) rootView, notificationGroupNameTv,
                    notificationNextIv, notificationPlayIv, notificationPrevIv, notificationRoot,
                    notificationTitleTv);
        }
        // Runs only after a break. For example, with notification_next_iv absent, the group name
        // has already been found and the message names notification_next_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
