/*
 * Runs the first-launch flow: a three-page onboarding pager, then two network checks that decide
 * the next screen. Each onResume checks connectivity and either leaves for NoConnectionActivity or
 * asks the server for the current Android version. An outdated app gets a blocking update dialog,
 * and an up-to-date one calls startNextScreen. The availability check runs from startNextScreen
 * once the tutorial is marked seen, or from the button on the last page, and it sets
 * KlinkApplication.state before opening the next activity.
 */
package com.galnedor.delivery.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galnedor.delivery.KlinkApplication;
import com.galnedor.delivery.R;
import com.galnedor.delivery.network.KlinkApi;
import com.galnedor.delivery.network.KlinkApiClient;
import com.galnedor.delivery.network.model.DeliveryComResponse;
import com.galnedor.delivery.network.model.Version;
import com.galnedor.delivery.receiver.ConnectivityChecker;
import com.galnedor.delivery.ui.fragment.TutorialFragment;
import com.galnedor.delivery.ui.widget.CirclePageIndicator;
import com.galnedor.delivery.util.ActivityNavigator;
import com.galnedor.delivery.prefs.TutorialPrefs;
import com.galnedor.delivery.prefs.UserPrefs;

import retrofit.Callback;

/**
 * Activity that shows the OnBoarding images And it also cheak's the availablity of the Delivery.com and Versioning of the mobile App
 * Has view pager
 */
public class TutorialActivity extends BaseActivity {

  private static final String TAG = TutorialActivity.class.getSimpleName();

  OnboardingPagerAdapter mPagerAdapter;

  @Bind(R.id.tutorial_viewpager) protected ViewPager mViewPager;
  @Bind(R.id.btn_start_order) Button mStartOrder;
  @Bind(R.id.indicator) protected CirclePageIndicator mIndicator;

  KlinkApi mApiService;

  TutorialActivity mActivity;

  /**
   * Holds the progress dialog of whichever check ran last; both callbacks and onDestroy dismiss it
   * through this field.
   */
  ProgressDialog mProgressDialog = null;

