/*
 * Binds the dialog_web_view layout to typed references for its progress bar, toolbar and web view.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child by id and only then calls the private constructor, so every instance holds non-null views.
 * A missing child ends in a NullPointerException that names the absent id.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_web_view} layout.
 */
public final class DialogWebViewBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The view {@code progress_screen}. */
    @NonNull
    public final ProgressBar progressScreen;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /** The view {@code web_content}. */
    @NonNull
    public final WebView webContent;

    /**
     * Private, so bind is the only way to build one, and each reference is set once here and never
     * changes.
     */
    private DialogWebViewBinding(
            @NonNull LinearLayout rootView,
            @NonNull ProgressBar progressScreen,
            @NonNull MaterialToolbar toolbar,
            @NonNull WebView webContent) {
        this.rootView = rootView;
        this.progressScreen = progressScreen;
        this.toolbar = toolbar;
        this.webContent = webContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to build the root's layout params from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps root as the layout's own root, and attaching is done separately
        // below. That step needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(AppResourceIds.layout.dialog_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWebViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the return straight to the throw,
        // with id still holding the id just tried. For example, if progress_screen is found but
        // toolbar is not, id is the toolbar id, the message names it, and web_content is never
        // looked up.
        missingId: {
            id = AppResourceIds.id.progress_screen;
            ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
            if (progressScreen == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResourceIds.id.web_content;
            WebView webContent = ViewBindings.findChildViewById(rootView, id);
            if (webContent == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other root type throws
            // ClassCastException even when all three children exist.
            return new DialogWebViewBinding((LinearLayout) rootView, progressScreen, toolbar, webContent);
        }
        // getResourceName turns the numeric id into its full resource name, so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
