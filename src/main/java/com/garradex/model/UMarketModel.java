/*
 * Caches the market's product and brand lists and answers lookups over them by linear scan. Brands
 * contain children, and each child holds its own product list.
 */
package com.garradex.model;

import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProduct.Product;
import com.garradex.view.ProductCache;

import java.util.ArrayList;
import java.util.List;

public class UMarketModel implements ProductCache {

	private List<Product> mProductList;
	private List<UBrand> mBrandList;

	public UMarketModel() {
		mProductList = new ArrayList<UProduct.Product>();
		mBrandList = new ArrayList<UBrand>();
	}
	
	//清除缓存
	@Override
	public void clearData() {
		// Clears in place, so a list handed in through a setter is emptied for its caller too.
		if (mProductList.size() > 0) {
			mProductList.clear();
		}
		if (mBrandList.size() > 0) {
			mBrandList.clear();
		}
	}

	@Override
	public int getBrandIndex(int brand_id) {
		for (int i = 0; i < mBrandList.size(); i++) {
			if (brand_id == mBrandList.get(i).getBrandId()) {
				return i;
			}
		}
		// No match also yields 0, the same result as a match at the first brand.
		return 0;
	}

	@Override
	public List<UBrand> getBrandList() {
		return mBrandList;
	}

	@Override
	public Product getProductById(int id) {
		for (Product p : mProductList) {
			if (p.getId() == id) {
				return p;
			}
		}
		return null;
	}

	@Override
	public List<UProduct.Product> getProductList() {
		return mProductList;
	}

	public List<UProduct.Product> getProductList(int brand_id, int child_id) {
		List<UProduct.Product> list = null;
		// Every brand is scanned, and the break leaves only the child loop. If several brands
		// share the id, the last match wins, and null comes back when none match.
		for (UBrand b : mBrandList) {
			if (b.getBrandId() == brand_id) {
				for (UChild c : b.getChildList()) {
					if (c.getChildId() == child_id) {
						list = c.getProductList();
						break;
					}
				}
			}
		}
		return list;
	}

	@Override
	public List<UProduct.Product> getProductsByBrandId(int brand_id) {
		List<Product> pl = new ArrayList<UProduct.Product>();
		for (Product p : mProductList) {
			if (p.getParent_brand_id() == brand_id) {
				pl.add(p);
			}
		}
		return pl;
	}

	@Override
	public void setBrandList(List<UBrand> mBrandList) {
		this.mBrandList = mBrandList;
	}

	@Override
	public void setProductList(List<UProduct.Product> mProductList) {
		this.mProductList = mProductList;
	}

}
