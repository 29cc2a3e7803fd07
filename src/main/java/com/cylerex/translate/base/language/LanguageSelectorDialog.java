/*
 * Presents a bottom-sheet dialog for picking a source and a target language. The constructor
 * splits each side's locales into a recently-used section and a supported section, each led by a
 * header item, and finds the locales matching the given tags. show must then run to build the
 * views, wire the side tab, confirm button, letter index and search bar to helper listeners, and
 * fill the main list with the source side. Taps in either list reach onLanguageSelected, which
 * records the choice for the side the tab shows and refreshes both adapters, while setSearching
 * and updateEmptyState switch between the title, search results and empty view.
 */
package com.cylerex.translate.base.language;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.photo.translation.R;
import com.transsion.widgetslib.view.letter.LetterSelectorLayout;
import com.transsion.widgetslib.widget.SearchBar;

import app.locale.CustomLocale;
import listener.LetterScrollListener;
import listener.LetterTouchListener;
import listener.SearchKeyListener;
import listener.SearchTextWatcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the select listener of both its adapters, and the instance itself is handed to each
 * helper listener built in show.
 */
public class LanguageSelectorDialog implements LanguageAdapter.LanguageSelectListener {
    public boolean selectorReady = true;
    /**
     * Obtained from letterSelector in show; it carries the index letters and the letter touch
     * listener.
     */
    public LetterSelectorLayout.LetterSelectorConfig selectorConfig;

    /**
     * Receives the chosen source and target pair; show stores it in the listener field.
     */
    public interface SelectionListener {
        void onLanguagesSelected(CustomLocale sourceLang, CustomLocale targetLang);
    }

    public Context context;
    public BottomSheetDialog dialog;
    /**
     * Set by the constructor to the locale whose tag matches the given tag, and later by
     * onLanguageSelected. show reads both display strings, so each tag passed to the constructor
     * must match a recent or supported locale.
     */
    public CustomLocale sourceLanguage;
    public CustomLocale targetLanguage;
    /**
     * Created in show on the looper of the calling thread, so its messages are handled on that
     * thread.
     */
    public Handler searchHandler;
    public SearchBar searchBar;
    public View searchRoot;
    public View searchListRoot;
    public View searchEmptyRoot;
    public ViewGroup titleRoot;
    public RecyclerView languageList;
    public RecyclerView searchResultList;
    public LetterSelectorLayout letterSelector;
    public ProgressBar progressBar;
    public View loadingLayout;
    public SelectionListener listener;
    public LanguageChooseTab chooseTab;
    /**
     * Side that list taps apply to; it starts on Source, matching the source lists that show puts
     * in the main list.
     */
    public LanguageChooseTab.Side currentSide = LanguageChooseTab.Side.Source;
    public View confirmButton;
    /**
     * Each side has a recent list and a supported list, each possibly led by a header item of type
     * 1; locale items are type 2.
     */
    public ArrayList<CustomLocale> sourceSupported = new ArrayList<>();
    public ArrayList<CustomLocale> sourceRecent = new ArrayList<>();

    public LanguageAdapter adapter;
    /**
     * Backing list for searchAdapter; updateEmptyState decides visibility from its size.
     */
    public ArrayList<CustomLocale> searchResults = new ArrayList<>();
    public LanguageAdapter searchAdapter;
    /**
     * Current search text; an empty value means updateEmptyState hides both search views.
     */
    public String query = "";
    public ArrayList<CustomLocale> targetSupported = new ArrayList<>();
    public ArrayList<CustomLocale> targetRecent = new ArrayList<>();

