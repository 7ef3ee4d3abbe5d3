/*
 * Base for view holders. The constructor builds the view through the subclass's createView and
 * tags the view with the holder. setData stores an item, then hands it to bindData.
 */
package com.garradex.util;

import android.content.Context;
import android.view.View;

public abstract class BaseHolder<T> {  
	
    protected Context context;       
    protected T data;                //数据  
    protected View view;             //相应的视图  
  
    /** 
     * 构造方法进行实例化 
     */  
     public BaseHolder(Context context){    
        this.context=context;  
       // createView runs inside the base constructor, before the subclass's field initializers, so
       // it must not rely on the subclass's own fields.
       view=createView();           //创建视图 
       view.setTag(this);          //绑定了一条标记 
     }  
  
  
    /** 
     * 创建视图(子类实现) 
     */  
    protected abstract View createView();  
  
    /** 
     * 绑定数据 
     */  
    protected abstract void bindData(T data);   
  
    /** 
     * 获取视图 
     */  
    public View getView() {           
        return view;  
    }  
      
    /** 
     * 设置数据 
     */  
    public void setData(T data){  
        this.data=data;  
       bindData(data);    
    }  
  
  
}
