package com.garradex.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.u;
import android.util.Log;

import com.garradex.activity.UHomePageFragment;
import com.garradex.activity.UMarketFragment;
import com.garradex.activity.UMySelfFragment;
import com.garradex.activity.UShopCartFragment;
import com.garradex.view.FragmentSwitcher;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * Keeps one fragment per tab index, 0 to 3, created on first use and reused afterwards.
 */
public class UFragmentModel implements FragmentSwitcher {

	public static final int HOMEPAGE_INDEX = 0;
	public static final int MARKET_INDEX = 1;
	public static final int SHOPCART_INDEX = 2;
	public static final int MYSELF_INDEX = 3;

	private UHomePageFragment mHomePageFragment;
	private UMarketFragment mMarketFragment;
	private Fragment mShopCartFragment, mMySelfFragment;
	private u mManager;
	private int mItemIndex = HOMEPAGE_INDEX;

	public UFragmentModel(u mFragmentManager) {
		this.mManager = mFragmentManager;
	}

	@Override
	public int getItemIndex() {
		return mItemIndex;
	}

	@Override
	public void showFragmentItem(int itemIndex) {
		// Every fragment created so far goes through b() before the selected index is handled,
		// whichever tab was shown before.
		af mSaction = mManager.a();
		if (mHomePageFragment != null) {
			mSaction.b(mHomePageFragment);
		}
		if (mMarketFragment != null) {
			mSaction.b(mMarketFragment);
		}
		if (mShopCartFragment != null) {
			mSaction.b(mShopCartFragment);
		}
		if (mMySelfFragment != null) {
			mSaction.b(mMySelfFragment);
		}
		// The first visit to a tab creates its fragment and adds it to R.id.fragment_content.
		// Later visits reuse the same instance and, for home and market, refresh the badge.
		switch (itemIndex) {
		case HOMEPAGE_INDEX:
			if (mHomePageFragment == null) {
				mHomePageFragment = new UHomePageFragment();
				mSaction.a(R.id.fragment_content, mHomePageFragment);
			} else {
				mSaction.c(mHomePageFragment);
				mHomePageFragment.hideBadge();
				mHomePageFragment.updateBadge();
			}
			break;
		case MARKET_INDEX:
			if (mMarketFragment == null) {
				mMarketFragment = new UMarketFragment();
				mSaction.a(R.id.fragment_content, mMarketFragment);
			} else {
				mSaction.c(mMarketFragment);
				mMarketFragment.hideBadge();
				mMarketFragment.updateBadge();
			}
			break;
		case SHOPCART_INDEX:
			if (mShopCartFragment == null) {
				mShopCartFragment = new UShopCartFragment();
				mSaction.a(R.id.fragment_content, mShopCartFragment);
			} else {
				mSaction.c(mShopCartFragment);
			}
			break;
		case MYSELF_INDEX:
			if (mMySelfFragment == null) {
				mMySelfFragment = new UMySelfFragment();
				mSaction.a(R.id.fragment_content, mMySelfFragment);
			} else {
				mSaction.c(mMySelfFragment);
			}
			break;
		default:
			break;
		}
		// An index outside 0 to 3 creates nothing but is still stored as the current index.
		mItemIndex = itemIndex;
		mSaction.a();
	}

	@Override
	public void showHidFragment() {
		// Home is checked first. When it passes, the method returns without checking market, so at
		// most one badge is refreshed per call.
		if(this.mHomePageFragment != null && !this.mHomePageFragment.k()){
			Log.d("acme", ">>>>-Model-mHomePageFragment--");
			mHomePageFragment.hideBadge();
			mHomePageFragment.updateBadge();
			return;
		}
		if(this.mMarketFragment != null && !this.mMarketFragment.k()){
			Log.d("acme", ">>>>-Model-mMarketFragment--");
			mMarketFragment.hideBadge();
			mMarketFragment.updateBadge();
		}
	}

}
