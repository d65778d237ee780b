/*
 * Price calculator panel. The constructors inflate a layout into this ConstraintLayout, bind its
 * views and read calcType, label and showMaxInfo from XML attributes, adding a bottom menu chosen
 * by calcType. The price field is made non-focusable, so a tap on it logs a URL picked by calcType
 * and opens CalcDetailActivity with a shared-element transition from this view. The minus and plus
 * buttons report this view's id to a CalculatorListener set by the host, and the setters display
 * prices the host supplies.
 */
package com.normetec.encarprice.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.normetec.encarprice.R;
import com.normetec.encarprice.activity.CalcDetailActivity;
import com.normetec.encarprice.applog.AppLogSender;
import com.normetec.encarprice.f.DensityUtils;

import java.text.NumberFormat;

public class CalculatorView extends ConstraintLayout {

    private Context context;
    private CalculatorListener listener;
    /**
     * Read from the calcType attribute and -1 when that attribute is absent. A tap on the price
     * field indexes calcUrls with this value.
     */
    public int calcType = -1;
    @BindView(R.id.txt_title_calc)
    public TextView mTitleText;

    @BindView(R.id.edit_price)
    public PriceEditText mPriceEdit;

    @BindView(R.id.layout_info_max)
    public View mMaxInfoView;

    @BindView(R.id.layout_info_min)
    public View mMinInfoView;

    @BindView(R.id.txt_price_min)
    public TextView mMinPriceInfoText;

    @BindView(R.id.txt_price_max)
    public TextView mMaxPriceInfoText;

    @BindView(R.id.layout_menu_bottom)
    public LinearLayout mBottomMenuLayout;

    @BindView(R.id.txt_info_unit)
    public TextView mUnitInfoTxt;

    @BindView(R.id.btn_minus)
    public View mMinusButton;

    @BindView(R.id.btn_plus)
    public View mPlusBtn;

    /**
     * One logging URL per calcType, indexed by types 0, 1 and 2.
     */
    public static final String[] calcUrls = new String[]{
            "https://m.carsite.example/app/buygosu_calculation_sellprice_input",
            "https://m.carsite.example/app/buygosu_calculation_purchaseprice_input",
            "https://m.carsite.example/app/buygosu_calcualation_gap_input"
    };

    public CalculatorView(Context context) {
        super(context);
        this.context = context;
        applyAttributes(null, 0);
    }

    public CalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        applyAttributes(attrs, 0);
    }

    public CalculatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        applyAttributes(attrs, defStyle);
    }

    public void setOnCalculatorListener(CalculatorListener listener) {
        this.listener = listener;
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        // Inflating and binding must come first, because the attribute steps below write into the
        // bound views.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_calculator, this);

        ButterKnife.bind(this, root);

        // The constructor's style argument is passed as defStyleRes, with defStyleAttr set to 0.
        final TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CalculatorView, 0, defStyle);

        try {
            // The type is -1 when absent.
            calcType = ta.getInt(R.styleable.CalculatorView_calcType, -1);
            View bottomMenu = null;

            if (calcType == 0) {
                // Type 0 has no bottom menu.
            } else if (calcType == 1) {
                bottomMenu = LayoutInflater.from(context).inflate(R.layout.layout_calc_bottom_menu_type_purchase, null);
            } else if (calcType == 2) {
                bottomMenu = LayoutInflater.from(context).inflate(R.layout.layout_calc_bottom_menu_type_margin, null);
            } else if (calcType == 3) {
                bottomMenu = LayoutInflater.from(context).inflate(R.layout.layout_calc_bottom_menu_type_margin_detail, null);
                // Only type 3's menu gets a fixed width of 220 dp; the other menus keep the
                // default parameters from addView.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 220), LinearLayout.LayoutParams.WRAP_CONTENT);
                bottomMenu.setLayoutParams(layoutParams);
            }

            if (bottomMenu != null) {
                mBottomMenuLayout.addView(bottomMenu);
            }

            String title = ta.getString(R.styleable.CalculatorView_label);
            mTitleText.setText(title);

            boolean maxInfo = ta.getBoolean(R.styleable.CalculatorView_showMaxInfo, false);
            mMaxInfoView.setVisibility(maxInfo ? VISIBLE : GONE);
            // The min and max rows both follow the single showMaxInfo flag.
            mMinInfoView.setVisibility(maxInfo ? VISIBLE : GONE);

            // A non-focusable field is the state onTouch treats as "open the detail screen on
            // tap"; making the field focusable returns taps to normal editing.
            mPriceEdit.setFocusable(false);

        } finally {
            ta.recycle();
        }
    }

    @OnClick({R.id.btn_minus, R.id.btn_plus})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_minus:
                // A field showing exactly "-" blocks both buttons. getId is this panel's own id,
                // which lets one listener tell several panels apart.
                if (listener != null && !mPriceEdit.getText().toString().equals("-")) {
                    listener.onDecrease(getId());
                }
                break;

            case R.id.btn_plus:
                if (listener != null && !mPriceEdit.getText().toString().equals("-")) {
                    listener.onIncrease(getId());
                }
                break;
        }
    }

    @OnTouch(R.id.edit_price)
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean result = true;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press is consumed only while the field is non-focusable, so that the release
                // arrives here. A focusable field returns false and the EditText handles the touch
                // itself.
                result = !mPriceEdit.isFocusable();
                break;

            case MotionEvent.ACTION_UP:
                if (!mPriceEdit.isFocusable()) {
                    new AppLogSender(context, calcUrls[calcType]).send();

                    Intent intent = new Intent(context, CalcDetailActivity.class);

                    // The cast requires that this view's context is an Activity. The transition
                    // name ties this panel to a matching view in the detail screen.
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, this,
                            "calc_transition");
                    intent.putExtra("type", calcType);

                    // The transition bundle is used only from API 16; older versions start the
                    // activity plainly and disable the animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options.toBundle());
                    } else {
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(0, 0);
                    }

                    if (listener != null) {
                        listener.onDetailOpen();
                    }

                    result = true;
                } else {
                    result = false;
                }
                break;
        }

        return result;
    }

    public void setMinPriceInfo(int minPrice) {
        // The digits are grouped using the default locale, so 12345678 appears as "12,345,678" in
        // an English locale.
        mMinPriceInfoText.setText(NumberFormat.getInstance().format(minPrice));
    }

    public void setMaxPriceInfo(int maxPrice) {
        mMaxPriceInfoText.setText(NumberFormat.getInstance().format(maxPrice));
    }

    public void setEditPrice(int price) {
        mPriceEdit.setText(String.valueOf(price));
    }

    public interface CalculatorListener {
        void onIncrease(int viewId);

        void onDecrease(int viewId);

        void onDetailOpen();
    }
}
