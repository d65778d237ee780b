/*
 * Common base for the app's screens. Each instance registers itself with the shared ActivityStack
 * in onCreate and removes itself in onDestroy. It owns one LoadingDialog that subclasses show and
 * hide, and it can show a custom long toast with ticket counts.
 */
package com.normetec.encarprice.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.normetec.encarprice.R;
import com.normetec.encarprice.b.ActivityStack;
import com.normetec.encarprice.view.LoadingDialog;

public class BaseActivity extends AppCompatActivity{

    /**
     * Shared singleton registry. Every activity built on this class is added to it on create and
     * removed from it on destroy.
     */
    private ActivityStack activityStack = ActivityStack.getInstance();

    /**
     * Uses the runtime simple class name, so each subclass gets its own value, e.g.
     * "SettingActivity"; subclasses use it as a log tag.
     */
    protected final String screenName = getClass().getSimpleName();
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        activityStack.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityStack.removeActivity(this);
        // A loading dialog still showing goes with its window.
        hideLoadingDialog();

    }

    /**
     * Builds the dialog if it was never created. A dialog that is already showing is dismissed
     * before show, so a second call just re-shows the same dialog.
     */
    public void showLoadingDialog(){
        if(loadingDialog == null) loadingDialog = new LoadingDialog(this);
        if(loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog.show();
    }

    public void hideLoadingDialog(){
        // The null check covers a call made before onCreate has built the dialog.
        if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * 이용권 토스트 show
     * @param product 상품명
     * @param priceTicketCount 이용권 수량
     * @param historyTicketCount 히스토리 이용권 수량
     */
    public void showTicketToast(String product, int priceTicketCount, int historyTicketCount){
        LayoutInflater inflater = getLayoutInflater();
        // The root passed here is whatever view with that id the current content holds;
        // findViewById returns null when there is none.
        View layout = inflater.inflate(R.layout.layout_toast_view_ticket,
                findViewById(R.id.view_toast_ticket));

        ((TextView) layout.findViewById(R.id.txt_title)).setText(product);
        ((TextView) layout.findViewById(R.id.txt_num_price_ticket)).setText(priceTicketCount + "대");
        ((TextView) layout.findViewById(R.id.txt_num_history_ticket)).setText(historyTicketCount + "대");

        // The toast uses the application context and the inflated layout as its whole view, shown
        // for LENGTH_LONG.
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

}
