/*
 * Keeps a short list of recently seen users, keyed by pairId, newest first. There are two
 * independent stores. The plain items list is changed in place by addEntry and publishes nothing.
 * The state flow is replaced with a new list by addEntrySafely through compare-and-set, and flow
 * and getConnectedUsers expose that same flow. A repeated pairId updates the existing entry in
 * place; a new one is inserted at the front and the oldest is dropped once the list reaches ten.
 */
package app.state;

import app.models.ReportedUser;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.ArrayList;
import java.util.Collection;

public final class RecentItems {
    public final StateFlow flow;
    /**
     * Mutated without locking, so addEntry must be called from one thread at a time.
     */
    public final ArrayList items;
    // Same list as items.
    public final ArrayList itemsView;
    /**
     * Holds an immutable snapshot; every change builds a new list rather than editing the current
     * one.
     */
    public final MutableStateFlow state;

    /**
     * Walks items looking for the same pairId; on a hit it keeps the entry's position and swaps in
     * a copy carrying the new hash string and bitmap.
     */
    public final void addEntry(ReportedUser user) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i < size) {
                if (((ReportedUser) arrayList.get(i)).pairId == user.pairId) {
                    ReportedUser items = (ReportedUser) arrayList.get(i);
                    arrayList.set(i, ReportedUser.copy(items, user.userIdHashString, user.bitmap, 9));
                    break;
                }
                i++;
            } else {
                // New users go to the front. If the list then holds 10, the last one is removed,
                // so it never holds more than 9; for example, 9 entries plus one new gives 10,
                // trimmed back to 9.
                arrayList.add(0, user);
                if (this.itemsView.size() >= 10) {
                    arrayList.remove(CollectionsKt.getLastIndex(arrayList));
                    return;
                }
                return;
            }
        }
    }

    /**
     * Copies the current snapshot and applies the same update-or-insert rule as addEntry, so
     * readers of the flow never see a half-edited list.
     */
    public final void addEntrySafely(ReportedUser entry) {
        Object expected;
        MutableStateFlow stateFlow = this.state;
        expected = stateFlow.getValue();
        ArrayList arrayList2 = new ArrayList((Collection) expected);
        int size = arrayList2.size();
        for (int i = 0; i < size; i++) {
            if (((ReportedUser) arrayList2.get(i)).pairId == entry.pairId) {
                ReportedUser items = (ReportedUser) arrayList2.get(i);
                arrayList2.set(i, ReportedUser.copy(items, entry.userIdHashString, entry.bitmap, 9));
                // Publish the updated list atomically.
                if (!stateFlow.compareAndSet(expected, arrayList2)) {
                    // Another writer replaced the snapshot first, so the whole update is redone
                    // against the fresh value; each retry recurses once more.
                    addEntrySafely(entry);
                }
                return;
            }
        }
        arrayList2.add(0, entry);
        // Same cap as addEntry: at most 9 entries remain after trimming.
        if (arrayList2.size() >= 10) {
            arrayList2.remove(CollectionsKt.getLastIndex(arrayList2));
        }
        if (!stateFlow.compareAndSet(expected, arrayList2)) {
            addEntrySafely(entry);
        }
    }

    /**
     * The recent partners as the video chat reads and writes them (the same flow as state).
     */
    @SuppressWarnings("unchecked")
    public final MutableStateFlow<java.util.List<ReportedUser>> getConnectedUsers() {
        // The cast is unchecked; it holds because every value stored into state in this class is a
        // list of ReportedUser.
        return (MutableStateFlow<java.util.List<ReportedUser>>) this.state;
    }

    public RecentItems() {
        // Starts empty, so collectors first receive an empty list.
        MutableStateFlow state = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.state = state;
        this.flow = FlowKt.asStateFlow(state);
        this.items = new ArrayList();
        // An alias, not a copy: the size check in addEntry sees every change made through items.
        this.itemsView = this.items;
    }
}