  /**
   * Set in onDestroy and read first in each onResponse, so a reply that arrives after destruction
   * does nothing.
   */
  private boolean mDestroyed = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_tutorial);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    ButterKnife.bind(this);
    mPagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(mPagerAdapter);
    // A limit of 2 on each side keeps all three pages attached at once.
    mViewPager.setOffscreenPageLimit(2);
    mViewPager.setPageTransformer(true, new ParallaxPageTransformer());

    mIndicator.setViewPager(mViewPager);
    mStartOrder.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {

        // On pages 0 and 1 the button moves one page forward with animation; only on page 2, the
        // last, does it start the availability check. onPageSelected below keeps the label in step
        // with this split.
        if (mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 1) {
          int nextScreen = mViewPager.getCurrentItem() + 1;
          mViewPager.setCurrentItem(nextScreen, true);
        } else {
          checkDeliveryComAvailability();
        }
      }
    });
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        if (i == 0 || i == 1) {
          mStartOrder.setText(getResources().getString(R.string.Next));
        } else {
          mStartOrder.setText(getResources().getString(R.string.start_you_order));
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

    mActivity = this;
  }

  /**
   * Checking App Versioning
   */
  public void checkAppVersion() {
    // Version of the running app, compared against the server value; any -debug suffix is removed
    // so only dotted numbers remain.
    final String androidVerison = "3.0.14".replace("-debug", "");
    mProgressDialog = ProgressDialog.show(TutorialActivity.this, "", "Checking App Version...", true);
    mApiService = KlinkApiClient.getInstance(this).getApi();
    mApiService.checkUpdate().enqueue(new Callback<Version>() {
      @Override
      public void onResponse(retrofit.Response<Version> response) {
        // Returning before dismiss avoids touching a dialog whose activity is gone; onDestroy has
        // already dismissed it.
        if (mDestroyed) {
          return;
        }
        mProgressDialog.dismiss();
        // Only a successful reply moves on. A 400 is only logged, and any other error code, like
        // onFailure, just leaves the user on this screen with the dialog dismissed.
        if (response.isSuccess()) {
          Version versionModel = response.body();
          Log.e("iOS", versionModel.getiOSVersionNumber());
          Log.e("Android", versionModel.getAndroidVersionNumber());
          Log.e("Succeed", response.toString());
          // A positive result means the server's version is newer than this app's.
          int result = compareVersions(versionModel.getAndroidVersionNumber(), androidVerison);
          if (result > 0) {
            Log.e("Result", "App version is outdated->" + result);
            showUpdateDialog();
          } else {
            startNextScreen();
            Log.e("Result", "App version is updated");
          }
        } else if (response.code() == 400) {
          Log.e("Fail", response.toString());
        }
      }

      @Override
      public void onFailure(Throwable t) {
        Log.e("Error", "Error");
        mProgressDialog.dismiss();
      }
    });
  }

  /**
   * Checking Delivery.com availability in application
   */
  public void checkDeliveryComAvailability() {
    mProgressDialog = ProgressDialog.show(TutorialActivity.this, "", "Checking Delivery.com availability...", true);
    mApiService = KlinkApiClient.getInstance(this).getApi();
    mApiService.checkDeliveryCom().enqueue(new Callback<DeliveryComResponse>() {
      @Override
      public void onResponse(retrofit.Response<DeliveryComResponse> response) {
        if (mDestroyed) {
          return;
        }
        mProgressDialog.dismiss();
        if (response.isSuccess()) {
          // Stores 1 or 0 in KlinkApplication.state before navigating, so BaseActivity's
          // connectivity handler later reopens the matching screen. When the service is
          // unavailable the next screen depends on login: HomeActivity when logged in,
          // MainActivity otherwise.
          Boolean result = response.body().getResult();
          KlinkApplication.state = result ? 1 : 0;
          if (result) {
            Log.e("Result", "Delivery.com is available->" + result);
            ActivityNavigator.openReplacing(TutorialActivity.this, DeliveryComActivity.class);
          } else {
            Log.e("Result", "Delivery.com is not available. Go to normal flow.");
            if (UserPrefs.isUserLogin(TutorialActivity.this)) {
              ActivityNavigator.openReplacing(TutorialActivity.this, HomeActivity.class);
            } else {
              ActivityNavigator.openReplacing(TutorialActivity.this, MainActivity.class);
            }
          }
        } else if (response.code() == 400) {
          Log.e("Fail", response.toString());
        }
      }

      @Override
      public void onFailure(Throwable t) {
        Log.e("Error", "Error");
        mProgressDialog.dismiss();
      }
    });
  }

  /**
   * @param string1 Version from an api
   * @param string2 Version of the running app
   */
  public static int compareVersions(String string1, String string2) {
    // Splits both strings on dots, skips the equal leading parts, then compares the first
    // differing part as integers; if one list runs out first, the longer one counts as greater.
    // Examples: 3.1.0 against 3.0.14 gives 1, 3.0 against 3.0.14 gives -1, and equal strings give
    // 0. A non-numeric part at the first difference throws NumberFormatException.
    String[] arr1 = string1.split("\\.");
    String[] arr2 = string2.split("\\.");
    int i = 0;
    while (i < arr1.length && i < arr2.length && arr1[i].equals(arr2[i])) {
      i++;
    }
    if (i < arr1.length && i < arr2.length) {
      int diff = Integer.valueOf(arr1[i]).compareTo(Integer.valueOf(arr2[i]));
      return Integer.signum(diff);
    } else {
      return Integer.signum(arr1.length - arr2.length);
    }
  }

  /**
   * Shows the Update dialog for availble update from server
   */
  public void showUpdateDialog() {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    alertDialogBuilder.setTitle("Update Required");
    // The dialog cannot be cancelled, so back or an outside tap does not dismiss it. The only way
    // out is the Update button, which opens the store listing, falls back to the web listing when
    // no app handles the market scheme, and finishes this activity.
    alertDialogBuilder
        .setMessage(
            "Hey, it looks like you may be missing out on some of our latest features. Be sure to update to the most recent version of Klink.")
        .setCancelable(false)
        .setPositiveButton("Update", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            final String appPackageName = getPackageName();
            try {
              startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (android.content.ActivityNotFoundException anfe) {
              startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
            mActivity.finish();
          }
        });

    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.show();
  }

  public void startNextScreen() {
    // On a first pass the tutorial is only marked seen and the user stays on the pager, where the
    // last page's button runs the availability check. On later version checks the availability
    // check runs straight away.
    if (TutorialPrefs.isTutorialSeen(this)) {
      checkDeliveryComAvailability();
    } else {
      TutorialPrefs.setTutorialSeen(this);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // This runs on every resume, so returning to this screen repeats the version check and may
    // open a new progress dialog.
    if (!ConnectivityChecker.isConnected(getApplicationContext())) {
      ActivityNavigator.openReplacing(TutorialActivity.this, NoConnectionActivity.class);
    } else {
      checkAppVersion();
    }

  }

  @Override
  protected void onDestroy() {
    mDestroyed = true;
    // Dismissing a still-visible progress dialog here keeps its window from leaking once the
    // activity is gone.
    if (mProgressDialog != null && mProgressDialog.isShowing()) {
      mProgressDialog.dismiss();
    }
    super.onDestroy();
  }

  public static class OnboardingPage {

    public int drawableRes;

    public OnboardingPage(int drawable) {
      this.drawableRes = drawable;
    }
  }

  private class OnboardingPagerAdapter extends FragmentPagerAdapter {

    public OnboardingPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Three pages, matching getCount; getItem indexes this array directly, so the two must change
     * together.
     */
    private OnboardingPage[] pages = new OnboardingPage[] {
        new OnboardingPage(R.drawable.onboarding_1), new OnboardingPage(R.drawable.onboarding_2),
        new OnboardingPage(R.drawable.onboarding_3)
    };

    @Override
    public Fragment getItem(int i) {
      return TutorialFragment.newInstance(pages[i]);
    }

    @Override
    public int getCount() {
      return 3;
    }
  }

  private class ParallaxPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
      // position is the page's offset from the centre in page widths. Translating the page by
      // -position*width cancels the pager's slide, and every child of the frame except the first
      // is then moved by +position*width, so only that first child stays fixed while the rest
      // scroll. Example: width 1000 and position 0.5 give the page -500, the children +500 and the
      // background alpha 0.5. Pages at positions above 1 are left unchanged.
      int pageWidth = view.getWidth();
      FrameLayout fragmentFrame = (FrameLayout) view.findViewById(R.id.fragment);
      ImageView backImage = (ImageView) fragmentFrame.findViewById(R.id.background);
      if (position <= 1) {
        view.setTranslationX(pageWidth * -position);
        float xPos = pageWidth * position;
        translateChildren(fragmentFrame, xPos);
        if (position <= 0.0f) {
          backImage.setAlpha(1 + position);
        } else {
          backImage.setAlpha(1 - position);
        }
      }
    }

    private void translateChildren(ViewGroup parent, float xPos) {
      int childCount = parent.getChildCount();
      for (int i = 1; i < childCount; i++) { // apply to each child except the first
        View child = parent.getChildAt(i);
        child.setTranslationX(xPos);
      }
    }
  }
}
