/*
 * Pager adapter that asks subclasses to build each page's fragment and records every fragment it
 * hands out by page position, so callers can later fetch the live fragment for a page. The
 * FragmentPagerAdapter base calls getItem only when its fragment manager holds no fragment for a
 * position. instantiateItem records whatever fragment the base returns, which may be one restored
 * by the manager rather than one built by getItem. The page count is fixed when the adapter is
 * constructed.
 */
package com.cyvozo.lib.basic.apad.widgets.viewpager;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentPagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
	private int mSize;

	public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
		this(fragmentManager, 0);
	}

	public BaseFragmentPagerAdapter(FragmentManager fragmentManager, List list) {
		// The count is the list's size at construction, and a null list means zero pages; later
		// changes to the list do not change getCount.
		this(fragmentManager, list == null ? 0 : list.size());
	}

	public BaseFragmentPagerAdapter(FragmentManager fragmentManager, int size) {
		super(fragmentManager);
		mSize = size;
	}

	protected abstract T createFragment(int position);

	/**
	 * Fragments are kept by page position.
	 */
	private ArrayList<T> fragments = new ArrayList<>();

	@Override
	public Fragment getItem(int position) {
		T fragment = createFragment(position);
		putFragment(position, fragment);
		return fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object instantiateItem(ViewGroup container, int position) {
		Object item = super.instantiateItem(container, position);
		// A fragment restored by the fragment manager never passes through getItem, so recording
		// here keeps getFragment accurate after recreation.
		putFragment(position, (T) item);
		return item;
	}

	private void putFragment(int position, T fragment) {
		// Pads with nulls so set has a slot: with size 1 and position 3, three nulls are added
		// (size 4), then index 3 is set.
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		fragments.set(position, fragment);
	}

	@Override
	public int getCount() {
		return mSize;
	}

	/**
	 * Returns null when no fragment has been created for the position so far.
	 */
	public T getFragment(int position) {
		// Slots skipped by padding also return null.
		if (position >= fragments.size()) {
			return null;
		}
		return fragments.get(position);
	}
}
