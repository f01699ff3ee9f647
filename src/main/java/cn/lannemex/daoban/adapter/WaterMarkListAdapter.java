/*
 * Binds watermark choices into a RecyclerView, each row showing the watermark image loaded by
 * Glide from its drawable id and its name. A tap hands the whole WaterMarkBean, not its position,
 * to the listener set through setOnItemClickListener. The checked index is only stored and
 * returned here; binding does not read it.
 */
package cn.lannemex.daoban.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.lannemex.daoban.R;
import cn.lannemex.daoban.bean.WaterMarkBean;

import com.bumptech.glide.Glide;

import java.util.List;

public class WaterMarkListAdapter extends RecyclerView.Adapter<WaterMarkListAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context mCtx;
    /**
     * Read and written only through getChecked and setChecked; no row's look depends on it.
     */
    private int checked = 0;

    public WaterMarkListAdapter(List<WaterMarkBean> waterModelList) {
        this.waterModelList = waterModelList;
    }

    private List<WaterMarkBean> waterModelList;

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView iwmTvName;
        private ImageView iwmIvWatermark;
        ViewHolder(View itemView) {
            super(itemView);
            iwmIvWatermark = itemView.findViewById(R.id.iwm_iv_watermark);
            iwmTvName = itemView.findViewById(R.id.iwm_tv_name);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Captures the context for Glide in onBindViewHolder; a holder is always created before it
        // is bound, so the field is set by then.
        mCtx = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watermark, parent, false);
        return new ViewHolder(view);
    }

    public int getChecked() {
        return checked;
    }

    /**
     * Returns this so it can be chained after the constructor; it does not rebind rows.
     */
    public WaterMarkListAdapter setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Indexes the list directly; getItemCount reports 0 for a null list, so this runs only
        // when items exist.
        WaterMarkBean waterModel = waterModelList.get(position);
        Glide.with(mCtx).load(waterModel.getDrawableId()).into(holder.iwmIvWatermark);
        holder.iwmTvName.setText(waterModel.getName());
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClickListener(waterModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return waterModelList == null ? 0 : waterModelList.size();
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClickListener(WaterMarkBean waterModel);
    }

}
