package app.layout.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
}
