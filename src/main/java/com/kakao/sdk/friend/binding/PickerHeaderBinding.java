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

    public PickerHeaderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imageButton, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.backBtn = imageButton;
        this.doneBtn = textView;
        this.doneBtnLayout = constraintLayout2;
        this.pickedCountTv = textView2;
        this.title = textView3;
    }

    @NonNull
    public static PickerHeaderBinding bind(@NonNull View view) {
        // id is reassigned before every lookup so that, if a lookup fails, the exception names the
        // first missing child rather than the last one tried.
        int id = R.id.back_btn;
        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (imageButton != null) {
            id = R.id.done_btn;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.done_btn_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.picked_count_tv;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The passed view itself becomes rootView, so bind() requires the
                            // header layout's root to be a ConstraintLayout; any other root type
                            // throws ClassCastException.
                            return new PickerHeaderBinding((ConstraintLayout) view, imageButton, textView, constraintLayout, textView2, textView3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
