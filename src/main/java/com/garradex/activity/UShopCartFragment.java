/*
 * Fragment form of the cart screen, with the same presenter callbacks, flags and bottom-bar logic
 * as UShopCartActivity, but built in onCreateView. The host activity is cast to BaseActivity for
 * the loading, toast and dialog calls, so the fragment must sit inside a BaseActivity. Showing and
 * hiding a fragment between tabs does not move it through onResume. For that reason
 * onHiddenChanged calls onResume itself and then reports the cart tab to TabStatusChecker.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.CartAdapter;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.presenter.ShopCartPresenter;
import com.garradex.presenter.TabStatusChecker;
import com.garradex.util.ProductCartItem;
import com.garradex.util.ViewFinder;
import com.garradex.view.ResultCallback;
import com.garradex.view.SkuSelectView;
import com.garradex.widget.SwipeListView;

import java.util.List;

import rrcc.com.GarraDex.GarraDexBusiness.R;

/**
 * 购物车
 */
public class UShopCartFragment extends Fragment implements View.OnClickListener,SkuSelectView,ResultCallback{
    private CartAdapter cartAdapter;
    private TextView totalText;
    private TextView settlementButton;
    private SwipeListView cartListView;
    private LinearLayout loadFailureLayout;
    private CheckBox allCheckBox;
    private LinearLayout bottomLayout;
    private Button editorButton;
    ShopCartPresenter cartPresenter;
    private Context context;
    /**
     * True means the next editor click enters edit mode; the flag flips after each click.
     */
    private boolean editMode = true;
    /**
     * Read by the settlement button and by updateSkuPaths; only showCart sets it to true.
     */
    private boolean deleteMode = false;
    private void initViews(View view) {
        loadFailureLayout = (LinearLayout) ViewFinder.findView(view, R.id.ll_load_failure);
        totalText = (TextView) ViewFinder.findView(view, R.id.total_text);
        settlementButton = (TextView) ViewFinder.findView(view, R.id.settlement_btn);
        settlementButton.setOnClickListener(this);
        editorButton = (Button) ViewFinder.findView(view, R.id.editor_btn);
        editorButton.setOnClickListener(this);
        bottomLayout = (LinearLayout) ViewFinder.findView(view, R.id.bottom_layout);
        allCheckBox = (CheckBox) ViewFinder.findView(view, R.id.all_checked);
        allCheckBox.setOnClickListener(this);
    }

    // 填充listview
    private void initListView(View view) {
        cartListView = (SwipeListView) ViewFinder.findView(view, R.id.shopcart_listview);

        // Set before the adapter reads getRightViewWidth, so the rows and the swipe menu share the
        // 200 value.
        cartListView.setRightViewWidth(200);
        cartAdapter = new CartAdapter(context, new ShopCartFragmentListener(this));
        cartAdapter.setItemWidth(cartListView.getRightViewWidth());
        cartListView.setAdapter(cartAdapter);
    }

    @Override
    public void showLoading() {
        ((BaseActivity)context).dismissLoading();
    }

    @Override
    public void hideLoading() {
        Intent intent = new Intent(context, USubmitOrderActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_ushopcart, container, false);
        // context must be set before initListView, which passes it to CartAdapter; getActivity is
        // non-null here because the view is being created for an attached fragment.
        context = getActivity();
        // The presenter receives this fragment as its view, so its callbacks arrive in the methods
        // below.
        cartPresenter = new ShopCartPresenter(this);
        initViews(rootView);
        initListView(rootView);
        return rootView;
    }

    @Override
    public void showResult(int code, String msg) {

    }

    @Override
    public void showSkus(List<ProductCartItem> cartList) {
        cartAdapter.updateItems(cartList);
    }

