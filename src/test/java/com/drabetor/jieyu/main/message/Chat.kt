/*
 * Extension helpers shared by the message tests, each run against a Host. Incoming messages go
 * straight into LocalMessageHub on the main thread, and settle lets the screens catch up. Outgoing
 * ones are typed into the topmost window. lastRow, text and shows inspect the newest row of the
 * conversation list, and all flattens a view tree so the helpers can search it by type.
 */
package com.drabetor.jieyu.main.message

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import host.Host
import io.rong.imlib.LocalMessageHub
import io.rong.imlib.model.Conversation

/** Test helpers for the message screens. */

/** A message from user `from` arrives on this machine, given as the server API takes it. */
internal fun Host.receive(from: String, objectName: String, json: String): Host {
    // The sender id is passed as both target and sender, as a private chat with that user; settle
    // returns the Host so calls chain.
    main { LocalMessageHub.deliver(Conversation.ConversationType.PRIVATE, from, from, objectName, json) }
    return settle()
}

/**
 * The text is placed into the JSON as it is, so callers pass text without quotes or backslashes.
 */
internal fun Host.receiveText(from: String, text: String) = receive(from, "RC:TxtMsg", "{\"content\":\"$text\"}")

/** Types into the conversation's input and taps send. */
internal fun Host.send(text: String): Host {
    // The last window is the topmost one, the conversation, and its first EditText is taken as the
    // input.
    main { all(windows().last()).filterIsInstance<EditText>().first().setText(text) }
    return click("发送")
}

/** The newest message row of the conversation on screen. */
internal fun Host.lastRow(): View = main {
    val list = all(windows().last()).filterIsInstance<RecyclerView>().first()
    // The child at childCount - 1 is the last laid-out row, which is the newest only while the
    // list sits at its end.
    list.getChildAt(list.childCount - 1)
}

/**
 * The id is looked up by name at run time, so ids from library layouts work without their R class;
 * a name with no view in the row ends in an exception.
 */
internal fun View.text(idName: String): String =
    findViewById<TextView>(resources.getIdentifier(idName, "id", context.packageName)).text.toString()

/**
 * The ?. makes a name with no view in the row count as not shown instead of failing.
 */
internal fun View.shows(idName: String): Boolean =
    findViewById<View>(resources.getIdentifier(idName, "id", context.packageName))?.isShown == true

/**
 * Depth first, a parent before its children: a group holding two TextViews gives the group, then
 * the first text, then the second.
 */
internal fun all(v: View): List<View> =
    if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
