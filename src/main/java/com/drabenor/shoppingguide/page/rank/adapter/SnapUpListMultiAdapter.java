/*
 * Fills a list of two item kinds: type 1 inflates and binds the top-three card, and any other type
 * binds a single rank row. Both kinds go through bindGoods for picture, title, price and sales, so
 * each layout must hold the four views that its ids name. The card's reload is posted on the
 * card's own item view and reaches the screen only through the listener given to
 * setOnRetryListener.
 */
package com.drabenor.shoppingguide.page.rank.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app565071.R;
import com.drabenor.shoppingguide.model.SnapUpListMultiItemPhp;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The snap-up ranking: the top-three card, then one row a goods from rank 4. The card reloads
 * the ranking through the retry listener when its update time comes.
 */
public class SnapUpListMultiAdapter extends BaseQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    public interface OnRetryListener {
        void onRetry();
    }

    /**
     * Base views of the three podium slots, in the same order as the rows of the id table in
     * convertTop. Slot i is hidden when the data holds fewer than i+1 goods.
     */
    private static final int[] RANK_BASES = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};

    private OnRetryListener retryListener;
    /**
     * One shared Runnable, so removeCallbacks can cancel the reload posted by an earlier bind of
     * the card. With no listener set, the reload does nothing.
     */
    private final Runnable reload = () -> {
        if (retryListener != null) {
            retryListener.onRetry();
        }
    };

    /**
     * @param pageId the ranking category the rows belong to
     */
    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The view type is read from the item itself: 1 selects the top card in
        // onCreateDefViewHolder, and any other value selects the rank row.
        return getItem(position).getItemType();
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                viewType == 1 ? R.layout.item_snap_up_top : R.layout.item_snap_up_rank, parent, false));
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == 1) {
            convertTop(helper, item.getRankTopSnap());
        } else {
            NormGoodsBean goods = item.getRankListSnap();
            bindGoods(helper, goods, R.id.img_snap_up_pic, R.id.tv_snap_up_title, R.id.tv_snap_up_price, R.id.tv_snap_up_sales);
            // Rank rows start at adapter position 1, after the card at 0, so adding 3 numbers them
            // from 4: position 1 shows 4 and position 5 shows 8. A click anywhere on the row base
            // goes to the adapter's child-click listener.
            helper.setText(R.id.tv_snap_up_rank, String.valueOf(helper.getAdapterPosition() + 3))
                    .addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }

    private void convertTop(BaseViewHolder helper, SnapUpListItemEntityPhp snap) {
        int[][] ids = {
                {R.id.img_rank_1_pic, R.id.tv_rank_1_title, R.id.tv_rank_1_price, R.id.tv_rank_1_sales},
                {R.id.img_rank_2_pic, R.id.tv_rank_2_title, R.id.tv_rank_2_price, R.id.tv_rank_2_sales},
                {R.id.img_rank_3_pic, R.id.tv_rank_3_title, R.id.tv_rank_3_price, R.id.tv_rank_3_sales}};
        List<NormGoodsBean> goods = snap.getData();
        // Walks the three slots. A null list shows none of them, and a list of two goods shows
        // slots 1 and 2 and hides slot 3 through setGone.
        for (int i = 0; i < 3; i++) {
            boolean shown = goods != null && i < goods.size();
            helper.setGone(RANK_BASES[i], shown);
            if (shown) {
                bindGoods(helper, goods.get(i), ids[i][0], ids[i][1], ids[i][2], ids[i][3]);
                helper.addOnClickListener(RANK_BASES[i]);
            }
        }
        ImageLoader.with(mContext).load(snap.getBanner(), (ImageView) helper.getView(R.id.img_snap_up_banner));
        helper.setText(R.id.tv_snap_up_update, mContext.getString(R.string.snap_up_update_time,
                new SimpleDateFormat("HH:mm", Locale.US).format(new Date(snap.getDeadline() * 1000))));
        // Clears any reload left by an earlier bind of this card before a new one is posted, so
        // rebinding does not stack reloads.
        helper.itemView.removeCallbacks(reload);
        // The wait is counted by the server's clock, not the device's. A deadline of 1000 with a
        // server time of 940 posts the reload after 60000 ms, and a deadline already passed
        // schedules nothing.
        long wait = snap.getDeadline() - snap.getServer_time();
        if (wait > 0) {
            helper.itemView.postDelayed(reload, wait * 1000);
        }
    }

    private void bindGoods(BaseViewHolder helper, NormGoodsBean goods, int pic, int title, int price, int sales) {
        ImageLoader.with(mContext).load(goods.getImage(), (ImageView) helper.getView(pic));
        // The price gets a "¥" prefix, and the sales count is formatted into the goods_sales
        // string.
        helper.setText(title, goods.getTitle())
                .setText(price, "¥" + goods.getPrice())
                .setText(sales, mContext.getString(R.string.goods_sales, goods.getSell_num()));
    }
}
