package com.google.android.material.internal;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A group class that will take care of tracking a group of {@link n_2} which should control
 * their own checked states and inform the group of the check / uncheck operations.
 */
public class a_2<T extends n_2<T>> {

    /**
     * a maps ids of added checkables to them; b holds the ids currently checked.
     */
    private final Map<Integer, T> a = new HashMap<>();
    private final Set<Integer> b = new HashSet<>();

    private b_2 c;

    private boolean d;
    private boolean e;

    /**
     * Adds the given checkable to the group and listens to its checked state changes.
     *
     * @param checkable The checkable to be added to the group.
     */
    public void e(final T checkable) {
        // Keyed by getId, so a second checkable with the same id replaces the first.
        a.put(checkable.getId(), checkable);
        if (checkable.isChecked()) {
            // Registers an already checked item without notifying the group listener.
            g(checkable);
        }
        checkable.setInternalOnCheckedChangeListener(
                new n_2.a_2<T>() {
                    @Override
                    public void a(T checkable, boolean isChecked) {
                        boolean stateChanged;
                        if (isChecked) {
                            stateChanged = a_2.this.g(checkable);
                        } else {
                            // Passes e so that, when selection is required, unchecking the last
                            // item is undone.
                            stateChanged = a_2.this.r(checkable, a_2.this.e);
                        }
                        if (stateChanged) {
                            a_2.this.m();
                        }
                    }
                });
    }

    /**
     * Removes the given checkable from the group.
     *
     * @param checkable The checkable to be removed from the group.
     */
    public void n(final T checkable) {
        checkable.setInternalOnCheckedChangeListener(null);
        a.remove(checkable.getId());
        // Removal does not notify the listener, even if the item was checked.
        b.remove(checkable.getId());
    }

    /**
     * Selects the checkable from the group according to the given id.
     *
     * @param id the id of the checkable to be selected.
     */
    public void f(int id) {
        T checkable = a.get(id);
        if (checkable == null) {
            return;
        }
        if (g(checkable)) {
            m();
        }
    }

    public void h() {
        boolean stateChanged = !b.isEmpty();
        for (T checkable : a.values()) {
            // false bypasses the required-selection guard so every item is cleared.
            r(checkable, false);
        }
        if (stateChanged) {
            m();
        }
    }

    public void o(b_2 listener) {
        this.c = listener;
    }

    public Set<Integer> i() {
        return new HashSet<>(b);
    }

    /**
     * Result follows child order in parent; children not of type n_2 are skipped.
     */
    public List<Integer> j(ViewGroup parent) {
        Set<Integer> checkedIds = i();
        List<Integer> checkedIdsInParent = new ArrayList<>();

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (view instanceof n_2 && checkedIds.contains(view.getId())) {
                checkedIdsInParent.add(view.getId());
            }
        }
        return checkedIdsInParent;
    }

    public boolean l() {
        return d;
    }

    public void q(boolean singleSelection) {
        if (this.d != singleSelection) {
            this.d = singleSelection;
            // Changing the mode clears every check.
            h();
        }
    }

    /**
     * @return the first checked id in single selection mode. If not in single selection mode,
     * or if there is no checked item, returns -1.
     */
    public int k() {
        return d && !b.isEmpty() ? b.iterator().next() : View.NO_ID;
    }

    public void p(boolean requireSelection) {
        this.e = requireSelection;
    }

    private boolean g(n_2<T> checkable) {
        int id = checkable.getId();

        if (b.contains(id)) {
            return false;
        }

        // In multiple selection k() returns NO_ID, so no earlier item is unchecked and checks
        // accumulate.
        n_2<T> currentCheckedItem = a.get(k());

        if (currentCheckedItem != null) {
            r(currentCheckedItem, /* updateViewState= */ false);
        }

        // The id is added before setChecked so the listener re-entering g finds it and returns
        // false, avoiding a second notification.
        boolean stateChanged = b.add(id);

        if (!checkable.isChecked()) {
            checkable.setChecked(true);
        }

        return stateChanged;
    }

    private boolean r(n_2<T> checkable, boolean updateViewState) {

        int id = checkable.getId();

        if (!b.contains(id)) {
            return false;
        }

        // Keeps the last checked item checked when a selection is required
        if (updateViewState && b.size() == 1 && b.contains(id)) {
            checkable.setChecked(true);
            return false;
        }

        // Removed before setChecked(false) for the same reason: the re-entrant r call returns
        // false.
        boolean stateChanged = b.remove(id);

        if (checkable.isChecked()) {
            checkable.setChecked(false);
        }

        return stateChanged;
    }

    private void m() {
        b_2 listener = this.c;
        if (listener != null) {
            // Sends a copy, so the listener cannot alter b.
            listener.a(i());
        }
    }

    /** A callback for the change of checked state. */
    public interface b_2 {

        /**
         * Called when the group checked ids is changed.
         *
         * @param checkedIds the checked ids
         */
        void a(Set<Integer> checkedIds);
    }
}
