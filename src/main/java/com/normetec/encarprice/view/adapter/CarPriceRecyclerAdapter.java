/*
 * Shows buy, sold and live sections of recent car price rows in one RecyclerView; each section is
 * a list that starts with a title row and may end with a load-more row. The three lists sit end to
 * end: getItem maps a position to a list and index, and each row's listItemType picks its holder
 * (0 car row, 1 title, 2 load-more). Per-type loaded counts, server totals and loading flags live
 * in shared maps that the holders read while binding. A load-more tap sets the type's flag and
 * calls the listener, and appendPage then takes the page, clears the flag and adds the rows.
 */
package com.normetec.encarprice.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.LeadingMarginSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.normetec.encarprice.R;
import com.normetec.encarprice.api.data.RecentCarPriceInfo;
import com.normetec.encarprice.api.data.RecentPriceCarListItem;
import com.normetec.encarprice.b.ObjectUtils;
import com.normetec.encarprice.f.DensityUtils;
import com.normetec.encarprice.f.StringUtils;
import com.normetec.encarprice.view.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarPriceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<RecentPriceCarListItem> buyItems;
    private List<RecentPriceCarListItem> soldItems;
    private List<RecentPriceCarListItem> liveItems;
    /**
     * Per type, the number of real car rows loaded so far; title and load-more rows are not
     * counted.
     */
    private ArrayMap<String, Integer> listCounts;
    /**
     * Per type, the total count reported by the server; more pages exist while it is larger than
     * the matching listCounts entry.
     */
    private ArrayMap<String, Integer> totalCounts;
    /**
     * Per type, true from a load-more tap until appendPage runs, so a rebound load-more row keeps
     * showing its progress bar.
     */
    private ArrayMap<String, Boolean> loadingFlags;
    private Context context;
    private OnLoadMoreListener loadMoreListener;

    public CarPriceRecyclerAdapter(Context context, RecentCarPriceInfo buyInfo, RecentCarPriceInfo soldInfo, RecentCarPriceInfo liveInfo) {
        this.context = context;
        listCounts = new ArrayMap<>();
        totalCounts = new ArrayMap<>();
        // Both count maps must be filled before prepareList runs, because prepareList compares
        // them to decide on a load-more row. A null info counts as zero loaded and zero total.
        totalCounts.put("buy", buyInfo == null ? 0 : buyInfo.getTotalCount());
        totalCounts.put("sold", soldInfo == null ? 0 : soldInfo.getTotalCount());
        totalCounts.put("live", liveInfo == null ? 0 : liveInfo.getTotalCount());
        listCounts.put("buy", buyInfo == null ? 0 : buyInfo.getRecentPriceCarList().size());
        listCounts.put("sold", soldInfo == null ? 0 : soldInfo.getRecentPriceCarList().size());
        listCounts.put("live", liveInfo == null ? 0 : liveInfo.getRecentPriceCarList().size());
        loadingFlags = new ArrayMap<>();
        loadingFlags.put("buy", false);
        loadingFlags.put("sold", false);
        loadingFlags.put("live", false);
        // prepareList adds rows to the info's own list, not to a copy; buy and sold always end up
        // with at least a title row.
        buyItems = prepareList(buyInfo == null ? null : buyInfo.getRecentPriceCarList(), "buy");
        soldItems = prepareList(soldInfo == null ? null : soldInfo.getRecentPriceCarList(), "sold");
        // Without a live info the live section has no rows at all, not even a title.
        liveItems = liveInfo == null ? new ArrayList<>() : prepareList(liveInfo.getRecentPriceCarList(), "live");
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A viewType other than 0, 1 or 2 gets no holder, and null is returned.
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_price, viewGroup, false);
            viewHolder = new CarPriceViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_title_car_price_list, viewGroup, false);
            viewHolder = new TitleViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_price_load_more, viewGroup, false);
            viewHolder = new LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each holder's bind receives the same row object that getItemViewType used to choose its
        // holder class.
        if (holder instanceof CarPriceViewHolder) {
            ((CarPriceViewHolder) holder).bind(getItem(position));
        } else if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(getItem(position));
        } else if (holder instanceof LoadMoreViewHolder) {
            ((LoadMoreViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getListItemType();
    }

    @Override
    public int getItemCount() {
        // Counts every row of the three lists, title and load-more rows included.
        return buyItems.size() + soldItems.size() + liveItems.size();
    }

    private RecentPriceCarListItem getItem(int position) {
        // Example: with 3 buy rows and 2 sold rows, position 4 maps to soldItems index 1 and
        // position 5 to liveItems index 0.
        if (buyItems.size() > position)
            return buyItems.get(position);
        else if (buyItems.size() + soldItems.size() > position)
            return soldItems.get(position - buyItems.size());
        else
            return liveItems.get(position - buyItems.size() - soldItems.size());
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    // Prepends a title row (type 1) and, when more pages exist, appends a load-more row (type 2)
    private List<RecentPriceCarListItem> prepareList(List<RecentPriceCarListItem> list, String type) {
        // An empty or null list becomes a section with only the title row, and that row then shows
        // the no-data text because the loaded count is 0.
        if (ObjectUtils.isEmpty(list)) {
            list = new ArrayList<>();
            RecentPriceCarListItem item = new RecentPriceCarListItem();
            item.setCarType(type);
            item.setListItemType(1);
            list.add(item);
        } else {
            RecentPriceCarListItem item = new RecentPriceCarListItem();
            item.setCarType(type);
            item.setListItemType(1);
            list.add(0, item);
            // Example: a total of 25 with 10 loaded adds a load-more row; a total of 10 with 10
            // loaded adds none.
            if (totalCounts.get(type) > listCounts.get(type)) {
                item = new RecentPriceCarListItem();
                item.setCarType(type);
                item.setListItemType(2);
                list.add(item);
            }
        }
        return list;
    }

    public void appendPage(RecentCarPriceInfo info, String type) {
        // The flag is cleared before the null check, so after a failed load (null info) the
        // load-more row is clickable again the next time it is bound.
        loadingFlags.put(type, false);
        if (info == null)
            return;
        // The section must still end with its load-more row, as it does when the request came from
        // tapping that row.
        List<RecentPriceCarListItem> list = info.getRecentPriceCarList();
        // The loaded count rises before the comparison below, so the page that reaches the total
        // also removes the row.
        listCounts.put(type, listCounts.get(type) + list.size());
        // Any type other than buy or sold goes to the live list.
        List<RecentPriceCarListItem> items = "buy".equals(type) ? buyItems : ("sold".equals(type) ? soldItems : liveItems);
        // Insert before the trailing load-more row; drop that row once everything is loaded
        items.addAll(items.size() - 1, list);
        // Example: total 25 with 20 loaded, plus a page of 5, makes 25 loaded; that meets the
        // total, so the last row, load-more, is removed.
        if (totalCounts.get(type) <= listCounts.get(type)) {
            items.remove(items.size() - 1);
        }
        // Redrawing everything also rebinds the load-more row, so it reads the cleared flag and
        // shows its text again.
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener {

        void loadMore(String type, int page);

    }

    class CarPriceViewHolder extends BaseViewHolder<RecentPriceCarListItem> {

        @BindView(R.id.txt_type)
        TextView typeText;
        @BindView(R.id.txt_model)
        TextView modelText;
        @BindView(R.id.txt_sub_info)
        TextView subInfoText;
        @BindView(R.id.txt_price)
        TextView priceText;
        @BindView(R.id.txt_new_car_price)
        TextView newCarPriceText;
        @BindView(R.id.txt_date)
        TextView dateText;

        final View itemView;
        int leftMargin;
        int extraMargin;

        CarPriceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // Both margins are converted from dp to pixels once per holder and reused on every
            // bind.
            leftMargin = DensityUtils.dpToPx(context, 40);
            extraMargin = DensityUtils.dpToPx(context, 12);
        }

        @Override
        public void bind(RecentPriceCarListItem item) {
            // The model text's first line is indented by this margin, with 12 dp more for any type
            // other than buy and sold; its later lines start at the left edge.
            int margin = leftMargin;
            if ("buy".equals(item.getCarType())) {
                typeText.setText("매입");
                typeText.setTextColor(Color.parseColor("#d17880"));
                typeText.setBackgroundResource(R.drawable.background_price_type_purchase);
            } else if ("sold".equals(item.getCarType())) {
                typeText.setText("판매");
                typeText.setTextColor(Color.parseColor("#3185ff"));
                typeText.setBackgroundResource(R.drawable.background_price_type_sold);
            } else {
                typeText.setText("광고중");
                typeText.setTextColor(Color.parseColor("#cc7a00"));
                typeText.setBackgroundResource(R.drawable.background_price_type_advertising);
                margin += extraMargin;
            }
            String modelString = buildModelText(item);
            SpannableString spannableString = new SpannableString(modelString);
            spannableString.setSpan(new LeadingMarginSpan.Standard(margin, 0), 0, modelString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            modelText.setText(spannableString);
            subInfoText.setText(buildDetailText(item));
            // A missing price or new car price leaves its text view empty instead of showing a
            // partial label.
            priceText.setText(ObjectUtils.isEmpty(item.getPrice()) ? "" : String.valueOf(item.getPrice()));
            newCarPriceText.setText(ObjectUtils.isEmpty(item.getNewPrice()) ? "" : "신차가 " + item.getNewPrice() + "만원");
            dateText.setText(buildDateText(item));
        }

        private String buildModelText(RecentPriceCarListItem item) {
            // Joins maker, model, class and class detail with spaces; trim removes the trailing
            // space left when the detail part is empty.
            return (item.getManufactureNm() + " " + item.getModelNm() + " " + item.getClsNm() + " " + StringUtils.defaultIfEmpty(item.getClsDetailNm(), "")).trim();
        }

        private String buildDateText(RecentPriceCarListItem item) {
            // Builds the day-difference text, with an extra suffix for live rows, then a separator
            // and the source.
            String result = "";
            if (!ObjectUtils.isEmpty(item.getDate())) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String dateString = item.getDate();
                try {
                    Date date = formatter.parse(dateString);
                    Date now = new Date();
                    // Whole days by truncating division, made positive by abs: 36 hours ago gives
                    // 1, and 23 hours ago gives 0, which shows the today text. A future date
                    // counts the same as a past one.
                    long diffDays = Math.abs((now.getTime() - date.getTime()) / (24 * 60 * 60 * 1000));
                    if (diffDays == 0)
                        result = "오늘";
                    else
                        result = diffDays + "일전";
                    if ("live".equals(item.getCarType())) {
                        result += " 등록";
                    }
                } catch (Exception e) {
                    // An unparseable date only prints the trace; result stays empty, so the text
                    // starts straight with the source and has no separator.
                    e.printStackTrace();
                }
            }
            if (!ObjectUtils.isEmpty(result))
                result += " · ";
            if (!ObjectUtils.isEmpty(item.getSource()))
                result += item.getSource();
            return result;
        }

        private String buildDetailText(RecentPriceCarListItem item) {
            String text = "";
            if (!item.getYear().equals("")) {
                String year = item.getYear();
                // Keeps the third and fourth characters, then a slash, then everything after the
                // fourth: 201805 becomes 18/05.
                text = year.substring(2, 4) + "/" + year.substring(4);
            }
            // A mileage of 0 or less leaves the mileage part out.
            if (item.getMileage() > 0)
                text += " · " + StringUtils.formatNumber(String.valueOf(item.getMileage())) + "km";
            if (!ObjectUtils.isEmpty(item.getAccident()))
                text += " · " + item.getAccident();
            if (!ObjectUtils.isEmpty(item.getColorNm()))
                text += " · " + item.getColorNm();
            if (!ObjectUtils.isEmpty(item.getOfficesd()))
                text += " · " + item.getOfficesd();
            // Options go on a second line, which is added only when at least one option is
            // present.
            if (!ObjectUtils.isEmpty(item.getMainOpt1()) || !ObjectUtils.isEmpty(item.getMainOpt2()))
                text += "\n";
            if (!ObjectUtils.isEmpty(item.getMainOpt1()))
                text += item.getMainOpt1();
            if (!ObjectUtils.isEmpty(item.getMainOpt2()))
                text += " · " + item.getMainOpt2();
            return text;
        }

    }

    class TitleViewHolder extends BaseViewHolder<RecentPriceCarListItem> {

        @BindView(R.id.txt_title)
        TextView titleText;
        @BindView(R.id.txt_no_data)
        TextView noDataText;

        final View itemView;

        TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @Override
        public void bind(RecentPriceCarListItem item) {
            if ("buy".equals(item.getCarType())) {
                titleText.setText("타딜러 매입가");
                noDataText.setText("타딜러 매입가 정보가 없습니다.");
            } else if ("sold".equals(item.getCarType())) {
                titleText.setText("팔린 매물");
                noDataText.setText("팔린 매입가 정보가 없습니다.");
            } else {
                titleText.setText("광고중 매물");
                noDataText.setText("광고중 매입가 정보가 없습니다.");
            }
            // Integer.valueOf(0).equals gives false for a missing key instead of failing, so the
            // no-data text shows only when the type's loaded count is exactly 0.
            noDataText.setVisibility(Integer.valueOf(0).equals(listCounts.get(item.getCarType())) ? View.VISIBLE : View.GONE);
        }

    }

    class LoadMoreViewHolder extends BaseViewHolder<RecentPriceCarListItem> {

        @BindView(R.id.txt_load_more)
        TextView loadMoreText;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        final View itemView;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }

        @Override
        public void bind(RecentPriceCarListItem item) {
            // The flag is read from the adapter, not the holder, so a recycled or rebound row
            // keeps its progress bar while a request is running.
            if (loadingFlags.get(item.getCarType())) {
                loadMoreText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                loadMoreText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            // The click listener is set again on every bind, so it always acts for the row's
            // current type. The flag and views change before the callback, so the progress bar
            // shows even when no listener is set.
            loadMoreText.setOnClickListener(v -> {
                loadingFlags.put(item.getCarType(), true);
                loadMoreText.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Example: 20 rows loaded asks for page 2, and 15 rows loaded asks for page 1.
                if (loadMoreListener != null) {
                    // Pages hold 10 items each
                    loadMoreListener.loadMore(item.getCarType(), listCounts.get(item.getCarType()) / 10);
                }
            });
        }

    }

}
