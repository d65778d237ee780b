/*
 * Binds LoginActivity's form fields to the views under a source view and routes clicks on the
 * login button, agreement and inquiry views to its onClick. The constructor performs every lookup
 * and keeps the three clicked views so unbind can detach their listeners. unbind then clears the
 * activity's fields and may run only once.
 */
package com.normetec.encarprice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    private LoginActivity target;
    private View loginButtonView;
    private View agreementView;
    private View inquiryView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the view is absent, so the
        // layout must contain all of these IDs.
        target.mIdEdit = Utils.findRequiredViewAsType(source, R.id.edit_id, "field 'mIdEdit'", EditText.class);
        target.mIdField = Utils.findRequiredView(source, R.id.field_id, "field 'mIdField'");
        target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPasswordEdit'", EditText.class);
        target.mPasswordField = Utils.findRequiredView(source, R.id.field_password, "field 'mPasswordField'");
        target.mIdWarnText = Utils.findRequiredViewAsType(source, R.id.txt_warn_id, "field 'mIdWarnText'", TextView.class);
        target.mPasswordWarnText = Utils.findRequiredViewAsType(source, R.id.txt_warn_password, "field 'mPasswordWarnText'", TextView.class);
        target.mAutoLoginCheck = Utils.findRequiredViewAsType(source, R.id.check_auto_login, "field 'mAutoLoginCheck'", CheckBox.class);
        target.mMainView = Utils.findRequiredView(source, R.id.layout_main, "field 'mMainView'");
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        loginButtonView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // processed, so a quick double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_agreement, "method 'onClick'");
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_inquiry, "method 'onClick'");
        inquiryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else so a repeat call hits the check above.
        this.target = null;

        // Nulling the fields stops the activity from holding the form views after unbinding;
        // removing the listeners below lets the views drop their reference to the activity.
        target.mIdEdit = null;
        target.mIdField = null;
        target.mPasswordEdit = null;
        target.mPasswordField = null;
        target.mIdWarnText = null;
        target.mPasswordWarnText = null;
        target.mAutoLoginCheck = null;
        target.mMainView = null;

        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        inquiryView.setOnClickListener(null);
        inquiryView = null;
    }
}
