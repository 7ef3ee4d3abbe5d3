/*
 * Provides the left-hand filter panel: price range inputs, a grid of default tags and a list of
 * tag groups. onCreateView builds the views and adapters, then has ScreeningPresenter request the
 * tags, which come back through showTagGroups and showChildTags. Product results and load outcomes
 * are not shown here but forwarded to the listener given through setListener.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.garradex.adapter.ChildTagAdapter;
import com.garradex.adapter.GroupTagAdapter;
import com.garradex.bean.UProduct;
import com.garradex.bean.UTag;
import com.garradex.presenter.ScreeningPresenter;
import com.garradex.util.ViewFinder;
import com.garradex.view.ProductSearchView;
import com.garradex.widget.MyGridView;
import com.garradex.widget.NotScrollableListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/*******
 * 左侧筛选界面
 ********/
public class UScreeningFragment extends Fragment implements ProductSearchView {
	Context context;
	ScreeningPresenter presenter;

	/******** 控件区 ********/
	// 筛选条件区域View
	/* 输入框 */
	private EditText minPriceEdit; // 最小价格
	private EditText maxPriceEdit; // 最大价格
	/* 默认推荐 */
	private MyGridView tagGrid;
	/* 分类标签 */
	private NotScrollableListView tagList;

	
	
	/**
	 * Trimmed text of the price boxes, not parsed or checked here.
	 */
	final String getMinPrice(){
		return minPriceEdit.getText().toString().trim();
	}
	
	final String getMaxPrice(){
		return maxPriceEdit.getText().toString().trim();
	}

	final void clearPrices(){
		minPriceEdit.setText("");
		maxPriceEdit.setText("");
	}
	
	/******** 适配器区 ********/
	/* 分类标签 */
	GroupTagAdapter groupTagAdapter;
	/* 默认标签 */
	ChildTagAdapter defaultTagAdapter;

	
	private void bindViews(View rootView) {
		minPriceEdit = (EditText) ViewFinder.findView(rootView,
				R.id.et_minprice);
		maxPriceEdit = (EditText) ViewFinder.findView(rootView,
				R.id.et_maxprice);
		// 重置
		ViewFinder.findView(rootView, R.id.tv_reset).setOnClickListener(new ScreeningClickListener(this));
		// 确定
		ViewFinder.findView(rootView, R.id.tv_sure).setOnClickListener(new ScreeningClickListener(this));
	}

	private void initDefaultTags(View view) {
		tagGrid = (MyGridView) ViewFinder.findView(view, R.id.gv_default_tags);
		defaultTagAdapter = new ChildTagAdapter(context);
		tagGrid.setAdapter(defaultTagAdapter);
	}

	private void initTagList(View view) {
		tagList = (NotScrollableListView) ViewFinder.findView(view,
				R.id.lv_taglist);
		groupTagAdapter = new GroupTagAdapter(context);
		tagList.setAdapter(groupTagAdapter);
	}

	/*****
	 * 生命周期
	 * 
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 *****/
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent; context is the host activity, read here once the fragment is
		// attached.
		View rootView = inflater.inflate(R.layout.fragment_uscreening, null);
		context = this.getActivity(); // 实例化Context
		presenter = new ScreeningPresenter(this);
		bindViews(rootView);
		// Both adapters must exist before requestTagsFor below, because the tag results are handed to
		// them.
		initDefaultTags(rootView);
		initTagList(rootView);
		// 加载分类标签(一级\二级)
		presenter.requestTagsFor(context);
		return rootView;
	}

	/**
	 * Left empty; an empty tag list changes nothing in this fragment.
	 */
	@Override
	public void showSearching() {
	}
	
	ProductListView listener;
	/**
	 * Must be called before showProducts, clearTags or showNoTags, which call the listener without
	 * a null check.
	 */
	public void setListener(ProductListView listener) {
		this.listener = listener;
	}
	/*********
	 * 接口对应
	 ********/
	/**
	 * 显示分类标签(一级)
	 */
	@Override
	public void showTagGroups(List<UTag.GroupTags> res) {
		// Top-level groups go to the list adapter.
		groupTagAdapter.setGroups(res);
	}

	/**
	 * 显示二级分类标签
	 */
	@Override
	public void showChildTags(List<UTag.ChildTag> res, int groupid) {
		// Child tags and their group id go to the grid adapter.
		defaultTagAdapter.setChildTags(res, groupid);
	}

	/**
	 * 关键字搜索 显示商品
	 */
	@Override
	public void showProducts(List<UProduct.Product> res) {
		// Search results are forwarded to the listener's showProducts2.
		listener.showProducts2(res);
	}
	
	/**
	 * 设置关键字
	 */
	@Override
	public void setKeyword(String keyword) {}

	/**
	 * 清除分类标签
	 */
	@Override
	public void clearTags() {
		// Clearing tags is reported to the listener as onLoadFinish.
		listener.onLoadFinish();
	}

	/**
	 * 显示无分类标签提示
	 */
	@Override
	public void showNoTags() {
		// Having no tags is reported to the listener as onLoadFailed.
		listener.onLoadFailed();
	}
}
