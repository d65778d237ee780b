/*
 * Bottom navigation bar with three tabs. Each constructor stores the context and inflates the tab
 * layout into this LinearLayout, then ButterKnife binds the three tab views and routes their
 * clicks to onClick. onClick marks the tab through setSelectedGnbMenu and starts the matching
 * screen: the first tab opens a web activity with a URL, and the other two open the purchase
 * management and settings activities. Hosts can also call setSelectedGnbMenu directly to highlight
 * a tab without navigating.
 */
package com.normetec.encarprice.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normetec.encarprice.R;
import com.normetec.encarprice.activity.MainWebActivity;
import com.normetec.encarprice.activity.PurchaseManageActivity;
import com.normetec.encarprice.activity.SettingActivity;

public class BottomGnb extends LinearLayout {

    /**
     * Used both to inflate the layout and to start every target activity.
     */
    private Context context;

    @BindView(R.id.layout_bottom_gnb_calculate)
    LinearLayout mCalculate;

    @BindView(R.id.layout_bottom_gnb_manage)
    LinearLayout mManage;

    @BindView(R.id.layout_bottom_gnb_setting)
    LinearLayout mSetting;

    public BottomGnb(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BottomGnb(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BottomGnb(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout's children to the bar itself, which is
        // where ButterKnife then looks for the three tab views.
        View root = LayoutInflater.from(context).inflate(R.layout.view_bottom_gnb, this);
        ButterKnife.bind(this, root);
    }

    private void clearSelection() {
        mCalculate.setSelected(false);
        mManage.setSelected(false);
        mSetting.setSelected(false);
    }

    /**
     * Positions are 1 for calculate, 2 for manage and 3 for setting. Because clearSelection runs
     * first, any other value leaves all three tabs unselected.
     */
    public void setSelectedGnbMenu(int menuPos) {
        clearSelection();

        switch (menuPos) {
            case 1:
                mCalculate.setSelected(true);
                break;
            case 2:
                mManage.setSelected(true);
                break;
            case 3:
                mSetting.setSelected(true);
                break;
        }
    }

    @OnClick({R.id.layout_bottom_gnb_calculate, R.id.layout_bottom_gnb_manage, R.id.layout_bottom_gnb_setting})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bottom_gnb_calculate:
                setSelectedGnbMenu(1);
                openWebPage("https://m.carsite.example/pc/purchase_index.do");
                break;

            case R.id.layout_bottom_gnb_manage:
                setSelectedGnbMenu(2);
                Intent purchaseIntent = new Intent(context, PurchaseManageActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing purchase screen in the task and
                // removes the activities above it, instead of stacking another copy.
                purchaseIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(purchaseIntent);
                break;

            case R.id.layout_bottom_gnb_setting:
                setSelectedGnbMenu(3);
                Intent settingIntent = new Intent(context, SettingActivity.class);
                // Only SINGLE_TOP is set here, so an existing settings screen is reused only when
                // it is already on top.
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(settingIntent);
                break;
        }
    }

    private void openWebPage(String requestWebUrl) {
        Intent webIntent = new Intent(context, MainWebActivity.class);
        webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The page address travels under the ACTION_VIEW_URL extra, so MainWebActivity must read
        // that same key.
        webIntent.putExtra("ACTION_VIEW_URL", requestWebUrl);
        context.startActivity(webIntent);
    }
}
