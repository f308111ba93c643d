/*
 * Binds a picker header layout's root ConstraintLayout to its five child views, found once by
 * resource ID so callers can read them as final fields. bind looks up each child in a fixed order
 * and stops at the first one that is missing. getRoot returns the root.
 */
package com.kakao.sdk.friend.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kakao.sdk.friend.R;

public final class PickerHeaderBinding implements ViewBinding {

    @NonNull
    public final ImageButton backBtn;

    @NonNull
    public final TextView doneBtn;

    @NonNull
    public final ConstraintLayout doneBtnLayout;

    @NonNull
    public final TextView pickedCountTv;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView title;

    public PickerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backBtn, @NonNull TextView doneBtn, @NonNull ConstraintLayout doneBtnLayout, @NonNull TextView pickedCountTv, @NonNull TextView title) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.doneBtn = doneBtn;
        this.doneBtnLayout = doneBtnLayout;
        this.pickedCountTv = pickedCountTv;
        this.title = title;
    }

    @NonNull
    public static PickerHeaderBinding bind(@NonNull View view) {
        // id is reassigned before each lookup. If a lookup fails, id still holds the ID of the
        // view that was not found, and the exception message names it.
        int id = R.id.back_btn;
        ImageButton backBtn = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (backBtn != null) {
            id = R.id.done_btn;
            TextView doneBtn = (TextView) ViewBindings.findChildViewById(view, id);
            if (doneBtn != null) {
                id = R.id.done_btn_layout;
                ConstraintLayout doneBtnLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (doneBtnLayout != null) {
                    id = R.id.picked_count_tv;
                    TextView pickedCountTv = (TextView) ViewBindings.findChildViewById(view, id);
                    if (pickedCountTv != null) {
                        id = R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            // The cast assumes the passed view is itself the root
                            // ConstraintLayout. Any other view type raises ClassCastException
                            // here, after all five children were found.
                            return new PickerHeaderBinding((ConstraintLayout) view, backBtn, doneBtn, doneBtnLayout, pickedCountTv, title);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
