/*
 * Shows one price calculator, chosen by the integer "type" intent extra (0, 1 or 2), under a title
 * describing a car. The user adjusts prices with step buttons, price fields and an on-screen digit
 * keypad. Car details and prices arrive as sticky EventBus events while the activity is registered
 * between onResume and onPause. The received PriceInfo is rebuilt into a new object and its sticky
 * event is removed. Accepted edits write into that object and call refreshCalculator to redraw the
 * fields. On confirm or the keypad's done key, the edited object is posted back as a sticky event
 * before the screen closes.
 */
package com.normetec.encarprice.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.transition.TransitionInflater;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.PriceInfo;
import com.normetec.encarprice.api.data.RecommendBody;
import com.normetec.encarprice.b.a.CommonDialog;
import com.normetec.encarprice.f.DensityUtils;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.CalculatorView;
import com.normetec.encarprice.view.PriceEditText;
import com.normetec.encarprice.view.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CalculatorListener so the inflated CalculatorView reports step-button presses (with
 * the calculator's view id) and detail opening back to this activity.
 */
public class CalcDetailActivity extends BaseActivity implements CalculatorView.CalculatorListener {
    private Context context;
    /**
     * Stays -1 when the intent carries no "type" extra; onCreate treats that as an error.
     */
    private int calcType = -1;
    /**
     * Set from the first non-null RecommendBody event only; later deliveries are ignored by the
     * null check in onMessageEvent.
     */
    private RecommendBody recommendBody;
    /**
     * Null until the PriceInfo event arrives; the confirm and done paths check for null before
     * posting it back.
     */
    private PriceInfo priceInfo;

    @BindView(R.id.txt_number_plate) TextView mNumberPlateTextView;
    @BindView(R.id.txt_model_car) TextView mModelTextView;
    @BindView(R.id.txt_model_car_multiline) TextView mModelMultilineTextView;
    @BindView(R.id.txt_info_second_line) TextView mInfoTextView;
    @BindView(R.id.btn_expand) ImageButton mExpandTitleButton;
    @BindView(R.id.layout_title) RelativeLayout mTitleLayout;
    @BindView(R.id.view_scroll) ScrollView mScrollView;
    @BindView(R.id.view_root) View mRootView;

    /**
     * For types 0 and 1 this is found inside the inflated layout; for type 2 it is the inflated
     * root view itself.
     */
    CalculatorView calculatorView;

    /**
     * These fields are assigned only in setupBottomMenu, so they are set only for type 2, and only
     * that branch of showPriceInfo and refreshCalculator reads them.
     */
    PriceEditText marginPriceEdit;
    PriceEditText productPriceEdit;
    PriceEditText repairPriceEdit;
    PriceEditText panelPriceEdit;
    PriceEditText etcPriceEdit;
    PriceEditText otherPriceEdit;
    PriceEditText fixedPriceEdit;

    /**
     * Tracks whether the title is in its expanded multi-line form; flipped only by
     * toggleTitleExpand.
     */
    boolean expanded = false;

    /**
     * Becomes true after showPriceInfo has drawn the received prices; from then on
     * refreshCalculator clears the dash flag, so the "-" placeholders last only until the first
     * redraw.
     */
    boolean priceBound = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calc_detail);
        context = this;
        // Window enter transitions exist only from Lollipop, so older devices open without the
        // fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.fade));
        }
        ButterKnife.bind(this);
        calcType = getIntent().getIntExtra("type", -1);
        // finish() does not return from onCreate, so setupCalculator still runs; with -1 no branch
        // matches and nothing is added to the scroll view.
        if (calcType == -1) {
            ToastHelper.show(context, context.getResources().getString(R.string.info_app_error));
            finish();
        }
        setupCalculator();
    }

    /**
     * Inflates the body for the current type, wires its price field to the shared PriceInfo, and
     * copies the body's background colour to the surrounding screen.
     */
    private void setupCalculator() {
        View bodyView = null;
        if (calcType == 0) {
            bodyView = LayoutInflater.from(context).inflate(R.layout.view_calc_sale, null);
            calculatorView = bodyView.findViewById(R.id.calculator_sell);
            // Sale and purchase calculators hide the bottom cost menu; only type 2 builds and
            // shows it.
            calculatorView.mBottomMenuLayout.setVisibility(View.GONE);
            calculatorView.setOnCalculatorListener(this);
            calculatorView.mUnitInfoTxt.setVisibility(View.VISIBLE);
            // Focusing the price field matters because onClickKeyboard types into whichever
            // EditText currently has focus.
            calculatorView.mPriceEdit.setFocusableInTouchMode(true);
            calculatorView.mPriceEdit.requestFocus();
            calculatorView.mPriceEdit.setOnPriceChangeListener(price -> {
                priceInfo.setAvgPrice(price);
                refreshCalculator();
            });
        } else if (calcType == 1) {
            bodyView = LayoutInflater.from(context).inflate(R.layout.view_calc_purchase, null);
            calculatorView = bodyView.findViewById(R.id.calculator_purchase);
            calculatorView.mBottomMenuLayout.setVisibility(View.GONE);
            calculatorView.setOnCalculatorListener(this);
            calculatorView.mUnitInfoTxt.setVisibility(View.VISIBLE);
            calculatorView.mPriceEdit.setFocusableInTouchMode(true);
            calculatorView.mPriceEdit.requestFocus();
            calculatorView.mPriceEdit.setOnPriceChangeListener(price -> {
                // A typed purchase price p turns into margin = avg - p - product - fixed; e.g. avg
                // 2000, p 1700, product 100, fixed 50 gives margin 150.
                priceInfo.setMarginPrice(priceInfo.getAvgPrice() - price - priceInfo.getProductPrice() - priceInfo.getFixedPrice());
                refreshCalculator();
            });
        } else if (calcType == 2) {
            // The type 2 layout's root is the CalculatorView, so bodyView and calculatorView refer
            // to the same view.
            bodyView = calculatorView = (CalculatorView) LayoutInflater
                .from(context)
                .inflate(R.layout.view_calc_margin_detail, null);
            calculatorView.setOnCalculatorListener(this);
            calculatorView.mUnitInfoTxt.setVisibility(View.VISIBLE);
            calculatorView.mPriceEdit.setFocusableInTouchMode(true);
            calculatorView.mPriceEdit.requestFocus();
            calculatorView.mPriceEdit.setOnPriceChangeListener(price -> {
                // Here the typed value is the total difference, so margin = typed - product -
                // fixed; e.g. 300 - 100 - 50 = 150.
                priceInfo.setMarginPrice(price - priceInfo.getProductPrice() - priceInfo.getFixedPrice());
                refreshCalculator();
            });
            setupBottomMenu();
        }
        if (bodyView != null) {
            // A background that is not a plain ColorDrawable (or none) falls back to transparent
            // for the root and title.
            Drawable background = bodyView.getBackground();
            int bgColor = Color.TRANSPARENT;
            if (background instanceof ColorDrawable) {
                bgColor = ((ColorDrawable) background).getColor();
            }

            mRootView.setBackgroundColor(bgColor);
            mTitleLayout.setBackgroundColor(bgColor);

            bodyView.setPadding(0, DensityUtils.dpToPx(context, 30), 0, DensityUtils.dpToPx(context, 30));
            mScrollView.addView(bodyView);
        }
    }

    /**
     * First drawing of the received prices; unlike refreshCalculator it also sets the purchase
     * min/max and applies the dash placeholders.
     */
    void showPriceInfo() {
        if (calcType == 0) {
            calculatorView.setMaxPriceInfo(priceInfo.getMaxPrice());
            calculatorView.setMinPriceInfo(priceInfo.getMinPrice());
            calculatorView.setEditPrice(priceInfo.getAvgPrice());
        } else if (calcType == 1) {
            calculatorView.setMaxPriceInfo(priceInfo.getMaxPurchasePrice());
            calculatorView.setMinPriceInfo(priceInfo.getMinPurchasePrice());
            // The purchase field shows avg minus the difference price, the inverse of the
            // listener's margin formula.
            calculatorView.setEditPrice(priceInfo.getAvgPrice() - priceInfo.getDifferencePrice());
        } else if (calcType == 2) {
            calculatorView.setEditPrice(priceInfo.getDifferencePrice());
            marginPriceEdit.setText(String.valueOf(priceInfo.getMarginPrice()));
            productPriceEdit.setText(String.valueOf(priceInfo.getProductPrice()));
            fixedPriceEdit.setText(String.valueOf(priceInfo.getFixedPrice()));
            repairPriceEdit.setText(String.valueOf(priceInfo.getRepairPrice()));
            panelPriceEdit.setText(String.valueOf(priceInfo.getPanelPrice()));
            etcPriceEdit.setText(String.valueOf(priceInfo.getEtcPrice()));
            otherPriceEdit.setText(String.valueOf(priceInfo.getOtherPrice()));
        }
        // When the data asks for dashes, the numbers just written are overwritten with "-" in the
        // price field and both range labels.
        if (priceInfo.isNeedDash()) {
            calculatorView.mPriceEdit.setText("-");
            calculatorView.mMinPriceInfoText.setText("-");
            calculatorView.mMaxPriceInfoText.setText("-");
        }
        priceBound = true;
    }

    /**
     * Redraw after any edit; for type 1 the min/max labels are left as showPriceInfo set them.
     */
    void refreshCalculator() {
        if (calcType == 0) {
            calculatorView.setMaxPriceInfo(priceInfo.getMaxPrice());
            calculatorView.setMinPriceInfo(priceInfo.getMinPrice());
            calculatorView.setEditPrice(priceInfo.getAvgPrice());
        } else if (calcType == 1) {
            calculatorView.setEditPrice(priceInfo.getAvgPrice() - priceInfo.getDifferencePrice());
        } else if (calcType == 2) {
            calculatorView.setEditPrice(priceInfo.getDifferencePrice());
            marginPriceEdit.setText(String.valueOf(priceInfo.getMarginPrice()));
            productPriceEdit.setText(String.valueOf(priceInfo.getProductPrice()));
            fixedPriceEdit.setText(String.valueOf(priceInfo.getFixedPrice()));
            repairPriceEdit.setText(String.valueOf(priceInfo.getRepairPrice()));
            panelPriceEdit.setText(String.valueOf(priceInfo.getPanelPrice()));
            etcPriceEdit.setText(String.valueOf(priceInfo.getEtcPrice()));
            otherPriceEdit.setText(String.valueOf(priceInfo.getOtherPrice()));
        }
        if (priceBound) {
            priceInfo.setNeedDash(false);
        }
    }

    /**
     * Fills the title views; it reads the plate view's current width, which is why it runs from a
     * layout listener rather than directly.
     */
    private void bindCarInfo() {
        String carNo = recommendBody.getCarNo();
        String modelName = buildCarName();

        mModelTextView.setText(modelName);
        // An empty plate hides the plate view and shows the model name without an indent.
        if (carNo.equals("")) {
            mNumberPlateTextView.setVisibility(View.GONE);
            mModelMultilineTextView.setText(modelName);
        } else {
            mNumberPlateTextView.setText(recommendBody.getCarNo());
            mNumberPlateTextView.setVisibility(View.VISIBLE);
            // Indent = plate width + 5dp; e.g. a 120px plate at density 2 gives 130px, so the
            // first line starts past the plate.
            int firstLineIndent = mNumberPlateTextView.getWidth() + DensityUtils.dpToPx(context, 5);

            // Indent the first line so the model name starts after the number plate
            SpannableString indentedName = new SpannableString(modelName);
            indentedName.setSpan(new LeadingMarginSpan.Standard(firstLineIndent, 0), 0, modelName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mModelMultilineTextView.setText(indentedName);
        }
        mInfoTextView.setText(buildInfoText());
    }

    /**
     * Shows the expand button when the last line of either title line is ellipsized; nothing here
     * hides it again, and the listeners stay registered for every later layout pass.
     */
    void addEllipsisListeners() {
        mModelTextView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Layout layout = mModelTextView.getLayout();
            if (layout != null) {
                int lines = layout.getLineCount();
                if (lines > 0) {
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        mExpandTitleButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        mInfoTextView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Layout layout = mInfoTextView.getLayout();
            if (layout != null) {
                int lines = layout.getLineCount();
                if (lines > 0) {
                    int ellipsisCount = layout.getEllipsisCount(lines - 1);
                    if (ellipsisCount > 0) {
                        mExpandTitleButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Type 2 only: binds the fixed menu fields and inflates one sub-price row per entry of the
     * subProductPrice string array.
     */
    private void setupBottomMenu() {
        marginPriceEdit = calculatorView.mBottomMenuLayout.findViewById(R.id.edit_margin_price);
        // The margin field sets the margin directly, with no bounds check unlike the step buttons.
        marginPriceEdit.setOnPriceChangeListener(price -> {
            priceInfo.setMarginPrice(price);
            refreshCalculator();
        });

        productPriceEdit = calculatorView.mBottomMenuLayout.findViewById(R.id.edit_product_price);
        // Taps on the product price field are forwarded to its parent row
        productPriceEdit.setOnTouchListener((view, motionEvent) -> {
            boolean result = false;
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_UP:
                    ((View) view.getParent()).performClick();
                    result = true;
                    break;
            }
            return result;
        });

        fixedPriceEdit = calculatorView.mBottomMenuLayout.findViewById(R.id.edit_fixed_price);
        fixedPriceEdit.setOnPriceChangeListener(price -> {
            priceInfo.setFixedPrice(price);
            refreshCalculator();
        });

        LinearLayout productContainerLayout = calculatorView.mBottomMenuLayout.findViewById(R.id.layout_product_container);
        String[] subPriceTitles = getResources().getStringArray(R.array.subProductPrice);
        for (String subPriceTitle : subPriceTitles) {
            // With a null parent the inflated row has no layout params, so width and height are
            // set explicitly below.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_sub_price, null);
            itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView txtTitle = itemView.findViewById(R.id.txt_title);
            txtTitle.setText(subPriceTitle);

            PriceEditText priceEdit = itemView.findViewById(R.id.edit_price);
            // Rows are matched to fields by their exact title text; a title outside these four is
            // still shown but its field is not wired to PriceInfo.
            if (subPriceTitle.equals("정비")) {
                repairPriceEdit = priceEdit;
                repairPriceEdit.setOnPriceChangeListener(price -> {
                    priceInfo.setRepairPrice(price);
                    refreshCalculator();
                });
            } else if (subPriceTitle.equals("도색/판금")) {
                panelPriceEdit = priceEdit;
                panelPriceEdit.setOnPriceChangeListener(price -> {
                    priceInfo.setPanelPrice(price);
                    refreshCalculator();
                });
            } else if (subPriceTitle.equals("광택/성능/탁송")) {
                etcPriceEdit = priceEdit;
                etcPriceEdit.setOnPriceChangeListener(price -> {
                    priceInfo.setEtcPrice(price);
                    refreshCalculator();
                });
            } else if (subPriceTitle.equals("기타")) {
                otherPriceEdit = priceEdit;
                otherPriceEdit.setOnPriceChangeListener(price -> {
                    priceInfo.setOtherPrice(price);
                    refreshCalculator();
                });
            }
            productContainerLayout.addView(itemView);
        }
    }

    /**
     * Only the sale calculator checks avg against [min, max] inclusive; e.g. min 1000, max 1500,
     * avg 1600 gives false. Every other type reports true.
     */
    boolean isPriceInRange() {
        boolean result = true;
        if (calcType == 0) {
            int min = priceInfo.getMinPrice();
            int max = priceInfo.getMaxPrice();
            int avg = priceInfo.getAvgPrice();
            if (avg > max || avg < min) {
                result = false;
            }
        } else if (calcType == 1) {
            // 매입 default 는 범위 안에 있다고 판단
        }
        return result;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
        // Registering delivers the sticky RecommendBody and PriceInfo events to the two
        // onMessageEvent handlers, here on each resume.
        EventBus.getDefault().register(this);
    }

    @Override protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Confirm posts and closes directly when in range; otherwise a dialog asks first, and its
     * negative button leaves the screen open.
     */
    @OnClick({R.id.btn_expand, R.id.btn_back, R.id.btn_confirm}) void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                if (isPriceInRange()) {
                    if (priceInfo != null) {
                        onDetailOpen();
                    }
                    onBackPressed();
                    return;
                }

                CommonDialog dialog = new CommonDialog(context, 0);
                dialog.setMessage(context.getString(R.string.txt_price_edit_excced_min_max));
                dialog.setPositiveListener((dialogInterface, which) -> {
                    if (priceInfo != null) {
                        onDetailOpen();
                    }
                    onBackPressed();
                });
                dialog.setNegativeListener((dialogInterface, which) -> {
                });
                dialog.show();
                break;
            case R.id.btn_expand:
                toggleTitleExpand();
        }
    }

    @OnClick({
            R.id.text_pin_keyboard_0, R.id.text_pin_keyboard_1, R.id.text_pin_keyboard_2, R.id.text_pin_keyboard_3,
            R.id.text_pin_keyboard_4, R.id.text_pin_keyboard_5, R.id.text_pin_keyboard_6, R.id.text_pin_keyboard_7,
            R.id.text_pin_keyboard_8, R.id.text_pin_keyboard_9, R.id.text_pin_keyboard_done, R.id.image_pin_keyboard_delete
    }) void onClickKeyboard(View view) {
        // Keys act only when an EditText has focus; otherwise the tap is ignored.
        View focusedView = getCurrentFocus();
        if (focusedView instanceof EditText) {
            if (view instanceof TextView) {
                String keyText = ((TextView) view).getText().toString();
                // The done key is recognised by its text, not its id, and closes with finish()
                // instead of onBackPressed().
                if (keyText.equals("완료")) {
                    if (priceInfo != null) {
                        onDetailOpen();
                    }
                    finish();
                } else {
                    ((EditText) focusedView).append(keyText);
                }
            } else {
                ((EditText) focusedView).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            }
        }
    }

    /**
     * Binding waits for the title's next global layout so view widths are known; the listener
     * removes itself after one run and then installs the ellipsis listeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void onMessageEvent(RecommendBody receivedBody) {
        if (receivedBody != null) {
            if (recommendBody == null) {
                recommendBody = receivedBody;
                mTitleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override public void onGlobalLayout() {
                        bindCarInfo();

                        // removeOnGlobalLayoutListener exists from Jelly Bean; earlier releases
                        // only have the older name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mTitleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mTitleLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        addEllipsisListeners();
                    }
                });
            }
        } else {
            ToastHelper.show(context, context.getResources().getString(R.string.info_app_error));
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true) public void onMessageEvent(PriceInfo receivedPriceInfo) {
        if (receivedPriceInfo != null) {
            // A new PriceInfo is built from the received one; removing the sticky event keeps it
            // from being delivered again on the next resume.
            priceInfo = new PriceInfo(receivedPriceInfo);
            EventBus.getDefault().removeStickyEvent(receivedPriceInfo);
            showPriceInfo();
        } else {
            ToastHelper.show(context, context.getResources().getString(R.string.info_app_error));
            finish();
        }
    }

    @Override public void onDetailOpen() {
        if (priceInfo != null) {
            // Unregistering before postSticky keeps this activity from receiving its own sticky
            // PriceInfo and rebuilding its state from it.
            EventBus.getDefault().unregister(this);
            EventBus.getDefault().postSticky(priceInfo);
        }
    }

    /**
     * Step buttons move values in steps of 10, dispatched by the calculator view's id.
     */
    @Override public void onIncrease(int calculatorId) {
        switch (calculatorId) {
            case R.id.calculator_sell:
                int newAvgPrice = priceInfo.getAvgPrice() + 10;
                // The sale average may only stay below 100000; e.g. 99995 + 10 = 100005 is
                // rejected and nothing is redrawn.
                if (newAvgPrice < 100000) {
                    priceInfo.setAvgPrice(newAvgPrice);
                    refreshCalculator();
                }
                break;
            case R.id.calculator_purchase:
                // For the purchase calculator, increasing lowers the margin by 10 without a bounds
                // check.
                int loweredMarginPrice = priceInfo.getMarginPrice() - 10;
                priceInfo.setMarginPrice(loweredMarginPrice);
                refreshCalculator();
                break;
            case R.id.calculator_margin_detail:
                int marginPrice = priceInfo.getMarginPrice();
                int repairPrice = priceInfo.getRepairPrice();
                int panelPrice = priceInfo.getPanelPrice();
                int etcPrice = priceInfo.getEtcPrice();
                int otherPrice = priceInfo.getOtherPrice();
                int fixedPrice = priceInfo.getFixedPrice();
                marginPrice += 10;
                // Product price is not part of this sum. E.g. avg 2000, margin 150 + 10 = 160,
                // repair 100, fixed 50, others 0: all = 310, and 2000 - 310 > 0, so the step is
                // accepted.
                int allPrice = marginPrice + repairPrice + panelPrice + etcPrice + otherPrice + fixedPrice;
                int avgPrice = priceInfo.getAvgPrice();
                if (marginPrice < 100000) {
                    if ((avgPrice - allPrice) > 0) {
                        priceInfo.setMarginPrice(marginPrice);
                        refreshCalculator();
                    }
                }
                break;
        }
    }

    @Override public void onDecrease(int calculatorId) {
        switch (calculatorId) {
            case R.id.calculator_sell:
                int newAvgPrice = priceInfo.getAvgPrice() - 10;
                int marginPrice = priceInfo.getMarginPrice();
                int repairPrice = priceInfo.getRepairPrice();
                int panelPrice = priceInfo.getPanelPrice();
                int etcPrice = priceInfo.getEtcPrice();
                int otherPrice = priceInfo.getOtherPrice();
                int fixedPrice = priceInfo.getFixedPrice();
                int allPrice = marginPrice + repairPrice + panelPrice + etcPrice + otherPrice + fixedPrice;
                // The average may only drop while it stays above margin plus costs;
                // refreshCalculator runs even when the step is rejected.
                if ((newAvgPrice - allPrice) > 0) {
                    priceInfo.setAvgPrice(newAvgPrice);
                }
                refreshCalculator();
                break;
            case R.id.calculator_purchase:
                int raisedMarginPrice = priceInfo.getMarginPrice() + 10;
                int repairPrice2 = priceInfo.getRepairPrice();
                int panelPrice2 = priceInfo.getPanelPrice();
                int etcPrice2 = priceInfo.getEtcPrice();
                int otherPrice2 = priceInfo.getOtherPrice();
                int fixedPrice2 = priceInfo.getFixedPrice();
                int allPrice2 = raisedMarginPrice + repairPrice2 + panelPrice2 + etcPrice2 + otherPrice2 + fixedPrice2;
                int avgPrice2 = priceInfo.getAvgPrice();
                // Raising the purchase margin uses the same two limits as the type 2 increase:
                // below 100000 and avg still above the cost sum.
                if (raisedMarginPrice < 100000) {
                    if ((avgPrice2 - allPrice2) > 0) {
                        priceInfo.setMarginPrice(raisedMarginPrice);
                        refreshCalculator();
                    }
                }
                break;
            case R.id.calculator_margin_detail:
                // Lowering the type 2 margin has no lower bound, so it can go below zero.
                int loweredMarginPrice = priceInfo.getMarginPrice() - 10;
                priceInfo.setMarginPrice(loweredMarginPrice);
                refreshCalculator();
                break;
        }
    }

    /**
     * Swaps the one-line model title for the indented multi-line one, allows two info lines and
     * flips the arrow; elevation changes apply only from Lollipop.
     */
    void toggleTitleExpand() {
        if (!expanded) {
            mModelTextView.setVisibility(View.GONE);
            mModelMultilineTextView.setVisibility(View.VISIBLE);
            mInfoTextView.setMaxLines(2);
            mExpandTitleButton.setRotation(180);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTitleLayout.setElevation(8.0F);
            }
            expanded = true;
        } else {
            mModelTextView.setVisibility(View.VISIBLE);
            mModelMultilineTextView.setVisibility(View.GONE);
            mInfoTextView.setMaxLines(1);
            mExpandTitleButton.setRotation(0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTitleLayout.setElevation(0.0F);
            }
            expanded = false;
        }
    }

    /**
     * trim removes only leading and trailing spaces, so an empty middle part still leaves two
     * adjacent spaces inside the name.
     */
    String buildCarName() {
        return (recommendBody.getMnfcNm()
            + " " + recommendBody.getMdlNm()
            + " " + recommendBody.getClsNm()
            + " " + recommendBody.getClsDetailNm()
            + " " + recommendBody.getYear()).trim();
    }

    String buildInfoText() {
        String infoText = "";
        // Accident codes N, F, Y and C each add a prefix; any other code adds nothing, and the
        // text then starts with " · ".
        if (recommendBody.getAccident().equals("N")) {
            infoText += "무사고";
        } else if (recommendBody.getAccident().equals("F")) {
            infoText += "외판" + " " + recommendBody.getFCount() + "판";
            // An F count of exactly "4" adds the 이상 suffix after the count.
            infoText += recommendBody.getFCount().equals("4") ? "이상" : "";
        } else if (recommendBody.getAccident().equals("Y")
            || recommendBody.getAccident().equals("C")) {
            infoText += "사고";
        }
        String bodyColor = recommendBody.getColorNm();
        String navigationInfo = recommendBody.getNaviNm();
        String sunroofInfo = recommendBody.getSunroofNm();
        String mileage = StringUtils.formatNumber(recommendBody.getMileage()) + "km";
        infoText = infoText + " · " + mileage;
        infoText = infoText + " · " + bodyColor;
        infoText = infoText + " · ";
        // Options are sunroof then navigation, either alone, or the 추가옵션 없음 text when both are
        // empty; e.g. "무사고 · <mileage>km · <colour> · <sunroof> · <navi>".
        if (!navigationInfo.equals("") || !sunroofInfo.equals("")) {
            if (navigationInfo.equals("")) {
                infoText = infoText + sunroofInfo;
            } else {
                if (sunroofInfo.equals("")) {
                    infoText = infoText + navigationInfo;
                } else {
                    infoText = infoText + sunroofInfo + " · " + navigationInfo;
                }
            }
        } else {
            infoText = infoText + "추가옵션 없음";
        }
        return infoText;
    }
}
