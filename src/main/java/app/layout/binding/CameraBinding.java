/*
 * Binds the camera screen's view tree to typed fields: bind(View) looks up each required child by
 * resource id, stops at the first one it cannot find, and otherwise passes every view to the
 * constructor, which stores them as public final fields. Three of the found views, motion,
 * drawer_bg and list_container, are not kept directly but are wrapped into a MotionLayoutBinding
 * exposed as motionBinding. getRoot returns the same root view that was passed to bind, cast to
 * ConstraintLayout. Callers read the fields after bind returns; nothing here changes after
 * construction.
 */
package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylerex.translate.base.view.AntiShakeCheckBox;
import com.cylerex.translate.base.view.PhotoClickImageView;
import com.otaliastudios.cameraview.CameraView;
import com.photo.translation.R;

public final class CameraBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final LinearLayout languageBar;

    @NonNull
    public final TextView sourceText;

    /**
     * Holds the view found under shutter_button; the constructor receives it as shutterButton and
     * stores it under this name.
     */
    @NonNull
    public final AppCompatImageButton cameraButton;

    @NonNull
    public final AppCompatImageView flashIcon;

    @NonNull
    public final AppCompatImageButton galleryButton;

    @NonNull
    public final AppCompatImageView shutterIcon;

    @NonNull
    public final PhotoClickImageView photoView;

    @NonNull
    public final ConstraintLayout cameraPanel;

    @NonNull
    public final AppCompatImageView focusIcon;

    @NonNull
    public final CameraView cameraView;

    /**
     * Groups the motion layout with the drawer_bg image and the list_container layout; bind builds
     * it directly rather than through a bind call of its own, so all three views come from lookups
     * on this same root.
     */
    @NonNull
    public final MotionLayoutBinding motionBinding;

    @NonNull
    public final AntiShakeCheckBox shakeCheckBox;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView statusText;

    public CameraBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content,
            @NonNull AppCompatImageButton backButton,
            @NonNull LinearLayout languageBar,
            @NonNull TextView sourceText,
            @NonNull AppCompatImageButton shutterButton,
            @NonNull AppCompatImageView flashIcon,
            @NonNull AppCompatImageButton galleryButton,
            @NonNull AppCompatImageView shutterIcon,
            @NonNull PhotoClickImageView photoView,
            @NonNull ConstraintLayout cameraPanel,
            @NonNull AppCompatImageView focusIcon,
            @NonNull CameraView cameraView,
            @NonNull MotionLayoutBinding motion,
            @NonNull AntiShakeCheckBox shakeCheckBox,
            @NonNull TextView hintText,
            @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.languageBar = languageBar;
        this.sourceText = sourceText;
        this.cameraButton = shutterButton;
        this.flashIcon = flashIcon;
        this.galleryButton = galleryButton;
        this.shutterIcon = shutterIcon;
        this.photoView = photoView;
        this.cameraPanel = cameraPanel;
        this.focusIcon = focusIcon;
        this.cameraView = cameraView;
        this.motionBinding = motion;
        this.shakeCheckBox = shakeCheckBox;
        this.hintText = hintText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Expects the inflated root of the camera layout, which must be a ConstraintLayout or the cast
     * at the end throws ClassCastException. When a view is missing it throws NullPointerException
     * naming that view's id instead of returning a partial binding.
     */
    @NonNull
    public static CameraBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names exactly the
        // view that was not found.
        int id;
        // Each failed lookup breaks out of this labeled block and skips the return; leaving the
        // block leads straight to the exception below. Lookups run in a fixed order, so if
        // back_button and hint_text are both absent, only back_button is reported.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.back_button;
            AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.source_layout;
            LinearLayout sourceLayout = ViewBindings.findChildViewById(rootView, id);
            if (sourceLayout == null) {
                break missingId;
            }

            id = R.id.source_text;
            TextView sourceText = ViewBindings.findChildViewById(rootView, id);
            if (sourceText == null) {
                break missingId;
            }

            id = R.id.shutter_button;
            AppCompatImageButton shutterButton = ViewBindings.findChildViewById(rootView, id);
            if (shutterButton == null) {
                break missingId;
            }

            id = R.id.flash_icon;
            AppCompatImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
            if (flashIcon == null) {
                break missingId;
            }

            id = R.id.gallery_button;
            AppCompatImageButton galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            id = R.id.shutter_icon;
            AppCompatImageView shutterIcon = ViewBindings.findChildViewById(rootView, id);
            if (shutterIcon == null) {
                break missingId;
            }

            id = R.id.photo_view;
            PhotoClickImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.camera_panel;
            ConstraintLayout cameraPanel = ViewBindings.findChildViewById(rootView, id);
            if (cameraPanel == null) {
                break missingId;
            }

            id = R.id.focus_icon;
            AppCompatImageView focusIcon = ViewBindings.findChildViewById(rootView, id);
            if (focusIcon == null) {
                break missingId;
            }

            id = R.id.camera_view;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            // These three lookups feed the nested MotionLayoutBinding rather than fields of this
            // class, but a missing one still fails the whole bind.
            id = R.id.motion;
            MotionLayout motion = ViewBindings.findChildViewById(rootView, id);
            if (motion == null) {
                break missingId;
            }

            id = R.id.drawer_bg;
            AppCompatImageView drawerBg = ViewBindings.findChildViewById(rootView, id);
            if (drawerBg == null) {
                break missingId;
            }

            id = R.id.list_container;
            MotionLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.shake_check_box;
            AntiShakeCheckBox shakeCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (shakeCheckBox == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded.
            return new CameraBinding((ConstraintLayout) rootView, content, backButton, sourceLayout, sourceText,
                    shutterButton, flashIcon, galleryButton, shutterIcon, photoView, cameraPanel, focusIcon, cameraView,
                    new MotionLayoutBinding(motion, drawerBg, listContainer), shakeCheckBox, hintText, statusText);
        }
        // Converts the failing numeric id into its resource name, so the message points at the
        // layout entry rather than at an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
