/*
 * Switches the tab content area between four fragments. Each fragment is created on its first
 * selection and afterwards only hidden and shown, so it keeps its state. Each switch runs as one
 * FragmentManager transaction, and the selected index is kept for getItemIndex. When an existing
 * home or market fragment is shown again, its badge is refreshed, and showHidFragment repeats that
 * refresh for whichever of the two is visible.
 */
package com.garradex.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.garradex.activity.UHomePageFragment;
import com.garradex.activity.UMarketFragment;
import com.garradex.activity.UMySelfFragment;
import com.garradex.activity.UShopCartFragment;
import com.garradex.view.FragmentSwitcher;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class UFragmentModel implements FragmentSwitcher {

	public static final int HOMEPAGE_INDEX = 0;
	public static final int MARKET_INDEX = 1;
	public static final int SHOPCART_INDEX = 2;
	public static final int MYSELF_INDEX = 3;

	private UHomePageFragment mHomePageFragment;
	private UMarketFragment mMarketFragment;
	private Fragment mShopCartFragment, mMySelfFragment;
	private FragmentManager mManager;
	/**
	 * Starts at the home index, so getItemIndex reports 0 before any fragment has been shown.
	 */
	private int mItemIndex = HOMEPAGE_INDEX;

	public UFragmentModel(FragmentManager mFragmentManager) {
		this.mManager = mFragmentManager;
	}

	@Override
	public int getItemIndex() {
		return mItemIndex;
	}

	@Override
	public void showFragmentItem(int itemIndex) {
		// Every fragment created so far goes through hide() before the selected index is handled,
		// whichever tab was shown before.
		FragmentTransaction mSaction = mManager.beginTransaction();
		if (mHomePageFragment != null) {
			mSaction.hide(mHomePageFragment);
		}
		if (mMarketFragment != null) {
			mSaction.hide(mMarketFragment);
		}
		if (mShopCartFragment != null) {
			mSaction.hide(mShopCartFragment);
		}
		if (mMySelfFragment != null) {
			mSaction.hide(mMySelfFragment);
		}
		// A newly created fragment is added to R.id.fragment_content, which also displays it, and
		// gets no badge refresh on that first pass. An index outside 0 to 3 leaves every fragment
		// hidden.
		switch (itemIndex) {
		case HOMEPAGE_INDEX:
			if (mHomePageFragment == null) {
				mHomePageFragment = new UHomePageFragment();
				mSaction.add(R.id.fragment_content, mHomePageFragment);
			} else {
				mSaction.show(mHomePageFragment);
				mHomePageFragment.hideBadge();
				mHomePageFragment.updateBadge();
			}
			break;
		case MARKET_INDEX:
			if (mMarketFragment == null) {
				mMarketFragment = new UMarketFragment();
				mSaction.add(R.id.fragment_content, mMarketFragment);
			} else {
				mSaction.show(mMarketFragment);
				mMarketFragment.hideBadge();
				mMarketFragment.updateBadge();
			}
			break;
		case SHOPCART_INDEX:
			if (mShopCartFragment == null) {
				mShopCartFragment = new UShopCartFragment();
				mSaction.add(R.id.fragment_content, mShopCartFragment);
			} else {
				mSaction.show(mShopCartFragment);
			}
			break;
		case MYSELF_INDEX:
			if (mMySelfFragment == null) {
				mMySelfFragment = new UMySelfFragment();
				mSaction.add(R.id.fragment_content, mMySelfFragment);
			} else {
				mSaction.show(mMySelfFragment);
			}
			break;
		default:
			break;
		}
		// The index is stored even when it matched no case, so getItemIndex can return a value
		// that shows nothing.
		mItemIndex = itemIndex;
		mSaction.commit();
	}

	@Override
	public void showHidFragment() {
		// The home tab takes priority: if it is visible, the method returns before the market
		// badge is touched.
		if(this.mHomePageFragment != null && !this.mHomePageFragment.isHidden()){
			Log.d("acme", ">>>>-Model-mHomePageFragment--");
			mHomePageFragment.hideBadge();
			mHomePageFragment.updateBadge();
			return;
		}
		if(this.mMarketFragment != null && !this.mMarketFragment.isHidden()){
			Log.d("acme", ">>>>-Model-mMarketFragment--");
			mMarketFragment.hideBadge();
			mMarketFragment.updateBadge();
		}
	}

}
