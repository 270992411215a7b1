/*
 * Shows one onboarding page. newInstance stores the page's drawable resource in the arguments, and
 * onCreateView sets it as the image of the layout's background view.
 */
package com.galnedor.delivery.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.R;
import com.galnedor.delivery.ui.activity.TutorialActivity;

public class TutorialFragment extends BaseButterKnifeFragment {
    @Bind(R.id.background)
    ImageView background;

    public static TutorialFragment newInstance(TutorialActivity.OnboardingPage onboardingPage) {
        Bundle arguments = new Bundle();
        // The resource id travels in the arguments bundle, so it is available again when the
        // fragment is recreated.
        arguments.putInt("backgroundId", onboardingPage.drawableRes);
        TutorialFragment tutorialFragment = new TutorialFragment();
        tutorialFragment.setArguments(arguments);
        return tutorialFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are set only by newInstance; a fragment created any other way has none, and
        // the getInt call below fails.
        Bundle arguments = getArguments();
        // If the key is absent, -1 is passed unchanged to setImageResource.
        int bgId = arguments.getInt("backgroundId", -1);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_tutorial, container, false);
        ButterKnife.bind(this, view);
        background.setImageResource(bgId);
        return view;
    }
}
