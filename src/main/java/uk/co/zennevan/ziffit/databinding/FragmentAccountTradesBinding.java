/*
 * Gives a screen typed access to the twelve views of the account trades layout: buttons, images, a
 * progress bar, a RecyclerView, two scroll views and text views. The inflate overloads inflate the
 * layout, attach it if asked, and pass the root to bind. bind either returns a fully populated
 * binding or throws with the name of the first id it could not find. The root is a
 * ConstraintLayout, returned by getRoot.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Instances are built only by bind after every lookup succeeds, so each public field is non-null
 * for the life of the binding.
 */
public final class FragmentAccountTradesBinding implements ViewBinding {

	/**
	 * Typed as ConstraintLayout to match the cast in bind; a layout whose top element is of
	 * another type makes bind throw ClassCastException.
	 */
	@NonNull private final ConstraintLayout rootView;

	@NonNull public final MaterialButton buttonBarcodeScanner;
	@NonNull public final MaterialButton buttonReloadTrades;
	@NonNull public final ImageView imageEmptyBox;
	@NonNull public final ImageView imageTradeLoadingError;
	@NonNull public final ProgressBar progressScreen;
	/**
	 * recyclerItems and the two scroll views are exposed for the caller to fill or show; this
	 * class sets no adapter and changes no visibility.
	 */
	@NonNull public final RecyclerView recyclerItems;
	@NonNull public final ScrollView scrollViewNoTrade;
	@NonNull public final ScrollView scrollViewTradeError;
	@NonNull public final TextView textBeginTrade;
	@NonNull public final TextView textCheckConnection;
	@NonNull public final TextView textEmpty;
	@NonNull public final TextView textLabelTradeError;

	/**
	 * Inflates with no parent and no attachment, so the caller places getRoot() itself.
	 */
	@NonNull
	public static FragmentAccountTradesBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentAccountTradesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// false keeps the return value as the layout's own root instead of parent, while a
		// non-null parent still provides the layout params.
		View root = inflater.inflate(AppResourceIds.layout.fragment_account_trades, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	private FragmentAccountTradesBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton buttonBarcodeScanner, @NonNull MaterialButton buttonReloadTrades, @NonNull ImageView imageEmptyBox, @NonNull ImageView imageTradeLoadingError, @NonNull ProgressBar progressScreen, @NonNull RecyclerView recyclerItems, @NonNull ScrollView scrollViewNoTrade, @NonNull ScrollView scrollViewTradeError, @NonNull TextView textBeginTrade, @NonNull TextView textCheckConnection, @NonNull TextView textEmpty, @NonNull TextView textLabelTradeError) {
		this.rootView = rootView;
		this.buttonBarcodeScanner = buttonBarcodeScanner;
		this.buttonReloadTrades = buttonReloadTrades;
		this.imageEmptyBox = imageEmptyBox;
		this.imageTradeLoadingError = imageTradeLoadingError;
		this.progressScreen = progressScreen;
		this.recyclerItems = recyclerItems;
		this.scrollViewNoTrade = scrollViewNoTrade;
		this.scrollViewTradeError = scrollViewTradeError;
		this.textBeginTrade = textBeginTrade;
		this.textCheckConnection = textCheckConnection;
		this.textEmpty = textEmpty;
		this.textLabelTradeError = textLabelTradeError;
	}

	/**
	 * Checks the twelve ids in field declaration order, one nested block per view, and constructs
	 * the binding only from the innermost block.
	 */
	@NonNull
	public static FragmentAccountTradesBinding bind(@NonNull View rootView) {
		// Updated before each lookup, so it names the missing view when control leaves the
		// nesting. For example, a missing recycler_items leaves id at
		// AppResourceIds.id.recycler_items and skips the remaining six lookups.
		int id;
		id = AppResourceIds.id.button_barcode_scanner;
		MaterialButton buttonBarcodeScanner = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
		if (buttonBarcodeScanner != null) {
			id = AppResourceIds.id.button_reload_trades;
			MaterialButton buttonReloadTrades = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (buttonReloadTrades != null) {
				id = AppResourceIds.id.image_empty_box;
				ImageView imageEmptyBox = (ImageView) ViewBindings.findChildViewById(rootView, id);
				if (imageEmptyBox != null) {
					id = AppResourceIds.id.image_trade_loading_error;
					ImageView imageTradeLoadingError = (ImageView) ViewBindings.findChildViewById(rootView, id);
					if (imageTradeLoadingError != null) {
						// Uses the same progress_screen id as the account details binding; the
						// lookup is limited to rootView's children, so each binding finds the view
						// in its own tree.
						id = AppResourceIds.id.progress_screen;
						ProgressBar progressScreen = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
						if (progressScreen != null) {
							id = AppResourceIds.id.recycler_items;
							RecyclerView recyclerItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
							if (recyclerItems != null) {
								id = AppResourceIds.id.scroll_view_no_trade;
								ScrollView scrollViewNoTrade = (ScrollView) ViewBindings.findChildViewById(rootView, id);
								if (scrollViewNoTrade != null) {
									id = AppResourceIds.id.scroll_view_trade_error;
									ScrollView scrollViewTradeError = (ScrollView) ViewBindings.findChildViewById(rootView, id);
									if (scrollViewTradeError != null) {
										id = AppResourceIds.id.text_begin_trade;
										TextView textBeginTrade = (TextView) ViewBindings.findChildViewById(rootView, id);
										if (textBeginTrade != null) {
											id = AppResourceIds.id.text_check_connection;
											TextView textCheckConnection = (TextView) ViewBindings.findChildViewById(rootView, id);
											if (textCheckConnection != null) {
												id = AppResourceIds.id.text_empty;
												TextView textEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
												if (textEmpty != null) {
													id = AppResourceIds.id.text_label_trade_error;
													TextView textLabelTradeError = (TextView) ViewBindings.findChildViewById(rootView, id);
													if (textLabelTradeError != null) {
														return new FragmentAccountTradesBinding((ConstraintLayout) rootView, buttonBarcodeScanner, buttonReloadTrades, imageEmptyBox, imageTradeLoadingError, progressScreen, recyclerItems, scrollViewNoTrade, scrollViewTradeError, textBeginTrade, textCheckConnection, textEmpty, textLabelTradeError);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Converts the id into its resource name for the exception message; only the first missing
		// view is reported.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
