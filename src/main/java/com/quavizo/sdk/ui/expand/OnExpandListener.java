package com.quavizo.sdk.ui.expand;

/**
 * Told after each toggle whether an ExpandableLayoutItem's content is now shown.
 */
public interface OnExpandListener {
    void onExpand(boolean isExpand);
}
