/*
 * Builds a featured-article screen inside a caller's LinearLayout from a JSON document fetched
 * over HTTP. addSection requests the document by path, and renderArticles walks its "article"
 * array in order. Each entry is handed, by its "type", to one render method that inflates a
 * layout, fills it and appends it to the container, so on-screen order follows array order for
 * every section except package rows, which arrive later from a second request. A leading
 * full-width entry becomes an autoplaying hero, and package rows get buttons and a quantity field
 * that write to CartItemRepository. The shared Context and BannerView carry every toast, alert,
 * login banner and menu callback.
 */
package com.galnedor.delivery.mvp.presenter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.CartItem;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.mvp.listener.ListSelectListener;
import com.galnedor.delivery.mvp.model.Option;
import com.galnedor.delivery.mvp.model.PackageItem;
import com.galnedor.delivery.mvp.model.article.Background;
import com.galnedor.delivery.mvp.model.article.DividerArticle;
import com.galnedor.delivery.mvp.model.article.DividerContent;
import com.galnedor.delivery.mvp.model.article.FullWidthArticle;
import com.galnedor.delivery.mvp.model.article.FullWidthContent;
import com.galnedor.delivery.mvp.model.article.GalleryArticle;
import com.galnedor.delivery.mvp.model.article.GalleryContent;
import com.galnedor.delivery.mvp.model.article.GalleryItem;
import com.galnedor.delivery.mvp.model.article.HeadingArticle;
import com.galnedor.delivery.mvp.model.article.HeadingArticleContent;
import com.galnedor.delivery.mvp.model.article.LineBreakArticle;
import com.galnedor.delivery.mvp.model.article.LineBreakContent;
import com.galnedor.delivery.mvp.model.article.ParagraphArticle;
import com.galnedor.delivery.mvp.model.article.ParagraphContent;
import com.galnedor.delivery.mvp.model.article.QuoteArticle;
import com.galnedor.delivery.mvp.model.article.QuoteContent;
import com.galnedor.delivery.mvp.model.article.Row;
import com.galnedor.delivery.mvp.presenter.SectionView;
import com.galnedor.delivery.mvp.view.BannerView;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.model.PackItemResponse;
import com.galnedor.delivery.ui.activity.FullScreenVideoActivity;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.util.TextCleaner;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.squareup.picasso.Picasso;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;

/**
 * Implements SectionView so a host can ask it to fill a container with one featured article. It
 * keeps no per-article state between calls, so each addSection call appends a fresh set of views
 * to whatever container it is given.
 */
public class FeaturedArticlePresenter implements SectionView {

    public static final String TAG = FeaturedArticlePresenter.class.getSimpleName();

    /**
     * Used for inflation, font assets, dimensions, preferences and toasts, and also as the context
     * that starts the full-screen video activity.
     */
    private Context context;
    /**
     * Receives all UI side effects: banner refresh, menu open and close, the "more" control,
     * alerts, stock headings, messages and login banners.
     */
    private BannerView view;
    /**
     * API client whose getPackageItems call backs the package sections; it must be assigned before
     * a "package" entry is rendered.
     */
    KlinkApi service;
    /**
     * Receives the gallery's full list of image URLs plus the tapped index; it must be assigned
     * before any gallery image is tapped.
     */
    ListSelectListener galleryListener;

