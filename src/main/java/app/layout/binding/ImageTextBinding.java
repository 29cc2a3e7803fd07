/*
 * Inflates the activity_user_guide layout and binds two image views and two text views from it
 * into public final fields. inflate performs the lookups in order and builds the binding only when
 * all four succeed; otherwise it throws NullPointerException naming the first missing id.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.translation.R;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView label;

    public ImageTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView icon,
            @NonNull ImageView icon1,
            @NonNull TextView textView,
            @NonNull TextView label
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.icon1 = icon1;
        this.textView = textView;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root is detached and must be
     * added to a window or parent, for example through getRoot, before it is shown. Its layout_
     * attributes are not resolved against any parent during inflation.
     */
    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.activity_user_guide, null, false);
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon1;
            ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type throws ClassCastException here.
            return new ImageTextBinding((ConstraintLayout) rootView, icon, icon1, textView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
