/*
 * Wraps the link_play_progress layout, a ConstraintLayout that must contain one ExoPlayer
 * DefaultTimeBar. inflate builds the layout and bind resolves the time bar, throwing if it is
 * absent.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class LinkPlayProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTimeBar exoProgress;

    public LinkPlayProgressBinding(@NonNull ConstraintLayout rootView,
            @NonNull DefaultTimeBar exoProgress) {
        this.rootView = rootView;
        this.exoProgress = exoProgress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinkPlayProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinkPlayProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Fully qualified because the imported R is ExoPlayer's. The layout itself belongs to the
        // app's resources.
        View root = inflater.inflate(com.pelsatia.enka.R.layout.link_play_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinkPlayProgressBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This ID comes from ExoPlayer's R, not the app's. The layout must therefore declare
            // the time bar with the library's exo_progress ID, or the lookup returns null and bind
            // throws.
            id = R.id.exo_progress;
            DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
            if (exoProgress == null) {
                break missingId;
            }

            // Casts the root without checking it, so the layout's top-level element must be a
            // ConstraintLayout.
            return new LinkPlayProgressBinding((ConstraintLayout) rootView, exoProgress);
        }
        // The only path here is the break above, so the message always names exo_progress.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
