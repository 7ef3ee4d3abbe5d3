package com.garradex.bean;

/**
 * @说明 首页热门品牌（hot_brand_list 的一项）。应用不读取它的字段，所以这里不声明字段
 */

public class UHotBrand {
}
