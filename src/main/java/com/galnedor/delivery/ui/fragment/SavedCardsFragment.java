/*
 * Lets the user pick a stored payment card before the order review. onCreateView binds the radio
 * group, injects a presenter that gets this fragment as its view, and inflates one row per stored
 * card; onResume re-checks the default card's row. Tapping a row records its card id and checks
 * only that row, and the Next menu item sends that id to presenter.showError. The TitleView
 * callbacks show an error (setTitle), open a progress dialog (the no-argument onCreateView), close
 * it (showLoader), and move on to ReviewFragment (hideLoader).
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.cache.entity.ProductInfo;
import com.galnedor.delivery.analytics.AddressCardDao;
import com.galnedor.delivery.component.DaggerSavedCardsComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.SavedCardsModule;
import com.galnedor.delivery.mvp.listener.ViewListener;
import com.galnedor.delivery.mvp.presenter.ErrorView;
import com.galnedor.delivery.mvp.view.TitleView;
import com.galnedor.delivery.ui.activity.BaseDrawerToolbarActivity;
import com.galnedor.delivery.ui.activity.CartActivity;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.util.FragmentNavigator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.realm.RealmResults;

public class SavedCardsFragment extends BaseButterKnifeFragment implements TitleView {
    @Inject ErrorView presenter;
    @Bind(R.id.card_container) RadioGroup cardContainer;
    /**
     * String form of a product id, taken from the last available card in loadCards or from the
     * latest tap; Next parses it with Integer.valueOf.
     */
    private String selectedCardId;
    /**
     * Running counter used as each row's view id and radio tag. It is not reset in loadCards, so a
     * recreated view numbers its rows after the earlier ones.
     */
    private int nextCardIndex;
    /**
     * View id of the available card's row, or -1 when no card is available.
     */
    private int defaultCardIndex;
    /**
     * Rows in display order; rebuilt by loadCards and used to keep exactly one radio checked.
     */
    private List<FrameLayout> cardViews;
    private ViewListener cardSelectListener;
    private MaterialDialog loadingDialog;

    public static SavedCardsFragment newInstance() {
        return new SavedCardsFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_saved_cards, container, false);
        ButterKnife.bind(this, root);
        setupComponent();
        loadCards(inflater, container);
        return root;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CartActivity) this.getActivity()).hideDeliveryLayout();
        setupToolbar();
    }

    @Override public void onResume() {
        super.onResume();
        updateCardSelection();
    }

    private void updateCardSelection() {
        for (FrameLayout frameLayout : cardViews) {
            // Example: rows with ids 0, 1 and 2 and defaultCardIndex 1 leave only the middle radio
            // checked; -1 leaves all unchecked. getChildAt(1) assumes the radio is the row's
            // second child in card_template.
            if (frameLayout.getId() == defaultCardIndex) {
                ((RadioButton) frameLayout.getChildAt(1)).setChecked(true);
            } else {
                ((RadioButton) frameLayout.getChildAt(1)).setChecked(false);
            }
        }
    }

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        // Replaces any inherited items with the single Next item.
        inflater.inflate(R.menu.menu_next, menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()) {
            case R.id.menu_next:
                // Null or empty means no card was available and none has been tapped.
                if (selectedCardId != null && !selectedCardId.isEmpty()) {
                    // Integer.valueOf throws NumberFormatException if the id text is not a plain
                    // integer.
                    presenter.showError(Integer.valueOf(selectedCardId));
                } else {
                    DialogHelper.error(getString(R.string.must_choose_card), getActivity()).show();
                }
                break;
            default:

                break;
        }
        // Returns the superclass result even when Next was handled here.
        return super.onOptionsItemSelected(item);
    }

    private void setupToolbar() {
        setHasOptionsMenu(true);
        BaseDrawerToolbarActivity act = (BaseDrawerToolbarActivity) getActivity();
        act.setToolbarTitle(getActivity().getString(R.string.payment));
        act.showBackToolbar();
    }

    private void loadCards(LayoutInflater inflater, ViewGroup container) {
        cardViews = new ArrayList<>();
        cardSelectListener = new CardSelectListener();
        // Stays -1 unless createCardView meets an available card.
        defaultCardIndex = -1;

        RealmResults<ProductInfo> cards = AddressCardDao.queryAllCards();
        if (!cards.isEmpty()) {
            for (ProductInfo productInfo : cards) {
                // If several cards are available, the last one's id wins.
                if (productInfo.getAvailable()) {
                    selectedCardId = String.valueOf(productInfo.getProductId());
                }
                cardContainer.addView(createCardView(inflater, container, productInfo));
            }
        }
    }

    private View createCardView(LayoutInflater inflater, ViewGroup container, ProductInfo productInfo) {
        View view = inflater.inflate(R.layout.card_template, container, false);
        FrameLayout cardContainer = (FrameLayout) view;
        cardViews.add(cardContainer);
        // Example: the first row gets id 0 and tag 0, and nextCardIndex becomes 1 before the texts
        // are set.
        cardContainer.setId(nextCardIndex);
        cardContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                cardSelectListener.onViewClick(view);
            }
        });
        RadioButton rB = (RadioButton) cardContainer.findViewById(R.id.radioBtn);
        rB.setTag(nextCardIndex);
        nextCardIndex++;

        TextView tVCardName = (TextView) cardContainer.findViewById(R.id.tv_card_name);
        // The id text set below is what CardSelectListener reads back on a tap.
        TextView tVIDCard = (TextView) cardContainer.findViewById(R.id.idCard);
        if (productInfo.getAvailable()) {
            tVCardName.setText(productInfo.getUnit() + " (default)");
            rB.setChecked(true);
            // nextCardIndex was already advanced, so subtract one to get this row's id; with three
            // cards and the second one available, this gives 1.
            defaultCardIndex = nextCardIndex - 1;
            tVIDCard.setText(String.valueOf(productInfo.getProductId()));
        } else {
            tVCardName.setText(productInfo.getUnit());
            rB.setChecked(false);
            tVIDCard.setText(String.valueOf(productInfo.getProductId()));
        }
        TextView tVCardNmbr = (TextView) cardContainer.findViewById(R.id.tv_card_number);
        tVCardNmbr.setText(String.format("%s%s", "**** ", productInfo.getDescription()));
        return cardContainer;
    }

    private void setupComponent() {
        DaggerSavedCardsComponent.builder()
                .setContextModule(new ContextModule(this.getActivity()))
                .setNetworkModule(new NetworkModule(this.getActivity()))
                .setSavedCardsModule(new SavedCardsModule(this))
                .build()
                .inject(this);
    }

    @OnClick(R.id.btn_new_card)
    public void onClick() {
        // Swaps in the new-card screen through the fragment manager.
        FragmentNavigator.replace(this.getFragmentManager(), NewCardFragment.newInstance());
    }

    @Override public void setTitle(String error) {
        DialogHelper.error(error, getActivity()).show();
    }

    @Override public void onCreateView() {
        // Progress dialog that cannot be cancelled; showLoader dismisses it.
        loadingDialog = DialogHelper.progress(getString(R.string.loading), getActivity()).build();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override public void showLoader() {
        DialogHelper.dismiss(loadingDialog);
    }

    @Override public void hideLoader() {
        // Moves on to the order review screen.
        FragmentNavigator.replace(getFragmentManager(), ReviewFragment.newInstance());
    }

    /**
     * Needed because the radios sit inside FrameLayout rows, not directly in the RadioGroup, so
     * the group cannot keep them exclusive by itself.
     */
    private class CardSelectListener implements ViewListener {
        @Override
        public void onViewClick(View view) {
            TextView tVIDCard = (TextView) view.findViewById(R.id.idCard);
            // The id comes from the row's idCard text, which createCardView set.
            selectedCardId = tVIDCard.getText().toString();
            for (int i = 0; i < cardViews.size(); i++) {
                if (cardViews.get(i).getId() == view.getId()) {
                    ((RadioButton) cardViews.get(i).getChildAt(1)).setChecked(true);
                } else {
                    ((RadioButton) cardViews.get(i).getChildAt(1)).setChecked(false);
                }
            }
        }
    }
}
