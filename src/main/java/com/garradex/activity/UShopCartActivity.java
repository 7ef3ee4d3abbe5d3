/*
 * Shopping-cart screen that leaves all cart logic to ShopCartPresenter and implements the
 * presenter's view callbacks to redraw itself. onCreate builds the views and the swipe list before
 * any callback can arrive, and onResume calls selectAll each time the screen comes back. Two flags
 * drive the bottom bar: editMode decides which mode the editor button enters next, and deleteMode
 * decides what the settlement button asks the presenter to do. showSkuPaths resets both flags,
 * while showCart and hideSkuDialog switch deleteMode. CartAdapter gets its items, standards and
 * SKU paths from these callbacks and reports row events through ShopCartActivityListener.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.CartAdapter;
import com.garradex.bean.UProductAttributeList;
import com.garradex.bean.UProductStandard;
import com.garradex.presenter.ShopCartPresenter;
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
public class UShopCartActivity extends BaseActivity implements View.OnClickListener,SkuSelectView,ResultCallback{


    private CartAdapter cartAdapter;                     //购物车适配器
    private TextView totalText;                          //总价
    private TextView settlementButton;
    private SwipeListView cartListView;                  //购物车列表
    private LinearLayout loadFailureLayout;               //加载失败提示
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = View.inflate(this, R.layout.fragment_ushopcart,null);            //关联购物车界面布局
        setContentView(rootView);
        context = this;
        // The presenter receives this activity as its view, so its callbacks arrive in the methods
        // below.
        cartPresenter = new ShopCartPresenter(this);
        initViews(rootView);                                                //初始化界面
        initListView(rootView);
    }

    private void initViews(View view) {
        loadFailureLayout = (LinearLayout) ViewFinder.findView(view,R.id.ll_load_failure);
        totalText = (TextView) ViewFinder.findView(view,R.id.total_text);
        settlementButton = (TextView) ViewFinder.findView(view,R.id.settlement_btn);
        settlementButton.setOnClickListener(this);
        editorButton = (Button) ViewFinder.findView(view, R.id.editor_btn);
        editorButton.setOnClickListener(this);
        bottomLayout = (LinearLayout) ViewFinder.findView(view,R.id.bottom_layout);
        allCheckBox = (CheckBox) ViewFinder.findView(view, R.id.all_checked);
        allCheckBox.setOnClickListener(this);
        ViewFinder.findView(view,R.id.back_img).setOnClickListener(this);
    }

    // 填充listview
    private void initListView(View view) {
        cartListView = (SwipeListView) ViewFinder.findView(view, R.id.shopcart_listview);
        // 设置侧划菜单长度
        cartListView.setRightViewWidth(200);
        cartAdapter = new CartAdapter(context,new ShopCartActivityListener(this));
        // The item width is read back from the list after the 200 set above, so the swipe menu and
        // the rows agree; swapping the two lines would read the old width.
        cartAdapter.setItemWidth(cartListView.getRightViewWidth());
        cartListView.setAdapter(cartAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back_img :
                try {
                    UShopCartActivity.this.finish();
                }catch (Exception e){}
                break;
            case R.id.editor_btn :
                // Example: with editMode true the button shows 完成, true goes to the presenter and
                // adapter, and the flag flips to false. The next click shows 编辑 and passes false.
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
                // deleteMode, switched by showCart and hideSkuDialog, lets the same button serve
                // both of its labels, 删除 and 去结算.
                cartPresenter.deleteOrCheckout(deleteMode,this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            UShopCartActivity.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void showLoading() {
        ((BaseActivity) context).dismissLoading();
    }

    @Override
    public void hideLoading() {
        Intent intent = new Intent(context, USubmitOrderActivity.class);
        startActivity(intent);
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
        // A full reload resets both flags and the button labels, and passes false to setItems so
        // the rows are drawn outside delete mode.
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
    public void showToast(String msg) {
        ((BaseActivity) context).showLoading(msg);
    }

    @Override
    public void updateSkuPaths(List<ProductCartItem> cartList, List<UProductStandard> standards, List<UProductAttributeList.SkuPath> paths) {
        cartAdapter.setStandards(standards);
        cartAdapter.setSkuPaths(paths);
        // Unlike showSkuPaths, this keeps the current deleteMode and leaves editMode and the
        // labels unchanged.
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
        // Hides the list, the bottom bar and the editor button and shows ll_load_failure instead;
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
        // Runs after onCreate on first start and again on every return, so the views it fills
        // always exist.
        cartPresenter.selectAll();
    }
}
