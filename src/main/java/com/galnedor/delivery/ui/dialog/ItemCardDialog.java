/*
 * Full-screen dialog that shows one product, given either as an ItemCell or as a PackageItem in
 * its arguments. It fills in the name, description and image, and has the presenter add one row
 * per variant to mContainer. A cart bar shows the current total and opens the cart only when the
 * total is above zero. Between onResume and onPause it is registered on the default EventBus, and
 * CartChangedEvent updates that bar. Closing by back key or close button posts a DismissEvent. The
 * presenter calls back through InputView: onFocus rebroadcasts a cart change, onDone asks the user
 * to log in, and setInputText shows a stock error.
 */
package com.galnedor.delivery.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.component.DaggerItemCardComponent;
import com.galnedor.delivery.module.BillingModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.event.DismissEvent;
import com.galnedor.delivery.mvp.model.ItemCell;
import com.galnedor.delivery.mvp.model.ItemCellOption;
import com.galnedor.delivery.mvp.model.Option;
import com.galnedor.delivery.mvp.model.PackageItem;
import com.galnedor.delivery.mvp.model.Variants;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.OptionsView;
import com.galnedor.delivery.mvp.view.InputView;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.widget.ExpandableTextView;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.prefs.StorePrefs;
import com.squareup.picasso.Picasso;
import de.greenrobot.event.EventBus;

import java.util.List;

public class ItemCardDialog extends DialogFragment implements InputView {

    public static final String TAG = ItemCardDialog.class.getSimpleName();

    /**
     * Exactly one of ITEM_KEY and PACKAGE_ITEM_KEY is set per instance, and that choice picks
     * bindCell or bindPackageItem.
     */
    public static final String ITEM_KEY = TAG + "-ITEM";

    public static final String PACKAGE_ITEM_KEY = TAG + "-PACKAGE_ITEM";

    /**
     * Holds the adapter position passed to either factory.
     */
    private static final String CUR_ITEM_KEY = TAG + "-CUR_ITEM";

    @Bind(R.id.iv_item_image)
    ImageView mItemImg;

    @Bind(R.id.tv_description)
    ExpandableTextView mDescription;

    @Bind(R.id.tv_name)
    TextView mName;

    @Bind(R.id.close_btn)
    ImageView mCloseBtn;

    @Bind(R.id.items_container)
    LinearLayout mContainer;

    @Bind(R.id.scrollView)
    NestedScrollView mScrollView;

    @Bind(R.id.cart_layout)
    RelativeLayout mCartLayout;

    @Bind(R.id.tv_price)
    TextView mPrice;

    /**
     * Set by injectDependencies during onCreateView, before the first row is added.
     */
    OptionsView presenter;

    /**
     * Holds the most recently shown login or stock dialog; each new one replaces it.
     */
    private MaterialDialog materialDialog;

    private ItemCell itemCell;

    private PackageItem packageItem;

    /**
     * Process-wide default bus; this dialog receives events only while registered between onResume
     * and onPause.
     */
    private EventBus eventBus = EventBus.getDefault();

