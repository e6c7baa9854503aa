/*
 * Shows share statistics and a paged share history. onCreate wires the help dialogs, the retry
 * action, the record adapter with load-more, and the status and month filter chips, then starts
 * both loads. Every chip tap stores its filter and reloads page 1; scrolling to the end loads page
 * + 1, appending until a page comes back short. All requests go into one CompositeDisposable,
 * which is cleared in onDestroy.
 */
package com.drabenor.shoppingguide.page.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.page.detail.model.ShareRecordModel;
import com.drabenor.shoppingguide.page.detail.util.OrderStatusUtil;
import com.drabenor.shoppingguide.page.point.faq.PointHelpTexts;
import com.drabenor.shoppingguide.widget.dialog.NormalDialog;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Share records page: the user's share statistics with their help texts, and the share history
 * for the chosen status and month, ten a page, more on scroll.
 */
public class GoodsShareListActivity extends AppCompatActivity {

    /**
     * A page with fewer records than this is taken as the last. For example, 7 records end
     * loading, while 10 allow another request.
     */
    private static final int PAGE_SIZE = 10;

    private final ShareRecordModel model = new ShareRecordModel();
    private final CompositeDisposable requests = new CompositeDisposable();
    private LoadStatusView loadStatusView;
    private BaseQuickAdapter<ShareHistoryListResponse.Record, BaseViewHolder> adapter;
    /**
     * Read by every history request, so a chip must set it before loadHistory(1) runs.
     */
    private String status = "";
    /**
     * "" is what the all-dates chip sets.
     */
    private String date = "";
    /**
     * The last page that loaded successfully. It is updated only on success, so a failed load-more
     * asks for the same next page again.
     */
    private int page;

    public static Intent newIntent(Context context) {
        return new Intent(context, GoodsShareListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_share_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tool_goods_share);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_share_reward_help).setOnClickListener(v -> help(PointHelpTexts.shareRewardTip));
        findViewById(R.id.tv_share_points_help).setOnClickListener(v -> help(PointHelpTexts.pointFaq));
        loadStatusView = (LoadStatusView) findViewById(R.id.load_status_view);
        // A retry always restarts from page 1 with the current filters.
        loadStatusView.setRetryClickListener(v -> loadHistory(1));
        adapter = new BaseQuickAdapter<ShareHistoryListResponse.Record, BaseViewHolder>(R.layout.item_share_record, null) {
            @Override
            protected void convert(BaseViewHolder helper, ShareHistoryListResponse.Record item) {
                helper.setText(R.id.tv_share_record_title, item.getTitle())
                        .setText(R.id.tv_share_record_date, item.getDate())
                        .setText(R.id.tv_share_record_status, OrderStatusUtil.toStatusText(item.getStatus(), true))
                        .setText(R.id.tv_share_record_points, item.getPoints());
            }
        };
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_share_records);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Requests the page after the last successful one, for example page 3 once page 2 has
        // loaded.
        adapter.setOnLoadMoreListener(() -> loadHistory(page + 1), list);
        list.setAdapter(adapter);
        // The chips must exist before loading starts, because the selection state is set on their
        // first children.
        showFilters();
        loadStatistics();
        loadHistory(1);
    }

    private void help(String text) {
        new NormalDialog.NormalDialogBuilder(this).setMessage2(text)
                .setTopCloseListener((dialog, which) -> dialog.dismiss()).build().show();
    }

    /**
     * One chip a status (from the model's labels, sent as status codes) and one a month (all, or
     * this month).
     */
    private void showFilters() {
        LinearLayout statuses = (LinearLayout) findViewById(R.id.linear_share_status);
        for (final String label : model.getStatusFilters()) {
            // The chip shows the model's label, but the status code from OrderStatusUtil is what
            // gets sent.
            chip(statuses, label, () -> status = OrderStatusUtil.toStatusCode(label));
        }
        LinearLayout dates = (LinearLayout) findViewById(R.id.linear_share_date);
        chip(dates, getString(R.string.share_all_dates), () -> date = "");
        // Locale.US keeps the month in ASCII digits whatever the device locale is, because the
        // same string is both shown and sent as the filter.
        final String month = new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
        chip(dates, month, () -> date = month);
        // Marks the first chip of each row selected without running its action, so the initial
        // filters stay at their field defaults.
        statuses.getChildAt(0).setSelected(true);
        dates.getChildAt(0).setSelected(true);
    }

    private void chip(final LinearLayout row, String text, final Runnable choose) {
        final TextView chip = new TextView(this);
        chip.setText(text);
        chip.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the chip spacing does not scale with screen density.
        chip.setPadding(16, 8, 16, 8);
        // The selector colors the text by selected state, which the click handler below switches.
        chip.setTextColor(getResources().getColorStateList(R.color.selector_tab_text));
        chip.setOnClickListener(v -> {
            for (int i = 0; i < row.getChildCount(); i++) {
                // Exactly one chip per row ends up selected: the tapped one.
                row.getChildAt(i).setSelected(row.getChildAt(i) == chip);
            }
            // The filter is stored before the reload, so the request uses the new value.
            choose.run();
            loadHistory(1);
        });
        row.addView(chip);
    }

    private void loadStatistics() {
        requests.add(model.getShareStatistics(this).subscribe(result -> {
            // Fields are filled only on status 0 with data; otherwise, and on failure, the
            // previous text stays and the error is only logged.
            if (result.getStatus() == 0 && result.getData() != null) {
                ((TextView) findViewById(R.id.tv_share_count)).setText(String.valueOf(result.getData().getShareCount()));
                ((TextView) findViewById(R.id.tv_share_clicks)).setText(String.valueOf(result.getData().getClickCount()));
                ((TextView) findViewById(R.id.tv_share_orders)).setText(String.valueOf(result.getData().getOrderCount()));
                ((TextView) findViewById(R.id.tv_share_points)).setText(result.getData().getPoints());
            }
        }, e -> LogUtil.debug("GoodsShareListActivity--statistics-->" + e)));
    }

    private void loadHistory(final int pageNo) {
        if (pageNo == 1) {
            // Only a first-page load covers the list with the loading view; load-more uses the
            // adapter's footer.
            loadStatusView.showLoading();
        }
        requests.add(model.getShareHistory(this, status, date, pageNo).subscribe(result -> {
            List<ShareHistoryListResponse.Record> records = result.getData() == null ? null : result.getData().getList();
            // Any failed page, including a load-more, switches the whole view to its error state.
            if (result.getStatus() != 0 || records == null) {
                loadStatusView.showError();
                return;
            }
            page = pageNo;
            if (pageNo == 1) {
                adapter.setNewData(records);
            } else {
                // Appends to the adapter's own list and then refreshes all rows, keeping the
                // earlier pages.
                adapter.getData().addAll(records);
                adapter.notifyDataSetChanged();
            }
            // Decided from the size of this page alone, so it works the same for page 1 and later
            // pages.
            if (records.size() < PAGE_SIZE) {
                adapter.loadMoreEnd(getString(R.string.share_no_more));
            } else {
                adapter.loadMoreComplete();
            }
            // Checked after merging, so an empty later page still shows content when earlier pages
            // had records.
            if (adapter.getData().isEmpty()) {
                loadStatusView.showEmpty();
            } else {
                loadStatusView.showContent();
            }
        }, e -> loadStatusView.showError()));
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests, so no callback touches the views after the activity is gone.
        requests.clear();
        super.onDestroy();
    }
}
