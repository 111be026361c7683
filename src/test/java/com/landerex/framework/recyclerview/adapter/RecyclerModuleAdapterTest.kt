/*
 * Checks that RecyclerModuleAdapter counts a ModuleDividerModel added to its items and binds it
 * into the view created for that item's view type.
 */
package com.landerex.framework.recyclerview.adapter

import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.landerex.framework.recyclerview.adapter.module.views.ModuleDividerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.module.model.ModuleDividerModel

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RecyclerModuleAdapterTest {

    @Test
    fun anAddedDividerWithItsDefaultsIsCountedAndBound() {
        val adapter = RecyclerModuleAdapter()
        val divider = ModuleDividerModel()
        // Added straight to items; itemCount must still count it as one.
        adapter.items.add(divider)
        assertEquals(1, adapter.itemCount)

        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        // Creates the holder with the view type reported for position 0, just as a RecyclerView
        // would, under a plain FrameLayout parent.
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(holder, 0)
        // The created view is a ModuleDividerView and is bound to the same model instance.
        assertEquals(divider, (holder.itemView as ModuleDividerView).data)
    }
}
