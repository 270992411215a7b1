/*
 * Shows a product package as a dialog in which the user adjusts the quantity of each item and then
 * adds the whole package to the cart. newInstance stores the package and its id in the arguments.
 * onCreateView binds the views, injects dependencies, builds one row per package item and wires
 * the buttons. Each row's plus and minus buttons, Enter key and text watcher edit the quantity
 * held on the matching PackageItem inside packageResponse. The add button reads those quantities
 * to build the post list for the presenter, and onRetry copies the non-zero ones into
 * CartItemRepository and closes the dialog.
 */
package com.galnedor.delivery.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.analytics.CartItemRepository;
import com.galnedor.delivery.component.DaggerPackageDialogComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.StoreModule;
import com.galnedor.delivery.event.CartChangedEvent;
import com.galnedor.delivery.event.DismissEvent;
import com.galnedor.delivery.mvp.model.PackageItem;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.ItemsView;
import com.galnedor.delivery.mvp.view.RetryView;
import com.galnedor.delivery.network.model.PackItemResponse;
import com.galnedor.delivery.network.model.PackageItemPost;
import com.galnedor.delivery.ui.activity.HomeActivity;
import com.galnedor.delivery.ui.activity.LoginActivity;
import com.galnedor.delivery.ui.fragment.PeopleFragment;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.PriceFormatter;
import com.galnedor.delivery.prefs.StorePrefs;
import com.galnedor.delivery.prefs.UserPrefs;
import com.squareup.picasso.Picasso;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class PackageDialog extends DialogFragment implements RetryView {

    @Bind(R.id.view_pager) VerticalViewPager mViewPager;
    @Bind(R.id.iv_down) ImageView mDown;
    @Bind(R.id.iv_up) ImageView mUp;
    @Bind(R.id.pack_header) TextView mHeaderText;
    @Bind(R.id.items_container)
    LinearLayout mContainer;
    @Bind(R.id.btn_add_to_chart)
    Button addToCart;
    @Bind(R.id.close_btn)
    ImageView mCloseBtn;
    MaterialDialog loadingDialog;
    MaterialDialog alertDialog;
    /**
     * Read from the arguments in populateItems and shared by every row listener, the add button
     * and onRetry; the quantities on its items are the dialog's working state.
     */
    PackItemResponse packageResponse;
    private int packageId;
    ItemsView presenter;
    /**
     * Process-wide default bus; registration is switched on in onCreateView and onResume and off
     * in onPause.
     */
    private EventBus eventBus = EventBus.getDefault();

    public static final String TAG = PackageDialog.class.getSimpleName();
    private PeoplePagerAdapter pagerAdapter;

    /**
     * putInt unboxes packageId, so a null Integer throws NullPointerException here. The keys
     * PACKAGE_ITEMS and PACKAGE_ID must match the getArguments reads in populateItems and the add
     * button.
     */
    public static PackageDialog newInstance(PackItemResponse packageItems, Integer packageId) {
        Bundle args = new Bundle();
        PackageDialog frag = new PackageDialog();
        args.putParcelable("PACKAGE_ITEMS",packageItems );
        args.putInt("PACKAGE_ID",packageId );
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, which shows the dialog, so the full-width, content-height size
        // applies to the live window rather than the theme's default size.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View v = inflater.inflate(R.layout.fragment_pack_dialog, container, false);
        // Inject into this fragment
        ButterKnife.bind(this, v);
        // Views are bound first because populateItems writes the header and the container.
        // Injection runs before any click handler can reach presenter.
        injectDependencies();
        populateItems();
        // The isRegistered guard keeps the fragment from being registered twice when onCreateView
        // and onResume both run.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Begin adding fragments
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The child fragment manager keeps the pager pages nested inside this dialog's fragment
        // lifecycle.
        pagerAdapter = new PeoplePagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Set up click events
        mDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The down arrow moves to the previous page index and the up arrow to the next;
                // with the three-page adapter, the valid indexes are 0 to 2.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() -1, true);
            }
        });
        mUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            }
        });
        addToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-out users get a confirm dialog whose positive button opens LoginActivity;
                // nothing is sent, and the edited quantities stay as they are.
                if (!UserPrefs.isUserLogin(getActivity())) {
                    MaterialDialog.Builder builder = DialogHelper.buildConfirmDialog(getActivity(), getResources().getString(R.string.warning), getResources().getString(R.string.need_login_text),
                            "Log in");
                    builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            ActivityNavigator.startActivity(getActivity(), LoginActivity.class);
                        }
                    });
                    alertDialog = builder.build();
                    alertDialog.show();
                } else {
                    // Each package item becomes one post entry carrying its edited quantity, zero
                    // included, and the id of the product's first variant, the same variant every
                    // row is keyed by.
                    List<PackageItemPost> packageItems = new ArrayList<PackageItemPost>();
                    for (PackageItem item : packageResponse.getPackageItems()) {
                        PackageItemPost postItem = new PackageItemPost();
                        postItem.setQuantity(item.getQuantity());
                        postItem.setVariant(item.getProduct().getVariants().get(0).getId());
                        packageItems.add(postItem);
                    }
                    // The package id comes from the arguments, not from the packageId field that
                    // populateItems sets.
                    presenter.showItems(getArguments().getInt("PACKAGE_ID"), packageItems);
                }
            }
        });
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return v;
    }

    /**
     * Builds a component from activity-backed modules plus a StoreModule that wraps this fragment,
     * then injects this dialog; it needs a non-null getActivity, so it is called from
     * onCreateView.
     */
    private void injectDependencies() {
        DaggerPackageDialogComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setNetworkModule(new NetworkModule(getActivity()))
                .setPackageDialogModule(new StoreModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Resize the window when the keyboard is shown
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        // Because of this pairing with onResume, CartChangedEvent reaches the dialog only while it
        // is resumed.
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // onResume also casts the host to HomeActivity to refresh its cart state, so the dialog
        // must be hosted by HomeActivity, or the cast throws ClassCastException.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
       ((HomeActivity)getActivity()).refreshCartState();
        super.onResume();
    }

    // ----------------------------------------------------------------
    // View specific methods
    // ----------------------------------------------------------------

    private void populateItems() {
        // A missing package hands off to dismiss() and builds no rows.
        packageResponse = getArguments().getParcelable("PACKAGE_ITEMS");

        if (packageResponse == null ) {
            dismiss();
            return;
        }
        mHeaderText.setText(packageResponse.getName());
        packageId = packageResponse.getId();

        // The stock and on-demand maps are keyed by the current store id as a string; for example,
        // store 7 reads the key "7".
        String locationId = String.valueOf(StorePrefs.getStoreId(getActivity()));
        for (PackageItem item : packageResponse.getPackageItems()) {
            // quantityOnCart is what the cart already holds for this item's first variant, or 0
            // when the repository has no entry for it.
            int quantityOnCart = 0;
            if (CartItemRepository.findItemByVariant(item.getProduct().getVariants().get(0).getId())!= null) {
                quantityOnCart = CartItemRepository.findItemByVariant(item.getProduct().getVariants().get(0).getId()).getQuantity();
            }
                String optionsText = "";
                if (!item.getProduct().getVariants().isEmpty()) {
                    optionsText=item.getProduct().getVariants().get(0).getOptions().get(0).getName() + " " +
                            item.getProduct().getVariants().get(0).getOptions().get(0).getValue();
                }
                String price = PriceFormatter.format(item.getProduct().getVariants().get(0).getPrice());
                // When the cart already holds at least the store's stock, the suggested quantity
                // is zeroed; with stock 4 and 4 in the cart, the row starts at 0 instead of the
                // package default.
                if (quantityOnCart >= item.getProduct().getVariants().get(0).getQuantity().get(locationId)) {
                    item.setQuantity(0);
                }
                // Each row captures the cart count, the stock and the on-demand flag when it is
                // built, so cart changes while the dialog is open do not update them.
                addItemView(item.getProduct().getVariants().get(0).getId(),
                        item.getId(),
                        item.getProduct().getVariants().get(0).getImage(),
                        item.getProduct().getVariants().get(0).getPresentation(),
                        optionsText,
                        price,
                        String.valueOf(item.getQuantity()),
                        quantityOnCart,
                        item.getProduct().getVariants().get(0).getQuantity().get(locationId),
                        item.getProduct().getVariants().get(0).getAvailableOnDemand().get(locationId));
        }
    }

    /**
     * Inflates one row into mContainer and attaches four listeners; each finds the package item by
     * variantId and keeps that item's quantity in step with the row's EditText.
     */
    private void addItemView(final int variantId,
                             int id,
                             String photoUrl,
                             final String name,
                             String optionsValue,
                             String itemPrice,
                             String amount,
                             final int quantityOnCart,
                             final int quantityInStock,
                             final boolean availableOnDemand) {
        View mView =LayoutInflater.from(getActivity()).inflate(R.layout.list_item_cart_v2, mContainer, false);
        TextView mName = (TextView) mView.findViewById(R.id.tv_item_name);
        TextView mDetails = (TextView) mView.findViewById(R.id.tv_item_pack);
        TextView mPrice = (TextView) mView.findViewById(R.id.tv_item_price);
        final EditText mQuantity = (EditText) mView.findViewById(R.id.et_quantity);
        ImageView mPhoto = (ImageView) mView.findViewById(R.id.iv_item_img);
        ImageButton mButtonLeft = (ImageButton) mView.findViewById(R.id.ib_remove_item);
        ImageButton mButtonRight = (ImageButton) mView.findViewById(R.id.ib_add_item);
        mName.setText(name);
        mDetails.setText(optionsValue);
        mPrice.setText(itemPrice);
        mQuantity.setText(amount);
        // Picasso loads the image asynchronously, so the row appears before its photo arrives.
        Picasso.with(getActivity()).load(photoUrl).into(mPhoto);
        mContainer.addView(mView);

        //Minus Button Action
        /*************************************************************ON CLICK MINUS BUTTON ***************************************************************/
        mButtonLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (PackageItem item : packageResponse.getPackageItems()) {
                    if(item.getProduct().getVariants().get(0).getId() == variantId) {
                        int currentValue = item.getQuantity() - 1;
                        if (currentValue < 0) currentValue = 0;
                        item.setQuantity(currentValue);
                    }
                }
                    // The text is decremented on its own and shows 0 for any result of 0 or below.
                    // Every setText here also fires the TextWatcher, which rewrites the item
                    // quantity from the shown number: "3" becomes "2", and the item ends at 2.
                    int next = (mQuantity.getText().toString().isEmpty() ? 0 : Integer.valueOf(mQuantity.getText().toString())) - 1;
                    if (next != 0 && next>= 0) mQuantity.setText(String.valueOf(next));
                    else mQuantity.setText("0");
                //Move the cursor to the end
                mQuantity.setSelection(mQuantity.getText().toString().length());
            }
        });
        /*************************************************************ON CLICK PLUS BUTTON ***************************************************************/
        mButtonRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //For package
                for (PackageItem item : packageResponse.getPackageItems()) {
                    if(item.getProduct().getVariants().get(0).getId() == variantId) {
                        int currentValue = item.getQuantity() + 1;
                        // The stock check counts what is already in the cart. With 2 in the cart,
                        // stock 5 and the item at 3, the next value 4 gives 6 > 5, so the warning
                        // shows and the row stays unchanged. Items available on demand skip the
                        // check.
                        if (!availableOnDemand && quantityOnCart + currentValue > quantityInStock) {
                            showNotEnoughStockDialog(getString(R.string.sorry_it_appears_only_in_stock, quantityInStock, name));
                            return;
                        } else if(currentValue != 1000 && currentValue <= 1000){
                            item.setQuantity(currentValue);
                        } else {
                            return;
                        }
                    }
                }

                // The text goes up by one only after the model has accepted the increment, and the
                // new text passes through the TextWatcher again.
                int used = (mQuantity.getText().toString().isEmpty() ? 0 : Integer.valueOf(mQuantity.getText().toString())) + 1;
                mQuantity.setText(String.valueOf(used));
                //Move the cursor to the end
                mQuantity.setSelection(mQuantity.getText().toString().length());
            }
        });

        mQuantity.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // On Enter, a typed value that would push the cart plus the entry over stock is
                // replaced by the remaining room: with stock 5, 2 in the cart and 7 typed, 9 > 5,
                // so the field becomes 3. Returning false lets the key event continue to the
                // EditText.
                if(event.getAction() == KeyEvent.ACTION_DOWN){
                    if(keyCode == KeyEvent.KEYCODE_ENTER){
                        int editTextValue = mQuantity.getText().toString().isEmpty() ? 0 : Integer.valueOf(mQuantity.getText().toString());
                        if (!availableOnDemand && editTextValue + quantityOnCart > quantityInStock) {
                            showNotEnoughStockDialog(getString(R.string.sorry_it_appears_only_in_stock, quantityInStock, name));

                            mQuantity.setText(String.valueOf(quantityInStock - quantityOnCart));
                            return false;
                        }
                    }
                }
                return false;
            }
        });

        mQuantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Text holding anything but digits only shows a toast and leaves the item quantity
                // as it was; an empty field counts as 0.
                if(!s.toString().matches("^[0-9]*$")) {
                    Toast.makeText(getActivity(), "Invalid input.", Toast.LENGTH_SHORT).show();
                } else {
                    String value = s.toString();
                    if (s.toString() == null || s.toString().isEmpty()) value = "0";
                    for (PackageItem item : packageResponse.getPackageItems()) {
                        if (item.getProduct().getVariants().get(0).getId() == variantId) {
                            item.setQuantity(Integer.valueOf(value));
                        }
                    }
                }
            }
        });
    }

    // ----------------------------------------------------------------
    // Event Bus
    // ----------------------------------------------------------------

    public void onEvent(CartChangedEvent cartChangedEvent) {
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.buildAlertDialog(title, message, getActivity()).show();
    }

    @Override
    public void showMessage(BaseView view, String errorMsg) {
        Log.i(TAG, "showError, errorMsg = " + errorMsg);
        DialogHelper.buildErrorDialog(errorMsg, getActivity()).show();
    }

    @Override
    public void showLoading(BaseView view) {
        Log.i(TAG, "showLoading");
        // The progress dialog is kept in loadingDialog so that hideLoading dismisses the same
        // instance; it cannot be cancelled by back or outside taps.
        loadingDialog = DialogHelper.buildProgressDialog("Loading", getActivity()).build();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading(BaseView view) {
        Log.i(TAG, "hideLoading");
        DialogHelper.dismissDialog(loadingDialog);
    }

    @Override
    public void onRetry() {
        // Moves every non-zero edited quantity into CartItemRepository under the first variant's
        // id, with the price truncated by intValue, so 12.99 becomes 12. It then posts the
        // cart-changed and dismiss events before closing this dialog.
        for (PackageItem item : packageResponse.getPackageItems()) {
            if (item.getQuantity() != 0) {
                CartItemRepository.addQuantity(item.getProduct().getVariants().get(0).getId(), item.getQuantity(), item.getId(), Double.valueOf(item.getProduct().getVariants().get(0).getPrice()).intValue());
            }
        }
        eventBus.post(new CartChangedEvent());
        eventBus.post(new DismissEvent());
        getDialog().dismiss();
    }

    public void showNotEnoughStockDialog(String message) {
        // The new dialog is stored in alertDialog, the same field the login prompt uses, so only
        // the latest of them stays referenced.
        alertDialog = DialogHelper.buildAlertDialog(getString(R.string.not_enough_in_stock), message, getActivity()).build();
        alertDialog.show();
    }

    // ----------------------------------------------------------------
    // Adapters
    // ----------------------------------------------------------------

    private class PeoplePagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Pager adapter: getItem(i) returns a new PeopleFragment for index i, and getCount() reports a fixed
         * three pages.
         */
        public PeoplePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentStatePagerAdapter calls getItem only when a page must be created and may
            // drop off-screen pages while keeping their saved state, so each call builds a fresh
            // PeopleFragment for that index.
            return PeopleFragment.newInstance(i);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
