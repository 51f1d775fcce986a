/*
 * Makes a RelativeLayout a collapsible row. After inflation its last child is hidden, and every
 * other child toggles it on click. An optional listener is told the new state after each toggle.
 */
package com.quavizo.sdk.ui.expand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 可展开的列表项：最后一个子View是内容部分，其余是标题部分；点击标题展开或收起内容
 */
public class ExpandableLayoutItem extends RelativeLayout {

    private OnExpandListener onExpandListener;

    public ExpandableLayoutItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least one child: with none, getChildAt(-1) returns null and the next line
        // fails.
        final View content = getChildAt(getChildCount() - 1);
        content.setVisibility(GONE);
        OnClickListener toggle = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE counts as collapsed, so GONE or INVISIBLE content
                // is shown and isExpand is true.
                boolean isExpand = content.getVisibility() != VISIBLE;
                content.setVisibility(isExpand ? VISIBLE : GONE);
                // The listener is read at click time, so it may be set after inflation.
                if (onExpandListener != null) {
                    onExpandListener.onExpand(isExpand);
                }
            }
        };
        // Stops before the last index so the content itself never toggles; only children present
        // at inflation get the listener.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setOnClickListener(toggle);
        }
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }
}
