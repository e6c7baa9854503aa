/*
 * One row of the snap-up ranking list. The row's type is fixed when it is built, and the matching
 * payload is set afterwards: the top-three entity for type 1, or a single goods item for type 2.
 */
package com.drabenor.shoppingguide.model;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A row of the snap-up ranking: type 1 the top-three card, type 2 one goods from rank 4 on.
 */
public class SnapUpListMultiItemPhp {

    /**
     * Final, so a row cannot change type after construction. Readers should branch on it before
     * choosing which getter to use.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    /**
     * Nothing stops both payloads from being set, or neither, so the getter that does not match
     * the type may return null.
     */
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
