/*
 * Connects CalcDetailActivity to a root view. Each required view is looked up by id and cast into
 * the activity's fields. The expand, back and confirm buttons and the twelve keypad keys get
 * DebouncingOnClickListener instances that forward to onClick or onClickKeyboard. Each click-bound
 * view is also kept in a field here so unbind can detach its listener later. unbind clears the
 * activity's view fields and every listener, and can succeed only once.
 */
package com.normetec.encarprice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normetec.encarprice.R;

public class CalcDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private CalcDetailActivity target;

    private View expandButton;
    private View backButton;
    private View confirmButton;
    private View pinKey0;
    private View pinKey1;
    private View pinKey2;
    private View pinKey3;
    private View pinKey4;
    private View pinKey5;
    private View pinKey6;
    private View pinKey7;
    private View pinKey8;
    private View pinKey9;
    private View pinKeyDone;
    private View pinKeyDelete;

    /**
     * Must run on the UI thread; each findRequired call fails when its id is missing from source,
     * and the quoted text names the field or method in the error.
     */
    @UiThread
    public CalcDetailActivity_ViewBinding(CalcDetailActivity target, View source) {
        this.target = target;

        target.mNumberPlateTextView = Utils.findRequiredViewAsType(source, R.id.txt_number_plate, "field 'mNumberPlateTextView'", TextView.class);
        target.mModelTextView = Utils.findRequiredViewAsType(source, R.id.txt_model_car, "field 'mModelTextView'", TextView.class);
        target.mModelMultilineTextView = Utils.findRequiredViewAsType(source, R.id.txt_model_car_multiline, "field 'mModelMultilineTextView'", TextView.class);
        target.mInfoTextView = Utils.findRequiredViewAsType(source, R.id.txt_info_second_line, "field 'mInfoTextView'", TextView.class);
        // btn_expand serves both a field and a click method, so it is found once, cast to
        // ImageButton for the field and kept for the listener.
        View view = Utils.findRequiredView(source, R.id.btn_expand, "field 'mExpandTitleButton' and method 'onClick'");
        target.mExpandTitleButton = Utils.castView(view, R.id.btn_expand, "field 'mExpandTitleButton'", ImageButton.class);
        expandButton = view;
        // The debouncing listener drops clicks that follow a handled one before clicks are
        // re-enabled on the main thread, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mTitleLayout'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'mScrollView'", ScrollView.class);
        // The root view is kept as a plain View, so no cast is needed.
        target.mRootView = Utils.findRequiredView(source, R.id.view_root, "field 'mRootView'");
        // Back and confirm are bound only for their click method; the activity has no field for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All digit keys forward to the same method, which reads the key's text to decide what to
        // type.
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_0, "method 'onClickKeyboard'");
        pinKey0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_1, "method 'onClickKeyboard'");
        pinKey1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_2, "method 'onClickKeyboard'");
        pinKey2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_3, "method 'onClickKeyboard'");
        pinKey3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_4, "method 'onClickKeyboard'");
        pinKey4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_5, "method 'onClickKeyboard'");
        pinKey5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_6, "method 'onClickKeyboard'");
        pinKey6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_7, "method 'onClickKeyboard'");
        pinKey7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_8, "method 'onClickKeyboard'");
        pinKey8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_9, "method 'onClickKeyboard'");
        pinKey9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_pin_keyboard_done, "method 'onClickKeyboard'");
        pinKeyDone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
        // The delete key is bound the same way; onClickKeyboard recognises it because it is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.image_pin_keyboard_delete, "method 'onClickKeyboard'");
        pinKeyDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickKeyboard(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call super so the fields and listeners below are still
     * released.
     */
    @Override
    @CallSuper
    public void unbind() {
        CalcDetailActivity target = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields drops the activity's references to the views of its layout.
        target.mNumberPlateTextView = null;
        target.mModelTextView = null;
        target.mModelMultilineTextView = null;
        target.mInfoTextView = null;
        target.mExpandTitleButton = null;
        target.mTitleLayout = null;
        target.mScrollView = null;
        target.mRootView = null;

        // Each listener holds the activity through target, so removing it drops the view's
        // reference back to the activity before the stored view is forgotten.
        expandButton.setOnClickListener(null);
        expandButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
        confirmButton.setOnClickListener(null);
        confirmButton = null;
        pinKey0.setOnClickListener(null);
        pinKey0 = null;
        pinKey1.setOnClickListener(null);
        pinKey1 = null;
        pinKey2.setOnClickListener(null);
        pinKey2 = null;
        pinKey3.setOnClickListener(null);
        pinKey3 = null;
        pinKey4.setOnClickListener(null);
        pinKey4 = null;
        pinKey5.setOnClickListener(null);
        pinKey5 = null;
        pinKey6.setOnClickListener(null);
        pinKey6 = null;
        pinKey7.setOnClickListener(null);
        pinKey7 = null;
        pinKey8.setOnClickListener(null);
        pinKey8 = null;
        pinKey9.setOnClickListener(null);
        pinKey9 = null;
        pinKeyDone.setOnClickListener(null);
        pinKeyDone = null;
        pinKeyDelete.setOnClickListener(null);
        pinKeyDelete = null;
    }
}