    /**
     * The caller's locale objects are changed in place by setItemType. Example: recent [fr] and
     * supported [en, fr] give sourceRecent = [header, fr] and sourceSupported = [header, en].
     */
    public LanguageSelectorDialog(Context context,
                                  List<CustomLocale> supportedSource,
                                  List<CustomLocale> recentSource,
                                  List<CustomLocale> supportedTarget,
                                  List<CustomLocale> recentTarget,
                                  String sourceTag,
                                  String targetTag) {
        this.context = context;
        sourceRecent.clear();
        sourceSupported.clear();
        // The recent header is added only when there are recent locales, whereas the supported
        // section always gets its header.
        if (!recentSource.isEmpty()) {
            CustomLocale title = new CustomLocale();
            title.setDisplayString(context.getString(R.string.recent_used));
            title.setItemType(1);
            sourceRecent.add(title);
        }
        // When the tag appears in both lists the recent entry is the one kept, because the
        // supported copy is skipped below and never reassigns the selection.
        for (CustomLocale source : recentSource) {
            source.setItemType(2);
            if (source.getLanguageTag().equals(sourceTag)) {
                sourceLanguage = source;
            }
        }
        sourceRecent.addAll(recentSource);

        CustomLocale title = new CustomLocale();
        title.setDisplayString(context.getString(R.string.supported_list));
        title.setItemType(1);
        sourceSupported.add(title);

        // Drops supported locales whose tag already appears in the recent list, so no language is
        // listed twice; each locale scans the whole recent list.
        for (CustomLocale source : supportedSource) {
            boolean shouldAdd = true;
            for (CustomLocale recent : sourceRecent) {
                if (recent.getLanguageTag().equals(source.getLanguageTag())) {
                    shouldAdd = false;
                    break;
                }
            }
            if (shouldAdd) {
                source.setItemType(2);
                if (source.getLanguageTag().equals(sourceTag)) {
                    sourceLanguage = source;
                }
                sourceSupported.add(source);
            }
        }

        // Repeats the source steps for the target side, with its own headers and lists.
        targetRecent.clear();
        targetSupported.clear();
        if (!recentTarget.isEmpty()) {
            CustomLocale title1 = new CustomLocale();
            title1.setDisplayString(context.getString(R.string.recent_used));
            title1.setItemType(1);
            targetRecent.add(title1);
        }
        for (CustomLocale target : recentTarget) {
            target.setItemType(2);
            if (target.getLanguageTag().equals(targetTag)) {
                targetLanguage = target;
            }
        }
        targetRecent.addAll(recentTarget);

        CustomLocale title2 = new CustomLocale();
        title2.setDisplayString(context.getString(R.string.supported_list));
        title2.setItemType(1);
        targetSupported.add(title2);
        for (CustomLocale target : supportedTarget) {
            boolean shouldAdd = true;
            for (CustomLocale recent : targetRecent) {
                if (recent.getLanguageTag().equals(target.getLanguageTag())) {
                    shouldAdd = false;
                    break;
                }
            }
            if (shouldAdd) {
                target.setItemType(2);
                if (target.getLanguageTag().equals(targetTag)) {
                    targetLanguage = target;
                }
                targetSupported.add(target);
            }
        }
    }

