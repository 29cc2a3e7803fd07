/*
 * Holds a MotionLayout as the root of a view binding so it can be passed to code that accepts any
 * ViewBinding; getRoot returns that stored root.
 */
package app.layout.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;

public final class MotionLayoutBinding implements ViewBinding {
    @NonNull
    public final MotionLayout rootView;

    public MotionLayoutBinding(
            @NonNull MotionLayout rootView,
            @NonNull AppCompatImageView drawerBg,
            @NonNull MotionLayout listContainer
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
