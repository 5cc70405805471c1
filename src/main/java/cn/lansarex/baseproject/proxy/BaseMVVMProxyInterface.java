/*
 * Contract to build a view model from a class plus a context, then return it.
 */
package cn.lansarex.baseproject.proxy;

import android.content.Context;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;

public interface BaseMVVMProxyInterface<V extends BaseViewModel> {
	void setViewModel(Context context, Class<?> clazz);

	V getViewModel();

}
