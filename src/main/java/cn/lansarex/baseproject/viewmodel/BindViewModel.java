package cn.lansarex.baseproject.viewmodel;

import cn.lansarex.baseproject.base.viewModels.BaseViewModel;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 声明要绑定的 ViewModel 类
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface BindViewModel {
    //自定义注解属性
    Class<? extends BaseViewModel> viewModelClass(); //获取具体的ViewModel的类对象
}
