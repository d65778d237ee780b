/*
 * Shows a vehicle's buy-price history, received as a JSON list in the "priceChangeHistory" intent
 * extra. onCreate parses the extra with Gson into buyPriceList and calls showHistory. showHistory
 * writes each entry's difference from the entry after it into the entry, then inflates one row per
 * entry with addHistoryItem. The header counts one fewer change than there are entries. The close
 * image ends the activity.
 */
package com.normetec.encarprice.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.BuyPriceInfo;
import com.normetec.encarprice.b.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class PriceChangeHistoryActivity extends BaseActivity {

    @BindView(R.id.layout_change_history)
    LinearLayout mLayoutChangeHistory;
    @BindView(R.id.text_price_change_count)
    TextView mTextViewPriceChangeCount;

    /**
     * The "down" colour is bound to the common text colour, so decreases are drawn in ordinary
     * text colour while increases use their own colour.
     */
    @BindColor(R.color.color_common_text)
    int COLOR_DIFFERENCE_DOWN;
    @BindColor(R.color.color_difference_up)
    int COLOR_DIFFERENCE_UP;
    @BindColor(R.color.color_difference_none)
    int COLOR_DIFFERENCE_NONE;

    private List<BuyPriceInfo> buyPriceList;

    /**
     * Parses the stored registration timestamp; only its day part is shown, through dateFormat.
     * The hh field is the 12-hour hour.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.S");
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private Gson gson = new Gson();

    @OnClick(R.id.image_close)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_change_history);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // With the "" default, a missing key gives Gson empty input, and Gson returns null for
        // that rather than a list.
        String historyJson = bundle.getString("priceChangeHistory", "");
        buyPriceList = gson.fromJson(historyJson, new TypeToken<List<BuyPriceInfo>>() {}.getType());
        showHistory();
    }

    private void showHistory() {
        if (!ObjectUtils.isEmpty(buyPriceList)) {
            // Each change sits between two entries, so three entries give "2회", and a single entry
            // gives "0회".
            int priceChangeCount = buyPriceList.size() - 1;
            mTextViewPriceChangeCount.setText("매입가 변경 " + priceChangeCount + "회");
            // Clears earlier rows first, so a second call rebuilds the list instead of appending
            // duplicate rows.
            mLayoutChangeHistory.removeAllViews();

            // each entry's difference is taken against the entry that follows it
            for (int i = 0; i < buyPriceList.size(); i++) {
                // The last entry has no follower, so its difference is never set here and keeps
                // whatever BuyPriceInfo already held. For prices 1200, 1100, 1150 the differences
                // become 100 and -50, and the third entry is left untouched.
                if (buyPriceList.size() > i + 1) {
                    int diff = buyPriceList.get(i).getBuyPrice() - buyPriceList.get(i + 1).getBuyPrice();
                    buyPriceList.get(i).setDifferencePrice(diff);
                }
            }

            for (BuyPriceInfo buyPriceInfo : buyPriceList) {
                addHistoryItem(buyPriceInfo);
            }
        }
    }

    private void addHistoryItem(BuyPriceInfo buyPriceInfo) {
        View historyItem = LayoutInflater.from(this).inflate(R.layout.item_price_change_history, null);
        TextView textViewPrice = historyItem.findViewById(R.id.text_price);
        TextView textViewDate = historyItem.findViewById(R.id.text_date);
        TextView textViewDifference = historyItem.findViewById(R.id.text_difference);
        ImageView imageDifference = historyItem.findViewById(R.id.image_difference);

        // An entry of type "NONE" shows "-" instead of a price. Its buyPrice still took part in
        // the differences computed in showHistory.
        if ("NONE".equals(buyPriceInfo.getType())) {
            textViewPrice.setText("-");
        } else {
            textViewPrice.setText(NumberFormat.getInstance().format(buyPriceInfo.getBuyPrice()) + "만원");
        }

        int differencePrice = buyPriceInfo.getDifferencePrice();
        // A zero difference hides the arrow and shows "-" in the neutral colour. A non-zero one
        // picks the arrow and colour from its sign.
        if (differencePrice == 0) {
            imageDifference.setVisibility(View.GONE);
            textViewDifference.setTextColor(COLOR_DIFFERENCE_NONE);
            textViewDifference.setText("-");
        } else {
            imageDifference.setVisibility(View.VISIBLE);
            if (differencePrice < 0) {
                imageDifference.setImageResource(R.drawable.vc_icon_history_down);
                textViewDifference.setTextColor(COLOR_DIFFERENCE_DOWN);
            } else if (differencePrice > 0) {
                imageDifference.setImageResource(R.drawable.vc_icon_history_up);
                textViewDifference.setTextColor(COLOR_DIFFERENCE_UP);
            }
            // The number is formatted with the default locale's grouping. A negative value keeps
            // its minus sign, so -50 shows as "-50" next to the down arrow.
            textViewDifference.setText(NumberFormat.getInstance().format(differencePrice));
        }

        // If regDt does not match dateTimeFormat, the exception is only logged. The date view
        // keeps its layout text and the row is still added.
        try {
            Date date = dateTimeFormat.parse(buyPriceInfo.getRegDt());
            textViewDate.setText(dateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mLayoutChangeHistory.addView(historyItem);
    }
}
