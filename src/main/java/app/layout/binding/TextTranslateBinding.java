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
    public final AppCompatImageButton backButton;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final AppCompatImageButton clearButton;

    @NonNull
    public final AppCompatEditText sourceEdit;

    @NonNull
    public final AppCompatImageButton speakButton;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final MaterialToolbar toolbar;

    public TextTranslateBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, // 这个参数未使用
            @NonNull AppCompatImageButton backButton,
            @NonNull ConstraintLayout sourceLayout, // 这个参数未使用
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull AppCompatImageButton clearButton,
            @NonNull AppCompatEditText inputText,
            @NonNull MaxHeightScrollView resultScroll, // 这个参数未使用
            @NonNull AppCompatImageButton speakButton,
            @NonNull ScrollView inputScroll, // 这个参数未使用
            @NonNull TextView resultText,
            @NonNull TextView hintText, // 这个参数未使用
            @NonNull TextView sourceText, // 这个参数未使用
            @NonNull TextView targetText, // 这个参数未使用
            @NonNull MaterialToolbar toolbar,
            @NonNull View divider // 这个参数未使用
    ) {
        this.rootView = rootView;
        this.backButton = backButton; // 初始化 backButton
        this.progressBar = progressBar; // 初始化 progressBar
        this.clearButton = clearButton; // 初始化 clearButton
        this.sourceEdit = inputText; // 初始化 inputText
        this.speakButton = speakButton; // 初始化 speakButton
        this.resultText = resultText; // 初始化 resultText
        this.toolbar = toolbar; // 初始化 toolbar
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
