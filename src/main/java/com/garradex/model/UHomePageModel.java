/*
 * Holds the lists that make up the home page: advertisements, middle functions, promotions and
 * three product lists. Each list starts empty, so getters return a non-null list until a setter
 * stores null. Setters keep the caller's list itself rather than a copy, so later changes by the
 * caller show up here.
 */
package com.garradex.model;

import com.garradex.bean.UAdvertise;
import com.garradex.bean.UMiddleFunction;
import com.garradex.bean.UProduct;
import com.garradex.bean.UProduct.Product;
import com.garradex.bean.UPromotion;
import com.garradex.view.HomeDataHolder;

import java.util.ArrayList;
import java.util.List;

public class UHomePageModel implements HomeDataHolder {

	private List<UAdvertise> mAdvertiseList;
	private List<UProduct.Product> mProductList, mSalesList, mNewProductList;
	private List<UPromotion> mPromotionList;
	private List<UMiddleFunction> mMiddleFunctionList;

	public UHomePageModel() {
		mAdvertiseList = new ArrayList<UAdvertise>();
		mProductList = new ArrayList<UProduct.Product>();
		mPromotionList = new ArrayList<UPromotion>();
		mMiddleFunctionList = new ArrayList<UMiddleFunction>();
		mSalesList = new ArrayList<UProduct.Product>();
		mNewProductList = new ArrayList<UProduct.Product>();
	}

	public List<UAdvertise> getAdvertiseList() {
		return mAdvertiseList;
	}

	@Override
	public List<UProduct.Product> getAllProduct() {
		// Builds a fresh list on each call by concatenating products, sales and new products in
		// that order, without removing duplicates. For example, with 2, 1 and 3 entries the result
		// holds 6, and the sales item sits at position 2. Adding to or removing from the result
		// leaves the fields unchanged, though the product objects are shared.
		List<UProduct.Product> list = new ArrayList<UProduct.Product>();
		for (Product p : mProductList) {
			list.add(p);
		}
		for (Product p : mSalesList) {
			list.add(p);
		}
		for (Product p : mNewProductList) {
			list.add(p);
		}
		return list;
	}

	public List<UMiddleFunction> getMiddleFunctionList() {
		return mMiddleFunctionList;
	}

	public List<UProduct.Product> getNewProductList() {
		return mNewProductList;
	}

	public List<UProduct.Product> getProductList() {
		return mProductList;
	}

	@Override
	public List<UPromotion> getPromotionList() {
		return mPromotionList;
	}

	public List<UProduct.Product> getSalesList() {
		return mSalesList;
	}

	@Override
	public void setAdvertiseList(List<UAdvertise> mAdvertiseList) {
		this.mAdvertiseList = mAdvertiseList;
	}

	@Override
	public void setMiddleFunctionList(List<UMiddleFunction> mMiddleFunctionList) {
		this.mMiddleFunctionList = mMiddleFunctionList;
	}

	@Override
	public void setNewProductList(List<UProduct.Product> mNewProductList) {
		this.mNewProductList = mNewProductList;
	}

	@Override
	public void setProductList(List<UProduct.Product> mProductList) {
		this.mProductList = mProductList;
	}

	@Override
	public void setPromotionList(List<UPromotion> mPromotionList) {
		this.mPromotionList = mPromotionList;
	}

	@Override
	public void setSalesList(List<UProduct.Product> mSalesList) {
		this.mSalesList = mSalesList;
	}

}
