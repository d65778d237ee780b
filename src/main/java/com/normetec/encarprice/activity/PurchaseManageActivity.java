/*
 * Shows one month's purchase records for the logged-in user, filtered by two spinner selections
 * and searchable by car number. The calendar field holds the shown month, and the arrow buttons
 * move it. Each move, spinner selection or resume with an empty search box calls loadPurchaseList.
 * That method sends the user id, the month as yyyyMM and both filters to the API, then replaces
 * purchaseList and the adapter's items with the result. applySearchFilter works only on the loaded
 * purchaseList and never calls the API. Touches and clicks also send log hits through
 * AppLogSender.
 */
package com.normetec.encarprice.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normetec.encarprice.NormetecPriceApplication;
import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.PurchaseManageInfo;
import com.normetec.encarprice.b.ObjectUtils;
import com.normetec.encarprice.applog.AppLogSender;
import com.normetec.encarprice.c.LoginManager;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.BottomGnb;
import com.normetec.encarprice.view.DividerItemDecoration;
import com.normetec.encarprice.view.SortTypeSpinner;
import com.normetec.encarprice.view.ToastHelper;
import com.normetec.encarprice.view.adapter.PurchaseInfoAdapter;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PurchaseManageActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.text_date)
    TextView mTextViewDate;
    @BindView(R.id.spinner_accomplished)
    SortTypeSpinner mSpinnerAccomplished;
    @BindView(R.id.spinner_order_type)
    SortTypeSpinner mSpinnerOrderType;
    @BindView(R.id.layout_bottom_gnb)
    BottomGnb mBottomGnb;
    @BindView(R.id.edit_search)
    EditText mEditSearch;

    /**
     * Both arrays come from the binding. Element 0 is the starting filter, and spinner positions
     * index into these arrays.
     */
    @BindArray(R.array.sortTypeAccomplished_Eng)
    String[] mArrayAccomplished;
    @BindArray(R.array.sortType_Eng)
    String[] mArrayOrderType;

    private String accomplishedFilter;
    private String orderTypeFilter;

    private Gson gson = new Gson();

    /**
     * The adapter is built from this initially empty list. loadPurchaseList later points the field
     * at a new list, so the adapter learns of it only through replaceItems.
     */
    private List<PurchaseManageInfo> purchaseList = new ArrayList<>();
    /**
     * Starts at the current month. moveMonth mutates this single instance in place.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * This zero-padded, fixed-width pattern serves the date label, the API month once dots are
     * removed, and the string comparison in canMoveToNextMonth.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy.MM");
    private PurchaseInfoAdapter purchaseAdapter;

    private InputMethodManager inputMethodManager;
    private Context context;

    @OnClick({R.id.image_arrow_left, R.id.image_arrow_right, R.id.image_search})
    void onClick(View v) {
        switch (v.getId()) {
            // Moving back has no lower limit; only moving forward is checked.
            case R.id.image_arrow_left:
                new AppLogSender(context, "https://m.autoprice.example/app/buygosu_management_datemove").send();
                moveMonth(-1);
                break;
            case R.id.image_arrow_right:
                new AppLogSender(context, "https://m.autoprice.example/app/buygosu_management_datemove").send();
                // Forward moves stop at the current month; past it, the user gets a toast and no
                // reload happens.
                if (canMoveToNextMonth()) {
                    moveMonth(1);
                } else {
                    Toast.makeText(this, "이미 최신날짜 입니다.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.image_search:
                applySearchFilter();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_manage);
        ButterKnife.bind(this);
        context = this;

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks menu index 2 as selected each time the screen returns.
        mBottomGnb.setSelectedGnbMenu(2);
        // A non-empty search box skips the reload, so a filtered result survives a trip to another
        // screen. The first resume after onCreate does load, because the box is empty.
        if (StringUtils.isEmpty(mEditSearch.getText().toString())) {
            loadPurchaseList();
        }
    }

    private void initViews() {
        accomplishedFilter = mArrayAccomplished[0];
        orderTypeFilter = mArrayOrderType[0];
        mTextViewDate.setText(formatMonth(calendar));

        // Each touch listener returns false, so the view still handles the touch normally. The log
        // hit is sent only on ACTION_UP, once per tap.
        mSpinnerAccomplished.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                new AppLogSender(context, "https://m.autoprice.example/app/buygosu_management_purchaseyn").send();
            }
            return false;
        });
        // Any selection overwrites the filter and reloads from the server, discarding a search
        // filter the user applied.
        mSpinnerAccomplished.setOnItemSelectedListener(position -> {
            accomplishedFilter = mArrayAccomplished[position];
            loadPurchaseList();
        });

        mSpinnerOrderType.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                new AppLogSender(context, "https://m.autoprice.example/app/buygosu_management_dateorder").send();
            }
            return false;
        });

        mSpinnerOrderType.setOnItemSelectedListener(position -> {
            orderTypeFilter = mArrayOrderType[position];
            loadPurchaseList();
        });

        mEditSearch.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                new AppLogSender(context, "https://m.autoprice.example/app/buygosu_management_carnumber").send();
            }
            return false;
        });

        mEditSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    applySearchFilter();
                }
                // Returning false leaves the editor's default DONE handling in place after the
                // search has run.
                return false;
            }
        });

        setupRecyclerView();
    }

    private String formatMonth(Calendar calendar) {
        Date date = calendar.getTime();
        return monthFormat.format(date);
    }

    private void moveMonth(int monthDelta) {
        // Calendar.add carries across years, so moving back from month 01 lands on month 12 of the
        // previous year.
        calendar.add(Calendar.MONTH, monthDelta);
        mTextViewDate.setText(formatMonth(calendar));
        loadPurchaseList();
    }

    // true while the shown month is before the current month
    private boolean canMoveToNextMonth() {
        Date currentDate = Calendar.getInstance().getTime();
        String currentMonth = monthFormat.format(currentDate);
        Date shownDate = calendar.getTime();
        String shownMonth = monthFormat.format(shownDate);
        // Plain string comparison works because the pattern is fixed-width with zero padding.
        // Month "09" sorts before "10", whereas unpadded "9" would sort after "10".
        return shownMonth.compareTo(currentMonth) < 0;
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(layoutManager);
        mRecyclerview.setItemAnimator(new DefaultItemAnimator());
        mRecyclerview.addItemDecoration(new DividerItemDecoration(this, R.drawable.recycler_line_divider, 0));
        purchaseAdapter = new PurchaseInfoAdapter(this, purchaseList);
        mRecyclerview.setAdapter(purchaseAdapter);
    }

    private void loadPurchaseList() {
        showLoadingDialog();
        String normetecId = LoginManager.getInstance().getLoginInfo(context).getId();
        // Turns "yyyy.MM" into "yyyyMM". The dot is escaped because the regex "." alone would
        // match every character and leave an empty string.
        String month = formatMonth(calendar).replaceAll("\\.", "");
        // Retrofit on Android runs these callbacks on the main thread, so they can touch views
        // directly. The dialog shown above is hidden in both the success and failure paths.
        NormetecPriceApplication.getInstance().getNormetecApi().getPurchaseManageList(normetecId, month, accomplishedFilter, orderTypeFilter, true).enqueue(new Callback<List<PurchaseManageInfo>>() {
            @Override
            public void onResponse(Call<List<PurchaseManageInfo>> call, Response<List<PurchaseManageInfo>> response) {
                hideLoadingDialog();
                // When response.isSuccessful() is false, the previous list stays and no message is shown.
                if (response.isSuccessful()) {
                    // The fresh list is shown unfiltered, even if the search box still holds text.
                    purchaseList = response.body();
                    if (purchaseAdapter != null) {
                        purchaseAdapter.replaceItems(purchaseList);
                    }
                }
            }

            @Override
            public void onFailure(Call<List<PurchaseManageInfo>> call, Throwable t) {
                hideLoadingDialog();
                ToastHelper.show(context, R.string.network_messag_connect_error);
            }
        });
    }

    private void applySearchFilter() {
        // The keyboard is hidden before any branch, so it closes even when the search is rejected.
        inputMethodManager.hideSoftInputFromWindow(mEditSearch.getWindowToken(), 0);
        // With nothing loaded there is nothing to search, and only a toast is shown.
        if (ObjectUtils.isEmpty(purchaseList)) {
            Toast.makeText(this, "데이터가 없습니다.", Toast.LENGTH_SHORT).show();
        } else {
            String searchText = mEditSearch.getText().toString();
            // Only empty text or exactly four characters is accepted. "123" is rejected with a
            // toast, empty text restores the full loaded list, and "1234" keeps entries whose car
            // number contains "1234" anywhere.
            if (!StringUtils.isEmpty(searchText) && searchText.length() != 4) {
                Toast.makeText(this, "차량번호 네자리를 입력해주세요.", Toast.LENGTH_SHORT).show();
            } else if (StringUtils.isEmpty(searchText)) {
                if (purchaseAdapter != null) {
                    purchaseAdapter.replaceItems(purchaseList);
                }
            } else {
                // A new list is built so that purchaseList keeps the full result for later
                // searches.
                List<PurchaseManageInfo> filteredList = new ArrayList<>();
                for (PurchaseManageInfo manageInfo : purchaseList) {
                    if (manageInfo.getCarNo().contains(searchText)) {
                        filteredList.add(manageInfo);
                    }
                }
                if (purchaseAdapter != null) {
                    purchaseAdapter.replaceItems(filteredList);
                }
            }
        }
    }
}
