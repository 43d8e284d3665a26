/*
 * Binds the chatbot layout: a CoordinatorLayout root with eight required children, among them a
 * WebView, a ScrollView, a reload button, an error image and two labels. Both inflate overloads
 * end in bind, which walks the eight IDs in a fixed order. At the first missing ID, bind leaves
 * the labeled block via break, so a single throw reports it. When all eight resolve, the private
 * constructor stores them. Callers then get direct typed fields and getRoot, with no further
 * lookups.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_chat_bot} layout.
 */
public final class FragmentChatBotBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_reload_chatbot}. */
    @NonNull
    public final MaterialButton buttonReloadChatbot;

    /** The view {@code image_chatbot_error}. */
    @NonNull
    public final ImageView imageChatbotError;

    /** The view {@code scroll_chat_bot}. */
    @NonNull
    public final ScrollView scrollChatBot;

    /** The view {@code text_label_chatbot_error}. */
    @NonNull
    public final TextView textLabelChatbotError;

    /** The view {@code text_label_reload_page}. */
    @NonNull
    public final TextView textLabelReloadPage;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /** The view {@code web_view_chatbot}. */
    @NonNull
    public final WebView webViewChatbot;

    /**
     * Stores references only. Two TextView parameters sit next to each other, so their order here
     * and at the call in bind must agree.
     */
    private FragmentChatBotBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonReloadChatbot,
            @NonNull ImageView imageChatbotError,
            @NonNull ScrollView scrollChatBot,
            @NonNull TextView textLabelChatbotError,
            @NonNull TextView textLabelReloadPage,
            @NonNull MaterialToolbar toolbar,
            @NonNull WebView webViewChatbot) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonReloadChatbot = buttonReloadChatbot;
        this.imageChatbotError = imageChatbotError;
        this.scrollChatBot = scrollChatBot;
        this.textLabelChatbotError = textLabelChatbotError;
        this.textLabelReloadPage = textLabelReloadPage;
        this.toolbar = toolbar;
        this.webViewChatbot = webViewChatbot;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout that was passed to bind as the layout root, typed more
        // narrowly than the interface's View.
        return rootView;
    }

    @NonNull
    public static FragmentChatBotBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, giving a detached root without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater lets the root's layout params be built for that parent's
     * type, even though the view is not attached yet.
     */
    @NonNull
    public static FragmentChatBotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_chat_bot, parent, false);
        // attachToParent true with a null parent fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatBotBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Lookups follow field order. With scroll_chat_bot and web_view_chatbot both absent, the
        // break after scroll_chat_bot fires first and the message names it.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_reload_chatbot;
            MaterialButton buttonReloadChatbot = ViewBindings.findChildViewById(rootView, id);
            if (buttonReloadChatbot == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_chatbot_error;
            ImageView imageChatbotError = ViewBindings.findChildViewById(rootView, id);
            if (imageChatbotError == null) {
                break missingId;
            }

            id = AppResourceIds.id.scroll_chat_bot;
            ScrollView scrollChatBot = ViewBindings.findChildViewById(rootView, id);
            if (scrollChatBot == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_label_chatbot_error;
            // The two TextViews are resolved by different IDs, and each result reaches its
            // matching field only through the argument order below.
            TextView textLabelChatbotError = ViewBindings.findChildViewById(rootView, id);
            if (textLabelChatbotError == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_label_reload_page;
            TextView textLabelReloadPage = ViewBindings.findChildViewById(rootView, id);
            if (textLabelReloadPage == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResourceIds.id.web_view_chatbot;
            // The WebView is the last lookup, so it is checked only after all seven earlier
            // children were found.
            WebView webViewChatbot = ViewBindings.findChildViewById(rootView, id);
            if (webViewChatbot == null) {
                break missingId;
            }

            // The unchecked cast requires the layout root to be a CoordinatorLayout.
            return new FragmentChatBotBinding((CoordinatorLayout) rootView, appBar,
                    buttonReloadChatbot, imageChatbotError, scrollChatBot,
                    textLabelChatbotError, textLabelReloadPage, toolbar, webViewChatbot);
        }
        // The message joins a fixed prefix with the resource name of the ID whose lookup failed.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
