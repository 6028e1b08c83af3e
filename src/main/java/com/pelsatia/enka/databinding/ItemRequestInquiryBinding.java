/*
 * Gives typed access to the four views of one request or inquiry list item built from
 * item_request_inquiry. inflate creates the layout and passes it to bind. bind looks up each child
 * by ID in a fixed order and either returns a holder or throws NullPointerException naming the
 * first ID that is absent.
 */
package com.pelsatia.enka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelsatia.enka.R;

public final class ItemRequestInquiryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout answerStateCv;

    @NonNull
    public final TextView answerStateTv;

    @NonNull
    public final TextView dateTv;

    @NonNull
    public final TextView titleTv;

    public ItemRequestInquiryBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout answerStateCv, @NonNull TextView answerStateTv,
            @NonNull TextView dateTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.answerStateCv = answerStateCv;
        this.answerStateTv = answerStateTv;
        this.dateTv = dateTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRequestInquiryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRequestInquiryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. A given parent only shapes the root's layout params,
        // and addView attaches it when asked. This keeps the returned root equal to the layout
        // root that bind expects.
        View root = inflater.inflate(R.layout.item_request_inquiry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRequestInquiryBinding bind(@NonNull View rootView) {
        int id;
        // Each check jumps out of this block on the first null. id is overwritten before every
        // lookup, so after a break it names exactly the view that was not found.
        missingId: {
            id = R.id.answer_state_cv;
            LinearLayout answerStateCv = ViewBindings.findChildViewById(rootView, id);
            if (answerStateCv == null) {
                break missingId;
            }

            id = R.id.answer_state_tv;
            TextView answerStateTv = ViewBindings.findChildViewById(rootView, id);
            if (answerStateTv == null) {
                break missingId;
            }

            id = R.id.date_tv;
            TextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast only once all four lookups have succeeded, so a non-LinearLayout
            // root surfaces as ClassCastException rather than as the missing-view error.
            return new ItemRequestInquiryBinding((LinearLayout) rootView, answerStateCv,
                    answerStateTv, dateTv, titleTv);
        }
        // For example, if date_tv is absent, answer_state_cv and answer_state_tv have already been
        // found, and the message names date_tv's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
