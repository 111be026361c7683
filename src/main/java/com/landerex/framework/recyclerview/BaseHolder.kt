/*
 * Holder that exposes its item view as containerView for binding code.
 */
package com.landerex.framework.recyclerview

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class BaseHolder(val containerView: View): BaseViewHolder(containerView)
