/*
 * Links this view to other views listed by name in the referenced_ids attribute and copies its own
 * visibility onto them. The idsString setter splits the comma-separated text, trims each name and
 * resolves it with resolveId, then stores the ids in a growable int array. Parsing runs in init
 * and again in onAttachedToWindow, once a parent exists and names can also be matched against its
 * children. Each setVisibility call and each attach pushes the current visibility through
 * refreshVisibility to the referenced views found under the parent.
 */
package com.landerex.framework.widget.item

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.landerex.framework.R
import app.json.LogUtil

/**
 * 通过引用资源将view和它绑定在一起，可以让这个view管理其他view的visibility
 */
open class ResGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {
    val TAG = "ResGroup"
    private var idCount = 0
    /**
     * Only the first idCount entries are valid; addId doubles the array when full, so the 33rd id
     * grows it from 32 to 64 slots.
     */
    private var ids = IntArray(32)
    val referencedIds: IntArray
        get() = ids.copyOf(idCount)
    private var idsText: String? = null

    private var idsString: String?
        get() = idsText
        set(value) {
            idsText = value
            if (idsText == null) {
                return
            }
            var start = 0
            // Resetting the count makes a reparse replace the old list instead of appending to it;
            // "a, b" yields "a" and " b", and the piece after the last comma is added after the
            // loop.
            idCount = 0
            var end: Int
            while (idsText!!.indexOf(',', start).also { end = it } != -1) {
                addIdByName(idsText!!.substring(start, end))
                start = end + 1
            }
            addIdByName(idsText!!.substring(start))
        }

    init {
        val attr = context.obtainStyledAttributes(attrs, R.styleable.ResGroup)
        idsString = attr.getString(R.styleable.ResGroup_referenced_ids)
        attr.recycle()
    }

    fun addIdByName(name: String?) {
        if (name == null || name.isEmpty()) return
        var start = 0
        var end = name.length - 1
        var trimmingEnd = false
        var current: Char
        // Strips characters at or below space from the front, then from the back, so " title\n"
        // becomes "title".
        while (start <= end) {
            current = name[if (!trimmingEnd) start else end]
            if (!trimmingEnd) {
                if (current.code <= ' '.code) {
                    start++
                } else {
                    trimmingEnd = true
                }
            } else {
                if (current.code > ' '.code) {
                    break
                }
                end--
            }
        }
        val trimmedName = name.subSequence(start, end + 1).toString()
        val id = resolveId(trimmedName)
        if (id != 0) {
            addId(id)
        } else {
            LogUtil.info(TAG, "Could not find id of \"$trimmedName\"")
        }
    }

    fun addId(id: Int) {
        // Skips this view's own id, so it is not listed among the views it controls.
        if (id == getId()) return
        if (idCount + 1 > ids.size) {
            ids = ids.copyOf(ids.size * 2)
        }
        ids[idCount++] = id
    }

    fun refreshVisibility() {
        val parentView = parent
        if (parentView == null) return
        setReferencedVisibility(parentView as ViewGroup)
    }

    fun setReferencedVisibility(parent: ViewGroup) {
        val visibility = getVisibility()
        for (i in 0..<idCount) {
            val id = ids[i]
            // findViewById searches the whole subtree under parent; ids with no matching view are
            // skipped.
            val view = parent.findViewById<View>(id)
            if (view != null) {
                view.setVisibility(visibility)
            }
        }
    }

    fun findIdInGroup(parent: ViewGroup?, idString: String?): Int {
        if (idString == null || parent == null) return 0
        val res: Resources? = context.resources
        if (res == null) return 0
        val count = parent.childCount
        for (j in 0..<count) {
            val child = parent.getChildAt(j)
            // Children without an id (-1) have no entry name to compare; only direct children are
            // checked, not deeper descendants.
            if (child.id == -1) continue
            var refName: String? = null
            try {
                refName = res.getResourceEntryName(child.id)
            } catch (e: Resources.NotFoundException) {
                LogUtil.logError(e)
            }
            if (idString == refName) {
                return child.id
            }
        }
        return 0
    }

    fun resolveId(idString: String?): Int {
        val parent = parent as? ViewGroup
        var id = 0
        if (parent != null) {
            id = findIdInGroup(parent, idString)
        }
        if (id == 0) {
            // Falls back to a static field of this library's R.id looked up by reflection; an
            // unknown name throws, and id stays 0.
            try {
                val idField = R.id::class.java.getField(idString)
                id = idField.getInt(null)
            } catch (e: Exception) {
                // We didn't find an ID, and that's ok, since we'll like find it later
            }
        }
        if (id == 0) { // couldn't find anything, try the old Id method
            id = resources.getIdentifier(idString, "id", context.packageName)
        }
        return id
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (idsText != null) {
            idsString = idsText
        }
        refreshVisibility()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        refreshVisibility()
    }
}
