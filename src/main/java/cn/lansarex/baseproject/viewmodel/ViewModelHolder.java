/*
 * Creates and keeps the view model for a page class. When the class, or a superclass through
 * @Inherited, carries @BindViewModel, the declared class is created by reflection and given the
 * context. Otherwise creation is handed to BaseMVVMProxy. getViewModel returns null until
 * bindViewModel succeeds.
 */
package cn.lansarex.baseproject.viewmodel;

import android.content.Context;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;
import cn.lansarex.baseproject.proxy.BaseMVVMProxy;

public class ViewModelHolder <V extends BaseViewModel> {
    private V viewModel;

    @SuppressWarnings("unchecked")
    public void bindViewModel(Context context, Class<?> className) {
        // 通过类对象获取注解
        BindViewModel annotation = className.getAnnotation(BindViewModel.class);
        if (null != annotation) {
            // 返回注解属性：viewModelClass
            Class<? extends BaseViewModel> aClass = annotation.viewModelClass();
            try {
                // 通过类对象，生成 ViewModel 实例
                V view = (V) aClass.newInstance();
                this.viewModel = view;
                if (view != null) {
                    view.setContext(context);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        } else {
            // 用 @CreateViewModel 声明的页面
            BaseMVVMProxy<V> proxy = new BaseMVVMProxy<>();
            proxy.setViewModel(context, className);
            this.viewModel = proxy.getViewModel();
        }
    }

    public V getViewModel() {
        return viewModel;
    }
}
