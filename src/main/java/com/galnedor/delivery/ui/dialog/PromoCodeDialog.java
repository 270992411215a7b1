/*
 * Lets the user enter, verify or remove a promo code in a dialog that reports to its target
 * fragment. The check button dispatches through this class's own TextActionListener methods:
 * onTextAction sends an unverified code to the injected presenter, and onAction calls
 * presenter.onRetry for an applied code. The NoteProgressView callbacks showNote and showProgress
 * mark the code accepted or invalid and set promoApplied. Acceptance and removal write PromoPrefs,
 * notify the target fragment and dismiss, so a target fragment must be set before showing.
 */
package com.galnedor.delivery.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerPromoCodeComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.SearchModule2;
import com.galnedor.delivery.mvp.listener.TextActionListener;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.RetryView;
import com.galnedor.delivery.mvp.view.NoteProgressView;
import com.galnedor.delivery.util.DialogHelper;
import com.galnedor.delivery.prefs.PromoPrefs;

public class PromoCodeDialog extends DialogFragment implements TextActionListener, NoteProgressView {

    @Bind(R.id.et_promo_code) EditText mPromoCode;
    @Bind(R.id.tv_promo_code) TextView mPromoCodeText;
    @Bind(R.id.btn_check_promo_code) Button mCheckPromoCode;
    @Bind(R.id.tv_dialog_label) TextView mDialogLabel;
    @Bind(R.id.close_btn) ImageView mCloseBtn;
    /**
     * Points at this dialog; the check button dispatches through it to onAction or onTextAction.
     */
    TextActionListener view = this;
    /**
     * Only showNote sets this to true and only showProgress sets it to false; it starts false, so
     * a fresh dialog sends its first non-empty code to the presenter.
     */
    boolean promoApplied;
    RetryView presenter;
    MaterialDialog loadingDialog;
    public static final String TAG = PromoCodeDialog.class.getSimpleName();

    public static PromoCodeDialog newInstance() {
        Bundle args = new Bundle();
        PromoCodeDialog frag = new PromoCodeDialog();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        View v = inflater.inflate(R.layout.promo_code_dialog, container, false);
        // Inject into this fragment
        ButterKnife.bind(this, v);
        injectDependencies();
        // A code already applied in PromoPrefs turns the button into a remove action and shows the
        // stored code in black, not editable.
        if (PromoPrefs.isPromoCodeApplied(getActivity())) {
            mCheckPromoCode.setText(R.string.remove_promo_code);
            mCheckPromoCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.promo_code_btn_delete));
            mPromoCode.setText(PromoPrefs.getPromoCode(getActivity()));
            mPromoCode.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            mPromoCode.setEnabled(false);
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mCheckPromoCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference is read at click time, so the button's action follows the stored
                // state rather than the label set at creation.
                if (PromoPrefs.isPromoCodeApplied(getActivity())) {
                    PromoCodeDialog.this.view.onAction();
                } else {
                    PromoCodeDialog.this.view.onTextAction(mPromoCode.getText().toString());
                }
            }
        });
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard as the dialog is created; HIDE_IMPLICIT_ONLY governs only
        // the hide side of the toggle.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        return v;
    }

    private void injectDependencies() {
        DaggerPromoCodeComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setNetworkModule(new NetworkModule(getActivity()))
                .setPromoCodeModule(new SearchModule2(this))
                .build()
                .inject(this);
    }

    @Override
    public void onTextAction(String text) {
        // Three outcomes: an empty code with nothing applied gets a field error; an unverified
        // code goes to presenter.showRetryError; a code that showNote already accepted is saved as
        // applied and reported to the target.
        if (text.isEmpty() && !PromoPrefs.isPromoCodeApplied(getActivity())) {
            mPromoCode.setError(getActivity().getString(R.string.promo_code_cant_be_empty));
        } else if (!promoApplied) {
            presenter.showRetryError(text);
        } else {
            PromoPrefs.setPromoCodeApplied(getActivity());
            PromoPrefs.setPromoCode(getActivity(), text);
            // All three completion paths send the same result code 120 with no Intent.
            getTargetFragment().onActivityResult(getTargetRequestCode(), 120, null);
            getDialog().dismiss();
        }
    }

    @Override
    public void onAction() {
        presenter.onRetry();
    }

    @Override
    public void showNote(String text) {
        // Restyles the field as accepted and locks it, saves the code text, then reports to the
        // target and closes the dialog.
        mPromoCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.promo_code_accepted));
        mPromoCode.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.white));
        mPromoCodeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.klink_working));
        mPromoCode.setEnabled(false);
        mCheckPromoCode.setText(R.string.user_promo_code);
        mDialogLabel.setText(R.string.promo_code_accepted);
        promoApplied = true;
        PromoPrefs.setPromoCode(getActivity(), text);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 120, null);
        getDialog().dismiss();
    }

    @Override
    public void showProgress() {
        // Marks the entry invalid but keeps the field editable and the dialog open, so the user
        // can correct the code and check again.
        mPromoCode.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.promo_code_fail));
        mPromoCode.setTextColor(ContextCompat.getColor(getActivity(), android.R.color.black));
        mPromoCodeText.setText(R.string.the_code_you_entered_is_invalid);
        mPromoCodeText.setTextColor(ContextCompat.getColor(getActivity(), R.color.no_klink_red));
        promoApplied = false;
    }

    @Override
    public void hideProgress() {
        // Both the applied flag and the stored code are cleared before the target is notified, so
        // the target finds no code when it reacts.
        PromoPrefs.clearPromoCodeApplied(getActivity());
        PromoPrefs.clearPromoCode(getActivity());
        getTargetFragment().onActivityResult(getTargetRequestCode(), 120, null);
        getDialog().dismiss();
    }

    @Override
    public void showMessage(BaseView baseView, String errorMsg) {
        Log.i(TAG, "showError, errorMsg = " + errorMsg);
        DialogHelper.buildErrorDialog(errorMsg, getActivity()).show();
    }

    @Override
    public void showLoading(BaseView baseView) {
        Log.i(TAG, "showLoading");
        loadingDialog = DialogHelper.buildProgressDialog("Loading", getActivity()).build();
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    public void hideLoading(BaseView baseView) {
        Log.i(TAG, "hideLoading");
        DialogHelper.dismissDialog(loadingDialog);
    }

    @Override
    public void showAlert(String title, String message) {
        DialogHelper.buildAlertDialog(title, message, getActivity()).show();
    }
}
