package app.layout.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerex.translate.base.view.AntiShakeCheckBox;
import com.cylerex.translate.base.view.PhotoClickImageView;
import com.cylerex.translate.camera.view.CameraView;

public final class CameraBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final LinearLayout languageBar;

    @NonNull
    public final TextView sourceText;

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
            @NonNull AppCompatImageButton contentback_button,
            @NonNull LinearLayout content_source_layout,
            @NonNull TextView content_source_text,
            @NonNull AppCompatImageButton shutterButton,
            @NonNull AppCompatImageView flashIcon,
            @NonNull AppCompatImageButton galleryButton,
            @NonNull AppCompatImageView shutterIcon,
            @NonNull PhotoClickImageView photoView,
            @NonNull ConstraintLayout cameraPanel,
            @NonNull AppCompatImageView shutterIconCopy,
            @NonNull CameraView cameraView,
            @NonNull MotionLayoutBinding motion,
            @NonNull AntiShakeCheckBox shakeCheckBox,
            @NonNull TextView hintText,
            @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.backButton = contentback_button;
        this.languageBar = content_source_layout;
        this.sourceText = content_source_text;
        this.cameraButton = shutterButton;
        this.flashIcon = flashIcon;
        this.galleryButton = galleryButton;
        this.shutterIcon = shutterIcon;
        this.photoView = photoView;
        this.cameraPanel = cameraPanel;
        this.focusIcon = shutterIconCopy;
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
}
