/*
 * Inflates the camera_overlay layout and keeps typed references to its root ConstraintLayout and
 * five children: two buttons, the CameraView and two image views. Callers go through the static
 * inflate method, which looks each child up by ID in a fixed order and either returns a fully
 * populated binding or throws. The constructor only stores what it is given, and getRoot hands the
 * root back for use as a content view.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.translation.R;

import com.otaliastudios.cameraview.CameraView;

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

    @NonNull
    public static CameraOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root has no container layout params
        // until the caller adds it somewhere; the cast in the return below needs the layout's top
        // element to be a ConstraintLayout.
        View rootView = inflater.inflate(R.layout.camera_overlay, null, false);
        // Set before each lookup so that after a break it still holds the ID that was not found.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and falling through to
        // the exception, so the first missing ID in this order is the one reported: if
        // flash_button and gallery_button were both absent, the message names flash_button.
        missingId: {
            id = R.id.start_button;
            Button startButton = ViewBindings.findChildViewById(rootView, id);
            if (startButton == null) {
                break missingId;
            }

            id = R.id.capture_button;
            Button captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = R.id.camera_view;
            CameraView cameraView = ViewBindings.findChildViewById(rootView, id);
            if (cameraView == null) {
                break missingId;
            }

            id = R.id.flash_button;
            ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }

            id = R.id.gallery_button;
            ImageView galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            return new CameraOverlayBinding((ConstraintLayout) rootView, startButton, captureButton, cameraView, flashButton, galleryButton);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