    /**
     * Puts the cell under ITEM_KEY, so onCreateView takes the bindCell path.
     */
    public static ItemCardDialog newInstance(ItemCell cell, int adapterPosition){
        Bundle args = new Bundle();
        args.putParcelable(ITEM_KEY, cell);
        args.putInt(CUR_ITEM_KEY, adapterPosition);
        ItemCardDialog dialog = new ItemCardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Leaves ITEM_KEY unset, so onCreateView falls through to bindPackageItem.
     */
    public static ItemCardDialog newPackageInstance(PackageItem item, int adapterPosition){
        Bundle args = new Bundle();
        args.putParcelable(PACKAGE_ITEM_KEY, item);
        args.putInt(CUR_ITEM_KEY, adapterPosition);
        ItemCardDialog dialog = new ItemCardDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null) {
            // Fills the whole screen in both directions; getDialog is null when the fragment is
            // not shown as a dialog, hence the check.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.ItemCardDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_card_dialog, container, false);
        ButterKnife.bind(this, view);
        // Injection has to follow binding and precede bindCell or bindPackageItem, because
        // addItemRow calls the presenter with mContainer.
        injectDependencies();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Anything other than an item cell is treated as a package item; with neither argument
        // present, bindPackageItem receives null.
        if(getArguments().getParcelable(ITEM_KEY) != null) {
            itemCell = getArguments().getParcelable(ITEM_KEY);
            bindCell(itemCell);
        }else{
            packageItem = getArguments().getParcelable(PACKAGE_ITEM_KEY);
            bindPackageItem(packageItem);
        }
        refreshCart();

        // Lets the window shrink above the soft keyboard instead of being covered by it.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning false leaves the key unconsumed, so the dialog's default back handling
                // still runs after the DismissEvent is posted.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    eventBus.post(new DismissEvent());
                    getDialog().dismiss();
                }
                return false;
            }
        });

        // Same close path as the back key: post DismissEvent, then dismiss.
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventBus.post(new DismissEvent());
                getDialog().dismiss();
            }
        });

        return view;
    }

    private void injectDependencies() {
        DaggerItemCardComponent.builder()
            .contextModule(new ContextModule(getActivity()))
            .itemCardModule(new BillingModule(this))
            .build().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindCell(ItemCell itemCell) {
        mName.setText(itemCell.getName());
        mDescription.setText(itemCell.getDescription());
        // Prefers the first option's image when it is non-empty; for example, options whose first
        // image is "" fall back to the cell's own image.
        if(itemCell.getOptions().size() > 0 && !TextUtils.isEmpty(itemCell.getOptions().get(0).getImage())) {
            Picasso.with(getActivity()).load(itemCell.getOptions().get(0).getImage()).placeholder(R.drawable.bottle_placeholder)
                .into(mItemImg);
        }else{
            Picasso.with(getActivity()).load(itemCell.getImage()).placeholder(R.drawable.bottle_placeholder).into(mItemImg);
        }

        // One row per option; the cell name goes with each row and the option list is null.
        for(ItemCellOption variant : itemCell.getOptions()){
            addItemRow(itemCell.getId(), variant.getId(), variant.getImage(), variant.getCapacity(),
                variant.getAvailableOnDemand(), variant.getQuantity(), variant.getPrice(), null,
                itemCell.getName());
        }
    }

    private void bindPackageItem(PackageItem item) {
        // Name and description come from the en-US translation only.
        mName.setText(item.getProduct().getTranslations().getEnUs().getName());
        mDescription.setText(item.getProduct().getTranslations().getEnUs().getDescription());
        // Uses the first variant's image, so the product needs at least one variant, or get(0)
        // throws.
        Picasso.with(getActivity()).load(item.getProduct().getVariants().get(0).getImage())
            .placeholder(R.drawable.bottle_placeholder).into(mItemImg);

        // Per-variant availability and quantity are maps keyed by store id as a string, so the
        // stored id is converted to match. Every variant needs an entry for this store, because
        // the availability value is unboxed to a boolean.
        String storeId = String.valueOf(StorePrefs.getStoreId(getActivity()));
        for(Variants v : item.getProduct().getVariants()){
            // Package rows get an empty product name and carry the variant's own option list.
            addItemRow(item.getId(), v.getId(), v.getImage(), v.getPresentation(),
                v.getAvailableOnDemand().get(storeId), v.getQuantity().get(storeId), v.getPrice(),
                v.getOptions(), "");
        }
    }

    private void addItemRow(int productId, int variantId, String image, String capacity,
                            boolean availableOnDemand, int quantity, int price, List<Option> options,
                            String productName){

        // The presenter builds the row view and adds it to mContainer itself.
        presenter.addOptionGroup(mContainer, productId, variantId, image, capacity,
            availableOnDemand, quantity, price, options, productName);

    }

    @Override
    public void onPause() {
        // Stops cart events while paused; onResume makes up for any missed ones by calling
        // refreshCart.
        if(eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The isRegistered check keeps a repeat resume from registering the same subscriber twice.
        if(!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        // Whenever rows exist they are cleared and rebuilt from the stored model, so each resume
        // starts from fresh rows.
        if(mContainer.getChildCount() > 0){
            mContainer.removeAllViews();
            // Checks the argument rather than the fields, because only one of itemCell and
            // packageItem is ever set.
            if(getArguments().getParcelable(ITEM_KEY) != null) {
                bindCell(itemCell);
            }else{
                bindPackageItem(packageItem);
            }
        }

        // Brings the total up to date with any cart changes made while the dialog was paused.
        refreshCart();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Usually already unregistered by onPause by the time this runs.
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * This view ignores presenter messages, alerts, loading states and notices.
     */
    @Override
    public void showMessage(BaseView baseView, String messageId) {

    }

    @Override
    public void showAlert(String title, String message) {

    }

    @Override
    public void showLoading(BaseView baseView) {

    }

    @Override
    public void hideLoading(BaseView baseView) {

    }

    @Override
    public void showNotice(String noticeText) {

    }

    @Override
    public void onFocus() {
        // The broadcast also reaches this dialog's own onEvent while it is registered, which
        // refreshes the cart bar.
        eventBus.post(new CartChangedEvent());
    }

    @Override
    public void onDone() {
        // Login prompt: the positive button opens LoginActivity, and this dialog stays open
        // underneath.
        MaterialDialog.Builder builder = DialogHelper.createActionDialog(getActivity(), "Warning",
            getActivity().getResources().getString(R.string.need_login_text), "Log in");
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog materialDialog,
                                DialogAction dialogAction) {
                ActivityNavigator.start(getActivity(), LoginActivity.class);
            }
        });

        materialDialog =  builder.build();
        materialDialog.show();
    }

    @Override
    public void bindInput(EditText input) {
        // Redraws and re-measures the scroll view and the given input so the layout catches up
        // with the input's new size.
        mScrollView.invalidate();
        input.requestLayout();
        mScrollView.requestLayout();
    }

    @Override
    public void setInputText(String error) {
        // The presenter's text becomes the body of a not-enough-in-stock alert.
        materialDialog = DialogHelper.createAlertDialog(getString(R.string.not_enough_in_stock), error,
            getActivity()).build();
        materialDialog.show();
    }

    public void refreshCart(){
        // The total decides clickability: at 0 the listener is removed and the formatted zero is
        // still shown; at any positive total, tapping the bar opens CartActivity.
        double price = CartItemRepository.calculateTotal();
        if(price > 0){
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCart();
                }
            });
        }else{
            mCartLayout.setOnClickListener(null);
        }
        mPrice.setText(PriceFormatter.format(price));
    }

    private void openCart(){
        ActivityNavigator.start(getActivity(), CartActivity.class);
    }

    /**
     * EventBus calls this by its onEvent name on the registered subscriber; it repeats
     * refreshCart's logic.
     */
    public void onEvent(CartChangedEvent event){
        double price = CartItemRepository.calculateTotal();
        if(price > 0){
            mCartLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCart();
                }
            });
        }else{
            mCartLayout.setOnClickListener(null);
        }
        mPrice.setText(PriceFormatter.format(price));
    }
}
