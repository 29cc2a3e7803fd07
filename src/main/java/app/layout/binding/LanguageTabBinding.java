/*
 * Inflates the language_choose_tab layout and exposes its root together with six children: two
 * side ConstraintLayouts and four TextViews, a source and a title for each side. inflate builds
 * the view tree, adds it to the parent when asked, and then resolves the children by ID in
 * left-then-right order. The binding is returned only when every child is found; otherwise a
 * NullPointerException names the first missing ID.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.translation.R;

public final class LanguageTabBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout leftSide;

    @NonNull
    public final TextView leftSource;

    @NonNull
    public final TextView leftTitle;

    @NonNull
    public final ConstraintLayout rightSide;

    @NonNull
    public final TextView rightSource;

    @NonNull
    public final TextView rightTitle;

    public LanguageTabBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout leftSide,
            @NonNull TextView leftSource,
            @NonNull TextView leftTitle,
            @NonNull ConstraintLayout rightSide,
            @NonNull TextView rightSource,
            @NonNull TextView rightTitle
    ) {
        this.rootView = rootView;
        this.leftSide = leftSide; // Initialize leftSide
        this.leftSource = leftSource; // Initialize leftSource
        this.leftTitle = leftTitle; // Initialize leftTitle
        this.rightSide = rightSide; // Initialize rightSide
        this.rightSource = rightSource; // Initialize rightSource
        this.rightTitle = rightTitle; // Initialize rightTitle
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, because parent.addView is called on it
     * otherwise.
     */
    public static @NonNull LanguageTabBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params that match
        // the parent's type without adding the view; adding happens separately just below.
        View root = inflater.inflate(R.layout.language_choose_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Holds the ID being looked up, so the exception can name whichever lookup failed.
        int id;
        // Each lookup breaks out of this block on null. The left side is checked first, so if
        // left_title and right_side were both absent, the message would name left_title.
        missingId: {
            id = R.id.left_side;
            ConstraintLayout leftSide = ViewBindings.findChildViewById(root, id);
            if (leftSide == null) {
                break missingId;
            }

            id = R.id.left_source;
            TextView leftSource = ViewBindings.findChildViewById(root, id);
            if (leftSource == null) {
                break missingId;
            }

            id = R.id.left_title;
            TextView leftTitle = ViewBindings.findChildViewById(root, id);
            if (leftTitle == null) {
                break missingId;
            }

            id = R.id.right_side;
            ConstraintLayout rightSide = ViewBindings.findChildViewById(root, id);
            if (rightSide == null) {
                break missingId;
            }

            id = R.id.right_source;
            TextView rightSource = ViewBindings.findChildViewById(root, id);
            if (rightSource == null) {
                break missingId;
            }

            id = R.id.right_title;
            TextView rightTitle = ViewBindings.findChildViewById(root, id);
            if (rightTitle == null) {
                break missingId;
            }

            // The root cast needs the layout's top element to be a ConstraintLayout; if it is not,
            // a ClassCastException is thrown instead of the missing-view exception.
            return new LanguageTabBinding(
                    (ConstraintLayout) root,
                    leftSide,
                    leftSource,
                    leftTitle,
                    rightSide,
                    rightSource,
                    rightTitle
            );
        }
        // Reached only when a required child view is missing
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