    @Override
    public void showSkuPaths(List<ProductCartItem> cartList, List<UProductStandard> standards, List<UProductAttributeList.SkuPath> paths) {
        // A full reload resets both flags and the labels, and passes false to setItems so the rows
        // are drawn outside delete mode.
        editMode = true;
        deleteMode = false;
        editorButton.setText("编辑");
        bottomLayout.setVisibility(View.VISIBLE);
        settlementButton.setText("去结算");
        settlementButton.setBackgroundResource(R.drawable.submit_btn);
        loadFailureLayout.setVisibility(View.GONE);
        cartListView.setVisibility(View.VISIBLE);
        editorButton.setVisibility(View.VISIBLE);
        cartAdapter.setStandards(standards);
        cartAdapter.setSkuPaths(paths);
        cartAdapter.setItems(cartList,false);
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {
        super.onHiddenChanged(isVisibleToUser);
        // The argument is the hidden flag, which is true when the fragment is hidden, so this
        // branch runs when the fragment becomes visible again.
        if (!isVisibleToUser) {
            // Calling onResume runs cartPresenter.selectAll again, because showing a hidden
            // fragment does not resume it.
            onResume();
            // The time is sent as whole seconds in a string; for example 12345678 ms becomes
            // "12345".
            TabStatusChecker.getInstance(this).checkTabStatus("cart",
                    (System.currentTimeMillis() / 1000) + "", getActivity());
        }
    }

    @Override
    public void showToast(String msg) {
        ((BaseActivity) context).showLoading(msg);
    }

    @Override
    public void updateSkuPaths(List<ProductCartItem> cartList, List<UProductStandard> standards, List<UProductAttributeList.SkuPath> paths) {
        cartAdapter.setStandards(standards);
        cartAdapter.setSkuPaths(paths);
        // Keeps the current deleteMode, unlike showSkuPaths, and leaves the labels unchanged.
        cartAdapter.setItems(cartList,deleteMode);
    }

    @Override
    public void setSkuEnabled(boolean enable) {
        // setChecked does not fire the OnClickListener, so updating the box here does not call
        // setAllChecked back.
        allCheckBox.setChecked(enable);
    }

    @Override
    public void showErrorMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String errorMsg) {
        ((BaseActivity)context).showUpdateDialog(errorMsg);
    }

    @Override
    public void onSkuSelected() {
        // Hides the list, the bottom bar and the editor button and shows ll_load_failure;
        // showSkuPaths reverses all four.
        bottomLayout.setVisibility(View.GONE);
        loadFailureLayout.setVisibility(View.VISIBLE);
        cartListView.setVisibility(View.GONE);
        editorButton.setVisibility(View.GONE);
    }

    @Override
    public void showSkuError(String error) {
        totalText.setText("¥" + error);
    }

    @Override
    public void showCart() {
        // Switches the bottom bar to delete mode, with the label 删除 on the color_EA background.
        deleteMode = true;
        bottomLayout.setVisibility(View.VISIBLE);
        settlementButton.setText("删除");
        settlementButton.setBackgroundColor(getResources().getColor(R.color.color_EA));
    }

    @Override
    public void hideSkuDialog() {
        deleteMode = false;
        bottomLayout.setVisibility(View.VISIBLE);
        settlementButton.setText("去结算");
        settlementButton.setBackgroundResource(R.drawable.submit_btn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on a lifecycle resume and also when onHiddenChanged calls it by hand.
        cartPresenter.selectAll();
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.editor_btn :
                // Example: with editMode true the button shows 完成 and true is passed, then the
                // flag flips; the next click shows 编辑 and passes false.
                if (editMode){
                    editorButton.setText("完成");
                }else{
                    editorButton.setText("编辑");
                }
                cartPresenter.setEditMode(editMode);
                cartAdapter.setEditMode(editMode);
                editMode = !editMode;
                break;
            case R.id.all_checked :
                // A CheckBox toggles before its click listener runs, so isChecked already gives
                // the new state.
                cartPresenter.setAllChecked(allCheckBox.isChecked());
                break;
            case R.id.settlement_btn :
                // Passes the host activity, where the activity version passes itself.
                cartPresenter.deleteOrCheckout(deleteMode,getActivity());
                break;
        }
    }
}
