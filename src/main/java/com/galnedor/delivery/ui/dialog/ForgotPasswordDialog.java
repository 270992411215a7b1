/*
 * Dialog fragment that takes an email address and asks the injected presenter to start a password
 * reset. onCreate builds the Dagger component, which sets the presenter, and onCreateView binds
 * the views. The presenter answers through the ContextView callbacks below. They show a toast, a
 * message dialog, an alert or an error on the email field, and onConnect closes the dialog.
 */
package com.galnedor.delivery.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerForgotPasswordComponent;
import com.galnedor.delivery.module.ActivityModule;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.NetworkModule;
import com.galnedor.delivery.module.ProfileModule2;
import com.galnedor.delivery.mvp.presenter.BaseView;
import com.galnedor.delivery.mvp.presenter.PasswordResetView;
import com.galnedor.delivery.mvp.view.ContextView;
import com.galnedor.delivery.network.model.ForgotPasswordRequest;
import com.galnedor.delivery.util.DialogHelper;

public class ForgotPasswordDialog extends DialogFragment implements ContextView{

    /**
     * Set by the inject call in onCreate; sendEmail relies on it being non-null.
     */
    PasswordResetView presenter;

    @Bind(R.id.et_email)
    EditText mEmail;

    @Bind(R.id.btn_send_email)
    Button mSendEmail;

    @Bind(R.id.close_btn)
    ImageView closeBtn;


    @Override
    public void onStart() {
        super.onStart();
        // Called after super.onStart so the window exists and is shown: full width, content
        // height.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog itself goes into the profile module, and the other modules get the host
        // activity, so this must run while the fragment is attached.
        DaggerForgotPasswordComponent.builder()
                .forgotPasswordModule(new ProfileModule2(this))
                .contextModule(new ContextModule(getActivity()))
                .activityModule(new ActivityModule(getActivity()))
                .networkModule(new NetworkModule(getActivity()))
                .build().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forgot_password_dialog, container, false);
        // Must come before the dialog's content is set, which happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ButterKnife.bind(this, view);

        // The close image gets a plain listener here rather than through @OnClick; it just
        // dismisses the dialog.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });


        return view;
    }

    @OnClick(R.id.btn_send_email)
    void sendEmail(){
        // The field text is sent unchanged, with no trimming or empty check here, so an empty
        // field produces a request with an empty string.
        ForgotPasswordRequest request = new ForgotPasswordRequest(mEmail.getText().toString());
        presenter.submitPasswordReset(request);
    }

    @Override
    public void showNotice(String noticeText) {
        // getActivity is null once the fragment is detached, so presenter callbacks that arrive
        // after that are dropped.
        if(getActivity() != null) {
            Toast.makeText(getActivity(), noticeText, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showMessage(BaseView baseView, String messageId) {
        if(getActivity() != null) {
            // The message id is handed to DialogHelper unchanged; this dialog stays open behind
            // the message.
            DialogHelper.createMessageDialog(messageId, getActivity()).show();
        }
    }

    @Override
    public void onConnect() {
        // getDialog can be null when the fragment has no dialog, so the check keeps a late call
        // from failing.
        if(getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void setContext(Context context) {
        // Hides the soft keyboard. The context must be an Activity for the cast, and with no
        // focused view there is nothing to hide.
        if(context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                context.INPUT_METHOD_SERVICE);
            View view = ((Activity) context).getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showLocationName(String name) {
        // Whatever text the presenter passes is shown as the error on the email field.
        mEmail.setError(name);
    }

    @Override
    public void showAlert(String title, String message) {
        if(getActivity() != null) {
            // Guarded the same way as showNotice: ignored once the fragment is detached.
            DialogHelper.createAlertDialog(title, message, getActivity()).show();
        }
    }
}
