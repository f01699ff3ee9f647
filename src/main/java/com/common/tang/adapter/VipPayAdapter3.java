/*
 * Shows each good as a row with its title, discount price and struck-through original price, and
 * colours the selected row. A tap moves the selection, redraws every row and passes the tapped
 * good to the listener. The goods list is read from GlobalInfo once, when the adapter is built.
 */
package com.common.tang.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lannemex.daoban.R;

import com.tang.project.bean.response.GoodsInfoCliVo;
import com.tang.project.config.GlobalInfo;
import com.tang.project.listener.IPayClickedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP goods of the start data (GlobalInfo.goodsInfoCliVos). The first is selected, as the
 * pay screens order it until another is picked; a tap selects one and tells the listener.
 */
public class VipPayAdapter3 extends RecyclerView.Adapter<VipPayAdapter3.GoodsHolder> {
    private final Context context;
    private final IPayClickedListener listener;
    private final List<GoodsInfoCliVo> goods;
    /**
     * Position of the highlighted row; it starts at 0 even when the list is empty, in which case
     * there is no row to show it.
     */
    private int selected = 0;

    public VipPayAdapter3(Context context, IPayClickedListener listener) {
        this.context = context;
        this.listener = listener;
        // A null global list becomes an empty one, so getItemCount returns 0 instead of failing.
        // Otherwise the adapter uses the global list object itself.
        goods = GlobalInfo.goodsInfoCliVos == null ? new ArrayList<>() : GlobalInfo.goodsInfoCliVos;
    }

    @NonNull
    @Override
    public GoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_pay, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsHolder holder, int position) {
        GoodsInfoCliVo item = goods.get(position);
        holder.title.setText(item.getTitle());
        // Both prices get a ¥ sign put in front of whatever the getter returns.
        holder.price.setText("¥" + item.getDisPrice());
        holder.orgPrice.setText("¥" + item.getOrgPrice());
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        holder.orgPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        holder.itemView.setBackgroundResource(position == selected ? R.color.vip_goods_selected : R.color.vip_goods_normal);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because the position captured at bind time can be
            // out of date after the list changes.
            selected = holder.getAdapterPosition();
            // Redrawing every row clears the old highlight and draws the new one in one pass.
            notifyDataSetChanged();
            listener.onClicked(goods.get(selected));
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView title, price, orgPrice;

        GoodsHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_vip_title);
            price = view.findViewById(R.id.tv_vip_price);
            orgPrice = view.findViewById(R.id.tv_vip_org_price);
        }
    }
}
