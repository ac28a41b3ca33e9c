package io.student.youwan.youadapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 {@link WheelView}滚轮控件所需的适配器接口。
 */
public interface WheelViewAdapter {

	/**
	 * 获取元素的数量
	 * @return item元素的数量
	 */
	public int getItemsCount();
	
	/**
	 * 根据元素的索引获取对应的view。
	 * @param index item元素的索引
	 * @param cachedView 可使用的先前生成的view
	 * @param parent 将用于view的父控件
	 * @return  指定索引处的元素的View
	 */
	public View getItem(int index, View cachedView, ViewGroup parent);
	
	/**
	 * 获取空白元素的view
	 * @param cachedView 可使用的先前生成的view
	 * @param parent 将用于view的父控件
	 * @return 空白元素的View
	 */
	public View getEmptyItem(View cachedView, ViewGroup parent);
	
	/**
	 * 注册一个将在数据更改或无效时得到通知的对象
	 * @param observer the object that gets notified
	 */
	public void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * 取消注册以前使用registerDataSetObserver(android.database.DataSetObserver)注册的DataSetObserver。
	 * @param observer  要取消注册的observer
	 */
	public void unregisterDataSetObserver(DataSetObserver observer);
}