    /**
     * Only context and view are set here; service and galleryListener are package-visible fields
     * that the caller assigns separately.
     */
    public FeaturedArticlePresenter(Context context, BannerView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Request the articles, refresh the banner & add the articles to the LinearLayout container
     *
     * @param featuredArticle The featured article path
     * @param container       The container in which we add the articles
     */
    @Override
    public void addSection(String featuredArticle, final LinearLayout container) {
        Log.e("Options", "2");

        // Called before the request starts, so the banner refreshes even when the fetch later
        // fails.
        view.onRefreshBanner();
        // The base URL comes from the klink.controller.shop.url system property, falling back to a
        // built-in default, and the article path is appended after /featured-articles/. The call
        // is asynchronous: addSection returns before any view is added.
        com.koushikdutta.ion.Ion.with(context)
                .load(System.getProperty("klink.controller.shop.url", "https://controller.shop.example") + "/featured-articles/" + featuredArticle)
                .asString()
                .setCallback(new com.koushikdutta.async.future.FutureCallback<String>() {
                    @Override
                    public void onCompleted(Exception e, String result) {
                        // Ion passes either an exception or the body. A null or empty body with no
                        // exception still goes to renderArticles, which treats it as being
                        // offline.
                        if (e == null) {
                            renderArticles(result, container);
                        } else {
                            // Falls back to a fixed string when the exception carries no message,
                            // and only a generic toast reaches the user.
                            Log.e(TAG, e.getMessage() == null ? "Error: " : e.getMessage());
                            Toast.makeText(context,
                                    "Error Occurred", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Get article sections from json string.
     *
     * @param jsonString The featured article response in json format.
     */
    private void renderArticles(String jsonString, LinearLayout container) {
        // Null or empty input is treated as offline: the "more" control is shown and an offline
        // alert is raised, with nothing rendered and the menu left as it was.
        if (jsonString != null && !jsonString.isEmpty()) {
            try {
                JSONObject jsonObj = new JSONObject(jsonString);
                // A missing "article" array throws here and jumps to the catch, so nothing at all
                // is added.
                JSONArray jsonArr = jsonObj.getJSONArray("article");

                for (int i = 0; i < jsonArr.length(); i++) {
                    JSONObject articleObj = jsonArr.getJSONObject(i);

                    String type = articleObj.getString("type");

                    // Only a full-width entry at index 0 becomes the hero. The same type anywhere
                    // later goes through renderFullWidth, which uses non-hero layouts, honours the
                    // loop flag and does not autoplay.
                    if (i == 0 && type.equals("full-width")) {
                        renderHero(articleObj, container);

                    } else {

                        // Each renderer catches its own JSON errors, so a malformed entry is
                        // skipped and later ones still render. Only a non-object entry or a
                        // missing "type" throws here, and that aborts the rest of the loop.
                        switch (type) {
                            case "heading":
                                renderHeading(articleObj, container);
                                break;

                            case "paragraph":
                                renderParagraph(articleObj, container);
                                break;

                            case "divider":
                                renderDivider(articleObj, container);
                                break;

                            case "full-width":
                                renderFullWidth(articleObj, container);
                                break;

                            case "gallery":
                                renderGallery(articleObj, container);
                                break;

                            case "package":
                                renderPackage(articleObj, container);
                                break;

                            case "line-break":
                                renderLineBreak(articleObj, container);
                                break;

                            case "quote":
                                renderQuote(articleObj, container);
                                break;

                            // Unknown types are logged and skipped without adding any view.
                            default:
                                Log.e(TAG, "Undefined type");
                                break;
                        }
                    }
                }

                // Reached only when every entry was dispatched without a loop-level error; the
                // menu closes and the "more" control appears.
                view.onCloseMenu();
                view.onShowMore();

            } catch (JSONException e) {
                String msg = e.getMessage() == null ? "Error: " : e.getMessage();
                Log.e(TAG, msg);
                // On a loop-level parse error the "more" control is still shown, but onCloseMenu
                // is not called and any views already added stay in the container.
                view.onShowMore();
            }
        } else {
            view.onShowMore();
            view.showAlert(context.getString(R.string.oops_offline_text),
                    context.getString(R.string.offline_text_bottom));
        }
    }

    /**
     * Add a quote
     *
     * @param article   Current article
     * @param container The container in which we add the quote.
     */
    private void renderQuote(JSONObject article, LinearLayout container) {
        QuoteArticle quoteArticle = new QuoteArticle();
        LayoutInflater mInflater =
                LayoutInflater.from(context);
        // Inflated with the container as parent but not attached, so the container's LayoutParams
        // apply. The view is added only after every required field parses, so a failed quote
        // leaves no empty box.
        View inflatedLayout = mInflater.inflate(R.layout.quote_layout, container, false);
        TextView firstLine = ButterKnife.findById(inflatedLayout, R.id.first_line);
        TextView mainText = ButterKnife.findById(inflatedLayout, R.id.text);
        TextView author = ButterKnife.findById(inflatedLayout, R.id.author);

        // Set fonts
        firstLine.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.gotham_book)));
        mainText.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.gotham_bold)));
        author.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.gotham_book)));

        try {
            quoteArticle.setType("quote");
            // "content" must hold "author" and "text". Missing either throws, the catch logs it,
            // and the quote is never added.
            JSONObject articleObj = article.getJSONObject("content");

            QuoteContent content = new QuoteContent();
            content.setAuthor(articleObj.getString("author"));
            content.setText(articleObj.getString("text"));
            // The text is wrapped in literal double quotes and the author is prefixed with "- ".
            mainText.setText(String.format("\"%s\"", content.getText()));
            author.setText(String.format("- %s", content.getAuthor()));
            // isNull is true both for a missing key and for a JSON null, so either case hides the
            // first line instead of throwing.
            if (articleObj.isNull("first_line")) {
                firstLine.setVisibility(View.GONE);
            } else {
                content.setFirstLine(articleObj.getString("first_line"));
                firstLine.setText(content.getFirstLine());
            }

            container.addView(inflatedLayout);
        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }
    }

    /**
     * Add line break
     *
     * @param article   Current article
     * @param container The container in which we add the line break.
     */
    private void renderLineBreak(JSONObject article, LinearLayout container) {
        LineBreakArticle lineBreakArticle = new LineBreakArticle();

        try {
            lineBreakArticle.setType("line-break");
            JSONObject articleObj = article.getJSONObject("content");

            LineBreakContent content = new LineBreakContent();
            // "size" is required; if it is missing the break is skipped entirely rather than
            // falling back to the default height.
            content.setSize(articleObj.getInt("size"));

            LayoutInflater mInflater =
                    LayoutInflater.from(context);
            View inflatedLayout = mInflater.inflate(R.layout.line_break_layout, container, false);
            FrameLayout lineBreakLayout = ButterKnife.findById(inflatedLayout, R.id.line_break_layout);
            // Inflating with a parent produced these params, so they are non-null. Setting the
            // height changes the root's own params object, and the same object is then given to
            // the inner FrameLayout.
            ViewGroup.LayoutParams layoutParams = inflatedLayout.getLayoutParams();

            // Sizes 1, 2 and 3 map to 16, 32 and 64 dp, and any other value falls back to 16 dp.
            // Example: size 2 at density 3.0 gives 96 px.
            switch (content.getSize()){
                case 1:
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                    break;
                case 2:
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
                    break;
                case 3:
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, context.getResources().getDisplayMetrics());
                    break;
                default:
                    layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                    break;
            }

            lineBreakLayout.setLayoutParams(layoutParams);

            container.addView(inflatedLayout);
        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }
    }

    /**
     * Add a package.
     *
     * @param article   Current article
     * @param container The container in which we add the package items.
     */
    private void renderPackage(JSONObject article, final LinearLayout container) {
        // The package request is scoped to the single store saved in StorePrefs.
        List<String> stores = new ArrayList<>();
        stores.add(String.valueOf(StorePrefs.getStoreId(context)));

        // If "content" or "id" is missing, the error is logged and the request still goes out with
        // id 0.
        int id = 0;
        try {
            JSONObject articleObj = article.getJSONObject("content");
            id = articleObj.getInt("id");
        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }

        service.getPackageItems(String.valueOf(id), stores)
                .enqueue(new Callback<PackItemResponse>() {
                    @Override
                    public void onResponse(Response<PackItemResponse> response) {
                        // The store id is read again at response time and used as the key into
                        // each variant's per-store on-demand and quantity maps.
                        String storeId = String.valueOf(StorePrefs.getStoreId(context));
                        String option = "";
                        String price = "";
                        PackItemResponse packResponse = response.body();
                        // A null body, as for a non-success HTTP status, adds nothing and shows no
                        // message.
                        if (packResponse == null) {
                            return;
                        }

                        for (int i = 0; i < response.body().getPackageItems().size(); i++) {
                            PackageItem item = response.body().getPackageItems().get(i);
                            // Items whose product has no variants are skipped; for the rest only
                            // the first variant is shown and used for cart actions.
                            if (item.getProduct().getVariants().size() != 0) {

                                if (item.getProduct().getVariants().get(0).getOptions().size() != 0) {
                                    option = item.getProduct().getVariants().get(0).getOptions().get(0).getName() + " " + item.getProduct().getVariants().get(0).getOptions().get(0).getValue();
                                }

                                price = PriceFormatter.format(item.getProduct().getVariants().get(0).getPrice());
                                // The label under the name is built from all of the first
                                // variant's options, not only from the first option.
                                String label = buildPackLabel(item.getProduct().getVariants().get(0).getOptions());

                                // Rows are appended when the response arrives. By then
                                // renderArticles has usually added the later sections, so package
                                // rows can end up below them instead of at the package entry's
                                // position.
                                addCartItem(packResponse,
                                        item.getProduct().getVariants().get(0).getId(),
                                        item.getId(),
                                        item.getProduct().getVariants().get(0).getImage(),
                                        item.getProduct().getVariants().get(0).getPresentation(),
                                        label,
                                        price,
                                        item.getProduct().getVariants().get(0).getAvailableOnDemand().get(storeId),
                                        item.getProduct().getVariants().get(0).getQuantity().get(storeId),
                                        String.valueOf(item.getQuantity()),
                                        container);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        // An UnknownHostException means the host name could not be resolved and is
                        // treated as offline. Any other failure is shown with its message.
                        if (t instanceof UnknownHostException) {
                            view.showAlert(context.getString(R.string.oops_offline_text),
                                    context.getString(R.string.offline_text_bottom));
                        } else {
                            view.showMessage(FeaturedArticlePresenter.this, t.getMessage());
                        }
                    }
                });
    }

    /**
     * Build the option label.
     *
     * @param option The list of options.
     * @return The built label
     */
    public String buildPackLabel(List<Option> option) {
        // A template of three placeholder words, each replaced at most once by the matching
        // option. The output order is always pack size, volume, container type, whatever order the
        // options come in.
        String label = "packSize volume containerType";

        for (int i = 0; i < option.size(); i++) {
            Option currentOption = option.get(i);

            // Name matching is exact and case-sensitive. Once a placeholder is replaced, a later
            // option with the same name finds nothing to replace, so the first one wins.
            if (currentOption.getName().equals("Pack size")) {
                // Example: Pack size 6, Volume 12 oz and Container type Can give "6-Pack 12 oz
                // Cans" before cleanup.
                label = label.replace("packSize", currentOption.getValue() + "-Pack");
            }

            if (currentOption.getName().equals("Volume")) {
                label = label.replace("volume", currentOption.getValue());
            }

            if (currentOption.getName().equals("Container type")) {
                label = label.replace("containerType", currentOption.getValue() + "s");
            }
        }

        // Unfilled placeholders are removed and the double space they leave is collapsed. Example:
        // only Volume 750 ml gives " 750 ml ", which trims to "750 ml". Only Pack size 6 and
        // Container type Can give "6-Pack  Cans", which becomes "6-Pack Cans".
        label = label.replace("packSize", "")
                .replace("volume", "")
                .replace("containerType", "")
                .replace("  ", " ");
        label = label.trim();
        // Cleanup runs last, on the already trimmed label.
        label = TextCleaner.clean(label);
        return label;

    }

    /**
     * Add a pack item to the LinearLayout
     *
     * @param item         The package items response
     * @param productId    Variant id
     * @param packId       Package item id
     * @param variantImage Product image
     * @param name         Product name
     * @param option       Product size and other option
     * @param price        Product price
     * @param onDemand     Indicate if the product is available on demand
     * @param availableQty The available quantity
     * @param quantity     The package item quantity
     * @param container    The container
     */
    private void addCartItem(final PackItemResponse item, final int productId, final int packId, final String variantImage,
                             final String name, final String option, final String price, final boolean onDemand,
                             final int availableQty, String quantity, LinearLayout container) {

        // inflate the list item layout
        LayoutInflater inflater = LayoutInflater.from(context);
        // One row per package item, inflated against the container so the container's LayoutParams
        // apply.
        View listItem = inflater.inflate(R.layout.list_item_cart_v2, container, false);

        TextView tvName = (TextView) listItem.findViewById(R.id.tv_item_name);
        TextView tvOption = (TextView) listItem.findViewById(R.id.tv_item_pack);
        TextView tvPrice = (TextView) listItem.findViewById(R.id.tv_item_price);
        final EditText etQuantity = (EditText) listItem.findViewById(R.id.et_quantity);
        ImageView ivVariantImg = (ImageView) listItem.findViewById(R.id.iv_item_img);
        ImageButton ibRemove = (ImageButton) listItem.findViewById(R.id.ib_remove_item);
        ImageButton ibAdd = (ImageButton) listItem.findViewById(R.id.ib_add_item);

        // Set the fonts
        tvName.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.gotham_bold)));
        tvOption.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.gotham_book)));
        tvPrice.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.gotham_book)));
        etQuantity.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.gotham_book)));

        // Show data
        tvName.setText(name);
        tvOption.setText(option);
        tvPrice.setText(price);

        // The field shows the locally stored quantity for this variant, so rows reflect what is
        // already in the cart. With no stored item the field is left empty.
        CartItem existCartItem = CartItemRepository.findItemByVariant(productId);

        if (existCartItem != null) {
            etQuantity.setText(String.valueOf(existCartItem.getLocalQuantity()));
        } else {
            etQuantity.setText("");
        }

        // Picasso loads the image asynchronously and shows the placeholder until it arrives.
        Picasso.with(context)
                .load(variantImage)
                .placeholder(R.drawable.bottle_placeholder)
                .into(ivVariantImg);

        container.addView(listItem);

        // ibRemove click event
        ibRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every cart action requires login. A logged-out user gets a banner and nothing is
                // changed.
                if (!UserPrefs.isUserLogin(context)) {
                    view.showBanner(context.getResources().getString(R.string.warning),
                            context.getResources().getString(R.string.need_login_text),
                            "Log in");
                } else {
                    // The quantity is read from the repository, not from the text field, so
                    // unsaved typing is ignored by the buttons.
                    CartItem existCartItem = CartItemRepository.findItemByVariant(productId);

                    int quantity = 0;
                    if (existCartItem != null) {
                        quantity = existCartItem.getLocalQuantity();
                    }

                    quantity--;

                    // Clamped at 0, so pressing remove on an absent or zero item still calls
                    // upsertItem with quantity 0.
                    if (quantity < 0) {
                        quantity = 0;
                    }

                    // Turns the formatted price into an integer by dropping "$" and every "." (the
                    // regex escapes the dot). Example: "$12.99" becomes "1299", then 1299. Any
                    // other non-digit left in the string makes parseInt throw.
                    String cleanPrice = price.replace("$", "")
                            .replaceAll("\\.", "");
                    CartItemRepository.upsertItem(productId, quantity, Integer.parseInt(cleanPrice));

                    // Zero is shown as an empty field rather than "0".
                    if (quantity == 0) {
                        etQuantity.setText("");
                    } else {
                        etQuantity.setText(String.valueOf(quantity));
                    }
                    // The menu is opened after every saved change.
                    view.onOpenMenu();
                }
            }
        });

        // ibAdd click event
        ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserPrefs.isUserLogin(context)) {
                    view.showBanner(context.getResources().getString(R.string.warning),
                            context.getResources().getString(R.string.need_login_text),
                            "Log in");
                } else {
                    CartItem existCartItem = CartItemRepository.findItemByVariant(productId);

                    int quantity = 0;
                    if (existCartItem != null) {
                        quantity = existCartItem.getLocalQuantity();
                    }

                    quantity++;

                    // The stock check is skipped for on-demand items; otherwise the new quantity
                    // may not exceed the store's available quantity. Example: availableQty 3 and a
                    // current 3 gives 4 > 3, so a heading naming the limit and product is shown
                    // and nothing is saved.
                    if (!onDemand && quantity > availableQty) {
                        view.showHeading(context.getString(R.string.sorry_it_appears_only_in_stock,
                                availableQty, name));
                    } else {
                        // Together the two tests mean quantity < 1000, so the cap is 999. Pressing
                        // add at 999 does nothing and shows no message.
                        if (quantity != 1000 && quantity <= 1000) {
                            String cleanPrice = price.replace("$", "")
                                    .replaceAll("\\.", "");
                            CartItemRepository.upsertItem(productId, quantity, Integer.parseInt(cleanPrice));
                            etQuantity.setText(String.valueOf(quantity));
                            view.onOpenMenu();
                        }
                    }
                }
            }
        });

        // Registered after the initial text is set, so it reacts only to later changes, such as
        // the buttons clearing the field at zero.
        etQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // This method is intentionally left blank.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This method is intentionally left blank.
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equals("")) {
                    etQuantity.setHint("0");
                }
            }
        });

        etQuantity.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only an Enter key-down commits. The typed value is saved as is, without the 999
                // cap that the add button uses.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (!UserPrefs.isUserLogin(context)) {
                        view.showBanner(context.getResources().getString(R.string.warning),
                                context.getResources().getString(R.string.need_login_text),
                                "Log in");
                        // Clears whatever was typed so the field does not show a quantity that was
                        // never saved.
                        etQuantity.setText("");
                    } else {
                        int quantity = 0;

                        if (etQuantity.getText().toString().isEmpty()) {
                            // Empty input saves quantity 0.
                            quantity = 0;
                        } else {
                            // Integer.valueOf throws NumberFormatException on non-numeric text or
                            // on values beyond the int range.
                            quantity = Integer.valueOf(etQuantity.getText().toString());
                        }

                        // Over-stock input is clamped to availableQty, written back into the
                        // field, and then saved. The add button instead refuses the change.
                        if (!onDemand && quantity > availableQty) {
                            view.showHeading(context.getString(R.string.sorry_it_appears_only_in_stock,
                                    availableQty, name));
                            quantity = availableQty;
                            etQuantity.setText(String.valueOf(quantity));
                        }

                        String cleanPrice = price.replace("$", "")
                                .replaceAll("\\.", "");
                        CartItemRepository.upsertItem(productId, quantity, Integer.parseInt(cleanPrice));
                        view.onOpenMenu();
                    }
                }
                // Returning false leaves the key event to the default handling after the save.
                return false;
            }
        });
    }

    /**
     * Render the hero section
     *
     * @param article   The current article
     * @param container The container in which we add the hero
     */
    private void renderHero(JSONObject article, final LinearLayout container) {
        // parseFullWidth leaves content null on any parse error, and the hero is then skipped.
        final FullWidthArticle fullWidthArticle = parseFullWidth(article);
        if (fullWidthArticle.getContent() == null) {
            return;
        }

        // Background types other than "image" and "video" add nothing.
        if (fullWidthArticle.getContent().getBackground().getType().equals("image")) {
            LayoutInflater mInflater =
                    LayoutInflater.from(context);
            View inflatedLayout = mInflater.inflate(R.layout.featured_full_width_img_hero, container, false);
            ImageView ivBackground = (ImageView) inflatedLayout.findViewById(R.id.iv_image);
            TextView tvTitle = (TextView) inflatedLayout.findViewById(R.id.tv_title);
            TextView tvSubtitle = (TextView) inflatedLayout.findViewById(R.id.tv_subtitle);

            // Set fonts
            tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_medium)));
            tvSubtitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_light)));

            // Show data to the views
            Picasso.with(context).load(fullWidthArticle.getContent().getBackground().getUrl())
                    .into(ivBackground);
            tvTitle.setText(fullWidthArticle.getContent().getTitle());
            tvSubtitle.setText(fullWidthArticle.getContent().getSubtitle());
            container.addView(inflatedLayout);

            // parseFullWidth maps a null or missing caption to "", so this check never sees null.
            if (!fullWidthArticle.getContent().getCaption().equals("")) {
                TextView caption = new TextView(context);
                caption.setText(fullWidthArticle.getContent().getCaption());
                caption.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.gotham_book_italic)));
                caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.caption));
                caption.setTextColor(ContextCompat.getColor(context, R.color.featured_article_caption));
                caption.setGravity(Gravity.CENTER);
                // Padding is 4 dp vertical and 8 dp horizontal, each plus a small offset before
                // truncation. Example: density 2.0 gives (int) 8.4 = 8 px and (int) 16.8 = 16 px.
                float scale = context.getResources().getDisplayMetrics().density;
                int dpAsPixels = (int) (4 * scale + 0.4f);
                int dpAsPixels2 = (int) (8 * scale + 0.8f);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                caption.setPadding(dpAsPixels2, dpAsPixels, dpAsPixels2, dpAsPixels);
                caption.setLayoutParams(lp);

                container.addView(caption);
            }

        } else if (fullWidthArticle.getContent().getBackground().getType().equals("video")) {
            LayoutInflater mInflater =
                    LayoutInflater.from(context);
            View inflatedLayout = mInflater.inflate(R.layout.featured_full_width_video_hero, container, false);
            final ScalableVideoView videoView = (ScalableVideoView) inflatedLayout.findViewById(R.id.video_view);
            final RelativeLayout videoContainer = (RelativeLayout) inflatedLayout.findViewById(R.id.videoContainer);
            final ToggleButton toggleButtonVideoSound = (ToggleButton) inflatedLayout.findViewById(R.id.video_sound);
            final ToggleButton toggleButtonPlayPauseVideo = (ToggleButton) inflatedLayout.findViewById(R.id.video_play);
            TextView tvTitle = (TextView) inflatedLayout.findViewById(R.id.tv_title);
            TextView tvSubtitle = (TextView) inflatedLayout.findViewById(R.id.tv_subtitle);

            // Set fonts
            tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_medium)));
            tvSubtitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_light)));

            // Show the data
            tvTitle.setText(fullWidthArticle.getContent().getTitle());
            tvSubtitle.setText(fullWidthArticle.getContent().getSubtitle());
            Uri uri = Uri.parse(fullWidthArticle.getContent().getBackground().getUrl());

            try {
                // An IOException here shows a toast and returns before the hero or its caption is
                // added.
                videoView.setDataSource(context, uri);
            } catch (IOException e) {
                Toast.makeText(context, "Video can not be loaded.", Toast.LENGTH_SHORT).show();
                return;
            }

            // Preparation is asynchronous. The layout is added to the container just below at its
            // inflated size, and the sizing and playback here run later.
            videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                    // The width fills the screen and the height keeps the video's aspect ratio.
                    // Example: a 1080 px screen and a 1920×1080 video give a proportion of 0.5625
                    // and a height of (int) 607.5 = 607.
                    float videoProportion = (float) screenWidth / (float) mp.getVideoWidth();

                    int screenHeight = (int) (mp.getVideoHeight() * videoProportion);

                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(screenWidth, screenHeight);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(screenWidth, screenHeight);
                    videoContainer.setLayoutParams(llp);
                    videoView.setLayoutParams(flp);

                    // The container must re-measure because sizes changed after it was first laid
                    // out.
                    container.requestLayout();

                    // The hero video always loops and starts muted; no loop flag is read for the
                    // hero.
                    mp.setLooping(true);
                    mp.setVolume(0, 0);

                    videoView.start();

                    // Checked before its listener is attached, so this does not trigger the
                    // play/pause handler.
                    toggleButtonPlayPauseVideo.setChecked(true);

                    toggleButtonVideoSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checked means muted, so volume is 0 on both channels; unchecked
                            // restores full volume.
                            if (isChecked) {
                                mp.setVolume(0, 0);
                            } else {
                                mp.setVolume(1, 1);
                            }
                        }
                    });

                    toggleButtonPlayPauseVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Ignores isChecked and toggles from the player's real state. The
                            // sound toggle is hidden while paused.
                            if (videoView.isPlaying()) {
                                videoView.pause();
                                toggleButtonVideoSound.setVisibility(View.INVISIBLE);
                            } else {
                                videoView.start();
                                toggleButtonVideoSound.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });

            container.addView(inflatedLayout);

            if (!fullWidthArticle.getContent().getCaption().equals("")) {

                TextView caption = new TextView(context);
                caption.setText(fullWidthArticle.getContent().getCaption());
                caption.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.gotham_book_italic)));
                caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.caption));
                caption.setTextColor(ContextCompat.getColor(context, R.color.featured_article_caption));
                caption.setGravity(Gravity.CENTER);
                float scale = context.getResources().getDisplayMetrics().density;
                int dpAsPixels = (int) (4 * scale + 0.4f);
                int dpAsPixels2 = (int) (8 * scale + 0.8f);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                caption.setPadding(dpAsPixels2, dpAsPixels, dpAsPixels2, dpAsPixels);
                caption.setLayoutParams(lp);

                container.addView(caption);
            }
        }
    }

    /**
     * Parse the full width section.
     *
     * @param jsonObject The current article
     * @return The parsed full width article
     */
    private FullWidthArticle parseFullWidth(JSONObject jsonObject) {
        // Returns a non-null article in every case. Content is set only when every field below
        // parses, so a null content is the failure signal callers check.
        FullWidthArticle fullWidthArticle = new FullWidthArticle();

        try {
            fullWidthArticle.setType(jsonObject.getString("type"));
            JSONObject articleObj = jsonObject.getJSONObject("content");

            FullWidthContent content = new FullWidthContent();

            // Title, subtitle and caption are optional; missing or null values become empty
            // strings.
            if (!articleObj.isNull("title")) {
                content.setTitle(articleObj.getString("title"));
            } else {
                content.setTitle("");
            }

            if (!articleObj.isNull("subtitle")) {
                content.setSubtitle(articleObj.getString("subtitle"));
            } else {
                content.setSubtitle("");
            }

            if (!articleObj.isNull("caption")) {
                content.setCaption(articleObj.getString("caption"));
            } else {
                content.setCaption("");
            }

            // A "background" object with string "type" and "url" is required. Without it the call
            // throws and content stays unset. The loop flag is not read here.
            JSONObject backgroundObj = articleObj.getJSONObject("background");
            Background background = new Background();
            background.setType(backgroundObj.getString("type"));
            background.setUrl(backgroundObj.getString("url"));

            content.setBackground(background);

            fullWidthArticle.setContent(content);
        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }

        return fullWidthArticle;
    }

    /**
     * Add a Gallery section
     *
     * @param jsonObject The current article
     * @param container  The container in which we add the gallery
     */
    private void renderGallery(JSONObject jsonObject, LinearLayout container) {
        GalleryArticle galleryArticle = parseGallery(jsonObject);
        if (galleryArticle.getContent() == null) {
            return;
        }
        // The first pass collects the URLs of image items only, in row-then-item order. It must
        // visit items in the same order as the rendering loop below, because imageCount indexes
        // into this list.
        final ArrayList<String> imageUrls = new ArrayList<>();

        for (int i = 0; i < galleryArticle.getContent().getRowItemsContent().size(); i++) {
            for (int j = 0; j < galleryArticle.getContent().getRowItemsContent().get(i).getItems().size(); j++) {
                if (galleryArticle.getContent().getRowItemsContent().get(i).getItems().get(j).getType().equals("image")) {
                    imageUrls.add(galleryArticle.getContent().getRowItemsContent().get(i).getItems().get(j).getUrl());
                }
            }
        }

        LayoutInflater mInflater =
                LayoutInflater.from(context);

        View inflatedLayout = mInflater.inflate(R.layout.featured_gallery_container, container, false);
        LinearLayout galleryContainer = (LinearLayout) inflatedLayout.findViewById(R.id.gallery_container);
        int imageCount = 0;

        // Each row gets its own inflated row layout, and its items share the width by weight.
        for (int i = 0; i < galleryArticle.getContent().getRowItemsContent().size(); i++) {

            View layout = mInflater.inflate(R.layout.featured_gallery_row, container, false);
            LinearLayout imageContainer = (LinearLayout) layout.findViewById(R.id.image_container);

            for (int j = 0; j < galleryArticle.getContent().getRowItemsContent().get(i).getItems().size(); j++) {
                // Item types other than "image" and "video" are skipped and take no space.
                if (galleryArticle.getContent().getRowItemsContent().get(i).getItems().get(j).getType().equals("image")) {
                    ImageView image = new ImageView(context);
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;


                    Picasso.with(context).load(galleryArticle.getContent().getRowItemsContent().get(i).getItems().get(j).getUrl())
                            .into(image);

                    // Post-increment: the first image in the gallery gets 0, the next 1, counting
                    // across rows.
                    final int imageIndex = imageCount++;


                    // Row height is a fraction of the screen width. Example: height 0.5 on a 1080
                    // px screen gives 540 px. A width of 0 with the item's weight lets the row
                    // divide its width among items.
                    float height = galleryArticle.getContent().getRowItemsContent().get(i).getHeight() * screenWidth;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) height, galleryArticle.getContent().getRowItemsContent().get(i).getItems().get(j).getWeight());
                    float scale = context.getResources().getDisplayMetrics().density;
                    int dpAsPixels = (int) (4 * scale + 0.4f);
                    // A 4 dp margin on every side; at density 3.0 that is (int) 12.4 = 12 px.
                    lp.setMargins(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                    image.setLayoutParams(lp);

                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position passed to the listener is this image's index in
                            // imageUrls, which holds image items only, in row-then-item order.
                            galleryListener.onListSelected(imageUrls, imageIndex);
                        }
                    });

                    imageContainer.addView(image);
                } else if (galleryArticle.getContent().getRowItemsContent().get(i).getItems().get(j).getType().equals("video")) {
                    // Video items are sized like images but are not counted in imageCount, so they
                    // never shift image indices.
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                    float height = galleryArticle.getContent().getRowItemsContent().get(i).getHeight() * screenWidth;

                    View videoLayout = mInflater.inflate(R.layout.video_gallery, container, false);
                    final ScalableVideoView videoView = (ScalableVideoView) videoLayout.findViewById(R.id.video_view);
                    final ImageView playButton = (ImageView) videoLayout.findViewById(R.id.play_video);

                    int weight = galleryArticle.getContent().getRowItemsContent().get(i).getItems().get(j).getWeight();
                    LinearLayout.LayoutParams videoLp = new LinearLayout.LayoutParams(0, (int) height, weight);

                    float scale = context.getResources().getDisplayMetrics().density;
                    int dpAsPixels = (int) (4 * scale + 0.4f);
                    videoLp.setMargins(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

                    videoLayout.setLayoutParams(videoLp);
                    videoLayout.requestLayout();

                    container.requestLayout();

                    Uri uri = Uri.parse(galleryArticle.getContent().getRowItemsContent().get(i).getItems().get(j).getUrl());

                    try {
                        videoView.setDataSource(context, uri);

                        // Once prepared, the player seeks to 100 ms and stays paused and muted, so
                        // a single frame shows as a preview.
                        videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mediaPlayer.seekTo(100);
                                mediaPlayer.setVolume(0, 0);

                                // When playback ends, the play button reappears.
                                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        playButton.setVisibility(View.VISIBLE);
                                    }
                                });

                                // Attached only after preparation, so touches before then do
                                // nothing. It switches between play and pause using isPlaying and
                                // returns false, so the event is not consumed.
                                videoView.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        if (videoView.isPlaying()) {
                                            videoView.pause();
                                            playButton.setVisibility(View.VISIBLE);

                                        } else {
                                            videoView.start();
                                            playButton.setVisibility(View.INVISIBLE);
                                        }
                                        return false;
                                    }
                                });
                            }
                        });
                    } catch (IOException e) {
                        // A failed data source is only logged; the video layout is still added
                        // below, with nothing to play.
                        String msg = e.getMessage() == null ? "Error: " : e.getMessage();
                        Log.e(TAG, msg);
                    }
                    imageContainer.addView(videoLayout);
                }
            }

            galleryContainer.addView(imageContainer);
        }

        // All rows are added as one block, followed by the optional caption.
        container.addView(galleryContainer);

        if (!galleryArticle.getContent().getCaption().equals("")) {
            TextView caption = new TextView(context);
            caption.setText(galleryArticle.getContent().getCaption());
            caption.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_book_italic)));
            caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.caption));
            caption.setTextColor(ContextCompat.getColor(context, R.color.featured_article_caption));
            caption.setGravity(Gravity.CENTER);
            float scale = context.getResources().getDisplayMetrics().density;
            int dpAsPixels = (int) (4 * scale + 0.4f);
            int dpAsPixels2 = (int) (8 * scale + 0.8f);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            caption.setPadding(dpAsPixels2, dpAsPixels, dpAsPixels2, dpAsPixels);
            caption.setLayoutParams(lp);

            container.addView(caption);
        }
    }

    /**
     * Parse a Gallery section.
     *
     * @param jsonObject The current article
     * @return The parsed Gallery
     */
    private GalleryArticle parseGallery(JSONObject jsonObject) {
        // Non-null in every case. Content is set only when every row and item parses, so one bad
        // item drops the whole gallery.
        GalleryArticle galleryArticle = new GalleryArticle();

        try {
            galleryArticle.setType(jsonObject.getString("type"));
            JSONObject articleObj = jsonObject.getJSONObject("content");
            // "rows" is required. Each row needs "items" and a numeric "height", and each item
            // needs "type", "url" and an integer "weight".
            JSONArray rowArray = articleObj.getJSONArray("rows");
            String caption = "";

            // The caption is optional; missing or null becomes empty.
            if (articleObj.isNull("caption")) {
                caption = "";
            } else {
                caption = articleObj.getString("caption");
            }

            List<Row> rowContent = new ArrayList<>();

            for (int i = 0; i < rowArray.length(); i++) {
                Row row = new Row();
                JSONObject rowObj = rowArray.getJSONObject(i);
                JSONArray items = rowObj.getJSONArray("items");

                List<GalleryItem> galleryContent = new ArrayList<>();

                for (int j = 0; j < items.length(); j++) {
                    GalleryItem item = new GalleryItem();
                    item.setType(items.getJSONObject(j).getString("type"));
                    item.setUrl(items.getJSONObject(j).getString("url"));
                    item.setWeight(items.getJSONObject(j).getInt("weight"));
                    galleryContent.add(item);
                }

                row.setItems(galleryContent);
                // Read as a double: the fraction of screen width that renderGallery uses as the
                // row height.
                row.setHeight(rowObj.getDouble("height"));

                rowContent.add(row);
            }

            GalleryContent galleryContent = new GalleryContent();
            galleryContent.setCaption(caption);
            galleryContent.setRowItemsContent(rowContent);

            galleryArticle.setContent(galleryContent);

        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }

        return galleryArticle;
    }

    /**
     * Add the divider layout
     *
     * @param jsonObject The current article
     * @param container  The container in which we add the divider
     */
    private void renderDivider(JSONObject jsonObject, LinearLayout container) {
        DividerArticle dividerArticle = new DividerArticle();

        try {
            dividerArticle.setType("divider");
            // Only the presence of an object under "content" is checked. No field is read from it,
            // and without it no divider is added.
            JSONObject articleObj = jsonObject.getJSONObject("content");

            DividerContent content = new DividerContent();

            LayoutInflater mInflater =
                    LayoutInflater.from(context);
            View inflatedLayout = mInflater.inflate(R.layout.featured_divider_layout, container, false);

            container.addView(inflatedLayout);
        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }
    }

    /**
     * Add a paragraph
     *
     * @param jsonObject The current article
     * @param container  The container in which we add the paragraph
     */
    private void renderParagraph(JSONObject jsonObject, LinearLayout container) {
        ParagraphArticle paragraphArticle = new ParagraphArticle();

        try {
            paragraphArticle.setType("paragraph");
            JSONObject articleObj = jsonObject.getJSONObject("content");

            ParagraphContent content = new ParagraphContent();
            // "number_of_columns", "text" and "align" are all required; missing any of them drops
            // the paragraph.
            content.setColumn(articleObj.getInt("number_of_columns"));
            content.setContent(articleObj.getString("text"));
            content.setAlign(articleObj.getString("align"));

            // Exactly 1 gives one column. Any other value, including 0 or 3, gives the two-column
            // layout.
            if (content.getColumn() == 1) {
                LayoutInflater mInflater =
                        LayoutInflater.from(context);
                View inflatedLayout = mInflater.inflate(R.layout.featured_paragraph_layout, container, false);
                TextView layout = (TextView) inflatedLayout.findViewById(R.id.text);

                // Set the font type
                layout.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.gotham_book)));
                layout.setText(content.getContent());

                // "justified" is shown left-aligned. Any other unknown align value keeps the
                // layout's own gravity.
                if (content.getAlign().equals("left")) {
                    layout.setGravity(Gravity.LEFT);
                } else if (content.getAlign().equals("right")) {
                    layout.setGravity(Gravity.RIGHT);
                } else if (content.getAlign().equals("center")) {
                    layout.setGravity(Gravity.CENTER);
                } else if (content.getAlign().equals("justified")) {
                    layout.setGravity(Gravity.LEFT);
                }

                container.addView(inflatedLayout);
            } else {
                LayoutInflater mInflater =
                        LayoutInflater.from(context);
                View inflatedLayout = mInflater.inflate(R.layout.featured_paragraph2_layout, container, false);
                TextView layout1 = (TextView) inflatedLayout.findViewById(R.id.column_one);
                TextView layout2 = (TextView) inflatedLayout.findViewById(R.id.column_two);

                // Set the font type
                layout1.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.gotham_book)));
                layout2.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.gotham_book)));

                if (content.getAlign().equals("left")) {
                    layout1.setGravity(Gravity.LEFT);
                    layout2.setGravity(Gravity.LEFT);
                } else if (content.getAlign().equals("right")) {
                    layout1.setGravity(Gravity.RIGHT);
                    layout2.setGravity(Gravity.RIGHT);
                } else if (content.getAlign().equals("center")) {
                    layout1.setGravity(Gravity.CENTER);
                    layout2.setGravity(Gravity.CENTER);
                } else if (content.getAlign().equals("justified")) {
                    layout1.setGravity(Gravity.LEFT);
                    layout2.setGravity(Gravity.LEFT);
                }

                // Text is split near its middle at the end of a word; the second half may begin
                // with a space.
                String[] text = splitInHalves(content.getContent());

                layout1.setText(text[0]);
                layout2.setText(text[1]);

                container.addView(inflatedLayout);
            }
        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }
    }

    /**
     * Add a heading
     *
     * @param jsonObject The current article
     * @param container  The container in which we add the heading
     */
    private void renderHeading(JSONObject jsonObject, LinearLayout container) {
        HeadingArticle heading = parseHeading(jsonObject);
        // A parse failure leaves content null, and the heading is skipped.
        if (heading.getContent() == null) {
            return;
        }

        LayoutInflater mInflater =
                LayoutInflater.from(context);
        View inflatedLayout = mInflater.inflate(R.layout.featured_heading_layout, container, false);

        TextView layout = (TextView) inflatedLayout.findViewById(R.id.heading);

        // Set font type
        layout.setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getResources().getString(R.string.gotham_bold)));
        layout.setText(heading.getContent().getText());

        // Any align other than "left" or "right", including unknown values, centres the heading.
        if (heading.getContent().getAlign().equals("left")) {
            layout.setGravity(Gravity.LEFT);
        } else if (heading.getContent().getAlign().equals("right")) {
            layout.setGravity(Gravity.RIGHT);
        } else {
            layout.setGravity(Gravity.CENTER);
        }

        // Sizes 1 and 2 use h1 and h2, and every other number uses h3. getDimension returns
        // pixels, hence COMPLEX_UNIT_PX.
        if (heading.getContent().getSize() == 1) {
            layout.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.h1));
        } else if (heading.getContent().getSize() == 2) {
            layout.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.h2));
        } else {
            layout.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.h3));
        }

        container.addView(inflatedLayout);
    }

    /**
     * Parse a heading
     *
     * @param jsonObject The current article that is a heading.
     * @return The parsed heading
     */
    private HeadingArticle parseHeading(JSONObject jsonObject) {
        HeadingArticle article = new HeadingArticle();

        try {
            article.setType("heading");
            // "align", "text" and an integer "size" are all required; any missing leaves content
            // unset.
            JSONObject articleObj = jsonObject.getJSONObject("content");

            HeadingArticleContent content = new HeadingArticleContent();
            content.setAlign(articleObj.getString("align"));
            content.setText(articleObj.getString("text"));
            content.setSize(articleObj.getInt("size"));

            article.setContent(content);

        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
        }

        return article;
    }

    /**
     * Add a full width article
     *
     * @param jsonObject The current article
     * @param container  The container in which we add the full width
     */
    private void renderFullWidth(JSONObject jsonObject, final LinearLayout container) {
        // Parses inline like parseFullWidth but also reads the loop flag. Any parse error returns
        // before a view is inflated.
        final FullWidthArticle fullWidthArticle = new FullWidthArticle();

        try {
            fullWidthArticle.setType(jsonObject.getString("type"));
            JSONObject articleObj = jsonObject.getJSONObject("content");

            FullWidthContent content = new FullWidthContent();

            if (!articleObj.isNull("title")) {
                content.setTitle(articleObj.getString("title"));
            } else {
                content.setTitle("");
            }

            if (!articleObj.isNull("subtitle")) {
                content.setSubtitle(articleObj.getString("subtitle"));
            } else {
                content.setSubtitle("");
            }

            if (!articleObj.isNull("caption")) {
                content.setCaption(articleObj.getString("caption"));
            } else {
                content.setCaption("");
            }

            JSONObject backgroundObj = articleObj.getJSONObject("background");
            Background background = new Background();
            background.setType(backgroundObj.getString("type"));
            background.setUrl(backgroundObj.getString("url"));

            // "loop" is optional and defaults to false.
            if (!backgroundObj.isNull("loop")) {
                background.setLooping(backgroundObj.getBoolean("loop"));
            } else {
                background.setLooping(false);
            }

            content.setBackground(background);

            fullWidthArticle.setContent(content);
        } catch (JSONException e) {
            String msg = e.getMessage() == null ? "Error: " : e.getMessage();
            Log.e(TAG, msg);
            return;
        }

        // Background types other than "image" and "video" add nothing.
        if (fullWidthArticle.getContent().getBackground().getType().equals("image")) {
            LayoutInflater mInflater =
                    LayoutInflater.from(context);
            View inflatedLayout = mInflater.inflate(R.layout.featured_full_width_img, container, false);
            ImageView ivBackground = (ImageView) inflatedLayout.findViewById(R.id.iv_image);
            TextView tvTitle = (TextView) inflatedLayout.findViewById(R.id.tv_title);
            TextView tvSubtitle = (TextView) inflatedLayout.findViewById(R.id.tv_subtitle);

            Picasso.with(context).load(fullWidthArticle.getContent().getBackground().getUrl())
                    .into(ivBackground);
            tvTitle.setText(fullWidthArticle.getContent().getTitle());
            tvSubtitle.setText(fullWidthArticle.getContent().getSubtitle());

            tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_medium)));
            tvSubtitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_light)));
            container.addView(inflatedLayout);

            if (!fullWidthArticle.getContent().getCaption().equals("")) {
                TextView caption = new TextView(context);
                caption.setText(fullWidthArticle.getContent().getCaption());
                caption.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.gotham_book_italic)));
                caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.caption));
                caption.setTextColor(ContextCompat.getColor(context, R.color.featured_article_caption));
                caption.setGravity(Gravity.CENTER);
                float scale = context.getResources().getDisplayMetrics().density;
                int dpAsPixels = (int) (4 * scale + 0.4f);
                int dpAsPixels2 = (int) (8 * scale + 0.8f);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                caption.setPadding(dpAsPixels2, dpAsPixels, dpAsPixels2, dpAsPixels);
                caption.setLayoutParams(lp);

                container.addView(caption);
            }
        } else if (fullWidthArticle.getContent().getBackground().getType().equals("video")) {

            LayoutInflater mInflater =
                    LayoutInflater.from(context);
            final View inflatedLayout = mInflater.inflate(R.layout.featured_full_width_video, container, false);
            final ScalableVideoView videoView = (ScalableVideoView) inflatedLayout.findViewById(R.id.video_view);
            final RelativeLayout videoContainer = (RelativeLayout) inflatedLayout.findViewById(R.id.videoContainer);
            final ToggleButton toggleButtonVideoSound = (ToggleButton) inflatedLayout.findViewById(R.id.video_sound);
            final ToggleButton toggleButtonPlayPauseVideo = (ToggleButton) inflatedLayout.findViewById(R.id.video_play);
            TextView tvTitle = (TextView) inflatedLayout.findViewById(R.id.tv_title);
            TextView tvSubtitle = (TextView) inflatedLayout.findViewById(R.id.tv_subtitle);

            tvTitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_medium)));
            tvSubtitle.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    context.getResources().getString(R.string.gotham_light)));

            tvTitle.setText(fullWidthArticle.getContent().getTitle());
            tvSubtitle.setText(fullWidthArticle.getContent().getSubtitle());

            Uri uri = Uri.parse(fullWidthArticle.getContent().getBackground().getUrl());

            // NullPointerException is caught alongside IOException. Either shows a toast and
            // returns before the layout or caption is added.
            try {
                videoView.setDataSource(context, uri);
            } catch (IOException | NullPointerException e) {
                Toast.makeText(context, "Video can not be loaded.", Toast.LENGTH_SHORT).show();
                return;
            }

            videoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // Same sizing as the hero. Example: a 720 px screen and a 640×360 video give a
                    // proportion of 1.125 and a height of 405 px.
                    int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

                    float videoProportion = (float) screenWidth / (float) mp.getVideoWidth();

                    int screenHeight = (int) (mp.getVideoHeight() * videoProportion);

                    RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(screenWidth, screenHeight);
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(screenWidth, screenHeight);

                    videoContainer.setLayoutParams(llp);
                    videoView.setLayoutParams(rlp);

                    container.requestLayout();

                    // Seeks to 100 ms and never starts, so a muted still frame stands in until the
                    // user taps.
                    mp.seekTo(100);

                    mp.setVolume(0, 0);

                    // The flag governs this player if it is ever started; it is also passed on to
                    // the full-screen activity below.
                    if (fullWidthArticle.getContent().getBackground().isLooping()) {
                        mp.setLooping(true);
                    } else {
                        mp.setLooping(false);
                    }

                    // Tapping the video opens it in full screen at the current position
                    inflatedLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The extras carry the URL, the loop flag and the player's current
                            // position in milliseconds, read at tap time.
                            Intent intent = new Intent(context, FullScreenVideoActivity.class);
                            intent.putExtra("video_url_extra", fullWidthArticle.getContent().getBackground().getUrl());
                            intent.putExtra("loop_extra", fullWidthArticle.getContent().getBackground().isLooping());
                            intent.putExtra("current_progress", mp.getCurrentPosition());
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is
                            // not an Activity, such as an application context.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    });
                }
            });

            // Added right away, before preparation. The tap handler exists only once the player is
            // prepared, so earlier taps do nothing.
            container.addView(inflatedLayout);

            // Same caption styling as the image branch; isEmpty here matches the equals("") checks
            // because the caption is never null.
            if (!fullWidthArticle.getContent().getCaption().isEmpty()) {
                TextView caption = new TextView(context);
                caption.setText(fullWidthArticle.getContent().getCaption());
                caption.setTypeface(Typeface.createFromAsset(context.getAssets(),
                        context.getResources().getString(R.string.gotham_book_italic)));
                caption.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.caption));
                caption.setTextColor(ContextCompat.getColor(context, R.color.featured_article_caption));
                caption.setGravity(Gravity.CENTER);
                float scale = context.getResources().getDisplayMetrics().density;
                int dpAsPixels = (int) (4 * scale + 0.4f);
                int dpAsPixels2 = (int) (8 * scale + 0.8f);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                caption.setPadding(dpAsPixels2, dpAsPixels, dpAsPixels2, dpAsPixels);
                caption.setLayoutParams(lp);

                container.addView(caption);
            }
        }
    }

    /**
     * Split a text in two halves, moving the split point to the end of the word found after the middle.
     */
    public static String[] splitInHalves(String str) {
        // Null input throws with an explicit message rather than failing later inside length().
        if (str == null) {
            throw new NullPointerException("text was null!");
        }
        int strLength = str.length();
        String[] strings = new String[2];
        // \w matches letters, digits and underscore, so punctuation as well as whitespace counts
        // as a word break.
        Pattern p = Pattern.compile("\\w+");

        int len = 0;
        // The loop body runs once, with i = 1, so pos starts at length / 2 using integer division.
        for (int i = 1; i < 2; i++) {
            int pos = (strLength / 2) * i;
            // Searches from the midpoint for the next run of word characters, which may begin
            // after some whitespace.
            Matcher m = p.matcher(str.substring(pos));

            if (m.find()) {
                // hitEnd is true when the matched word runs to the end of the string; pos then
                // stays at the midpoint and the split can fall inside that word. Example: "abc
                // defghij" (length 11) splits at 5 into "abc d" and "efghij".
                if (!m.hitEnd()) {
                    // Moves pos to the end of the matched word. Example: "one two three" (length
                    // 13) has midpoint 6; substring "o three" matches "o" ending at 1, so pos 7
                    // gives "one two" and " three".
                    pos += m.end();
                }
            }
            String firstHalf = str.substring(len, pos);
            strings[i - 1] = firstHalf;

            len = pos;
        }
        // The second half is everything after the split point. For an empty string both halves are
        // empty.
        strings[1] = str.substring(len);

        return strings;
    }
}