    /**
     * Must run after the constructor and before any other method here, since it creates the dialog
     * and every view the others use.
     */
    public void show(SelectionListener listener) {
        this.listener = listener;
        // Used for the peek height: a 2000-pixel display gives a peek of 1960 pixels.
        int deviceHeight = context.getDisplay().getHeight();

        dialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_show_lang_list, null);
        dialog.setContentView(contentView);
        View parent = (View) contentView.getParent();
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(parent);
        behavior.setPeekHeight((int) (deviceHeight * 0.98));
        // With the collapsed state skipped, dragging down hides the sheet, and the callback then
        // dismisses the dialog.
        behavior.setSkipCollapsed(true);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setDismissWithAnimation(true);
        // Clears the container's default background so only the inflated layout's own background
        // shows.
        View bottomSheet = dialog.getDelegate().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundColor(Color.TRANSPARENT);
        }
        dialog.show();

        // Views are looked up only after show, once the content view is installed in the dialog
        // window.
        searchBar = dialog.findViewById(R.id.lang_search_bar);
        searchRoot = dialog.findViewById(R.id.fl_search_root);
        searchListRoot = dialog.findViewById(R.id.ll_search_list_root);
        searchResultList = dialog.findViewById(R.id.rv_search_result);
        searchEmptyRoot = dialog.findViewById(R.id.rl_search_empty_root);
        titleRoot = dialog.findViewById(R.id.ll_set_language_title_root);
        languageList = dialog.findViewById(R.id.rv_lang_lists);
        letterSelector = dialog.findViewById(R.id.mLetterSelectorLayout);
        progressBar = dialog.findViewById(R.id.pb_loading);
        loadingLayout = dialog.findViewById(R.id.pb_layout);
        chooseTab = dialog.findViewById(R.id.choose_tab);
        confirmButton = dialog.findViewById(R.id.confirm);
        
        chooseTab.setSourceText(sourceLanguage.getDisplayString());
        chooseTab.setTargetText(targetLanguage.getDisplayString());
        chooseTab.setOnSideChangeListener(new SideChangeListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        languageList.setLayoutManager(manager);
        // The main list starts with the source side: recent section first, then supported.
        ArrayList<CustomLocale> items = new ArrayList<>();
        items.addAll(sourceRecent);
        items.addAll(sourceSupported);
        // Both adapters receive the same selection and current side.
        adapter = new LanguageAdapter(items, this, sourceLanguage, targetLanguage, currentSide);
        languageList.setAdapter(adapter);
        languageList.setOnScrollChangeListener(new LetterScrollListener(this));
        selectorConfig = letterSelector.getLetterSelectorConfig(true, false);
        selectorConfig.initConfig(context);
        selectorConfig.registerLetterSelectorListener(new LetterTouchListener(this));
        selectorConfig.requestSelectorLayout();
        searchHandler = new SearchHandler(this, Looper.myLooper());
        if (searchBar.getChildCount() > 0) {
            // Outer layout of the search bar takes the dialog background colour
            searchBar.getChildAt(0).setBackgroundResource(R.color.color_bottom_dialog);
        }
        searchBar.setHint(context.getResources().getString(R.string.lang_search_bar_hint));
        searchBar.setOnStateChangeListener(new SearchStateListener(this));
        searchBar.setTextWatcher(new SearchTextWatcher(this));

        dialog.setOnKeyListener(new SearchKeyListener(this));
        LinearLayoutManager searchManager = new LinearLayoutManager(context);
        searchManager.setOrientation(RecyclerView.VERTICAL);
        searchResultList.setLayoutManager(searchManager);
        searchAdapter = new LanguageAdapter(searchResults, this, sourceLanguage, targetLanguage, currentSide);
        searchResultList.setAdapter(searchAdapter);
        // The search panel starts hidden; setSearching(true) reveals it.
        searchRoot.setVisibility(View.GONE);

        // Index letters are the first characters of the language tags in the supported source
        // list, in first-seen order without repeats: tags en, es, fr give e and f. Recent locales
        // and the target side add no letters, and empty tags are skipped.
        List<String> indexList = new ArrayList<>();
        for (CustomLocale cm : sourceSupported) {
            if (!cm.getLanguageTag().isEmpty()) {
                String index = String.valueOf(cm.getLanguageTag().charAt(0));
                if (!indexList.contains(index)) {
                    indexList.add(index);
                }
            }
        }

        String[] indexArray = indexList.toArray(new String[indexList.size()]);
        selectorConfig.setSelectorLettersAll(indexArray);
        selectorConfig.setVerticalCentre(true);
        if (adapter != null) adapter.notifyDataSetChanged();
        // Once setup finishes, the loading layout is sized to 98% of the display height and the
        // progress bar is hidden.
        if (this.progressBar != null) {
            ViewGroup.LayoutParams lp = loadingLayout.getLayoutParams();
            lp.height = (int) (context.getDisplay().getHeight() * 0.98);
            loadingLayout.setLayoutParams(lp);
            this.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Called by either adapter; the pick goes to whichever side currentSide holds, and only that
     * side's tab text changes.
     */
    @Override
    public void onLanguageSelected(CustomLocale locale) {
        if (currentSide == LanguageChooseTab.Side.Source) {
            sourceLanguage = locale;
            chooseTab.setSourceText(locale.getDisplayString());
        } else {
            targetLanguage = locale;
            chooseTab.setTargetText(locale.getDisplayString());
        }
        // Both adapters get both selections and redraw, so the marks stay in step between the main
        // list and the search results. Both adapters are dereferenced, so show must have run
        // first.
        for (LanguageAdapter a : new LanguageAdapter[]{adapter, searchAdapter}) {
            a.sourceLanguage = sourceLanguage;
            a.targetLanguage = targetLanguage;
            a.notifyDataSetChanged();
        }
    }

    /**
     * An offset of 0 puts the item's top edge at the top of the list, for example the first item
     * of a letter group, rather than merely bringing it into view.
     */
    public final void scrollTo(int pos) {
        languageList.scrollToPosition(pos);
        ((LinearLayoutManager) languageList.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
    }

    /**
     * Entering or leaving search always clears the query, so updateEmptyState then hides both the
     * results and the empty view until text is typed.
     */
    public final void setSearching(boolean value) {
        if (value) {
            searchRoot.setVisibility(View.VISIBLE);
            titleRoot.setVisibility(View.GONE);
        } else {
            searchRoot.setVisibility(View.GONE);
            titleRoot.setVisibility(View.VISIBLE);
        }
        query = "";
        updateEmptyState();
    }

    /**
     * Three states: no query hides the results and the empty view; a query with results shows the
     * list; a query with none shows the empty view. searchResults should be filled before this is
     * called.
     */
    public final void updateEmptyState() {
        if (TextUtils.isEmpty(query)) {
            searchListRoot.setVisibility(View.GONE);
            searchEmptyRoot.setVisibility(View.GONE);
        } else {
            if (searchResults.size() > 0) {
                searchListRoot.setVisibility(View.VISIBLE);
                searchEmptyRoot.setVisibility(View.GONE);
            } else {
                searchListRoot.setVisibility(View.GONE);
                searchEmptyRoot.setVisibility(View.VISIBLE);
            }
        }
    }

}
