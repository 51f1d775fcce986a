/*
 * Feeds a list widget with expandable question-and-answer rows built from two arrays, titles and
 * contents, matched by index. getView inflates a row layout looked up by name and caches its child
 * views in a ViewHolder stored as the row's tag. It then fills the title and answer for the
 * position and wires the row's expand callback to flip the arrow icon.
 */
package com.quavizo.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavizo.sdk.ui.expand.ExpandableLayoutItem;
import com.quavizo.sdk.ui.expand.OnExpandListener;
import com.quavizo.sdk.utils.MResource;

public class RowAdapter extends BaseAdapter {

    /**
     * getCount returns the length of this array, so contents needs at least as many entries.
     */
    private String titles[] = {"如何联系客服妹纸？", "忘记账号怎么办？", "忘记密码怎么办？", "什么是账号登录保护？", "网络加载异常，可能出现的原因？"};
    /**
     * Entry 0 is the contact block that the two-argument constructor can replace; the array
     * belongs to this instance, so the change does not reach other adapters.
     */
    private String contents[] = {"客服-小云：100000001" + "\n" + "官方玩家群：100000002" + "\n" + "客服电话：010-55500000",
            "【充值过】提供任意一笔充值订单号给客服为您查询，快速查找到" + "\n" + "【未充值过】提供｛游戏、区服、帐号、角色名｝信息到客服查询，需要一定时间",
            "【绑定手机】通过验证绑定手机号修改找回" + "\n" + "【未绑手机】联系客服申诉找回",
            "长时间未有登录操作的帐号，将进入帐号保护期，此期间无法登录，联系客服解除保护即可",
            "(1)网络信号波动导致加载异常，可点击加载图片重新加载" + "\n" + "(2)网络联机异常，请断开网络重新连接/切换4g或wifi网络后再登录游戏"

                    + "\n" + "(3)重启手机/重启路由/重启猫，再重新登录游戏进行加载" + "\n" + "(4)以上尝试还不行？联系客服为您处理"
    };

    /**
     * Filled once when a row is inflated and stored as the row's tag, so a recycled row reuses its
     * views without new lookups.
     */
    static class ViewHolder {
        public TextView tv_title;
        public TextView tv_content;
        public ImageView iv_arrow;
        public ExpandableLayoutItem row;
    }

    private Context mContext;
    private boolean isShowDetail = false;

    public RowAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public RowAdapter(Context mContext, String kefuInfo) {
        this.mContext = mContext;
        // An empty or null kefuInfo keeps the default contact text.
        if (!TextUtils.isEmpty(kefuInfo)) {
            contents[0] = kefuInfo;
        }
    }

    public RowAdapter(Context mContext, String[] titles, String[] contents) {
        this.mContext = mContext;
        // The caller's arrays are used directly; if contents is shorter than titles, getView
        // throws ArrayIndexOutOfBoundsException for the positions with no answer.
        this.titles = titles;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(MResource.getResourceId(mContext, "layout", "zq_sdk_item_message_row"), null);

            holder.tv_title = convertView.findViewById(MResource.getResourceId(mContext, "id", "tv_title"));
            holder.tv_content = convertView.findViewById(MResource.getResourceId(mContext, "id", "tv_content"));
            holder.iv_arrow = convertView.findViewById(MResource.getResourceId(mContext, "id", "iv_arrow"));
            holder.row = convertView.findViewById(MResource.getResourceId(mContext, "id", "row"));

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_title.setText(titles[position]);
        holder.tv_content.setText(contents[position]);
        // A fresh listener is set on every bind, so it captures the holder of the row now shown;
        // expanded shows the up arrow and collapsed shows the down arrow.
        holder.row.setOnExpandListener(new OnExpandListener() {
            @Override
            public void onExpand(boolean isExpand) {
                if (isExpand == true) {
                    holder.iv_arrow.setImageResource(MResource.getResourceId(mContext, "drawable", "ic_zqsdk_sdk_up"));
                } else {
                    holder.iv_arrow.setImageResource(MResource.getResourceId(mContext, "drawable", "ic_zqsdk_sdk_down"));
                }
            }
        });
        return convertView;
    }
}
