/*
 * Shows the screen after an order, with share buttons that dim while pressed, mail and phone links
 * that hand off to other apps, and a back button that goes to HomeActivity. onCreate binds the
 * views before attaching the touch listener, because the button fields are null until
 * ButterKnife.bind runs.
 */
package com.galnedor.delivery.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galnedor.delivery.R;
import com.galnedor.delivery.util.ActivityNavigator;

public class PostOrderActivity extends BaseDrawerToolbarActivity implements View.OnTouchListener{

    @Bind(R.id.facebook_btn)
    ImageButton btnFacebook;

    @Bind(R.id.twitter_btn)
    ImageButton btnTwitter;

    @Bind(R.id.klink_mail_icon)
    ImageButton btnMail;

    @Bind(R.id.sms_btn)
    ImageButton btnSms;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_order);
        ButterKnife.bind(this);

        getWindow().setBackgroundDrawable(android.support.v4.content.ContextCompat.getDrawable(this,
                R.drawable.locate_backdrop_image));

        btnFacebook.setOnTouchListener(this);
        btnTwitter.setOnTouchListener(this);
        btnMail.setOnTouchListener(this);
        btnSms.setOnTouchListener(this);
    }

    @OnClick(R.id.btn_back)
    void goHome(){
        ActivityNavigator.redirectTo(this, HomeActivity.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityNavigator.redirectTo(this, HomeActivity.class);
    }

    @OnClick(R.id.klink_mail)
    public void emailClick(){

        // ACTION_SEND with the message/rfc822 type targets mail apps, and the chooser asks the
        // user to pick an app each time.
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"hello@store.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Text");

        startActivity(Intent.createChooser(emailIntent, "Send mail..."));

    }

    @OnClick(R.id.klink_phone)
    public void callClick(){

        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:(555)555-0100"));
        startActivity(intent);

    }

    @OnClick(R.id.klink_mail_icon)
    void emailIconClick(){

        // Builds the same mail intent as emailClick, for the icon view.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"hello@store.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Text");

        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Dims a share button to half opacity on ACTION_DOWN, and any other action, ACTION_MOVE
        // included, restores full opacity. Returning false leaves the event unconsumed, so the
        // normal click handling still runs.
        if (v == btnFacebook || v == btnMail || v == btnTwitter || v == btnSms){
            if (event.getAction() == MotionEvent.ACTION_DOWN){
                v.setAlpha(0.5f);
            }else {
                v.setAlpha(1.0f);
            }
        }

        return false;
    }
}
