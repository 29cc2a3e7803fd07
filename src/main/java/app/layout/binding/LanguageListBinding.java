/*
 * Binds an already inflated language list layout by finding a RecyclerView, two TextViews and a
 * MaterialToolbar under its root ConstraintLayout. bind looks the children up in a fixed order and
 * either passes them all to the constructor or throws a NullPointerException naming the first ID
 * it could not find.
 */
package app.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.translation.R;

import com.google.android.material.appbar.MaterialToolbar;

public final class LanguageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final MaterialToolbar toolbar;

    public LanguageListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView list,
            @NonNull TextView titleText,
            @NonNull TextView searchTitleText, // This parameter is unused
            @NonNull MaterialToolbar toolbar
    ) {
        this.rootView = rootView;
        this.list = list; // Initialize list
        this.titleText = titleText; // Initialize titleText
        this.toolbar = toolbar; // Initialize toolbar
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Nothing is inflated here: the caller supplies a view tree it already built, and that root
     * must be a ConstraintLayout or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static LanguageListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The view stored as titleText is looked up under the menu ID, so renaming that ID in
            // the layout breaks this lookup.
            id = R.id.menu;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // search_title is required as well: if it is missing, bind throws here before the
            // toolbar is ever checked.
            id = R.id.search_title;
            TextView searchTitleText = ViewBindings.findChildViewById(rootView, id);
            if (searchTitleText == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new LanguageListBinding((ConstraintLayout) rootView, list, titleText, searchTitleText, toolbar);
        }
        // Only a failed lookup reaches this point, with id still holding the ID that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
