/*
 * Reads the CreateViewModel annotation on a given class, builds that view model by reflection,
 * gives it the context and keeps it. getViewModel returns null until setViewModel has created one.
 */
package cn.lansarex.baseproject.proxy;

import android.content.Context;
import android.os.Bundle;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;

public class BaseMVVMProxy<V extends BaseViewModel> implements BaseMVVMProxyInterface<V> {


	private static final String PRESENTER_KEY = "presenter_key";
	private V mViewModel;
	private Bundle mBundle;

	@Override
	public void setViewModel(Context context, Class<?> clazz) {
		CreateViewModel annotation = clazz.getAnnotation(CreateViewModel.class);
		// Without the annotation nothing is built, and any earlier view model stays.
		if (annotation != null) {
			Class<? extends BaseViewModel> viewModelClass = annotation.value();
			try {
				// This needs an accessible no-argument constructor. On failure the stack trace is
				// printed and the field is left unchanged.
				BaseViewModel viewModel = viewModelClass.newInstance();
				mViewModel = (V) viewModel;
				if (viewModel != null) {
					viewModel.setContext(context);
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public V getViewModel() {
		return mViewModel;
	}
}
