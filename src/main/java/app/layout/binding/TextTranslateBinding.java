/*
 * Holds typed references to the text-translation screen's views: the root, an edit button, a
 * progress bar, the source text editor with its copy button, the result text with its copy button,
 * and the toolbar. Unlike the other bindings it has no bind or inflate method, so whoever
 * constructs it must locate every view first.
 */
package app.layout.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.cylerex.translate.base.view.MaxHeightScrollView;

public final class TextTranslateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageButton editButton;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final AppCompatImageButton sourceCopyButton;

    @NonNull
    public final AppCompatEditText sourceEdit;

    @NonNull
    public final AppCompatImageButton targetCopyButton;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final MaterialToolbar toolbar;

    public TextTranslateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, // 这个参数未使用
            @NonNull AppCompatImageButton editButton,
            @NonNull ConstraintLayout sourceLayout, // 这个参数未使用
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull AppCompatImageButton sourceCopyButton,
            @NonNull AppCompatEditText sourceEdit,
            @NonNull MaxHeightScrollView sourceEditScroll, // 这个参数未使用
            @NonNull AppCompatImageButton targetCopyButton,
            @NonNull ScrollView targetScroll, // 这个参数未使用
            @NonNull TextView resultText,
            @NonNull TextView sourceLabel, // 这个参数未使用
            @NonNull TextView targetLabel, // 这个参数未使用
            @NonNull TextView title, // 这个参数未使用
            @NonNull MaterialToolbar toolbar,
            @NonNull View divider // 这个参数未使用
    ) {
        this.rootView = rootView;
        this.editButton = editButton; // 初始化 editButton
        this.progressBar = progressBar; // 初始化 progressBar
        this.sourceCopyButton = sourceCopyButton; // 初始化 sourceCopyButton
        this.sourceEdit = sourceEdit; // 初始化 sourceEdit
        this.targetCopyButton = targetCopyButton; // 初始化 targetCopyButton
        this.resultText = resultText; // 初始化 resultText
        this.toolbar = toolbar; // 初始化 toolbar
    }

    /**
     * Returns the same ConstraintLayout given as rootView, typed as View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
