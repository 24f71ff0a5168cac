/*
 * Shows one non-clickable row per bank map, with the bank's icon, its name and two support icons
 * driven by isSupportDR and isSupportCR. Layouts, view ids and drawables are all looked up by name
 * through Resources.getIdentifier against the host package, so those resource names must exist
 * there. Each row's views are found once and cached in a ViewHolder for reuse. getItem and
 * getItemId return fixed placeholders.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 支持的银行列表适配器
 */
public final class BankListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Each map is read by the keys bankCode, bankName, isSupportCR and isSupportDR; the list is
     * kept by reference as passed in.
     */
    private List<Map<String, String>> items;


    public BankListAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row reports disabled, so the list only displays banks and does not respond to
        // taps.
        return false;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        Resources resources = context.getResources();
        // A new row inflates the layout and caches its four views in a ViewHolder tag; a recycled
        // row reuses that tag and skips the identifier lookups.
        if (convertView==null){

            holder = new ViewHolder();
            int id = resources.getIdentifier("sdp_support_bank_list_item", "layout", context.getPackageName());
            // Inflated with a null parent, so the row root's layout params are not resolved
            // against the list.
            convertView = inflater.inflate(id, null);
            id = resources.getIdentifier("bankIconImageView", "id", context.getPackageName());
            holder.bankIcon = convertView.findViewById(id);
            id = resources.getIdentifier("bankNameTextView", "id", context.getPackageName());
            holder.bankName = convertView.findViewById(id);
            id = resources.getIdentifier("drCardImageView", "id", context.getPackageName());
            holder.drCardIcon = convertView.findViewById(id);
            id = resources.getIdentifier("crCardImageView", "id", context.getPackageName());
            holder.crCardIcon = convertView.findViewById(id);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Map<String, String> item = items.get(position);

        final String bankCode = item.get("bankCode");
        String bankName = item.get("bankName");
        // Boolean.valueOf is true only for "true", ignoring case; a missing key or any other text
        // reads as unsupported.
        boolean isSupportCR = Boolean.valueOf(item.get("isSupportCR"));
        boolean isSupportDR = Boolean.valueOf(item.get("isSupportDR"));


        // The drawable name comes from the lowercased bank code, e.g. "XY" gives bank_xy; a map
        // without bankCode throws NullPointerException here, and an unknown name resolves to id 0.
        int id = resources.getIdentifier(String.format("bank_%s", bankCode.toLowerCase()), "drawable", context.getPackageName());
        holder.bankIcon.setBackgroundResource(id);
        holder.bankName.setText(bankName);

        int supportedId = resources.getIdentifier("support", "drawable", context.getPackageName());
        int unsupportId = resources.getIdentifier("unsupport", "drawable", context.getPackageName());

        // Both support icons are set on every bind, so a recycled row never keeps the previous
        // bank's icons.
        if (isSupportDR) {
            holder.drCardIcon.setImageResource(supportedId);
        } else {
            holder.drCardIcon.setImageResource(unsupportId);
        }

        if (isSupportCR) {
            holder.crCardIcon.setImageResource(supportedId);
        } else {
            holder.crCardIcon.setImageResource(unsupportId);
        }

        return convertView;
    }

    public final class ViewHolder {
        public ImageView bankIcon;
        public TextView bankName;
        public ImageView drCardIcon;
        public ImageView crCardIcon;
    }
}
