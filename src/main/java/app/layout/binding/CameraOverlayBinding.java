package app.layout.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerex.translate.camera.view.CameraView;

public final class CameraOverlayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button startButton;

    @NonNull
    public final Button captureButton;

    @NonNull
    public final CameraView cameraView;

    @NonNull
    public final ImageView flashButton;

    @NonNull
    public final ImageView galleryButton;

    public CameraOverlayBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button startButton,
            @NonNull Button captureButton,
            @NonNull CameraView cameraView,
            @NonNull ImageView flashButton,
            @NonNull ImageView galleryButton
    ) {
        this.rootView = rootView;
        this.startButton = startButton;
        this.captureButton = captureButton;
        this.cameraView = cameraView;
        this.flashButton = flashButton;
        this.galleryButton = galleryButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
