/*
 * Runs a keyword search over the shared product list in UBean.mProductData and shows a search
 * history persisted through SearchHistoryStore. onCreate reads the stored records, builds the
 * views, draws the history as wrapped tag labels and then attaches the result adapter. The text
 * watcher, tag clicks and alert button call back into search, saveRecord and loadRecords. Three
 * panels share the screen: the empty hint, the history tags and the results. hideAllPanels clears
 * all three before one is made visible. The records field is the in-memory list that saveRecord
 * checks for duplicates and appends to, while the store holds the saved copy.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.garradex.adapter.ProductAdapter;
import com.garradex.db.SearchHistoryStore;
import com.garradex.bean.RecordMsg;
import com.garradex.bean.UBean;
import com.garradex.bean.UProduct;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ScreenUtil;
import com.garradex.widget.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rrcc.com.GarraDex.GarraDexBusiness.R;

public class USearchActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout recordLayout;                      //最近搜索列表
    EditTextWithDel searchEdit;                     //搜索输入框
    Context context;
    ArrayList<RecordMsg> records;                   //历史记录
    List<UProduct.Product> resultProducts;          //搜索商品列表
    ProductAdapter productAdapter;
    String lastKeyword = "";

    private LinearLayout resultLayout;
    private ListView productList;
    private RelativeLayout recordTextLayout;        //搜索历史标签容器
    private TextView resultNum;                     //搜索结果数量
    LinearLayout emptyLayout;
    private List<UProduct.Product> products;
    private SearchHistoryStore historyStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        context = this;
        // products holds a reference to the shared static list, so search scans whatever that list
        // contains at the moment it runs.
        products = UBean.mProductData;
        historyStore = new SearchHistoryStore(context);
        // records must be non-null before loadRecords runs, because loadRecords calls clear() on
        // it before querying again.
        records = historyStore.queryRecords();
        initViews();
        loadRecords();
        // resultProducts and productAdapter are created here and search uses both, so a search can
        // only work once onCreate has returned.
        initAdapter();
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        resultLayout = (LinearLayout) findViewById(R.id.result_layout);
        resultNum = (TextView) findViewById(R.id.result_num);
        recordLayout = (LinearLayout) findViewById(R.id.record_layout);
        recordTextLayout = (RelativeLayout) findViewById(R.id.record_textlayout);
        productList = (ListView) findViewById(R.id.productListView);			//搜索结果显示
        emptyLayout = (LinearLayout) findViewById(R.id.searchbefor);  			//搜索前界面,无记录提示和搜索界面
        searchEdit = (EditTextWithDel) findViewById(R.id.edit);

		/* 显示iNput输入法 */
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        searchEdit.selectAll();
        // Focus and text selection are set first, and the soft-input task is posted to run 200 ms
        // later on the edit view's queue instead of inline.
        searchEdit.postDelayed(new SoftInputTimerTask(this), 200);
        bindSearchWatcher();
    }

    /**
     * 添加搜索记录
     */
    final void loadRecords() {
        records.clear();
        records = historyStore.queryRecords();
        recordTextLayout.removeAllViews();
        // All three panels are hidden, then exactly one of the empty hint or the history panel is
        // shown, depending on whether any record exists.
        hideAllPanels();
        if (records.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            recordLayout.setVisibility(View.VISIBLE);
            renderRecordTags(records, recordTextLayout);
        }
    }

    /**
     * 渲染记录标签
     */
    private void renderRecordTags(ArrayList<RecordMsg> recordList, View container) {
        // Tags are placed by hand in rows: curWidth and curHeight are the x and y offsets for the
        // next label, and each label is measured unconstrained so its width is known before it is
        // placed.
        float curHeight = 0f,curWidth = 0f,preHeight,preWidth = 0f;
        for(int i = 0; i < recordList.size(); i++) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(20, 10, 20, 5);
            TextView label = new TextView(context);
            label.setId(i);
            label.setText(recordList.get(i).getMsg());
            label.setPadding(40, 10, 40, 10);
            label.setTextSize(11);
            label.setSingleLine();
            label.setTextColor(context.getResources().getColor(R.color.color_00));
            label.setBackgroundResource(R.drawable.screening_tags_normal);
            label.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            preWidth = label.getMeasuredWidth();
            preHeight = label.getMeasuredHeight();
            // Wrap rule: with a screen width of 1080, curWidth 900 and a label 200 wide,
            // 200+900+15 = 1115 >= 1080, so the row moves down by the label height plus 30 and x
            // returns to 0. The curWidth != 0 test keeps a label wider than the screen on an empty
            // row rather than opening a blank one.
            if (preWidth + curWidth + 15 >= ScreenUtil.getScreenWidth(context) && curWidth != 0) {
                curHeight += preHeight + 30;
                curWidth = 0;
            }
            // With no layout rules every label starts at the RelativeLayout's top-left, so setX
            // and setY alone decide where it lands.
            label.setX(curWidth);
            label.setY(curHeight);
            label.setLayoutParams(lp);
            ((ViewGroup) container).addView(label);
            //调整文本布局坐标值
            curWidth += preWidth + 30;
            label.setOnClickListener(new SearchRecordClickListener(this,label));

        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = ScreenUtil.getScreenWidth(context);
        // The container is sized to the full screen width and three fifths of the screen height; a
        // screen 1920 px tall gives 1152.
        params.height = ScreenUtil.getScreenHeight(context) * 3 / 5;
        container.setLayoutParams(params);
    }

    /**
     * 添加查询结果到 ListView
     */
    private void initAdapter() {
        resultProducts = new ArrayList<>();
        productAdapter = new ProductAdapter(context, new SearchResultSelectListener(this));
        productList.setAdapter(productAdapter);
    }

    //监听输入框文字变化
    private void bindSearchWatcher() {
        searchEdit.addTextChangedListener(new SearchTextWatcher3(this));
    }

    /**
     * 保存搜索记录
     *
     * @param keyword 查询关键字
     */
    final void saveRecord(String keyword) {
        //去重
        boolean isRepeated = false;
        // Duplicates are found with an exact, case-sensitive String.equals against each record's
        // text, and a match returns before anything is stored.
        for (int i = 0; i < records.size(); i++) {
            if (records.size() > 0 && keyword.equals(records.get(i).getMsg())) {
                isRepeated = true;
                break;
            }
        }
        if (isRepeated) {
            return;
        }
        //记录本次搜索记录
        historyStore.insertRecord(keyword);
        RecordMsg msg = new RecordMsg();
        msg.setMsg(keyword);
        records.add(msg);
        //裁剪
        trimRecords();
    }

    private void trimRecords() {
        // Trimming starts once the list holds more than 10 entries, and the record at index 0 is
        // deleted from the store by its id.
        if (records.size() > 10) {
            historyStore.deleteRecord(records.get(0).getId());
        }
    }

    final void hideAllPanels() {
        emptyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
    }

    /**
     * 设置商品展示
     *
     * @param keyword 搜索关键字
     */
    final boolean search(String keyword) {
        // Earlier matches are cleared first, so each call rebuilds resultProducts from scratch.
        resultProducts.clear();
        hideAllPanels();
        // An empty keyword skips the scan, brings back the history or empty panel, and returns
        // false.
        if (keyword.isEmpty()) { //关键字为空
            if (records.size() <= 0) {    //无搜索历史
                emptyLayout.setVisibility(View.VISIBLE);
            } else {                                  //有搜索历史
                recordLayout.setVisibility(View.VISIBLE);
            }
            return false;
        } else {
            // Pattern.quote makes the keyword match literally, so "a.b" does not match "axb".
            // find() accepts the keyword anywhere in the name and is case-sensitive; for example
            // "茶" matches "绿茶礼盒".
            Pattern p = Pattern.compile(Pattern.quote(keyword));
            //正则匹配商品名查询
            if (keyword.length() != 0) {
                for (UProduct.Product product : products) {
                    String name = product.getName();
                    Matcher m = p.matcher(name);
                    if (m.find()) {
                        resultProducts.add(product);
                    }
                }
            }
            int resultNumber = resultProducts.size();
            // Only a non-empty result shows the result panel and passes the list to the adapter.
            // With no match every panel stays hidden and false is returned.
            if (resultProducts != null && resultNumber > 0) {
                // For 3 matches the text reads 搜索结果共“3”条.
                resultNum.setText("搜索结果共“" + resultNumber + "”条");
                resultLayout.setVisibility(View.VISIBLE);
                productAdapter.setProducts(resultProducts);
                return true;
            }else {
                return false;
            }
        }
    }

    public void showAlert(String msg) {
        new AlertDialogBuilder(context).builder().setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", new SearchClickListener(this))
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: the screen closes here, and returning true stops the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            USearchActivity.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void onPause() {
        super.onPause();
        // JPush's pause call here is paired with its resume call in onResume, following the
        // activity lifecycle.
        JPushInterface.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        // The result rows are redrawn on every return to the screen; the adapter exists because
        // onCreate always runs first.
        productAdapter.notifyDataSetChanged();
        JPushInterface.onResume(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back :
                USearchActivity.this.finish();
                break;
        }
    }
}
