/* Stand-in for RongCloud IMKit's io.rong.imkit.widget.adapter.IViewProviderListener: how an item view reports
 * clicks back to its list. */
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
