/*
 * Keeps its own stack of BaseFragments beside the FragmentManager and edits both through one
 * shared FragmentTransaction. replace only queues work into that transaction, so the caller must
 * call commit afterwards, while pop commits by itself. saveState and restoreState carry the stack
 * order across recreation as a list of fragment tags.
 */
package com.cyvozo.lib.basic.basecomponents;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of BaseFragments shown one at a time in a container: replace pushes (hiding the top),
 * pop removes the top and shows the one below. The activity and fragments hand back presses and
 * new intents to it.
 */
public class CustomFragmentManager {

    private static final String KEY_STACK = "custom_fragment_manager_stack";

    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Index 0 is the bottom; the top entry is the one visible.
     */
    private final Stack<BaseFragment> stack = new Stack<>();
    /**
     * Open transaction shared by replace and pop until commit ends it; null when none is open.
     */
    private FragmentTransaction transaction;

    public CustomFragmentManager(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public Stack<BaseFragment> getStack() {
        return stack;
    }

    public int size() {
        return stack.size();
    }

    public BaseFragment peek() {
        return stack.isEmpty() ? null : stack.peek();
    }

    public void replace(Class<? extends BaseFragment> clz, String tag, Bundle args) {
        replace(clz, tag, false, args);
    }

    /**
     * Shows a fragment of clz under tag on top of the stack. A singleton already on the stack is
     * brought back by removing the fragments above it; cleanStack (or the fragment's own
     * isCleanStack) removes every fragment first.
     */
    public void replace(Class<? extends BaseFragment> clz, String tag, boolean cleanStack, Bundle args) {
        FragmentTransaction ft = beginTransaction();
        for (int i = 0; i < stack.size(); i++) {
            BaseFragment old = stack.get(i);
            // The scan runs from the bottom, so the lowest match wins. Example: with stack [A, B,
            // C], a singleton A with the same class and tag causes C and B to be removed and A
            // shown, leaving size 1.
            if (old.isSingleton() && clz.equals(old.getClass()) && tagEquals(tag, old.getTag())) {
                while (stack.size() > i + 1) {
                    ft.remove(stack.pop());
                }
                ft.show(old);
                return;
            }
        }
        BaseFragment fragment;
        try {
            // newInstance needs a public no-argument constructor; any failure becomes an
            // IllegalArgumentException.
            fragment = clz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + clz, e);
        }
        fragment.setArguments(args);
        if (cleanStack || fragment.isCleanStack()) {
            while (!stack.isEmpty()) {
                ft.remove(stack.pop());
            }
        } else if (!stack.isEmpty()) {
            ft.hide(stack.peek());
        }
        // The tag given here is what saveState later records for this fragment.
        ft.add(containerId, fragment, tag);
        stack.push(fragment);
    }

    /** Removes the top fragment and shows the one below it. */
    public void pop() {
        if (stack.isEmpty()) {
            return;
        }
        FragmentTransaction ft = beginTransaction();
        ft.remove(stack.pop());
        if (!stack.isEmpty()) {
            ft.show(stack.peek());
        }
        // pop commits at once, unlike replace.
        commit();
    }

    public void commit() {
        if (transaction != null) {
            // Allows a commit after the activity saved its state, where a plain commit would
            // throw; such changes may not survive recreation.
            transaction.commitAllowingStateLoss();
            transaction = null;
        }
    }

    public void saveState(Bundle outState) {
        ArrayList<String> tags = new ArrayList<>();
        for (BaseFragment fragment : stack) {
            tags.add(fragment.getTag());
        }
        outState.putStringArrayList(KEY_STACK, tags);
    }

    public void restoreState(Bundle savedInstanceState) {
        // With no saved list, the stack stays as it is.
        ArrayList<String> tags = savedInstanceState.getStringArrayList(KEY_STACK);
        if (tags == null) {
            return;
        }
        stack.clear();
        for (String tag : tags) {
            // Only fragments the FragmentManager holds again are found; tags with no BaseFragment
            // behind them are dropped, and the order stays bottom to top as saved.
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment instanceof BaseFragment) {
                stack.push((BaseFragment) fragment);
            }
        }
    }

    private FragmentTransaction beginTransaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    private static boolean tagEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
