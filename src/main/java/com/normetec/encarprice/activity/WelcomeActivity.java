/*
 * Intro screen for the first launch. onCreate reads the "firstLaunch" preference, which is true
 * when unset, and starts LoginActivity and finishes when the flag is false. Otherwise a five-page
 * ViewPager of intro fragments, linked to a tab indicator, shows the start button only on the last
 * page. Tapping that button stores firstLaunch=false, so later launches take the early path to
 * login.
 */
package com.normetec.encarprice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsee.Appsee;
import com.normetec.encarprice.R;
import com.normetec.encarprice.fragment.IntroFragmentFactory;
import com.normetec.encarprice.f.PreferenceHelper;

public class WelcomeActivity extends BaseActivity{

    @BindView(R.id.pager_intro)
    ViewPager mViewPager;
    @BindView(R.id.btn_start) TextView mStartButton;
    @BindView(R.id.tab_indicator) TabLayout mTabLayout;

    /**
     * Assigned in onCreate before setupViewPager, so the adapter's getItem and the click handler
     * can rely on it being set.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Appsee.start();
        context = this;
        if(!PreferenceHelper.getBooleanOrDefault(context, "firstLaunch", true)){
            navigateToLogin();
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        setupViewPager();
    }


    private void setupViewPager(){
        mViewPager.setAdapter(new IntroPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Page 4 is the last of the five pages from getCount. Elsewhere the button fades to
                // alpha 0 and is then hidden, so it can't be tapped.
                if(position == 4) {
                    mStartButton.setVisibility(View.VISIBLE);
                    mStartButton.animate().alpha(1.0f);
                }else{
                    mStartButton.animate().alpha(0.0f).withEndAction(() -> mStartButton.setVisibility(View.GONE));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Passing true makes the tabs refresh when the adapter's content changes.
        mTabLayout.setupWithViewPager(mViewPager, true);
    }

    @OnClick({R.id.btn_start})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn_start:
                // Written before leaving, so the next onCreate takes the early navigateToLogin
                // path.
                PreferenceHelper.putBoolean(context, "firstLaunch", false);
                navigateToLogin();
                break;
        }
    }

    private void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private class IntroPagerAdapter extends FragmentPagerAdapter{

        private IntroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is fixed at five. It must match the last index 4 in onPageSelected
            // and the txt_app_intro_1..5 and img_intro_phone_1..5 resources.
            return 5;
        }

        @Override
        public Fragment getItem(int position) {
            // Resources are looked up by name at runtime: position 0 uses txt_app_intro_1 and
            // img_intro_phone_1, and position 4 uses the _5 pair. getIdentifier returns 0 for a
            // missing name.
            return IntroFragmentFactory.create(
                context.getResources().getIdentifier("txt_app_intro_"+(position+1), "string", context.getPackageName()),
                context.getResources().getIdentifier("img_intro_phone_"+(position+1), "drawable", context.getPackageName())
            );
        }
    }
}
