/*
 * Dialog fragment shown over a target fragment with disclaimer text, a don't-show checkbox, and
 * edit-info and got-it buttons. onCreate injects the presenter through Dagger, onCreateView binds
 * the views, and onDestroyView unbinds them. Got-it either hands control to the presenter's onBack
 * when the box is ticked, or tells the target fragment through Listener.onSelect and closes. The
 * target fragment must implement Listener, or the casts in onClick and onTap fail.
 */
package com.galnedor.delivery.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.component.DaggerDisclaimersComponent;
import com.galnedor.delivery.module.ContextModule;
import com.galnedor.delivery.module.SearchModule;
import com.galnedor.delivery.mvp.presenter.BackView;
import com.galnedor.delivery.mvp.view.TapView;
import com.galnedor.delivery.ui.callback.Listener;

public class DisclaimersDialog extends DialogFragment implements TapView {

     @Bind(R.id.cb_dont_show)
     CheckBox cbDontShow;

     /**
      * Set by the Dagger inject call in onCreate, not by ButterKnife; it is read only when got-it
      * is pressed with the box ticked.
      */
     BackView presenter;

     @Bind(R.id.tv_person_receive)
     TextView tvPersonReceive;

     @Bind(R.id.tv_older)
     TextView tvOlder;

     @Bind(R.id.tv_if_gift)
     TextView tvIfGift;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog passes itself into the module, and the activity into the context module, so
        // getActivity must already be non-null here.
        DaggerDisclaimersComponent.builder()
                .setContextModule(new ContextModule(getActivity()))
                .setDisclaimersDialogModule(new SearchModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.item_disclaimers_dialog, container, false);
        ButterKnife.bind(this,v);
        // The title feature must be requested before the dialog's content is set, which the dialog
        // fragment does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the enter and exit animation style on the window attributes of the dialog that
        // already exists at this point.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart so the dialog window is shown; it then spans the full width,
        // with height fitted to its content.
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not hold views of the destroyed
        // layout.
        ButterKnife.unbind(this);
    }

    /**
     * Edit-info only closes the dialog without telling the target fragment.
     */
    @OnClick({R.id.btn_edit_info, R.id.btn_got_it})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_edit_info:
                dismiss();
                break;

            case R.id.btn_got_it:
                // With the box ticked the dialog is not dismissed here; the presenter's onBack
                // decides what follows. Unticked, the target is notified and the dialog closes.
                if(cbDontShow.isChecked())
                    presenter.onBack();
                else {
                    ((Listener)getTargetFragment()).onSelect();
                    dismissDialog();
                }
        }
    }

    public void dismissDialog(){
        dismiss();
    }

    /**
     * Same path as got-it with the box unticked: notify the target fragment, then close.
     */
    @Override
    public void onTap() {
        ((Listener)getTargetFragment()).onSelect();
        dismiss();
    }
}
