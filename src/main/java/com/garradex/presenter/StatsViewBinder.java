/*
 * Turns parsed statistics beans into chart data and label text for a statistics screen. Each
 * method chooses one period branch of its bean from a string code ("1" today, "2" week, "3" month,
 * "c" or "0" custom) and reads only that branch. The chart methods walk the chosen list in order
 * and use the list index as the x position, so each label and its points stay aligned. The two
 * chart methods return data for the caller to attach to a chart, while the other two only write
 * text into the views they are given. A code that matches no branch leaves those views unchanged.
 */
package com.garradex.presenter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.garradex.bean.ECustomerBehaviorCount;
import com.garradex.bean.ECustomerUnitPriceAnalysis;
import com.garradex.bean.ERefundProductCount;
import com.garradex.bean.ERevenue;
import com.garradex.widget.LineChartBuilder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StatsViewBinder {

	private Context context;
	
	public StatsViewBinder(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * 
	 * @param bean 顾客行为统计
	 * @param unitCode 时间单位  2.本周  3.本月  c.自定义
	 * @param tvDate 标题
	 * @param tvCustomerBehaviorOrderPrice 下单金额
	 * @param tvCustomerBehaviorOrderNum 付款顾客数
	 * @param tvCustomerBehaviorVisitNum 来访顾客数
	 * @return 折线图数据
	 */
	public LineData bindCustomerBehavior(ECustomerBehaviorCount bean,String unitCode,TextView tvDate,TextView tvCustomerBehaviorOrderPrice,TextView tvCustomerBehaviorOrderNum,TextView tvCustomerBehaviorVisitNum){
		// All three series share one x-axis label list. Entry i in each series is paired with
		// label i in xAxis, so all four lists must grow together inside the same loop.
		ArrayList<LineDataSet> dataSets = new ArrayList<>();
		ArrayList<String> xAxis=new ArrayList<>();
		ArrayList<Entry> orderPrice=new ArrayList<Entry>();
		ArrayList<Entry> orderNum=new ArrayList<Entry>();
		ArrayList<Entry> visitNum=new ArrayList<Entry>();
		// unitCode is compared with equals, so a null code throws NullPointerException. Any other
		// unknown code, including "1", skips every branch: tvDate and the three totals stay
		// unchanged, and the result holds three empty series.
		if(unitCode.equals("2")){//本周
			for (int i = 0; i < bean.getCustomer_behavior_count().getWeek().getList().size(); i++) {
				xAxis.add(bean.getCustomer_behavior_count().getWeek().getList().get(i).getTime());
				// Float.valueOf parses each string field, so a non-numeric value throws
				// NumberFormatException before any total text is written. The second argument is
				// the x index: the third list item becomes Entry(value, 2) and sits under
				// xAxis.get(2).
				Entry priceEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getWeek().getList().get(i).getOrder_total_price()), i);
				Entry orderEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getWeek().getList().get(i).getPayment_customer_num()), i);
				Entry visitEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getWeek().getList().get(i).getVisit_num()), i);
				orderPrice.add(priceEntry);
				orderNum.add(orderEntry);
				visitNum.add(visitEntry);
			}
			// The headline totals are taken as-is from the period's total record; they are not
			// computed from the plotted list.
			tvCustomerBehaviorOrderPrice.setText(bean.getCustomer_behavior_count().getWeek().getTotal().getOrder_total_price());
			tvCustomerBehaviorOrderNum.setText(bean.getCustomer_behavior_count().getWeek().getTotal().getPayment_customer_num());
			tvCustomerBehaviorVisitNum.setText(bean.getCustomer_behavior_count().getWeek().getTotal().getVisit_num());

		}else if(unitCode.equals("3")){//本月
			for (int i = 0; i < bean.getCustomer_behavior_count().getMonth().getList().size(); i++) {
				xAxis.add(bean.getCustomer_behavior_count().getMonth().getList().get(i).getTime());
				Entry priceEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getMonth().getList().get(i).getOrder_total_price()), i);
				Entry orderEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getMonth().getList().get(i).getPayment_customer_num()), i);
				Entry visitEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getMonth().getList().get(i).getVisit_num()), i);
				orderPrice.add(priceEntry);
				orderNum.add(orderEntry);
				visitNum.add(visitEntry);
			}
			tvCustomerBehaviorOrderPrice.setText(bean.getCustomer_behavior_count().getMonth().getTotal().getOrder_total_price());
			tvCustomerBehaviorOrderNum.setText(bean.getCustomer_behavior_count().getMonth().getTotal().getPayment_customer_num());
			tvCustomerBehaviorVisitNum.setText(bean.getCustomer_behavior_count().getMonth().getTotal().getVisit_num());
		}else if (unitCode.equals("c")) {
			for (int i = 0; i < bean.getCustomer_behavior_count().getTime_slot().getList().size(); i++) {
				xAxis.add(bean.getCustomer_behavior_count().getTime_slot().getList().get(i).getTime());
				Entry priceEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getTime_slot().getList().get(i).getOrder_total_price()), i);
				Entry orderEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getTime_slot().getList().get(i).getPayment_customer_num()), i);
				Entry visitEntry = new Entry(Float.valueOf(bean.getCustomer_behavior_count().getTime_slot().getList().get(i).getVisit_num()), i);
				orderPrice.add(priceEntry);
				orderNum.add(orderEntry);
				visitNum.add(visitEntry);
			}
			// Only the custom branch rewrites the title. For week and month, tvDate keeps whatever
			// text it already had.
			tvDate.setText("自定义");
			tvCustomerBehaviorOrderPrice.setText(bean.getCustomer_behavior_count().getTime_slot().getTotal().getOrder_total_price());
			tvCustomerBehaviorOrderNum.setText(bean.getCustomer_behavior_count().getTime_slot().getTotal().getPayment_customer_num());
			tvCustomerBehaviorVisitNum.setText(bean.getCustomer_behavior_count().getTime_slot().getTotal().getVisit_num());
		}
		
		// The series are built and coloured in a fixed order: order amount in yellow, paying
		// customers in blue and visitors in red. That order carries through to the returned data.
		LineDataSet se1 =new LineDataSet(orderPrice, "下单金额");
		LineDataSet se2 =new LineDataSet(orderNum, "付款客户量");
		LineDataSet se3 =new LineDataSet(visitNum, "访客量");

		se1.setColor( Color.YELLOW);

		se2.setColor( Color.BLUE);
		
		se3.setColor( Color.RED);
		

		
		dataSets.add(se1);
		dataSets.add(se2);
		dataSets.add(se3);
		// Each series gets its own ChartValueFormatter instance, each built with this binder.
		for (int i = 0; i < dataSets.size(); i++) {
			LineDataSet dataSet = dataSets.get(i);
			dataSet.setValueFormatter(new ChartValueFormatter(this));
		}
		// The shared x labels go in together with the series, in the order they were added to
		// dataSets.
		LineData lineData = new LineData(xAxis,dataSets);
		return lineData;
	}
	
	/**
	 * 
	 * @param bean 营业额统计
	 * @param data 统计类型
	 * @param lineChart 图表
	 * @param unitCode 时间单位  1.今天  2.本周  3.本月
	 * @param unit 统计项  1.下单金额  2.收款金额  3.订单数
	 * @param unitCode2 为"0"时按自定义时间段统计
	 * @param unitName 标题
	 * @return 折线图数据
	 */
	public LineData buildRevenueChart(ERevenue bean,String data,LineChart lineChart,String unitCode,String unit,String unitCode2,TextView unitName) {
		// Builds a single series: x labels and y values are gathered into two parallel lists and
		// then handed to LineChartBuilder.
		LineChartBuilder lineChartBuilder=new LineChartBuilder();
		List<String> xAixs=new ArrayList<String>();
		List<Float> yAixs=new ArrayList<Float>();
		
		// Only the data value "revenue" fills the lists. Any other value reaches createLineData
		// with empty lists and a count of 0.
		if(data.equals("revenue")){
			// A unitCode2 of "0" overrides unitCode, so the custom time-slot branch is used
			// whatever unitCode says.
			if(unitCode2.equals("0")){
				// unit picks which metric list is plotted. Each metric list carries its own time
				// labels, so the x labels also come from the chosen list.
				if(unit.equals("1")){//下单金额
					for (int i = 0; i < bean.getRevenue_trends().getTime_slot().getOrder_price().size(); i++) {
						xAixs.add(bean.getRevenue_trends().getTime_slot().getOrder_price().get(i).getTime());
						yAixs.add(Float.valueOf(bean.getRevenue_trends().getTime_slot().getOrder_price().get(i).getOrder_total_price()));
					}
				}else if(unit.equals("2")){//收款金额
					for (int i = 0; i < bean.getRevenue_trends().getTime_slot().getReceivables_money().size(); i++) {
						xAixs.add(bean.getRevenue_trends().getTime_slot().getReceivables_money().get(i).getTime());
						yAixs.add(Float.valueOf(bean.getRevenue_trends().getTime_slot().getReceivables_money().get(i).getReceivables_money()));
					}
				}else if(unit.equals("3")){
					for (int i = 0; i < bean.getRevenue_trends().getTime_slot().getOrder_num().size(); i++) {
						xAixs.add(bean.getRevenue_trends().getTime_slot().getOrder_num().get(i).getTime());
						yAixs.add(Float.valueOf(bean.getRevenue_trends().getTime_slot().getOrder_num().get(i).getOrder_num()));
					}
				}
				// The title is set to custom even when unit matched none of "1" to "3" and the
				// lists stayed empty.
				unitName.setText("自定义");
			}else{
				// Outside the custom case unitName is never touched. An unknown unitCode or unit
				// leaves both lists empty.
				if(unitCode.equals("1")){//今天
					if(unit.equals("1")){//下单金额
						for (int i = 0; i < bean.getRevenue_trends().getToday().getOrder_price().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getToday().getOrder_price().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getToday().getOrder_price().get(i).getOrder_total_price()));
						}
					}else if(unit.equals("2")){//收款金额
						for (int i = 0; i < bean.getRevenue_trends().getToday().getReceivables_money().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getToday().getReceivables_money().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getToday().getReceivables_money().get(i).getReceivables_money()));
						}
					}else if(unit.equals("3")){
						for (int i = 0; i < bean.getRevenue_trends().getToday().getOrder_num().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getToday().getOrder_num().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getToday().getOrder_num().get(i).getOrder_num()));
						}
					}
				}else if(unitCode.equals("2")){//本周
					if(unit.equals("1")){//下单金额
						for (int i = 0; i < bean.getRevenue_trends().getWeek().getOrder_price().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getWeek().getOrder_price().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getWeek().getOrder_price().get(i).getOrder_total_price()));
						}
					}else if(unit.equals("2")){//收款金额
						for (int i = 0; i < bean.getRevenue_trends().getWeek().getReceivables_money().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getWeek().getReceivables_money().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getWeek().getReceivables_money().get(i).getReceivables_money()));
						}
					}else if(unit.equals("3")){
						for (int i = 0; i < bean.getRevenue_trends().getWeek().getOrder_num().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getWeek().getOrder_num().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getWeek().getOrder_num().get(i).getOrder_num()));
						}
					}
				}else if(unitCode.equals("3")){//本月
					if(unit.equals("1")){//下单金额
						for (int i = 0; i < bean.getRevenue_trends().getMonth().getOrder_price().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getMonth().getOrder_price().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getMonth().getOrder_price().get(i).getOrder_total_price()));
						}
					}else if(unit.equals("2")){//收款金额
						for (int i = 0; i < bean.getRevenue_trends().getMonth().getReceivables_money().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getMonth().getReceivables_money().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getMonth().getReceivables_money().get(i).getReceivables_money()));
						}
					}else if(unit.equals("3")){
						for (int i = 0; i < bean.getRevenue_trends().getMonth().getOrder_num().size(); i++) {
							xAixs.add(bean.getRevenue_trends().getMonth().getOrder_num().get(i).getTime());
							yAixs.add(Float.valueOf(bean.getRevenue_trends().getMonth().getOrder_num().get(i).getOrder_num()));
						}
					}
				}
			}
		}
		// Rounds every y value to two decimals with half-up rounding. For example, 3.14159f
		// becomes 3.14 and 7.0f stays 7.0.
		List<Float> newList=new ArrayList<Float>();
		for (int i = 0; i < yAixs.size(); i++) {
			// The float is widened to double, and BigDecimal takes its exact binary value. A value
			// stored just below an .xx5 boundary therefore rounds down.
			BigDecimal b = new BigDecimal(yAixs.get(i));   
			float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			// Formatting f1 to a string and parsing it back yields the same float value.
			newList.add(Float.valueOf(f1+""));
		}
		// The label count passed in equals the size of xAixs, which matches newList because both
		// lists were filled in the same loops.
		return lineChartBuilder.createLineData(xAixs, xAixs.size(), newList);
	}
	
	/**
	 * 绑定客单价布局数据
	 * @param bean 客单价
	 * @param unitCode 时间单位  2.本周  3.本月  c.自定义
	 * @param tvDate 标题
	 * @param tvPrice 客单价
	 * @param tvOrderPrice 订单单价
	 * @param tvOrderNum 客户平均订单
	 */
	public void bindUnitPrice(ECustomerUnitPriceAnalysis bean,String unitCode,TextView tvDate,TextView tvPrice,TextView tvOrderPrice,TextView tvOrderNum){
		// Writes three values for one period: average order price gets a 元 suffix, average orders
		// per customer gets a 笔 suffix, and customer unit price is shown bare. Codes other than
		// "2", "3" and "c", including "1", change nothing.
		if(unitCode.equals("2")){//本周
			tvPrice.setText(bean.getCustomer_unit_price_analysis().getThis_week().getCustomer_unit_price());
			tvOrderPrice.setText(bean.getCustomer_unit_price_analysis().getThis_week().getOrder_average_price()+"元");
			tvOrderNum.setText(bean.getCustomer_unit_price_analysis().getThis_week().getCustomer_average_order_num()+"笔");
		}else if(unitCode.equals("3")){//本月
			tvPrice.setText(bean.getCustomer_unit_price_analysis().getThis_month().getCustomer_unit_price());
			tvOrderPrice.setText(bean.getCustomer_unit_price_analysis().getThis_month().getOrder_average_price()+"元");
			tvOrderNum.setText(bean.getCustomer_unit_price_analysis().getThis_month().getCustomer_average_order_num()+"笔");
		}else if(unitCode.equals("c")){//自定义
			tvPrice.setText(bean.getCustomer_unit_price_analysis().getThis_time_slot().getCustomer_unit_price());
			tvOrderPrice.setText(bean.getCustomer_unit_price_analysis().getThis_time_slot().getOrder_average_price()+"元");
			tvOrderNum.setText(bean.getCustomer_unit_price_analysis().getThis_time_slot().getCustomer_average_order_num()+"笔");
			// As in the other binders, only the custom period rewrites the title.
			tvDate.setText("自定义");
		}
	}
	
	/**
	 * 退货商品数量
	 * @param bean
	 * @param unitCode 时间单位  1.今天  2.本周  3.本月  c.自定义
	 * @param tvDate
	 * @param tvRefundPrice
	 * @param tvRefundNum
	 */
	public void bindRefundCount(ERefundProductCount bean,String unitCode,TextView tvDate,TextView tvRefundPrice,TextView tvRefundNum){
		// Unlike bindUnitPrice, this method also accepts "1" for today. String concatenation turns
		// a null field into the text "null" followed by the suffix, rather than throwing.
		if(unitCode.equals("1")){//今天
			tvRefundPrice.setText(bean.getRefund_product_count().getToday().getRefund_price()+"元");
			tvRefundNum.setText(bean.getRefund_product_count().getToday().getRefund_product_num()+"笔");
		}else if(unitCode.equals("2")){//本周
			tvRefundPrice.setText(bean.getRefund_product_count().getThis_week().getRefund_price()+"元");
			tvRefundNum.setText(bean.getRefund_product_count().getThis_week().getRefund_product_num()+"笔");
		}else if(unitCode.equals("3")){//本月
			tvRefundPrice.setText(bean.getRefund_product_count().getThis_month().getRefund_price()+"元");
			tvRefundNum.setText(bean.getRefund_product_count().getThis_month().getRefund_product_num()+"笔");
		}else if(unitCode.equals("c")){//自定义
			tvRefundPrice.setText(bean.getRefund_product_count().getThis_time_slot().getRefund_price()+"元");
			tvRefundNum.setText(bean.getRefund_product_count().getThis_time_slot().getRefund_product_num()+"笔");
			// The title changes only for the custom period. Today, week and month leave tvDate as
			// it was.
			tvDate.setText("自定义");
		}
	}
}
