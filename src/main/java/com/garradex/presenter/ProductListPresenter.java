/*
 * Loads products for a BrandView, groups them into a two-level brand tree and shows one brand's
 * products at a time, with optional sales or price sorting. requestProducts fetches the list, and
 * ProductListCallback hands it to handleProductResponse. That method stores the products and the
 * tree in the ProductCache, picks a brand and shows its products. Sort state lives in the static
 * fields UBean.mSalesSorting and UBean.mPriceSorting, so it persists across presenter instances.
 * The products field keeps the last list shown so the sort toggles can re-sort it.
 */
package com.garradex.presenter;

import android.content.Context;
import android.util.Log;

import com.garradex.api.RestUrlBuilder;
import com.garradex.bean.UBean;
import com.garradex.bean.UBrand;
import com.garradex.bean.UChild;
import com.garradex.bean.UProduct;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.config.ServerConfig;
import com.garradex.model.UMarketModel;
import com.garradex.util.ApiResponse;
import com.garradex.util.OkHttpUtils;
import com.garradex.util.ProductIdComparator;
import com.garradex.util.ProductPriceComparator;
import com.garradex.util.ProductSalesComparator;
import com.garradex.view.BrandView;
import com.garradex.view.ProductCache;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ProductListPresenter {

    /**
     * Holds the flat product list and the brand tree built from it. clearData empties it, and an
     * empty cache makes reloadProducts fetch again.
     */
    private ProductCache model;
    /**
     * The list last passed to showProducts. Collections.sort reorders that same list object rather
     * than a copy.
     */
    private List<UProduct.Product> products;
    /**
     * Starts at -1 and is set only after a fetch or reload finds at least one brand.
     */
    private int selectedBrandId = -1;

    BrandView view;

    public ProductListPresenter(BrandView view) {
        this.view = view;
        model = new UMarketModel();
    }

    public UProduct.Product getProductById(int productId) {
        return model.getProductById(productId);
    }

    public List<UProduct.Product> getProductList2(){
        return model.getProductList();
    }

    /**
     * index1 selects a top-level brand and index2 one of its child brands. Out-of-range indexes
     * throw from List.get.
     */
    public void selectProduct(int index1, int index2) {
        List<UBrand> brands = model.getBrandList();
        List<UProduct.Product> products = brands.get(index1).getChildList().get(index2).getProductList();
        showProducts(products);
    }

    public void loadData(Context context) {
        view.showToast("加载中...");
        // Empty brand id and name mean requestProducts adds no brand filter parameters.
        requestProducts("", "", context);
    }

    /**
     * Sales sorting takes priority: if both flags are non-zero, only the sales comparator runs.
     * The toggles zero the other flag, so normally at most one is set.
     */
    public void showProducts(List<UProduct.Product> products) {
        if (UBean.mSalesSorting != 0) {
            Collections.sort(products, new ProductSalesComparator());
        }else if (UBean.mPriceSorting != 0) {
            Collections.sort(products, new ProductPriceComparator());
        }
        this.products = products;
        view.showProducts(products);
    }

    /**
     * Both flags are zeroed before showProducts runs, so the id order set here is the order the
     * view receives.
     */
    public void resetSorting() {
        UBean.mPriceSorting = 0;
        UBean.mSalesSorting = 0;
        view.hideEmptyView();
        if (products != null) {
            ProductIdComparator comparator = new ProductIdComparator();
            Collections.sort(products, comparator);
            showProducts(products);
        }
    }

    public void filterByBrand(int brandId) {
        List<UProduct.Product> products = model.getProductsByBrandId(brandId);
        showProducts(products);
    }

    /**
     * With a cached list no request is made. The brand is reselected as in handleProductResponse,
     * keeping UBean.mBrandId if the tree contains it and otherwise using the first brand.
     */
    public void reloadProducts(Context context) {
        // 更新商品消息
        if (model.getProductList() == null || model.getProductList().size() == 0) {
            view.showToast("加载中...");
            requestProducts("", "", context);
        } else {
            List<UBrand> brandList = model.getBrandList();
            if (UBean.mBrandId != -1) {
                Boolean exist = false;
                for (UBrand brand : brandList) {
                    if (UBean.mBrandId == brand.getBrandId()) {
                        exist = true;
                        break;
                    }
                }
                if (exist) {
                    selectedBrandId = UBean.mBrandId;
                } else {
                    selectedBrandId = brandList.get(0).getBrandId();
                }
            } else {
                selectedBrandId = brandList.get(0).getBrandId();
            }

            List<UProduct.Product> products = model.getProductsByBrandId(selectedBrandId);

            // show empty view
            if (products == null || products.size() <= 0) {
                // Clearing the cache when the chosen brand has no products means the next
                // reloadProducts call fetches from the server instead.
                model.clearData();
                view.showEmptyView();
            } else {
                // update brand and product
                view.showBrands(brandList, model.getBrandIndex(selectedBrandId));
                showProducts(products);
            }
        }
    }

    /**
     * Cycles 0 → 1 → -1 → 1 and never returns to 0 except through resetSorting or togglePriceSort,
     * which zero it. The new value is passed to view.selectBrand.
     */
    public void toggleSalesSort() {
        UBean.mPriceSorting = 0;
        if (UBean.mSalesSorting == 0) {
            UBean.mSalesSorting = 1;
        } else if (UBean.mSalesSorting == 1) {
            UBean.mSalesSorting = -1;
        } else {
            UBean.mSalesSorting = 1;
        }

        view.selectBrand(UBean.mSalesSorting);

        if (products != null) {
            ProductSalesComparator comparator = new ProductSalesComparator();
            Collections.sort(products, comparator);
            showProducts(products);
        }
    }

    /**
     * Same cycle as toggleSalesSort, but for price. The new value goes to view.scrollToBrand, and
     * the sales flag is zeroed so showProducts applies the price comparator.
     */
    public void togglePriceSort() {
        UBean.mSalesSorting = 0;
        if (UBean.mPriceSorting == 0) {
            UBean.mPriceSorting = 1;
        } else if (UBean.mPriceSorting == 1) {
            UBean.mPriceSorting = -1;
        } else {
            UBean.mPriceSorting = 1;
        }

        view.scrollToBrand(UBean.mPriceSorting);

        if (products != null) {
            ProductPriceComparator comparator = new ProductPriceComparator();
            Collections.sort(products, comparator);
            showProducts(products);
        }
    }

    /**
     * Assumes the tree holds at least one brand; an empty tree makes get(0) throw.
     */
    public void selectFirstBrand() {
        List<UBrand> brands = model.getBrandList();
        view.showBrands(brands, model.getBrandIndex(brands.get(0).getBrandId()));
        showProducts(model.getProductsByBrandId(brands.get(0).getBrandId()));
    }

    /**
     * For each product it finds or creates the top brand by parent_brand_id, then finds or creates
     * the child under it by brand_id, and adds the product to that child. Brands and children keep
     * their order of first appearance. For example, products with (parent, brand) of (1,10),
     * (2,20) and (1,11) give [1:[10,11], 2:[20]].
     */
    private List<UBrand> buildBrandTree(List<UProduct.Product> goodsList) {
        List<UBrand> redBrandList = new ArrayList<>();

        for (UProduct.Product goods : goodsList) {
            UBrand brand2 = null;
            for (UBrand brand3 : redBrandList) {
                if (brand3.getBrandId() == goods.getParent_brand_id()) {
                    brand2 = brand3;
                    break;
                }
            }

            if (brand2 == null) {
                brand2 = new UBrand(goods.getParent_brand_id(), goods.getParent_brand_name());
            }

            // 不同二级品牌创建节点
            UChild child = null;
            for (UChild brand3 : brand2.getChildList()) {
                if (brand3.getChildId() == goods.getBrand_id()) {
                    child = brand3;
                    break;
                }
            }

            if (child == null) {
                child = new UChild(goods.getBrand_id(), goods.getBrandname());
            }

            child.addProduct(goods);

            // A newly created child or brand is attached only once, so a later product reuses the
            // node found by the id search above.
            if (!brand2.getChildList().contains(child)) {
                brand2.addChild(child);
            }

            if (!redBrandList.contains(brand2)) {
                redBrandList.add(brand2);
            }
        }

        return redBrandList;
    }

    private void requestProducts(String brandId, String brandName, Context context) {
        RestUrlBuilder urlBuilder = new RestUrlBuilder(ServerConfig.getInstance().getBaseUrl(),
                ServerConfig.getInstance().getAccessToken());

        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("uid", PrefsHelper.getString(context, PrefKeys.USER_ID, "")));
        params.add(new BasicNameValuePair("enterpriseId", PrefsHelper.getString(context, PrefKeys.ENTERPRISE_ID, "")));
        // In OrderListPresenter the "l" key carries the page size. Here it is fixed at 99999 and
        // no "o" offset is sent.
        params.add(new BasicNameValuePair("l", "99999"));
        // The brand filter is added only when both the id and the name are non-empty.
        if (!"".equals(brandId) && !"".equals(brandName)) {
            params.add(new BasicNameValuePair("brandId", brandId));
            params.add(new BasicNameValuePair("name", brandName));
        }
        params.add(new BasicNameValuePair("channelId", PrefsHelper.getString(context, PrefKeys.CHANNEL_ID, "")));
        params.add(new BasicNameValuePair("customer_id", PrefsHelper.getString(context, PrefKeys.CUSTOMER_ID, "")));
        params.add(new BasicNameValuePair("userType", PrefsHelper.getString(context, PrefKeys.USER_TYPE, "")));
        String url = urlBuilder.buildQueryUrl("E_ProductReplaceOrderList", "", params);
        Log.w("Rest", "E_ProductReplaceOrderList>>>url>>>" + url);
        OkHttpUtils.request(url, new ProductListCallback(this, context));
    }

    /**
     * Every step is gated by checkAndShowError. When that returns false nothing else runs here,
     * and the cache and view keep their previous state.
     */
    final void handleProductResponse(String response, Context context) {
        ApiResponse apiResponse = new ApiResponse();
        apiResponse.parseJson(response);

        if (apiResponse.checkAndShowError(context)) {

            if (apiResponse.getSuccess() != 1) {
                view.showErrorMessage(apiResponse.getErrorMsg());
            } else {
                String callInfo = apiResponse.getCallInfo();
                if ("".equals(callInfo)) {
                    // An empty callInfo clears the cached products and tree before showing the
                    // empty view, so stale brands cannot be shown.
                    model.clearData();
                    view.showEmptyView();
                } else {
                    Gson gson = new Gson();
                    UProduct jsonBean = null;
                    // A Gson failure is swallowed and leaves jsonBean null, so malformed data
                    // takes the same clear-and-empty path as an empty product list.
                    try {
                        jsonBean = gson.fromJson(callInfo, UProduct.class);
                    } catch (Exception e) {

                    }
                    List<UProduct.Product> goods = jsonBean == null ? null : jsonBean.getProductLists();
                    if (goods != null && goods.size() > 0) {
                        model.setProductList(goods);

                        // 建立品牌Tree
                        List<UBrand> brands = buildBrandTree(goods);
                        model.setBrandList(brands);

                        // A remembered UBean.mBrandId is kept only if it is one of the top-level
                        // brands in the new tree; otherwise the first brand is chosen.
                        if (UBean.mBrandId != -1) {
                            Boolean exist = false;
                            for (UBrand brand : brands) {
                                if (brand.getBrandId() == UBean.mBrandId) {
                                    exist = true;
                                    break;
                                }
                            }

                            if (exist) {
                                selectedBrandId = UBean.mBrandId;
                            } else {
                                selectedBrandId = brands.get(0).getBrandId();
                            }
                        } else {
                            selectedBrandId = brands.get(0).getBrandId();
                        }

                        // 选择品牌选项卡
                        view.showBrands(brands, model.getBrandIndex(selectedBrandId));

                        // 显示商品信息
                        showProducts(model.getProductsByBrandId(selectedBrandId));
                    } else {
                        model.clearData();
                        view.showEmptyView();
                    }
                }
            }
        }
    }

}
